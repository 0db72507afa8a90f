/*
 * Verifies a phone number for binding. The user enters an 11-digit number and asks for a code, and
 * the activity keeps the code the server sends back in trueCode. okGetCode disables the get-code
 * button and posts the number. On success the handler runs a once-per-second countdown on that
 * button; on failure or error the button is re-enabled. The confirm click compares the typed code
 * with trueCode, and on a match it forwards the extras read in setData, plus the mobile and code,
 * to ChooseFeiaiActivity. onDestroy drops any pending countdown messages.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */
public class BoundTelActivity extends NormalBaseActivity {

    /**
     * molds, userId, userName and userIcon are filled from the intent only when it carries a
     * non-empty userId. Otherwise they stay null and 0, and are still forwarded on confirm.
     */
    private int molds;
    private String userId, userName, userIcon;
    private TextView title_tv_title, boundTel_tv_getCode;
    private EditText boundTel_et_tel, boundTel_et_code;
    /**
     * trueCode stays null until a get-code request succeeds. A confirm before that fails the
     * comparison, because the typed text is never null and equals(null) is false.
     */
    private String code, tel, trueCode;//请求过来的验证码 和 用户输入的电话号、验证码

    /**
     * Seconds left in the countdown. It is reset to 60 when it reaches 0, so the next successful
     * request starts a full countdown again.
     */
    private int time = 60;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick decrements before drawing, so the first label shows 59. When time reaches
            // 0, the label and enabled state are restored instead of scheduling another tick. The
            // button becomes usable again about 59 seconds after the first tick.
            if (msg.what == 1) {
                time--;
                boundTel_tv_getCode.setText("重新获取(" + time + ")");
                if (time > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    time = 60;
                    boundTel_tv_getCode.setEnabled(true);
                    boundTel_tv_getCode.setText("获取验证码");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bound_tel;
    }

    @Override
    protected void initView() {
        title_tv_title = ((TextView) findViewById(R.id.title_tv_title));
        title_tv_title.setText("绑定手机号");

        boundTel_tv_getCode = ((TextView) findViewById(R.id.boundTel_tv_getCode));
        boundTel_et_tel = ((EditText) findViewById(R.id.boundTel_et_tel));
        boundTel_et_code = ((EditText) findViewById(R.id.boundTel_et_code));

    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        // The other user extras are read only when a userId came in, so a plain launch leaves them
        // at their defaults.
        if (Utils.isNotEmpty(userId)) {
            userIcon = intent.getStringExtra("userIcon");
            userName = intent.getStringExtra("userName");
            molds = intent.getIntExtra("molds", 0);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.boundTel_tv_ensure:
                tel = boundTel_et_tel.getText().toString();
                code = boundTel_et_code.getText().toString();
                // The checks run in order: empty number, a length other than 11, then empty code.
                // Each one stops at the first failure with its own toast. Only the length of the
                // number is checked, not its characters.
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tel.length() != 11) {
                    Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The match is made against the code from the last successful request. A mismatch
                // keeps the user here with a toast.
                if (code.equals(trueCode)) {
                    Intent intent = new Intent(this, ChooseFeiaiActivity.class);
                    intent.putExtra("userIcon", userIcon);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userName", userName);
                    intent.putExtra("molds", molds);
                    intent.putExtra("mobile", tel);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "验证码有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.boundTel_tv_getCode:
                // The same number checks as confirm, without the code check, so a request is sent
                // only for an 11-character number.
                tel = boundTel_et_tel.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tel.length() != 11) {
                    Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled before the request so repeated taps can't send several
                // requests. It is re-enabled by an unsuccessful response, by onError, or by the
                // end of the countdown.
                boundTel_tv_getCode.setEnabled(false);
                okGetCode();
                break;
        }
    }

    private void okGetCode() {
        String mobile = boundTel_et_tel.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("state", "1");
        OkHttpUtils.build().postMD5OkHttp("https://open.api-host.example/api/v1/account/sendmsg4", params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                Log.i("ruin","getCode-- "+result);
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                // Only a successful response starts the countdown and stores the code from
                // getData. The server's message is toasted in both cases.
                if (interaction.isSuccess()) {

                    handler.sendEmptyMessage(1);
                    trueCode = interaction.getData();
                }else {
                    boundTel_tv_getCode.setEnabled(true);
                }
                Toast.makeText(BoundTelActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                boundTel_tv_getCode.setEnabled(true);
                Toast.makeText(BoundTelActivity.this, "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued countdown ticks so handleMessage no longer runs and updates the button
        // once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
