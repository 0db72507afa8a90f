/*
 * Loads a two-level disease list and lets the user pick from it in one of two modes, chosen by the
 * "type" extra. With no type it is a registration step. The first top-level entry is preselected,
 * picking a top-level entry swaps its children into the branch grid, and picking a child starts
 * UserNicknameActivity with the registration extras and both ids. With a type, the branch grid is
 * hidden, and picking a top-level entry returns its id and name as the result and finishes.
 * isCheckedMap, bigDiseaseId and diseaseName hold the current top-level selection, which both
 * click listeners share.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.ChooseDiseaseBranchLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.knowledge.ChooseDiseaseMainLvAdapter;
import com.fentazo.wsd.kangaibang.bean.login.ChooseDisease;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseDiseaseActivity extends BaseActivity {

    private GridView chooseDisease_lv_mainDisease, chooseDisease_lv_branchDisease;
    /**
     * Keys are positions in the top-level list. After each selection, exactly the chosen position
     * maps to true and the adapter draws from this map.
     */
    private Map<Integer, Boolean> isCheckedMap = new HashMap<>();
    private ChooseDiseaseMainLvAdapter mainLvAdapter;
    private ChooseDiseaseBranchLvAdapter branchLvAdapter;
    /**
     * mobile, password, code and invitedCode are read only in the registration mode (type null).
     * In the result mode they stay null.
     */
    private String mobile, password, code, invitedCode, type, diseaseName;//手机号、密码、验证码、邀请码
    /**
     * Id of the currently selected top-level entry. It is sent with the child id when a branch
     * item is clicked, and as diseaseId in the result mode.
     */
    private int bigDiseaseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_disease);
        initView();

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (type == null) {
            chooseDisease_lv_branchDisease.setVisibility(View.VISIBLE);
            mobile = intent.getStringExtra("mobile");
            password = intent.getStringExtra("password");
            code = intent.getStringExtra("code");
            invitedCode = intent.getStringExtra("invitedCode");
        } else {
            chooseDisease_lv_branchDisease.setVisibility(View.GONE);
        }

        // The branch adapter is attached empty before the request, so the grid has an adapter
        // before data arrives; the response fills it with addAll.
        branchLvAdapter = new ChooseDiseaseBranchLvAdapter(new ArrayList<ChooseDisease.ChildrenBean>(), this);
        chooseDisease_lv_branchDisease.setAdapter(branchLvAdapter);

        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> params = new HashMap<>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api-host.example/api/v1/basevalue/disease", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                final List<ChooseDisease> chooseDiseases = JSON.parseArray(result, ChooseDisease.class);

                // The first entry is selected by default, so bigDiseaseId and diseaseName have
                // values even if the user picks a child without touching the top level.
                diseaseName = chooseDiseases.get(0).getText();
                bigDiseaseId = chooseDiseases.get(0).getId();
                setCheckedFalse(chooseDiseases);
                isCheckedMap.put(0, true);
                mainLvAdapter = new ChooseDiseaseMainLvAdapter(chooseDiseases, ChooseDiseaseActivity.this);
                mainLvAdapter.setIsCheckedMap(isCheckedMap);
                mainLvAdapter.setListener(new ChooseDiseaseMainLvAdapter.OnDiseaseClickListener() {
                    @Override
                    public void onClick(View view, int postion) {
                        // For example, with three entries and a tap on index 2, setCheckedFalse
                        // writes false at 0, 1 and 2. The put then leaves {0:false, 1:false,
                        // 2:true}, and notifyDataSetChanged redraws the highlight.
                        List<ChooseDisease.ChildrenBean> children = chooseDiseases.get(postion).getChildren();
                        diseaseName = chooseDiseases.get(postion).getText();
                        bigDiseaseId = chooseDiseases.get(postion).getId();
                        setCheckedFalse(chooseDiseases);
                        isCheckedMap.put(postion, true);
                        mainLvAdapter.setIsCheckedMap(isCheckedMap);
                        mainLvAdapter.notifyDataSetChanged();
                        // In registration mode a top-level pick only refreshes the children. In
                        // the other mode it ends the screen with the chosen id and name.
                        if (type == null) {
                            setBranchLv(children);
                        } else {
                            //返回所选疾病
                            Intent intent = new Intent();
                            intent.putExtra("diseaseId", bigDiseaseId);
                            intent.putExtra("diseaseName", diseaseName);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });

                chooseDisease_lv_mainDisease.setAdapter(mainLvAdapter);
                // Shows the children of the default entry 0 so the branch grid matches the
                // preselected top-level item.
                List<ChooseDisease.ChildrenBean> children = chooseDiseases.get(0).getChildren();
                branchLvAdapter.addAll(children);

                chooseDisease_lv_branchDisease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                        // p indexes the branch adapter's current contents, which are the children
                        // of the top-level entry picked last.
                        ChooseDisease.ChildrenBean opDisease = branchLvAdapter.getItem(p);
                        int smallDiseaseId = opDisease.getId();
                        Intent intent = new Intent(ChooseDiseaseActivity.this, UserNicknameActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("password", password);
                        intent.putExtra("code", code);
                        // invitedCode is added only when one was passed in, so
                        // UserNicknameActivity sees no extra at all rather than a null one.
                        if (invitedCode != null) {
                            intent.putExtra("invitedCode", invitedCode);
                        }
                        intent.putExtra("smallDiseaseId", smallDiseaseId);
                        // Takes whatever top-level entry is selected at the moment of the click.
                        intent.putExtra("bigDiseaseId", bigDiseaseId);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void setBranchLv(List<ChooseDisease.ChildrenBean> children) {
        // Clears before adding so the grid holds only the new entry's children and not those of
        // earlier picks.
        branchLvAdapter.clear();
        branchLvAdapter.addAll(children);
    }

    /**
     * Overwrites keys 0 to size-1 with false without removing any. The caller then sets the chosen
     * key to true.
     */
    private void setCheckedFalse(List<ChooseDisease> chooseDiseases) {
        for (int i = 0; i < chooseDiseases.size(); i++) {
            isCheckedMap.put(i, false);
        }
    }

    private void initView() {
        chooseDisease_lv_mainDisease = ((GridView) findViewById(R.id.chooseDisease_lv_mainDisease));
        chooseDisease_lv_branchDisease = ((GridView) findViewById(R.id.chooseDisease_lv_branchDisease));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseDisease_iv_back:
                finish();
                break;
        }
    }
}
