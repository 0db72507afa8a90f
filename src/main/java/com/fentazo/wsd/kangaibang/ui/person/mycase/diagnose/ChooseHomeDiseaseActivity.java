/*
 * Shows the parent-disease options from the server as a checkable grid and returns the checked
 * ones to the relative row that opened it. The caller's row name and position arrive as extras and
 * are echoed back unchanged, so the caller can tell which row the answer belongs to. The response
 * seeds checkedMap with a null slot per option and installs the check listener. The confirm button
 * joins the selected keys and labels in slot order.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.OptionGvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseHomeDiseaseActivity extends BaseActivity {


    private GridView chooseSymptom_gv;
    private String name;
    /**
     * Slot index to checked option, null when unchecked; after setMap its keys run from 0 to the
     * option count minus one.
     */
    private Map<Integer, BaseValue> checkedMap = new HashMap<>();
    private OptionGvAdapter optionGvAdapter;
    private int position;
    private String id;
    private String disease;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_home_disease);
        initView();
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        // Row index from the caller, defaulting to 0 when the extra is absent.
        position = intent.getIntExtra("position", 0);
        optionGvAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), this);
        chooseSymptom_gv.setAdapter(optionGvAdapter);
        okLoadData();
    }

    private void initView() {
        chooseSymptom_gv = (GridView) findViewById(R.id.chooseSymptom_gv);
    }

    private void okLoadData() {
        OkHttpUtils build = OkHttpUtils.build();
        // This request takes no parameters; an empty map is still passed as the form body.
        build.postOkHttp("http://open.service.example/api/v1/basevalue/parentdisease", new HashMap<String, String>());
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                final List<BaseValue> baseValues = JSON.parseArray(json, BaseValue.class);
                setMap(baseValues.size());
                optionGvAdapter.addAll(baseValues);
                optionGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
                    @Override
                    public void onChange(CompoundButton view, boolean isChecked, int clickPosition, BaseValue bean) {
                        if (isChecked) {
                            // Uses the check box's tag as the slot key; unchecking stores null
                            // instead of removing the key, so the map size stays fixed.
                            checkedMap.put(((Integer) view.getTag()), bean);
                        } else {
                            checkedMap.put(((Integer) view.getTag()), null);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeDisease_iv_back:
                finish();
                break;
            case R.id.homeDisease_iv_ensure:
                StringBuffer ids = new StringBuffer();
                StringBuffer diseases = new StringBuffer();
                // Example: slots 1 and 3 checked with keys 4 and 7 give ids "4,7," before the
                // trailing comma is cut below, and the labels are joined the same way.
                for (int i = 0; i < checkedMap.size(); i++) {
                    if (checkedMap.get(i) != null) {
                        String id = checkedMap.get(i).getKey() + "";
                        ids.append(id + ",");
                        String disease = checkedMap.get(i).getValue();
                        diseases.append(disease + ",");

                    }
                }
                Intent intent = new Intent();
                if (ids.length() != 0) {
                    id = ids.substring(0, ids.length() - 1);
                    disease = diseases.substring(0, diseases.length() - 1);
                    intent.putExtra("id", id);
                    intent.putExtra("disease", disease);
                }else{
                    intent.putExtra("id", "");
                    intent.putExtra("disease", "");
                }
                // Name and position go back with every confirmed result, whether or not anything
                // was checked.
                intent.putExtra("name", name);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

    private void setMap(int length) {
        for (int i = 0; i < length; i++) {
            checkedMap.put(i, null);
        }
    }
}
