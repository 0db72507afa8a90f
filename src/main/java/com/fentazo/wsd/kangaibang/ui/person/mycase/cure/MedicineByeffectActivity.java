/*
 * Lists the side effects of the medicines whose ids arrive in the "medicineIds" extra, lets the
 * user check any of them and type an extra note, and returns the selection. The ids are posted as
 * the "Ids" form field and the JSON array reply fills the grid adapter. checkedMap holds only the
 * checked options, keyed by grid position and removed on uncheck. Confirming joins the keys and
 * names with commas into "sideEffectIds" and "sideEffectNames", plus the typed text as
 * "otherSideEffect".
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.cure;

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

public class MedicineByeffectActivity extends BaseActivity {

    private GridView medByeffect_gv;
    private EditText medByeffect_et_deal;

    /**
     * Grid position to checked option; unchecked positions are removed instead of being set to
     * null, so the map's size equals the number of checked boxes.
     */
    private Map<Integer, BaseValue> checkedMap = new HashMap<>();
    private OptionGvAdapter optionGvAdapter;
    private RelativeLayout medByeffect_layout_title;
    private String ids;
    private String otherSideEffect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_byeffect);

        initView();
        Intent intent = getIntent();
        // Passed on unchanged as the request's "Ids" field, so its format is whatever the server
        // accepts for that field.
        ids = intent.getStringExtra("medicineIds");

        optionGvAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), this);
        medByeffect_gv.setAdapter(optionGvAdapter);

        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("Ids", ids);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.api-host.example/api/v1/casehistory/sideeffects", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                List<BaseValue> baseValues = JSON.parseArray(response, BaseValue.class);
                optionGvAdapter.addAll(baseValues);

                // The listener is attached after addAll, so it catches only toggles made after it
                // is set.
                optionGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
                    @Override
                    public void onChange(CompoundButton compoundButton, boolean isChecked, int position, BaseValue value) {
                        if (isChecked) {
                            checkedMap.put(position, value);
                        } else {
                            checkedMap.remove(position);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // Unlike the other pickers, a failed load shows a toast; the grid stays empty and
                // confirming then depends only on the typed text.
                Toast.makeText(MedicineByeffectActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initView() {
        medByeffect_gv = (GridView) findViewById(R.id.medByeffect_gv);
        medByeffect_et_deal = (EditText) findViewById(R.id.medByeffect_et_deal);
        medByeffect_layout_title = (RelativeLayout) findViewById(R.id.medByeffect_layout_title);
        // Making the title layout focusable in touch mode lets it take focus on open, instead of
        // the EditText below.
        medByeffect_layout_title.requestFocus();
        medByeffect_layout_title.setFocusable(true);
        medByeffect_layout_title.setFocusableInTouchMode(true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.medByeffect_iv_back:
                finish();
                break;
            case R.id.medByeffect_iv_ensure:

                StringBuffer sbId = new StringBuffer();
                StringBuffer sbName = new StringBuffer();
                otherSideEffect = medByeffect_et_deal.getText().toString().trim();

                // HashMap iteration order does not follow grid position, so the joined ids may
                // come out in any order; ids and names still line up because both are appended in
                // the same pass.
                for (Integer key : checkedMap.keySet()) {
                    sbId.append(checkedMap.get(key).getKey() + ",");
                    sbName.append(checkedMap.get(key).getValue() + ",");
                }

                Intent intent = new Intent();

                // All three extras, including the typed text, go into the Intent only when at
                // least one option is checked, so a result with no checks carries no extras.
                if (sbId.length() != 0) {
                    String strId = sbId.substring(0, sbId.length() - 1);
                    String strName = sbName.substring(0, sbName.length() - 1);
                    intent.putExtra("sideEffectIds", strId);
                    intent.putExtra("sideEffectNames", strName);
                    intent.putExtra("otherSideEffect", otherSideEffect);
                }
                // The result is returned unless no option is checked and Utils.isNotEmpty reports true
                // for the free text.
                if (sbId.length() == 0 && Utils.isNotEmpty(otherSideEffect)) {
                    Toast.makeText(this, "您还没有选择副作用", Toast.LENGTH_SHORT).show();
                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
