/*
 * Lets the user tick symptoms in a grid filled from a server list and type one more by hand, then
 * returns the choice to the caller. okLoadData gives idMap and nameMap one unselected slot per
 * option and installs a listener that records each tick by grid position. On confirm, the selected
 * keys and names are joined into comma-separated strings and put in the result intent along with
 * the typed text.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.OptionGvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择症状
 */
public class ChooseSymptomActivity extends BaseActivity {
    private EditText chooseSymptom_et_other;
    private GridView option_gv;
    private RelativeLayout chooseSymptom_layout_title;
    private StringBuffer symptomName = new StringBuffer();
    private StringBuffer symptomId = new StringBuffer();
    private String userId;
    private OptionGvAdapter optionGvAdapter;
    // 保存选中的值  0代表没有选中,  KEY 代表ID   vlaue  代表选中的内容
    private Map<Integer, Integer> idMap = new HashMap<>();
    /**
     * Mirrors idMap by position and holds the option's display value, or an empty string when the
     * option is not selected.
     */
    private Map<Integer, String> nameMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_symptom);
        initView();
        userId = Utils.getUserId();
        // The grid gets an adapter over an empty list at once, and the options are added when the
        // reply arrives.
        List<BaseValue> baseValues = new ArrayList<>();
        optionGvAdapter = new OptionGvAdapter(baseValues, this);
        option_gv.setAdapter(optionGvAdapter);
        okLoadData();
    }

    private void okLoadData() {
        //症状基础值
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.casebook.example/api/v1/casehistory/basesymptomses", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                List<BaseValue> baseValues = JSON.parseArray(response, BaseValue.class);

                // One slot per option at keys 0..n-1, so the confirm loop can walk them by
                // idMap.size(). If the load fails, both maps stay empty and only the typed text
                // can be returned.
                for(int i=0; i < baseValues.size(); i++) {
                    idMap.put(i, 0);
                    nameMap.put(i, "");
                }

                optionGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
                    @Override
                    public void onChange(CompoundButton buttonView, boolean isChecked, int position, BaseValue baseValue) {
                        if(isChecked){
                            // A ticked option stores its key and value at its position. Unticking
                            // writes back 0 and an empty name, and the confirm loop treats a key
                            // of 0 as not selected.
                            int key = baseValue.getKey();
                            String value = baseValue.getValue();
                            idMap.put(position, key);
                            nameMap.put(position, value);
                        }else {
                            idMap.put(position, 0);
                            nameMap.put(position, "");
                        }
                    }
                });

                optionGvAdapter.addAll(baseValues);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(ChooseSymptomActivity.this, "加载症状失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        chooseSymptom_layout_title = (RelativeLayout) findViewById(R.id.chooseSymptom_layout_title);
        chooseSymptom_layout_title.requestFocus();
        chooseSymptom_layout_title.setFocusable(true);
        chooseSymptom_layout_title.setFocusableInTouchMode(true);
        option_gv = (GridView) findViewById(R.id.chooseSymptom_gv);
        chooseSymptom_et_other = (EditText) findViewById(R.id.chooseSymptom_et_other);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseSymptom_iv_back:          //返回
                finish();
                break;
            case R.id.chooseSymptom_iv_ensure:          //确定选择
                String othersymptom = chooseSymptom_et_other.getText().toString().trim();
                // Walks positions in order, so ids and names come out in grid order. For example,
                // positions 1 and 3 ticked with keys 4 and 9 give 4,9 once the trailing comma is
                // cut below.
                for(int i=0; i < idMap.size(); i++) {
                    int id = idMap.get(i);
                    String name = nameMap.get(i);
                    if(id != 0) {
                        symptomId.append(id).append(",");
                        symptomName.append(name).append(",");
                    }
                }

                Intent chooseIntent = new Intent();
                // Ids and names are always appended together, so checking one length covers both
                // substrings.
                if (symptomId.length() != 0) {
                    String symptomIdStr = symptomId.substring(0,symptomId.length()-1);
                    String symptomNameStr = symptomName.substring(0,symptomName.length()-1);

                    chooseIntent.putExtra("symptomId", symptomIdStr);
                    chooseIntent.putExtra("symptomName", symptomNameStr);
                }
                if (Utils.isNotEmpty(othersymptom)) {
                    chooseIntent.putExtra("otherSymptom", othersymptom);
                }
                // With nothing ticked and no text typed, a toast is shown and the screen stays
                // open without setting a result.
                if (symptomId.length() == 0 && !Utils.isNotEmpty(othersymptom)) {//如果没有选择任何症状，又没有填写任何东西就提示
                    Toast.makeText(this, "请选择或输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    setResult(RESULT_OK, chooseIntent);
                    finish();
                }
                break;
        }
    }
}
