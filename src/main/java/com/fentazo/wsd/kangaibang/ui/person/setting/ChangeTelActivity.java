/*
 * Binds or changes the user's phone number through SMS verification. The intent's "type" extra
 * picks the mode: "band" titles the screen as binding and keeps the skip link, and any other value
 * titles it as changing and hides that link. Requesting a code disables the get-code text and
 * posts the number. On success it stores the code returned by the server and starts a handler
 * countdown, which re-enables the text when it ends. Confirming checks the number, compares the
 * typed code with the stored one and only then posts the change; onDestroy clears any pending
 * countdown message.
 */
package com.fentazo.wsd.kangaibang.ui.person.setting;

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
 * 修改手机号
 */
public class ChangeTelActivity extends NormalBaseActivity {

    private TextView changeTel_tv_title;
    private TextView changeTel_tv_jump;
    private TextView changeTel_tv_getCode;
    private EditText changeTel_et_tel;
    private EditText changeTel_et_code;
    private String type;
    /**
     * Set only by a successful okGetCode. While it is null, any typed code fails the equals check
     * and the incorrect-code toast is shown.
     */
    private String trueCode;
    /**
     * Seconds left on the resend countdown; it goes back to 60 when it reaches zero, so the next
     * request starts a full count.
     */
    private int time = 60;
    private String useId;
    //handler
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message of type 1 ticks once. Time goes from 60 to 59 and shows 重新获取(59), and
            // another message is posted one second later while time is above zero. When a tick
            // reaches 0, the label is restored at once, so the user sees 59 down to 1 over about
            // 59 seconds.
            if (msg.what == 1){
                time--;
                changeTel_tv_getCode.setText("重新获取("+time+")");
                if (time > 0 ){
                    handler.sendEmptyMessageDelayed(1,1000);
                }else {
                    time = 60;
                    changeTel_tv_getCode.setEnabled(true);
                    changeTel_tv_getCode.setText("获取验证码");
                }
            }
        }
    };



    @Override
    protected void setData() {
        //判断类型“绑定”还是“更换”
        type = getIntent().getStringExtra("type");
        // Putting the literal first avoids a null check, so a missing extra falls into the change
        // branch.
        if ("band".equals(type)){
            changeTel_tv_title.setText("绑定手机号");
        }else {
            changeTel_tv_title.setText("修改手机号");
            goneView(changeTel_tv_jump);
        }
    }

    public void onClick(View v) {
        // Read before the switch so the get-code and confirm cases validate the same text.
        String tel = changeTel_et_tel.getText().toString();
        switch (v.getId()){
            case R.id.changeTel_iv_back:
               finish();
                break;
            case R.id.changeTel_tv_getCode:
                if (TextUtils.isEmpty(tel)){
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }else if (tel.length() != 11){
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                }else {
                    // Disabled before the request so repeated taps cannot start several requests.
                    // Every failure path re-enables it, and success leaves that to the countdown.
                    changeTel_tv_getCode.setEnabled(false);
                    okGetCode(tel);
                }
                break;
            case R.id.changeTel_tv_jump:
                finish();
                break;
            case R.id.changeTel_tv_ensure:
               String code = changeTel_et_code.getText().toString();
               if (TextUtils.isEmpty(tel)){
                   Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
               }else if (tel.length() != 11){
                   Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
               }else if (TextUtils.isEmpty(code)){
                   Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
               }else {
                   if (!code.equals(trueCode)){
                       Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
                   }else {
                       //判断验证码正确之后 进行post提交数据
                       okChangeTel(tel, code);
                   }
               }
                break;
        }
    }

    private void okGetCode(String tel) {
        Map<String ,String > map = new HashMap<>();
        map.put("mobile",tel);
        map.put("state","5");
        OkHttpUtils build = OkHttpUtils.build();
        build.postMD5OkHttp("https://open.example/api/v1/account/sendmsg4",map).
                setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("ruin","getCode-- "+response);
                        Interaction interaction = JSON.parseObject(response, Interaction.class);
                        if (interaction.isSuccess()){
                            // Starts the countdown; the handler re-enables the get-code text only
                            // when time reaches zero.
                            handler.sendEmptyMessage(1);
                            trueCode = interaction.getData();
                        }else {
                            changeTel_tv_getCode.setEnabled(true);
                        }
                        Toast.makeText(ChangeTelActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {
                        changeTel_tv_getCode.setEnabled(true);
                        Toast.makeText(ChangeTelActivity.this, "网络错误，获取验证码失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void okChangeTel(String tel, String code) {
        useId = Utils.getUserId();
        Map<String ,String > map = new HashMap<>();
        map.put("UserId",useId);
        map.put("MobilePhone",tel);
        map.put("Code",code);
        OkHttpUtils build = OkHttpUtils.build();
        build.postMD5OkHttp("http://open.example/api/v1/setting/bingmobilephone2",map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("ruin","changetel---  "+response);
                        Interaction interaction = JSON.parseObject(response, Interaction.class);
                        if (interaction.isSuccess()){
                            // Only the change mode reports RESULT_OK to the caller; the bind mode
                            // finishes without setting a result.
                            if (!"band".equals(type)){
                                Intent intent = new Intent();
                                ChangeTelActivity.this.setResult(RESULT_OK,intent);
                            }
                            finish();
                        }
                        Toast.makeText(ChangeTelActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(ChangeTelActivity.this, "网络错误，修改失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    protected void initView() {
        changeTel_tv_title = (TextView) findViewById(R.id.changeTel_tv_title);
        changeTel_tv_jump = (TextView) findViewById(R.id.changeTel_tv_jump);
        changeTel_tv_getCode = (TextView) findViewById(R.id.changeTel_tv_getCode);
        changeTel_et_tel = (EditText) findViewById(R.id.changeTel_et_tel);
        changeTel_et_code = (EditText) findViewById(R.id.changeTel_et_code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_tel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the handler does not touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}
