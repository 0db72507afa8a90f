/*
 * Lets the user tick medicines in a server-loaded list, or type another name, and returns the
 * selection to the caller. onCreate wires the views, an empty NewMedicineAdapter and its check
 * listener, then calls loadData. loadData posts the user id and fills the adapter with parsed
 * NewMedicine items. The listener keeps checkedMap keyed by each medicine's key rather than by
 * row. On confirm, onClick turns that map and the typed text into result extras, or shows a toast
 * when both are empty.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.cure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.cure.NewMedicineAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.NewMedicine;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 添加用药名
 */
public class AddMedicinenameNewActivity extends BaseActivity {
    private RelativeLayout medicineNew_layout_title;
    private ListView medicineNew_lv;
    private EditText medicineNew_et_other;
    /**
     * Maps medicine key to name for every currently checked item. Because keys, not rows, index
     * it, two rows sharing a key occupy one entry, and unchecking either row removes that entry.
     */
    private Map<Integer, String> checkedMap = new HashMap<>();
    private NewMedicineAdapter newMedicineAdapter;
    private String userId;
    private String otherMedicine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicinename_new);

        initView();

        userId = Utils.getUserId();

        newMedicineAdapter = new NewMedicineAdapter(new ArrayList<NewMedicine>(), this);
        medicineNew_lv.setAdapter(newMedicineAdapter);

        // Registered before loadData, so the listener is already in place when rows are added.
        initListener();

        loadData();
    }

    private void initListener() {
        newMedicineAdapter.setListener(new NewMedicineAdapter.OnChangeListener() {
            @Override
            public void onChange(CompoundButton compoundButton, boolean isChecked, int position, BaseValue data) {
                if (isChecked) {
                    checkedMap.put(data.getKey(), data.getValue());
                } else {
                    // Removes the entry outright, so checkedMap.size() counts only checked items
                    // and the confirm branch can test it against zero.
                    checkedMap.remove(Integer.valueOf(data.getKey()));
                }
            }
        });
    }

    private void loadData() {
        userId = Utils.getUserId();

        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.medcase.example/api/v1/casehistory/groupmedicines", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // Each element of the JSON array in the response becomes one NewMedicine for the
                // adapter.
                List<NewMedicine> medicineList = JSON.parseArray(result, NewMedicine.class);

                newMedicineAdapter.addAll(medicineList);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddMedicinenameNewActivity.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        medicineNew_lv = (ListView) findViewById(R.id.medicineNew_lv);
        medicineNew_et_other = (EditText) findViewById(R.id.medicineNew_et_other);
        medicineNew_layout_title = (RelativeLayout) findViewById(R.id.medicineNew_layout_title);
        medicineNew_layout_title.requestFocus();
        medicineNew_layout_title.setFocusable(true);
        medicineNew_layout_title.setFocusableInTouchMode(true);
    }


    /**
     * Back closes without setting a result; confirm returns the checked medicines and the typed
     * name, or warns when there is neither.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.medicineNew_iv_back:
                finish();
                break;
            case R.id.medicineNew_iv_ensure:
                StringBuffer ids = new StringBuffer();
                StringBuffer names = new StringBuffer();
                otherMedicine = medicineNew_et_other.getText().toString().trim();

                // Proceeds if something is checked or Utils.isNotEmpty returns true for the typed
                // text. Otherwise the toast is shown.
                if (checkedMap.size()!=0 || Utils.isNotEmpty(otherMedicine)) {
                    Intent intent = new Intent();

                    if (checkedMap.size() != 0) {
                        // Iteration follows HashMap key order, not the order in which items were
                        // ticked. Ids and names are appended in the same pass, so the nth id still
                        // matches the nth name.
                        Set<Integer> keySet = checkedMap.keySet();
                        for (int i : keySet) {
                            ids.append(i + ",");
                            names.append(checkedMap.get(i) + ",");
                        }

                        // The size check above guarantees at least one append, so the buffers are
                        // not empty here and substring(0, length - 1) only strips the trailing
                        // comma, turning "12,7," into "12,7".
                        String str_ids = ids.substring(0, ids.length() - 1);
                        String medicienName = names.substring(0, names.length() - 1);

                        intent.putExtra("medicineIds", str_ids);
                        intent.putExtra("medicineName", medicienName);
                    }
                    // The typed name goes in its own extra, otherMedicine, and is added only when
                    // Utils.isNotEmpty accepts it.
                    if (Utils.isNotEmpty(otherMedicine)){
                        intent.putExtra("otherMedicine",otherMedicine);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Toast.makeText(this, "请选择后再确定", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
