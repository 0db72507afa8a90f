/*
 * Changes the user's password. onClick checks the new and confirmation fields, hashes the old and
 * new passwords with Utils.getMD5, and passes both hashes to okChangeKey. okChangeKey shows a
 * loading dialog, posts the user id and the two hashes, and dismisses the dialog in either
 * callback. On success the screen closes, and the server's message is shown as a toast whether or
 * not it succeeded.
 */
package com.fentazo.wsd.kangaibang.ui.person.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangeKeyActivity extends BaseActivity {

    private EditText changeKey_et_oldKey;
    private EditText changeKey_et_newKey;
    private EditText changeKey_et_ensureNewKey;
    /**
     * Read once in onCreate, so it reflects the user who was signed in when the screen was
     * created.
     */
    private String userId;
    /**
     * Created by showProgress. Both callbacks dismiss it, so it must be set before the request is
     * sent.
     */
    private LoadingDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_key);

        initView();
        userId = Utils.getUserId();
    }

    private void initView() {
        changeKey_et_oldKey = (EditText) findViewById(R.id.changeKey_et_oldKey);
        changeKey_et_newKey = (EditText) findViewById(R.id.changeKey_et_newKey);
        changeKey_et_ensureNewKey = (EditText) findViewById(R.id.changeKey_et_ensureNewKey);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.changeKey_iv_back:
                finish();
                break;

            case R.id.changeKey_tv_ensure:
                // The old password is hashed here without an emptiness check; only the new and
                // confirmation fields are tested for content.
                String oldKey =  Utils.getMD5(changeKey_et_oldKey.getText().toString().trim());
                String newKey = changeKey_et_newKey.getText().toString().trim();
                String newKeyS = Utils.getMD5(newKey);
                String ensureKey = changeKey_et_ensureNewKey.getText().toString().trim();
                if (Utils.isNotEmpty(newKey) && Utils.isNotEmpty(ensureKey)){
                    // Compares the trimmed plain text before hashing, so " abc " and "abc" both
                    // become "abc" and count as equal.
                    if (!newKey.equals(ensureKey)){
                        Toast.makeText(this, "新密码与确认密码不一致", Toast.LENGTH_SHORT).show();
                    }else {
                        okChangeKey(oldKey,newKeyS);
                    }
                }else {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void okChangeKey(String oldKey,String newKey) {
        showProgress();
        Map<String,String > map = new HashMap<>();
        map.put("UserId",userId);
        map.put("OriginPassword",oldKey);
        map.put("Password",newKey);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("https://open.example/api/v1/member/changepassword",map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Log.i("ruin","response---"+response);
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                // The dialog is still dismissed and the toast still shown after finish, because
                // finish only schedules the close.
                if (interaction.isSuccess()){
                    finish();
                }
                pDialog.dismiss();
                Toast.makeText(ChangeKeyActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }
        });

    }

    /**
     * Builds the dialog through Utils.getProgress and shows it at once. It is called before the
     * request so the callbacks find pDialog set.
     */
    private void showProgress() {
        //加载进度条
        pDialog = Utils.getProgress(this);
        pDialog.show();
    }
}
