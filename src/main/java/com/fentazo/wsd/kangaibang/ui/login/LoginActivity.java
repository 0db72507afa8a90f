/*
 * Runs the login screen: SMS-code login against the account API, and third-party login through
 * ShareSDK for Sina Weibo, QQ and WeChat. onClick handles every button. The code button calls
 * getCode, whose reply stores the expected code and starts the countdown on handler. The login
 * button compares the typed code before login posts it. A third-party login goes from
 * thirdPartyLogin to ShareSDK's user-info callback, then handler message 3, okIsThirdUser and
 * thirdSuccess, which either saves the user id and opens the next screen or hands the profile to
 * the bind-phone or choose screen.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.mob.MobSDK;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.login.ThirdLogin;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    private CheckBox login_checkBox;
    private TextView login_tv_getCode;
    /**
     * Seconds left on the code countdown. Message 1 decrements it before showing it, so the first
     * tick shows 59; it is set back to 60 when it reaches 0.
     */
    private int time = 60;
    // 1: 验证码倒计时, 3: 校验第三方用户, 4: 隐藏三方登录加载图
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    time--;
                    login_tv_getCode.setText("重新获取(" + time + ")");
                    if (time > 0) {
                        // Re-posts itself one second later, so the button stays disabled for 60
                        // ticks; onDestroy removes any pending tick.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        time = 60;
                        // Only place the code button is re-enabled after a successful send.
                        login_tv_getCode.setEnabled(true);
                        login_tv_getCode.setText("获取验证码");
                    }
                    break;
                case 3:
                    okIsThirdUser();
                    break;
                case 4:
                    login_iv_thirdLoading.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Code taken from the sendmsg4 reply's data. It stays null until a send succeeds, so a login
     * attempt before that fails the equals check and shows 验证码不正确.
     */
    private String trueCode;
    private EditText login_et_tel;
    private EditText login_et_key;
    private int type;
    private String code;
    private String tel;
    private String userIcon;
    /**
     * Platform-side user id from ShareSDK, sent to the server as openId. It is distinct from
     * thirduserId below.
     */
    private String thirdUserId;
    private String userName;
    /**
     * Platform chosen for third-party login, as set in onClick: 1 Sina Weibo, 2 QQ, 3 WeChat. It
     * is sent to sociallogin and forwarded to the next screen.
     */
    private int molds;
    /**
     * Account id taken from the server's reply. It is saved with Utils.saveUserId and passed as
     * userId to the bind and choose screens.
     */
    private String thirduserId;
    private LoadingDialog pDialog;
    /**
     * Decides where a finished login goes: empty opens MainActivity, "watson" returns to
     * WatsonActivity. It is also forwarded to the register and quick-login screens.
     */
    private String start;
    private ImageView login_iv_thirdLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        start = intent.getStringExtra("start");
        Log.i("ruin", "register--" + start);
    }

    private void initView() {
        login_checkBox = (CheckBox) findViewById(R.id.login_checkBox);
        login_tv_getCode = (TextView) findViewById(R.id.login_tv_getCode);
        login_et_tel = (EditText) findViewById(R.id.login_et_tel);
        login_et_key = (EditText) findViewById(R.id.login_et_key);
        login_iv_thirdLoading = (ImageView) findViewById(R.id.login_iv_thirdLoading);
        // Hidden at start, and shown only while a third-party authorization is running.
        login_iv_thirdLoading.setVisibility(View.GONE);
    }

    /**
     * Bound by id to each clickable view. The three platform buttons and the login button only
     * show a toast until the agreement box is checked.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv_back:
                finish();
                break;
            //隐私政策
            case R.id.login_privacy:
                Intent intent5 = new Intent(this, WebviewActivity.class);
                intent5.putExtra("type", "45");
                intent5.putExtra("url", "http://www.service.example/privacy.html");
                intent5.putExtra("title", "肺癌帮隐私政策");
                startActivity(intent5);
                break;
            //协议
            case R.id.login_protocol:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("type", "45");
                intent.putExtra("url", "http://m.service.example/Acccount/Protocol");
                intent.putExtra("title", "肺癌帮服务协议");
                startActivity(intent);
                break;
            //注册
            case R.id.login_tv_zhuce:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                intent1.putExtra("start", start);
                startActivity(intent1);
                break;
            //手机号快捷登录
            case R.id.login_tv_keyLogin:
                Intent intent2 = new Intent(this, KeyLoginActivity.class);
                intent2.putExtra("start", start);
                startActivity(intent2);
                break;
            //微博登录
            case R.id.login_iv_sinaweibo:
                if (!login_checkBox.isChecked()) {
                    showToast("请阅读并同意用户协议及隐私政策！");
                } else {
                    thirdPartyLogin(ShareSDK.getPlatform(SinaWeibo.NAME));
                    molds = 1;
                }
                break;
            //qq登录
            case R.id.login_iv_qq:
                if (!login_checkBox.isChecked()) {
                    showToast("请阅读并同意用户协议及隐私政策！");
                } else {
                    thirdPartyLogin(ShareSDK.getPlatform(QQ.NAME));
                    molds = 2;
                }
                break;
            //微信登录
            case R.id.login_iv_wechat:
                if (!login_checkBox.isChecked()) {
                    showToast("请阅读并同意用户协议及隐私政策！");
                } else {
                    thirdPartyLogin(ShareSDK.getPlatform(Wechat.NAME));
                    molds = 3;
                }
                break;
            case R.id.login_tv_getCode:
                // Only emptiness and an exact length of 11 characters are checked; the characters
                // are not checked for digits.
                tel = login_et_tel.getText().toString().trim();
                if (!Utils.isNotEmpty(tel)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tel.length() != 11) {
                    Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode();
                // Stays disabled until getCode's reply arrives. An error or unsuccessful reply
                // re-enables it; a successful one leaves that to the countdown.
                login_tv_getCode.setEnabled(false);
                break;
            case R.id.login_tv_denglu:
                if (!login_checkBox.isChecked()) {
                    showToast("请阅读并同意用户协议及隐私政策！");
                } else {
                    code = login_et_key.getText().toString().trim();
                    tel = login_et_tel.getText().toString().trim();
                    if (Utils.isNotEmpty(code) && Utils.isNotEmpty(tel)) {
                        // Compared locally against the code the server sent back; login() then
                        // posts the same code to the server.
                        if (code.equals(trueCode)) {
                            login();
                        } else {
                            Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!Utils.isNotEmpty(tel)) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (!Utils.isNotEmpty(code)) {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 服务器登录
     */
    private void login() {
        // Reports policy consent to MobSDK before the request, and again after a successful login.
        MobSDK.submitPolicyGrantResult(true, null);
        // pDialog is dismissed on both the error path and the response path.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("Mobile", tel);
        params.put("Code", code);
        OkHttpUtils utils = OkHttpUtils.build();
        utils.postOkHttp("https://open.service.example/api/v1/account/msglogin", params);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                Toast.makeText(LoginActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                SPUtils.setYinsiAgree(true);
                Log.i("ruin", "login" + response);
                ThirdLogin thirdLogin = JSON.parseObject(response, ThirdLogin.class);
                // hasLogin decides between a finished login and thirdRegister. On this SMS path,
                // userIcon and userName hold whatever an earlier third-party attempt left, or
                // null.
                if (thirdLogin.isSuccess()) {
                    thirduserId = thirdLogin.getUserId() + "";
                    if (thirdLogin.isHasLogin()) {
                        Utils.saveUserId(thirduserId + "");
                        MobSDK.submitPolicyGrantResult(true, null);
                        // Routing: an empty start opens MainActivity with type 12, and "watson"
                        // brings the existing WatsonActivity to the top. Any other start value
                        // opens nothing.
                        if (TextUtils.isEmpty(start)) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("type", 12);
                            startActivity(intent);
                        } else {
                            if (start.equals("watson")) {
                                Intent intent = new Intent(LoginActivity.this, WatsonActivity.class);
                                intent.putExtra("start", "watson");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    } else {
                        thirdRegister();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, thirdLogin.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Log.i("ruin", "mobile--" + tel);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", tel);
        params.put("state", "4");
        OkHttpUtils utils = OkHttpUtils.build();
        // Uses the MD5 post variant, whereas RegisterActivity signs the URL with SignedHelper.
        utils.postMD5OkHttp("https://open.service.example/api/v1/account/sendmsg4", params);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Log.i("ruin", "codeException--" + e.toString());
                login_tv_getCode.setEnabled(true);
                Toast.makeText(LoginActivity.this, "获取验证码失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                Log.i("ruin", "code--" + interaction.isSuccess());
                if (interaction.isSuccess()) {
                    trueCode = interaction.getData();
                    // Starts the countdown handled by message 1.
                    handler.sendEmptyMessage(1);
                } else {
                    login_tv_getCode.setEnabled(true);
                }
            }
        });
    }

    /**
     * ShareSDK三方登录
     *
     * @param platform 哪一个平台
     */
    private void thirdPartyLogin(Platform platform) {
        login_iv_thirdLoading.setVisibility(View.VISIBLE);
        // The listener is set before showUser so that the user-info result reaches it. Each
        // outcome posts message 4 to hide the loading image.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                // Only the user-info action continues the login; other completed actions are
                // ignored.
                if (i == Platform.ACTION_USER_INFOR) {
                    handler.sendEmptyMessage(4);
                    PlatformDb platDB = platform.getDb();//获取平台数据DB
                    platDB.getToken();                  //获取授权token
                    platDB.getUserGender();      //获取用户性别
                    userIcon = platDB.getUserIcon();     //获取用户头像
                    if (molds == 2) {
                        // For QQ, the last two characters of the icon URL are replaced by "100",
                        // so an icon ending in "/40" ends in "/100".
                        userIcon = userIcon.substring(0, userIcon.length() - 2) + 100;
                    }
                    thirdUserId = platDB.getUserId();//获取用户id
                    userName = platDB.getUserName();   //获取用户名字
                    Log.i("ruin", "userIcon--" + userIcon + "  userId--"
                            + thirdUserId + "  userName--" + userName);
                    // Message 3 runs okIsThirdUser on the main thread once the profile fields
                    // above are set.
                    handler.sendEmptyMessage(3);
                }

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(4);
            }
        });
        // showUser requests the profile that arrives in onComplete; removeAccount(true) then drops
        // the platform's stored authorization.
        platform.showUser(null);
        platform.removeAccount(true);
    }

    /**
     * 三方登录成功,需要鉴别是否为第三方登录过的数据
     *
     * @param result 接口返回的数据
     */
    private void thirdSuccess(String result) {
        MobSDK.submitPolicyGrantResult(true, null);
        Log.i("ruin", "thirdSuccess-- " + result);
        SPUtils.setYinsiAgree(true);
        ThirdLogin thirdLogin = JSON.parseObject(result, ThirdLogin.class);
        // thirduserId is taken from the reply before success is checked.
        thirduserId = thirdLogin.getUserId() + "";
        // If the user is not yet logged in, the isABTest flag picks between boundTel and
        // thirdRegister. Both pass thirduserId, userIcon, userName and molds.
        if (thirdLogin.isSuccess()) {
            if (!thirdLogin.isHasLogin()) {
                if (thirdLogin.isIsABTest()) {
                    boundTel();
                } else {
                    thirdRegister();
                }
            } else {
                Utils.saveUserId(thirduserId + "");
                if (TextUtils.isEmpty(start)) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("type", 12);
                    startActivity(intent);
                } else {
                    if (start.equals("watson")) {
                        Intent intent = new Intent(LoginActivity.this, WatsonActivity.class);
                        intent.putExtra("start", "watson");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        } else {
            Toast.makeText(LoginActivity.this, thirdLogin.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接口验证判断是否为第三方用户信息
     */
    private void okIsThirdUser() {
        Map<String, String> params = new HashMap<>();
        // thirdUserId and molds must already be set by the ShareSDK callback before message 3
        // triggers this.
        params.put("openId", thirdUserId);
        params.put("molds", molds + "");
        OkHttpUtils utils = OkHttpUtils.build();
        utils.postOkHttp("http://open.service.example/api/v1/account/sociallogin", params);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On failure this only logs; message 4 has already hidden the loading image, and
                // no toast is shown.
                Log.i("ruin", "e-- " + e.toString());
            }

            @Override
            public void onResponse(String response) {
                thirdSuccess(response);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the loading image when the user comes back from another screen, such as the
        // platform's authorization.
        login_iv_thirdLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and third-party messages so that none reaches views after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 去弹等待框
     */
    private void showProgress() {
        // Keeps the dialog in pDialog so login()'s callbacks can dismiss it.
        pDialog = Utils.getProgress(this);
        pDialog.show();
    }

    /**
     * 第三方绑定手机号
     */
    private void boundTel() {
        Intent intent = new Intent(LoginActivity.this, BoundTelActivity.class);
        intent.putExtra("userIcon", userIcon);
        intent.putExtra("userId", thirduserId);
        intent.putExtra("userName", userName);
        intent.putExtra("molds", molds);
        startActivity(intent);
    }

    /**
     * 第三方登录选择菲爱帮
     */
    private void thirdRegister() {
        // Same extras as boundTel; userId carries the server account id, not the platform id.
        Intent intent2 = new Intent(LoginActivity.this, ChooseFeiaiActivity.class);
        intent2.putExtra("userIcon", userIcon);
        intent2.putExtra("userId", thirduserId);
        intent2.putExtra("userName", userName);
        intent2.putExtra("molds", molds);
        startActivity(intent2);
    }
}
