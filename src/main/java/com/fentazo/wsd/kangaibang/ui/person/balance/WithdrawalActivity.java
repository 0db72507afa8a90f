/*
 * Edits the bank details used for cash withdrawal. onCreate fetches the saved cardholder, card
 * number and mobile through an MD5 post and fills the three fields. The confirm button checks that
 * none is empty, removes spaces from the card number and posts the details; a success reply
 * returns RESULT_OK to the caller and closes the screen. A TextWatcher on the card field rewrites
 * its text into groups of four separated by spaces and puts the cursor back. The fields declared
 * after saveInfo hold that watcher's state across its three callbacks.
 */
package com.fentazo.wsd.kangaibang.ui.person.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.balance.Finance;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseActivity {

    //布局资源
    private TextView title_tv_title;
    private EditText withdrawal_et_person;
    private EditText withdrawal_et_card;
    private EditText withdrawal_et_tel;
    private String userId;
    private LoadingDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initView();
        userId = Utils.getUserId();
        initBankEdit();
        // The watcher is attached before the fetch, so a card number filled in from the reply is
        // grouped as well.
        loadData();
    }
    //查询提现信息
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);

        OkHttpUtils httpUtils = OkHttpUtils.build();
        httpUtils.postMD5OkHttp("http://open.api.example/api/v1/service/finance", map);
        httpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Finance finance = JSON.parseObject(response, Finance.class);
                withdrawal_et_person.setText(finance.getCardholder());
                withdrawal_et_card.setText(finance.getCardNo());
                withdrawal_et_tel.setText(finance.getMobile());
            }

            // On failure the fields are left as they are and no message is shown.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdrawal_tv_ensure: //确定
                String person = withdrawal_et_person.getText().toString();
                String cardFrom = withdrawal_et_card.getText().toString();
                String tel = withdrawal_et_tel.getText().toString();
                // Spaces added by the card watcher are removed before checking and sending, so a
                // field holding only spaces counts as empty.
                String cardTo = cardFrom.replace(" ", "");

                // Checks run in field order and stop at the first empty one, so only one toast
                // shows.
                if (TextUtils.isEmpty(person)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(cardTo)) {
                    Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                saveInfo(cardTo, person, tel);
                break;

            case R.id.title_iv_back: //回退
                finish();
                break;
        }
    }

    //保存或修改提现信息
    private void saveInfo(String cardTo, String person, String tel) {
        // The loading dialog is shown before the request and hidden in both callbacks.
        progress.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("Cardholder", person);
        map.put("CardNo", cardTo);
        map.put("Mobile", tel);

        OkHttpUtils httpUtils = OkHttpUtils.build();
        //提现信息
        httpUtils.postMD5OkHttp("https://open.api.example/api/v1/service/withdrawals", map);
        httpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                progress.hide();
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    //修改成功
                    Intent intent = new Intent();
                    WithdrawalActivity.this.setResult(Activity.RESULT_OK,intent);
                    WithdrawalActivity.this.finish();
                }

                // The server's message is shown on success and failure alike.
                Toast.makeText(WithdrawalActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                Log.i("ruin", "save--  " + response);
            }

            @Override
            public void onError(Exception e) {
                progress.hide();
                Toast.makeText(WithdrawalActivity.this, "保存失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * beforeStr and afterStr hold the text before and after the current edit, changeStr the
     * regrouped text, and index the cursor position to restore.
     */
    private String beforeStr = "";
    private String afterStr = "";
    private String changeStr = "";
    private int index = 0;
    /**
     * While false, onTextChanged keeps index instead of reading the selection. It is set false
     * before the watcher's own setText, so the cursor position of the user's edit survives.
     */
    private boolean changeIndex = true;

    //卡号每4位插入空格，并维护光标位置
    private void initBankEdit() {
        withdrawal_et_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterStr = s.toString();
                if (changeIndex) {
                    index = withdrawal_et_card.getSelectionStart();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field needs no grouping and re-arms cursor capture.
                if ("".equals(s.toString()) || s.toString() == null) {
                    changeIndex = true;
                    return;
                }
                // The setText below re-enters this watcher. Once the text it sets equals what was
                // already there, this check ends the re-entry and re-arms cursor capture.
                if (beforeStr.equals(afterStr)) {
                    changeIndex = true;
                    return;
                }
                changeIndex = false;


                // The text is rebuilt from the characters without spaces, so old spaces never
                // shift the grouping.
                char[] chars = s.toString().replace(" ", "").toCharArray();

                changeStr = "";
                for (int i = 0; i < chars.length; i++) {
                    // Adds a space after every fourth character except the last: "123456789"
                    // becomes "1234 5678 9", while "12345678" becomes "1234 5678" with no trailing
                    // space.
                    changeStr += chars[i] + ((i + 1) % 4 == 0 && (i + 1) != chars.length ? " " : "");
                }
                if (afterStr.length() > beforeStr.length()) {
                    //添加
                    if (changeStr.length() == index + 1) {
                        index = changeStr.length() - afterStr.length() + index;

                    }
                    // A cursor that lands where a space was inserted moves past it. In "1234
                    // 5678", typing 0 after "1234" gives index 5 and changeStr "1234 0567 8", so
                    // index becomes 6, after the 0.
                    if (index % 5 == 0 && changeStr.length() > index + 1) {
                        index++;
                    }
                } else if (afterStr.length() < beforeStr.length()) {
                    //删减
                    if (!((index + 1) % 5 == 0 && index > 0 && changeStr.length() > index + 1)) {
                        index = changeStr.length() - afterStr.length() + index;
                        if (afterStr.length() % 5 == 0 && changeStr.length() > index + 1) {
                            index++;
                        }
                    }
                }

                withdrawal_et_card.setText(changeStr);

                // Puts the cursor back where the grouping arithmetic above placed it.
                withdrawal_et_card.setSelection(index);
            }
        });

    }



    //初始化
    private void initView() {
        // The dialog is created here, before saveInfo can show it; onDestroy dismisses it.
        progress=Utils.getProgress(this);
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        title_tv_title.setText("提现");

        withdrawal_et_person = (EditText) findViewById(R.id.withdrawal_et_person);
        withdrawal_et_card = (EditText) findViewById(R.id.withdrawal_et_card);
        withdrawal_et_tel = (EditText) findViewById(R.id.withdrawal_et_tel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog along with the activity.
        progress.dismiss();
    }
}
