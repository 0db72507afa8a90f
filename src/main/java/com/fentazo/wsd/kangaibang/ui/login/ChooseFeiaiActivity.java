/*
 * Lets the user pick one entry from a list loaded from the server, then one of that entry's
 * stages, and forwards both picks with the incoming registration and user extras to
 * UserNicknameActivity. okLoadData fills the first FlowView through setFlowView. Each check there
 * rebuilds that view from isCheckedMap, stores the entry's key in diseaseId, and builds the stage
 * FlowView through setStage from stageMap. diseaseId and diagnosisMoldsId use 0 for "nothing
 * picked", which the checks on the next click rely on. Any new first-level pick resets the stage.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.login.ChooseFeiai;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseFeiaiActivity extends BaseActivity {

    private FlowView chooseFeiai_flowView_disease, chooseFeiai_flowView_stage;
    private TextView chooseFeiai_tv_stage;
    private String mobile, password, code, invitedCode;//手机号、密码、验证码、邀请码
    /**
     * Keys are positions in the first-level list. After a pick, the chosen position maps to true
     * and setFlowView draws each button from it.
     */
    private Map<Integer, Boolean> isCheckedMap = new HashMap<>();
    /**
     * Same scheme as isCheckedMap, for the positions in the current entry's stage list.
     */
    private Map<Integer, Boolean> stageMap = new HashMap<>();
    private int diseaseId, diagnosisMoldsId, molds;
    /**
     * Passed through unchanged to UserNicknameActivity.
     */
    private String start;
    private String userId, userName, userIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_feiai);
        initView();

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        password = intent.getStringExtra("password");
        code = intent.getStringExtra("code");
        invitedCode = intent.getStringExtra("invitedCode");
        start = intent.getStringExtra("start");
        userId = intent.getStringExtra("userId");
        // The user extras are read only when a non-empty userId came in, matching the condition
        // under which onClick forwards them.
        if (Utils.isNotEmpty(userId)){
            userIcon = intent.getStringExtra("userIcon");
            userName = intent.getStringExtra("userName");
            molds = intent.getIntExtra("molds",0);
        }

        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> params = new HashMap<>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api-host.example/api/v1/basevalue/lungcancertype", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                List<ChooseFeiai> chooseFeiais = JSON.parseArray(result, ChooseFeiai.class);

                // Unlike a default selection, every entry starts unchecked here, so diseaseId
                // stays 0 until the user picks one.
                Utils.setBoolean(isCheckedMap, chooseFeiais.size(), false);
                        setFlowView(chooseFeiais);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(ChooseFeiaiActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setFlowView(final List<ChooseFeiai> chooseFeiais) {
        // Removes all old buttons first, because this method is called again from each button's
        // listener to redraw the whole row.
        chooseFeiai_flowView_disease.removeAllViews();
        for (int i = 0; i < chooseFeiais.size(); i++) {
            RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_flow_checkbox, chooseFeiai_flowView_disease, false);
            // setChecked runs before the listener is attached, so drawing the initial state does
            // not fire onCheckedChanged and recurse. get(i) needs an entry for i, because a
            // missing Boolean cannot be unboxed.
            button.setChecked(isCheckedMap.get(i));
            button.setText(chooseFeiais.get(i).getValue());
            final int finalI = i;
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check event acts. The row is then rebuilt from the map, so the picked
                    // index is the only button drawn checked.
                    if (isChecked) {
                        Utils.setBoolean(isCheckedMap, chooseFeiais.size(), false);
                        isCheckedMap.put(finalI, true);
                        setFlowView(chooseFeiais);
                        diseaseId = chooseFeiais.get(finalI).getKey();
                        final List<ChooseFeiai.AggregateBean> aggregateBeans = chooseFeiais.get(finalI).getAggregate();
                        diagnosisMoldsId = 0;//每选择一个新疾病,期型都要重选
                        // Clearing drops keys left over from an entry with more stages. For
                        // example, after an entry with 4 stages, picking one with 2 leaves only
                        // keys 0 and 1 once Utils.setBoolean runs.
                        stageMap.clear();
                        Utils.setBoolean(stageMap,aggregateBeans.size(), false);
                        setStage(aggregateBeans);
                    }
                }
            });
            chooseFeiai_flowView_disease.addView(button);
        }
    }

    private void setStage(final List<ChooseFeiai.AggregateBean> aggregates) {
        chooseFeiai_flowView_stage.removeAllViews();
        // With an empty stage list, the label and grid are hidden and diagnosisMoldsId stays 0.
        if (aggregates.size() == 0) {
            chooseFeiai_tv_stage.setVisibility(View.GONE);
            chooseFeiai_flowView_stage.setVisibility(View.GONE);
        } else {
            chooseFeiai_tv_stage.setVisibility(View.VISIBLE);
            chooseFeiai_flowView_stage.setVisibility(View.VISIBLE);
            for (int i = 0; i < aggregates.size(); i++) {
                RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_flow_checkbox, chooseFeiai_flowView_stage, false);
                // The same order applies here: the state is set before the listener, so redraws do
                // not re-trigger selection.
                button.setChecked(stageMap.get(i));
                button.setText(aggregates.get(i).getValue());
                final int finalI = i;
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            Utils.setBoolean(stageMap, aggregates.size(), false);
                            stageMap.put(finalI, true);
                            setStage(aggregates);
                            // Set after the redraw. This is the only place where a non-zero stage
                            // key is stored.
                            diagnosisMoldsId = aggregates.get(finalI).getKey();
                        }
                    }
                });
                chooseFeiai_flowView_stage.addView(button);
            }
        }


    }


    private void initView() {
        chooseFeiai_tv_stage = ((TextView) findViewById(R.id.chooseFeiai_tv_stage));
        chooseFeiai_flowView_disease = ((FlowView) findViewById(R.id.chooseFeiai_flowView_disease));
        chooseFeiai_flowView_stage = ((FlowView) findViewById(R.id.chooseFeiai_flowView_stage));
        // The stage views stay hidden until setStage runs for an entry that has stages.
        chooseFeiai_tv_stage.setVisibility(View.GONE);
        chooseFeiai_flowView_stage.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseFeiai_iv_back:
                finish();
                break;

            case R.id.chooseFeiai_tv_next:
                // For example, a next click before any pick finds diseaseId 0 and asks for an
                // entry.
                if (diseaseId == 0) {
                    Toast.makeText(this, "请选择疾病", Toast.LENGTH_SHORT).show();
                } else if (diseaseId != 6 && diagnosisMoldsId == 0) {
                    Toast.makeText(this, "请选择期型", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, UserNicknameActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("password", password);
                    intent.putExtra("code", code);
                    // invitedCode is added only when present, and the user extras below only when
                    // userId is non-empty, so a plain registration sends none of them.
                    if (invitedCode != null) {
                        intent.putExtra("invitedCode", invitedCode);
                    }
                    intent.putExtra("diseaseId", diseaseId);
                    intent.putExtra("diagnosisMoldsId", diagnosisMoldsId);
                    if (Utils.isNotEmpty(userId)){
                        intent.putExtra("userId",userId);
                        intent.putExtra("userIcon",userIcon);
                        intent.putExtra("userName",userName);
                        intent.putExtra("molds",molds);
                    }

                    intent.putExtra("start", start);
                    startActivity(intent);
                }


                break;
        }
    }
}
