/*
 * Settings screen that shows the app cache size, a privacy-consent switch, the bound phone number
 * and account actions. The switch is restored from SPUtils and writes each change back to SPUtils
 * and to MobSDK. The phone number is fetched from the server on creation, and fetched again when
 * the phone-change screen returns OK for request 101. Account deletion asks for confirmation three
 * times before the logout request is sent. A successful logout or a plain exit clears the stored
 * user data and opens MainActivity.
 */
package com.fentazo.wsd.kangaibang.ui.person.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mob.MobSDK;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.DataCleanManager;
import com.fentazo.wsd.kangaibang.utils.DialogUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人设置
 */

public class PersonSettingActivity extends BaseActivity {

    private TextView personSet_tv_cache;
    private TextView personSet_tv_tel;
    /**
     * Counts confirmations in the account-deletion dialog chain; reset to 0 each time the delete
     * entry is tapped and raised by each "注销" press.
     */
    private int num;

    private ToggleButton personSet_switch;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        initView();
        //获取缓存
        try {
            // The cache size is read once here; if reading fails, the label keeps its layout text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(PersonSettingActivity.this);
            personSet_tv_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The initial state is set before the listener is attached, so restoring it does not
        // resubmit consent to MobSDK.
        if(SPUtils.getYinsiAgree()){
            personSet_switch.setToggleOn();
        }else{
            personSet_switch.setToggleOff();
        }
        personSet_switch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isChecked) {
                // The stored flag and the value sent to MobSDK always match the new switch state.
                SPUtils.setYinsiAgree(isChecked);
                if(isChecked){
                    MobSDK.submitPolicyGrantResult(true, null);
                }else{
                    MobSDK.submitPolicyGrantResult(false, null);
                }
            }
        });


        // userId must be read before okLoadTel, because that request sends it.
        userId = Utils.getUserId();
        okLoadTel();
    }

    private void okLoadTel() {
        Map<String, String> map = new HashMap<>();
        // This endpoint takes the key "UserId", while the logout request uses "userId".
        map.put("UserId",userId);

        OkHttpUtils.build()
                .postOkHttp("http://open.app-service.example/api/v1/basevalue/hasmobilephone",map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(String json) {
                        // Only a response flagged as success replaces the phone label with its
                        // data; any other response leaves the previous text.
                        Interaction interaction = JSON.parseObject(json, Interaction.class);
                        if (interaction.isSuccess()) {
                            String data = interaction.getData();
                            personSet_tv_tel.setText(data);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used to open ChangeTelActivity; only an OK result from that
        // screen reloads the number.
        if(resultCode== Activity.RESULT_OK&&requestCode==101){
            okLoadTel();
        }
    }

    private void initView() {
        personSet_tv_cache = ((TextView) findViewById(R.id.personSet_tv_cache));
        personSet_tv_tel = ((TextView) findViewById(R.id.personSet_tv_tel));
        personSet_switch = ((ToggleButton) findViewById(R.id.personSet_switch));
    }

    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personSet_iv_back:
                finish();  //返回
                break;
            case R.id.personSet_layout_change:
                //修改密码
                startActivity(new Intent(PersonSettingActivity.this, ChangeKeyActivity.class));
                break;
            case R.id.personSet_layout_clear_cache:
                //清楚缓存
                DataCleanManager.clearAllCache(PersonSettingActivity.this);
                // After clearing, the size is read again so the label shows whatever cache
                // remains.
                String totalCacheSize = null;
                try {
                    totalCacheSize = DataCleanManager.getTotalCacheSize(PersonSettingActivity.this);
                    personSet_tv_cache.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.personSet_layout_changeTel:
                //换绑手机号
                startActivityForResult(new Intent(PersonSettingActivity.this,ChangeTelActivity.class),101);
                break;
            case R.id.personSet_tv_zhuxiao:
                //注销账号
                num = 0;
                zhuxiaoDialog();
                break;
            case R.id.personSet_tv_yinsi:
                //隐私政策
                Intent intent1 = new Intent(PersonSettingActivity.this, WebviewActivity.class);
                intent1.putExtra("type","45");
                intent1.putExtra("url","http://www.app-service.example/privacy.html");
                intent1.putExtra("title","肺癌帮隐私政策");
                startActivity(intent1);
                break;
            case R.id.personSet_layout_xieyi:
                //服务协议
                Intent intent = new Intent(PersonSettingActivity.this, WebviewActivity.class);
                intent.putExtra("type","45");
                intent.putExtra("url","http://m.app-service.example/Acccount/Protocol");
                intent.putExtra("title","肺癌帮服务协议");
                startActivity(intent);
                break;
            case R.id.personSet_tv_exit:
                //退出
                exit();
                break;
            default:
                break;
        }
    }

    private void zhuxiaoDialog() {
        // The prompt shows num + 1. Trace: num 0 shows "第1次", confirm sets num 1 and shows "第2次",
        // confirm sets num 2 and shows "第3次", and the third confirm sets num 3 and calls okLogout.
        // Cancel does nothing, so the chain simply stops.
        DialogUtils.msgDialog(PersonSettingActivity.this,"提示","注销账户后您的信息将不再保存，将进行3次确认，本次为第" + (num + 1) + "次，是否确定注销?"
                ,"取消","注销",new DialogUtils.OnMsgCallback() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        num ++;
                        if(num ==3){
                            okLogout();
                        }else{
                            zhuxiaoDialog();
                        }
                    }
                });
    }

    private void okLogout() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);

        // The request goes through the MD5 variant of the post helper. Any response body leads to
        // exit(), and an error only shows a toast while the user stays logged in.
        OkHttpUtils.build()
                .postMD5OkHttp("http://open.app-service.example/api/v1/account/logout", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(PersonSettingActivity.this, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String json) {
                        Log.i("wsd--",json);
                        exit();
                    }
                });
    }

    private void exit() {
        // Clears the saved user id, icon and name, then opens MainActivity with type 13.
        Utils.saveUserId("");

        SPUtils.setUserIcon("");
        SPUtils.setName("");

        Intent intent = new Intent(PersonSettingActivity.this, MainActivity.class);
        intent.putExtra("type",13);
        startActivity(intent);
    }
}
