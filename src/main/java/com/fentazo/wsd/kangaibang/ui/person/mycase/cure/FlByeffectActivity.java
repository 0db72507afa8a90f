/*
 * Shows side-effect options from the teletherapy options endpoint as a checkable grid and returns
 * the user's choices. checkedMap holds one slot per loaded option, null when unchecked, and the
 * adapter's change listener fills or clears slots as boxes toggle. Confirming walks the slots in
 * index order, joins the checked keys and names with commas, and returns them as "byeffectId" and
 * "byeffectName"; with nothing checked it shows a toast and stays open.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.cure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.OptionGvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.TeletherapyOption;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlByeffectActivity extends BaseActivity {

    private GridView byeffect_gv;

    private OptionGvAdapter optionGvAdapter;

    /**
     * Slot index to chosen option; every slot exists after loading, and an unchecked slot holds
     * null instead of being removed.
     */
    private Map<Integer, BaseValue> checkedMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fl_byeffect);

        initView();

        optionGvAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), this);
        byeffect_gv.setAdapter(optionGvAdapter);

        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.api-host.example/api/v1/casehistory/teletherapydata", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                List<TeletherapyOption.ByeffectBean> byeffect = JSON.parseObject(response, TeletherapyOption.class).getByeffect();

                // Seeding a null for every option makes checkedMap.size() equal the option count,
                // which the index loop in onClick relies on to visit every slot.
                for (int i = 0; i < byeffect.size(); i++) {
                    checkedMap.put(i, null);
                }

                List<BaseValue> values = new ArrayList<>();
                for (TeletherapyOption.ByeffectBean bean : byeffect) {
                    BaseValue baseValue = new BaseValue();
                    baseValue.setKey(bean.getKey());
                    baseValue.setValue(bean.getValue());
                    values.add(baseValue);
                }

                optionGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
                    @Override
                    public void onChange(CompoundButton compoundButton, boolean isChecked, int position, BaseValue value) {
                        if (isChecked){
                            // The slot comes from the Integer tag on the toggled button, not from
                            // the position argument.
                            checkedMap.put((Integer) compoundButton.getTag(),value);
                        }else {
                            checkedMap.put((Integer) compoundButton.getTag(),null);
                        }
                    }
                });
                // The listener is attached before the data is added, so check changes are caught
                // from the first bind.
                optionGvAdapter.addAll(values);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    private void initView() {
        byeffect_gv = (GridView) findViewById(R.id.byeffect_gv);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.byeffect_iv_back:
                finish();
                break;
            case R.id.byeffect_iv_ensure:

                StringBuffer sbId = new StringBuffer();
                StringBuffer sbName = new StringBuffer();
                // Slots are read in index order, so the output follows grid order: checked slots 0
                // and 2 with keys 4 and 9 give "4,9".
                for (int i = 0; i < checkedMap.size(); i++) {
                    if (checkedMap.get(i) != null){
                        sbId.append(checkedMap.get(i).getKey() + ",");
                        sbName.append(checkedMap.get(i).getValue() + ",");
                    }
                }
                Intent intent = new Intent();
                if (sbId.length() != 0){
                    // Each append leaves a trailing comma; both strings drop their last character,
                    // so "4,9," becomes "4,9".
                    String strId = sbId.substring(0, sbId.length() - 1);
                    String strName = sbName.substring(0, sbName.length() - 1);
                    intent.putExtra("byeffectId",strId);
                    intent.putExtra("byeffectName",strName);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    Toast.makeText(this, "请选择后再确定", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
