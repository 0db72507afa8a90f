/*
 * Lets the user pick medicine names from a server-loaded grid, or type another name, and returns
 * the choice to the calling activity. onCreate sets up the views and an empty OptionGvAdapter.
 * okLoadData then posts the user id and, on a response, fills the adapter and a selection map
 * indexed by grid position. Check changes reported by the adapter update that map. On confirm,
 * onClick reads the map and the text field and returns them as comma-joined intent extras, or
 * shows a toast when both are empty.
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

/**
 * 添加用药名
 */
public class AddMedicineNameActivity extends BaseActivity {
    private RelativeLayout medicineName_layout_title;
    private GridView medicineName_gv;
    private EditText medicineName_et_other;
    private String userId;
    /**
     * Maps grid position to the checked option, or to null when unchecked. onResponse seeds one
     * null per loaded item so the keys run 0 to n-1, which the index loop in onClick depends on.
     */
    private Map<Integer, BaseValue> checkedMap = new HashMap<>();
    private OptionGvAdapter optionGvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine_name);

        initView();

        userId = Utils.getUserId();

        // Starts empty so the grid can be attached at once; items arrive later through addAll in
        // the response callback.
        optionGvAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), this);
        medicineName_gv.setAdapter(optionGvAdapter);

        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.medcase.example/api/v1/casehistory/medicines", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                List<BaseValue> valueList = JSON.parseArray(result, BaseValue.class);
                // Pre-filling nulls makes checkedMap.size() equal the item count, so onClick
                // visits every position even if none was ever checked.
                for (int i =0; i<valueList.size();i++) {
                    checkedMap.put(i,null);
                }
                optionGvAdapter.addAll(valueList);
                optionGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
                    @Override
                    public void onChange(CompoundButton view, boolean isCheck, int position, BaseValue baseValue) {
                        if (isCheck) {
                            checkedMap.put(position,baseValue);
                        }else {
                            // Unchecking stores null instead of removing the key, which keeps the
                            // 0 to n-1 key range intact for the loop in onClick.
                            checkedMap.put(position,null);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddMedicineNameActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        medicineName_gv = (GridView) findViewById(R.id.medicineName_gv);
        medicineName_et_other = (EditText) findViewById(R.id.medicineName_et_other);

        medicineName_layout_title = (RelativeLayout) findViewById(R.id.medicineName_layout_title);
        medicineName_layout_title.requestFocus();
        medicineName_layout_title.setFocusable(true);
        medicineName_layout_title.setFocusableInTouchMode(true);
    }

    /**
     * Back closes without setting a result; confirm builds the result intent from the checked
     * options and the typed name.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.medicineName_iv_back:
                finish();
                break;
            case R.id.medicineName_iv_ensure:
                String medicienName_other = medicineName_et_other.getText().toString().trim();

                StringBuffer ids = new StringBuffer();
                StringBuffer medicienName = new StringBuffer();

                // Appends each checked option's key and value, each followed by a comma, in
                // position order. For example, keys 5 and 9 checked at positions 0 and 2 give ids
                // "5,9,".
                for (int i = 0; i < checkedMap.size(); i++) {
                    if (checkedMap.get(i) != null) {
                        ids.append(checkedMap.get(i).getKey() + ",");
                        medicienName.append(checkedMap.get(i).getValue() + ",");
                    }
                }
                Intent intent = new Intent();

                if (ids.length() != 0) {
                    // Drops the trailing comma, so "5,9," becomes "5,9". The length check above
                    // matters because substring(0, -1) on an empty buffer would throw.
                    String str_ids = ids.substring(0, ids.length() - 1);
                    String medicineName = medicienName.substring(0, medicienName.length() - 1);

                    intent.putExtra("medicineIds", str_ids);
                    intent.putExtra("medicineName", medicineName);
                }
                // The typed name goes in its own extra, otherMedicine, so the caller can receive
                // it with or without checked ids.
                if (Utils.isNotEmpty(medicienName_other)) {
                    intent.putExtra("otherMedicine", medicienName_other);
                }

                // Stays open only when nothing is checked and Utils.isNotEmpty returns false. In every
                // other case the result is returned.
                if (ids.length() == 0 && !Utils.isNotEmpty(medicienName_other)) {
                    Toast.makeText(this, "请选择后再确定", Toast.LENGTH_SHORT).show();
                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
