/*
 * Signs a user in with phone number and password, once the agreement checkbox is ticked. The login
 * request sends the phone and the MD5 of the password, with a loading dialog that both callbacks
 * dismiss. On success the returned data is stored as the user id, and the next screen is chosen
 * from the start extra read in onCreate. Other buttons open the password-reset screen, or the
 * privacy policy and service agreement in a web view.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mob.MobSDK;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class KeyLoginActivity extends BaseActivity {
    private EditText keylogin_et_tel;//手机号码
    private EditText keylogin_et_key;//密码
    private CheckBox keylogin_checkBox;

    /**
     * Value of the start extra from the launching intent. It is null when absent, which login
     * treats as empty.
     */
    private String start;
    /**
     * Created in showProgress just before the request is sent, and dismissed in both callbacks.
     */
    private LoadingDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_login);
        initView();
        start=getIntent().getStringExtra("start");
    }

    private void initView() {
         keylogin_et_tel = findViewById(R.id.keylogin_et_tel);
         keylogin_et_key = findViewById(R.id.keylogin_et_key);
        keylogin_checkBox = findViewById(R.id.keylogin_checkBox);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.keylogin_iv_back://返回按钮
                finish();
                break;
            case R.id.keylogin_tv_denglu://登录
                // Without the ticked checkbox only a toast appears and no request is made.
                if(!keylogin_checkBox.isChecked()){
                    showToast("请阅读并同意用户协议及隐私政策！");
                    return;
                }
                login();
                break;
            case R.id.keylogin_tv_wangjimima:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.keylogin_privacy:
                Intent intent= new Intent(this, WebviewActivity.class);
                // Both document screens pass type 45 with a url and a title to the web view.
                intent.putExtra("type","45");
                intent.putExtra("url","http://www.service.example/privacy.html");
                intent.putExtra("title","肺癌帮隐私政策");
                startActivity(intent);
                break;
            case R.id.keylogin_protocol:
                Intent intent1= new Intent(this, WebviewActivity.class);
                intent1.putExtra("type","45");
                intent1.putExtra("url","http://m.service.example/Acccount/Protocol");
                intent1.putExtra("title","肺癌帮服务协议");
                startActivity(intent1);
                break;
        }
    }

    //登录请求
    private void login() {
        String  tel    =   keylogin_et_tel.getText().toString().trim();
        char[]  clist  =   tel.toCharArray();
        String  key    =   keylogin_et_key.getText().toString().trim();
        String  mkey   =   Utils.getMD5(key);
        // Needs a non-empty phone of exactly 11 characters and a non-empty password. Otherwise a
        // toast appears and neither the dialog nor the request starts.
        if (Utils.isNotEmpty(tel)&&clist.length==11&&Utils.isNotEmpty(key)) {
            //登录
            showProgress();
            Map<String,String> map = new HashMap<>();
            map.put("Mobile",tel);
            map.put("Password",mkey);

            OkHttpUtils utils = OkHttpUtils.build();
            utils.postOkHttp("https://open.service.example/api/v1/account/login",map);
            utils.setCallback(new OkHttpUtils.OkHttpCallback() {
                @Override
                public void onResponse(String json) {
                    Log.i("ruin","login-- "+json);
                    pDialog.dismiss();
                    Interaction inter = JSON.parseObject(json, Interaction.class);
                    if (inter.isSuccess()){
                        // On success, the data field of the reply is taken as the user id and
                        // saved through Utils.
                        String userId = inter.getData();

                        // 向MobSDK提交隐私协议授权结果
                        MobSDK.submitPolicyGrantResult(true, null);

                        Utils.saveUserId(userId);
                        // An empty start opens MainActivity with type 12. A start of watson opens
                        // WatsonActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in
                        // the task comes forward with the screens above it removed. Any other
                        // value saves the id but opens no screen. This screen is not finished in
                        // any case.
                        if (TextUtils.isEmpty(start)) {
                            Intent intent =new Intent(KeyLoginActivity.this,MainActivity.class);
                            intent.putExtra("type",12);
                            startActivity(intent);
                        }else if(start.equals("watson")){
                            Intent intent =new Intent(KeyLoginActivity.this, WatsonActivity.class);
                            intent.putExtra("start","watson");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(KeyLoginActivity.this,inter.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Exception e) {
                    pDialog.dismiss();
                    Toast.makeText(KeyLoginActivity.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            Toast.makeText(this,"用户名或密码错误",Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress(){
        // Each call creates a new dialog and stores it in pDialog, replacing any earlier
        // reference.
        pDialog = Utils.getProgress(this);
        pDialog.show();
    }
}
