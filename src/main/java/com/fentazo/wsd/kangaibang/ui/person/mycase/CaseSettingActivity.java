package com.fentazo.wsd.kangaibang.ui.person.mycase;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.mycase.CaseSet;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class CaseSettingActivity extends BaseActivity {

    private ToggleButton caseSet_tb_caseInfo, caseSet_tb_caseCommit;
    private String userId;
    private boolean isShare, isCommit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_setting);
        initView();
        initListener();
        userId = Utils.getUserId();
        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.caseapp.example/api/v1/mycasehistory/setting", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                CaseSet caseSet = JSON.parseObject(response, CaseSet.class);
                isCommit = caseSet.isIsCommit();
                isShare = caseSet.isIsShare();
                if (isCommit){
                    caseSet_tb_caseCommit.setToggleOn();
                }else {
                    caseSet_tb_caseCommit.setToggleOff();
                }if (isShare){
                    caseSet_tb_caseInfo.setToggleOn();
                }else {
                    caseSet_tb_caseInfo.setToggleOff();
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(CaseSettingActivity.this, "设置加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListener() {
        caseSet_tb_caseInfo.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                Log.i("ruin", "on-----" + on);
                okShareCase(on);
            }
        });
        caseSet_tb_caseCommit.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                okCommitCase(on);
            }
        });
    }

    private void okCommitCase(final boolean isAllow) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("IsAllow", isAllow + "");
        String url = "http://open.caseapp.example/api/v1/member/commitcasehistory";
        String builderUrl = SignedHelper.builderUrl(url, map);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp(builderUrl, map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                okLoadData();
            }

            @Override
            public void onError(Exception e) {
                if (isAllow) {
                    caseSet_tb_caseCommit.setToggleOff();
                } else {
                    caseSet_tb_caseCommit.setToggleOn();
                }
                Toast.makeText(CaseSettingActivity.this, "设置保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void okShareCase(final boolean isAllow) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("IsAllow", isAllow + "");
        String url = "http://open.caseapp.example/api/v1/member/sharecasehistory";
        String builderUrl = SignedHelper.builderUrl(url, map);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp(builderUrl, map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
              okLoadData();
            }

            @Override
            public void onError(Exception e) {
                if (isAllow) {
                    caseSet_tb_caseInfo.setToggleOff();
                } else {
                    caseSet_tb_caseInfo.setToggleOn();
                }
                Toast.makeText(CaseSettingActivity.this, "设置保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        caseSet_tb_caseInfo = findViewById(R.id.caseSet_tb_caseInfo);
        caseSet_tb_caseCommit = findViewById(R.id.caseSet_tb_caseCommit);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.caseSet_iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
