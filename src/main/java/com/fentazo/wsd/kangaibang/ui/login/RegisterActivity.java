/*
 * Runs the registration form: phone number, password, SMS code and an optional invitation code.
 * The code button calls getCodeOk, and a successful reply starts a background thread that ticks
 * time down once a second, posting messages 1 and 2 to handler for the label updates. The register
 * button checks the fields locally. When the code matches backCode, it passes the phone, the MD5
 * of the password, the code, start and any invitation code to ChooseFeiaiActivity; no account
 * request is made here. The agreement checkbox shows or hides the register button.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册活动
 */
public class RegisterActivity extends BaseActivity {
    private CheckBox register_checkBox;
    private TextView register_tv_huoqu;
    private TextView register_tv_zhuce;
    //等待时间
    private int time = 60;
    /**
     * Message 1 shows the current time in the label; message 2 resets time and re-enables the code
     * button. Both touch views, so the count thread only posts here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    register_tv_huoqu.setText("重新获取(" + time + ")");
                    break;
                case 2:
                    time = 60;
                    register_tv_huoqu.setEnabled(true);
                    register_tv_huoqu.setText("获取验证码");
                    break;
            }
        }
    };
    /**
     * Code from the sendmsg4 reply's data, assigned before the success check. The typed code is
     * compared against it on register.
     */
    private String backCode;
    /**
     * Countdown thread started by getCodeOk; onDestroy interrupts it.
     */
    private Thread countThread;
    private EditText register_et_tel;
    private EditText register_et_key;
    private EditText register_et_code;
    private EditText register_et_invitationCode;
    private String start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        start = getIntent().getStringExtra("start");
        Log.i("ruin", "register--" + start);
        // Unchecking hides the register button entirely, so the checkbox test in onClick is a
        // second guard.
        register_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    register_tv_zhuce.setText("注册");
                    register_tv_zhuce.setVisibility(View.VISIBLE);
                }else{
                    register_tv_zhuce.setText("同意协议后才可注册");
                    register_tv_zhuce.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (countThread != null) {
            // interrupt wakes Thread.sleep with an InterruptedException, which ends the countdown
            // loop.
            countThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        register_et_tel = (EditText) findViewById(R.id.register_et_tel);
        register_et_key = (EditText) findViewById(R.id.register_et_key);
        register_et_code = (EditText) findViewById(R.id.register_et_code);
        register_et_invitationCode = (EditText) findViewById(R.id.register_et_invitationCode);
        register_tv_huoqu = (TextView) findViewById(R.id.register_tv_huoqu);
        register_tv_zhuce = (TextView) findViewById(R.id.register_tv_zhuce);
        register_checkBox = (CheckBox) findViewById(R.id.register_checkBox);
    }

    /**
     * All fields are read and the password is hashed on every click, whichever view was tapped.
     */
    public void onClick(View v) {
        String tel = register_et_tel.getText().toString().trim();
        char[] telChars = tel.toCharArray();
        String ps = register_et_key.getText().toString().trim();
        // Only this MD5 digest of the trimmed password is forwarded to the next screen.
        String key=Utils.getMD5(ps);
        String code = register_et_code.getText().toString().trim();
        String inviationCode=register_et_invitationCode.getText().toString().trim();
        switch (v.getId()) {
            //监听back注册返回键
            case R.id.register_iv_back:
                finish();
                break;
            case R.id.register_privacy:
                Intent intent5 = new Intent(this, WebviewActivity.class);
                intent5.putExtra("type", "45");
                intent5.putExtra("url", "http://www.service.example/privacy.html");
                intent5.putExtra("title", "肺癌帮隐私政策");
                startActivity(intent5);
                break;
            case R.id.register_protocol:
                //用户协议
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("type", "45");
                intent.putExtra("url", "http://m.service.example/Acccount/Protocol");
                intent.putExtra("title", "肺癌帮服务协议");
                startActivity(intent);
                break;
            //监听获取验证码的点击
            case R.id.register_tv_huoqu:
                // Requires a non-empty number of exactly 11 characters. The button then stays
                // disabled until message 2, so no second count thread can start mid-countdown.
                if (!Utils.isNotEmpty(tel) || telChars.length != 11) {
                    Toast.makeText(RegisterActivity.this, "您输入的电话号码有误", Toast.LENGTH_LONG).show();
                } else {
                    register_tv_huoqu.setEnabled(false);
                    getCodeOk(tel);
                }
                break;
            case R.id.register_tv_zhuce:
                //监听注册按钮点击
                if (!Utils.isNotEmpty(tel)) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isNotEmpty(ps)) {
                    Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (!register_checkBox.isChecked()) {
                    showToast("请仔细阅读用户协议！");
                } else {
                    // tel and ps are already known to be non-empty here, so this fails only on
                    // length or an empty code. An empty code gives 请输入验证码; a 10-digit number with
                    // a code gives the generic error.
                    if (Utils.isNotEmpty(tel) && telChars.length == 11 && Utils.isNotEmpty(ps) && Utils.isNotEmpty(code)) {
                        // Checks the length of the trimmed plain password: 6 to 20 characters
                        // inclusive.
                        if (ps.length() < 6 || ps.length() > 20) {
                            Toast.makeText(RegisterActivity.this, "密码为6-20位", Toast.LENGTH_SHORT).show();
                        } else if (Utils.isNotEmpty(backCode) && code.equals(backCode)) {
                            Intent intent3 = new Intent(RegisterActivity.this, ChooseFeiaiActivity.class);
                            intent3.putExtra("mobile", tel);
                            intent3.putExtra("password", key);
                            intent3.putExtra("code", code);
                            intent3.putExtra("start",start);
                            // invitedCode is added only when one was typed; otherwise the next
                            // screen gets no such extra.
                            if(Utils.isNotEmpty(inviationCode)){
                                intent3.putExtra("invitedCode",inviationCode);
                            }
                            startActivity(intent3);
                        } else {
                            Toast.makeText(RegisterActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!Utils.isNotEmpty(code)) {
                        Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, "您输入的信息有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }

    }

    /**
     * 获取验证码相关操作
     */
    private void getCodeOk(final String tel) {
        showPg("正在获取验证码，请稍后");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", tel);
        params.put("state", "1");
        // The request URL is signed over the same params that are also posted as the body.
        String url = SignedHelper.builderUrl("https://open.service.example/api/v1/account/sendmsg4", params);
        OkHttpUtils utils = OkHttpUtils.build();
        utils.postOkHttp(url, params);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                dismissPg();
                // Message 2 re-enables the button after a network error.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(String response) {
                dismissPg();
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                Log.i("ruin", "getcode---" + interaction.isSuccess());
                backCode = interaction.getData();
                if (interaction.isSuccess()) {
                    // time is decremented before the sleep, so the label reads 59 after the first
                    // second. After 60 ticks it shows 0, and message 2 restores the button.
                    countThread = new Thread() {
                        public void run() {
                            super.run();
                            while (true) {
                                try {
                                    time--;
                                    Thread.sleep(1000);
                                    handler.sendEmptyMessage(1);
                                    if (time == 0) {
                                        handler.sendEmptyMessage(2);
                                        break;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                    };
                    countThread.start();
                } else {
                    // An unsuccessful reply resets the timer and the button without starting the
                    // thread.
                    time = 60;
                    handler.sendEmptyMessage(2);
                }
                // The server's message is shown on both success and failure.
                Toast.makeText(RegisterActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
