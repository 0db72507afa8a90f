/*
 * Lets a user reset a forgotten password by phone. The get-code button checks for an 11-character
 * number, starts a 60-second countdown thread and posts a code request. The confirm button checks
 * the form and posts the phone, the code and the MD5 of the new password. The countdown thread and
 * the main-thread handler share the time field: the thread decrements it and the handler draws it
 * on the button.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity{
    private TextView forget_tv_getCode;//获取验证码
    private EditText forget_tv_tel;
    private EditText forget_tv_code;
    private EditText forget_tv_newKey;
    private EditText forget_tv_newKeyAgain;

    /**
     * Seconds left on the code countdown. Reset to 60 on each get-code tap, decremented by the
     * countdown thread, and read by the handler when it redraws the button.
     */
    private int time= 60; //倒计时
    /**
     * The latest countdown thread, kept so onDestroy can interrupt it. Null until the first valid
     * get-code tap.
     */
    private Thread countThread;
    private  Handler handler  =     new  Handler(){
        public  void  handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 redraws the label from the current time value. What 2 re-enables the button
            // that the get-code branch disabled and restores its label.
            switch (msg.what){
                case  1:         //正在倒数
                    forget_tv_getCode.setText("重新获取("+time+")");
                    break;
                case 2:         //倒数结束
                    forget_tv_getCode.setEnabled(true);
                    forget_tv_getCode.setText("获取验证码");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the thread from sleep, and its catch block breaks the loop, so no
        // more messages are posted.
        if (countThread != null) {
            countThread.interrupt();
        }
        // Drops queued messages so that handleMessage does not touch the views of a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        forget_tv_getCode= findViewById(R.id.forget_tv_getCode);
        forget_tv_tel= findViewById(R.id.forget_tv_tel);//电话
        forget_tv_code= findViewById(R.id.forget_tv_code);//验证码
        forget_tv_newKey= findViewById(R.id.forget_tv_newKey);//新密码
        forget_tv_newKeyAgain= findViewById(R.id.forget_tv_newKeyAgain);//再次输入新密码
    }
    /**
     * All inputs are read and the new password hashed on every click, before the view id is
     * checked.
     */
    public void onClick(View view) {
        String  tel    =   forget_tv_tel.getText().toString().trim();
        char[]  clist  =   tel.toCharArray();
        String  code   =   forget_tv_code.getText().toString().trim();
        char[]  clistt =   code.toCharArray();
        String  newkey =   forget_tv_newKey.getText().toString().trim();
        String  mkey   =   Utils.getMD5(newkey);
        String  againkey = forget_tv_newKeyAgain.getText().toString().trim();
        switch (view.getId()) {
            case R.id.forget_iv_back://返回
                finish();
                break;
            case R.id.forget_tv_getCode://获取验证码
                time= 60;
                // Only a trimmed length of 11 passes. An empty field and any other length get
                // separate toasts, and in both cases no countdown or request starts.
                if (clist.length==0){
                    Toast.makeText(ForgetPasswordActivity.this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
                }else if(clist.length!=0&&clist.length!=11) {
                    Toast.makeText(ForgetPasswordActivity.this,"手机号格式错误",Toast.LENGTH_SHORT).show();
                }else{
                    // Disabling the button blocks a second tap from starting a parallel countdown
                    // until message 2 re-enables it.
                    forget_tv_getCode.setEnabled(false);
                    forget_tv_getCode.setText("重新获取("+time+")");
                    countThread = new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            while (true){
                                try {
                                    // The decrement comes before the sleep, so starting from 60
                                    // the label shows 59 after one second and 0 after sixty, when
                                    // message 2 follows and the loop ends.
                                    time--;
                                    sleep(1000);
                                    handler.sendEmptyMessage(1);
                                    if (time==0){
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
                    getCode(tel);
                }
                break;
            case R.id.forget_tv_ensure://确定
                // Needs an 11-character phone, a non-empty code, and a non-empty new password
                // equal to its confirmation. Only the MD5 of the new password is sent.
                if (tel==null||clist.length!=11||code.isEmpty()||newkey.isEmpty()||againkey==null||!newkey.equals(againkey)) {
                    Toast.makeText(ForgetPasswordActivity.this,"您输入的信息有误，请检查后重新输入",Toast.LENGTH_SHORT).show();
                }else{
                    ensure(tel,code,mkey);
                }
                break;
        }
    }

    //获取验证码
    private void getCode(String tel) {
        Map<String,String> map = new HashMap<>();
        // The keys here are lower-case, unlike the capitalized keys that ensure sends.
        map.put("mobile",tel);
        map.put("state","3");

        OkHttpUtils utils = OkHttpUtils.build();
        utils.postMD5OkHttp("https://open.service.example/api/v1/account/sendmsg4",map);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                Log.i("ruin",json);
                Interaction inter = JSON.parseObject(json, Interaction.class);
                // The server's message is shown whether or not the reply reports success.
                Toast.makeText(ForgetPasswordActivity.this,inter.getMsg(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(ForgetPasswordActivity.this,"网络连接失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    //确定
    private void ensure(String tel, String code, String mkey) {
        Map<String,String> map = new HashMap<>();
        map.put("Mobile",tel);
        map.put("Code", code);
        map.put("Password",mkey);

        OkHttpUtils utils = OkHttpUtils.build();
        utils.postOkHttp("https://open.service.example/api/v1/account/retrievepassword",map);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                Log.i("ruin","---response----"+json);
                Interaction inter = JSON.parseObject(json, Interaction.class);
                // On success the screen finishes. On failure the server's message is shown and the
                // form stays filled.
                if (inter.isSuccess()){
                    Toast.makeText(ForgetPasswordActivity.this,"密码修改成功",Toast.LENGTH_SHORT).show();
                    ForgetPasswordActivity.this.finish();
                }else{
                    Toast.makeText(ForgetPasswordActivity.this,inter.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(ForgetPasswordActivity.this,"网络连接失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
