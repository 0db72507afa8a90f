package com.fentazo.wsd.kangaibang.ui.person.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.msg.Msg;
import com.fentazo.wsd.kangaibang.fragment.msg.MsgCircleFragment;
import com.fentazo.wsd.kangaibang.fragment.msg.MsgMyCaseFragment;
import com.fentazo.wsd.kangaibang.fragment.msg.MsgNewsFragment;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class MsgActivity extends BaseActivity {

    private RadioButton msg_bt_circle;
    private MsgCircleFragment msgCircleFragment;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private ImageView msg_iv_circleCase, msg_iv_circleMsg;
    private String userId;
    private MsgNewsFragment msgNewsFragment;
    private MsgMyCaseFragment msgMyCaseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);

        initView();
        userId = Utils.getUserId();
        msgCircleFragment = new MsgCircleFragment();
        msgMyCaseFragment = new MsgMyCaseFragment();
        msgNewsFragment = new MsgNewsFragment();
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        for (Fragment restored : fm.getFragments()) {
            if (restored.getId() == R.id.msg_framelayout) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.msg_framelayout, msgCircleFragment).commit();
        reLoad();
    }

    private void reLoad() {
        userId = Utils.getUserId();
        if (Utils.isNotEmpty(userId)) {
            okLoadCase();
            okLoadMsg();
        }
    }

    private void okLoadCase() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.caseapp.example/api/v1/message/casehistoryaggmsg", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Msg msg = JSON.parseObject(response, Msg.class);
                int recivesCount = msg.getRecivesCount();
                if (recivesCount!=0){
                    msg_iv_circleCase.setVisibility(View.VISIBLE);
                }else {
                    msg_iv_circleCase.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void okLoadMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.caseapp.example/api/v1/message/systemaggmsg", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Msg msg = JSON.parseObject(response, Msg.class);
                int recivesCount = msg.getRecivesCount();
                if (recivesCount!=0){
                    msg_iv_circleMsg.setVisibility(View.VISIBLE);
                }else {
                    msg_iv_circleMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void initView() {
        msg_iv_circleCase = findViewById(R.id.msg_iv_circleCase);
        msg_iv_circleMsg = findViewById(R.id.msg_iv_circleMsg);
        msg_iv_circleCase.setVisibility(View.GONE);
        msg_iv_circleMsg.setVisibility(View.GONE);
        msg_bt_circle = findViewById(R.id.msg_bt_circle);
        msg_bt_circle.setChecked(true);
    }

    public void onClick(View v) {
        transaction = fm.beginTransaction();
        switch (v.getId()) {

            case R.id.msg_bt_msg:
                msg_iv_circleMsg.setVisibility(View.GONE);
                if (msgNewsFragment.isAdded()) {
                    transaction.show(msgNewsFragment).hide(msgMyCaseFragment).hide(msgCircleFragment);
                } else {
                    transaction.add(R.id.msg_framelayout, msgNewsFragment).hide(msgMyCaseFragment).hide(msgCircleFragment).show(msgNewsFragment);
                }
                break;

            case R.id.msg_bt_mycase:
                msg_iv_circleCase.setVisibility(View.GONE);
                if (msgMyCaseFragment.isAdded()) {
                    transaction.show(msgMyCaseFragment).hide(msgCircleFragment).hide(msgNewsFragment);
                    msgMyCaseFragment.reLoad();
                } else {
                    transaction.add(R.id.msg_framelayout, msgMyCaseFragment).hide(msgCircleFragment).hide(msgNewsFragment).show(msgMyCaseFragment);
                }
                break;

            case R.id.msg_bt_circle:
                if (msgCircleFragment.isAdded()) {
                    transaction.show(msgCircleFragment).hide(msgMyCaseFragment).hide(msgNewsFragment);
                    msgCircleFragment.reLoad();
                } else {
                    transaction.add(R.id.msg_framelayout, msgCircleFragment).hide(msgMyCaseFragment).hide(msgNewsFragment).show(msgCircleFragment);
                }
                break;
            case R.id.msg_iv_back:
                setResult(RESULT_OK, new Intent());
                finish();
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //监控/拦截/屏蔽返回键

            setResult(RESULT_OK, new Intent());
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
