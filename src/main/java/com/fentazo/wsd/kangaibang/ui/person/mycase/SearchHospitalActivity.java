/*
 * Lets the user pick a hospital in one province, filtering the list by name as they type, and
 * returns the choice to the activity that started this one. Each edit of the search box clears the
 * list and posts the province id and current text to the hospital endpoint. A running sequence
 * number is captured per request, and only the reply to the newest request may fill the list or
 * show an error. The list's item-click handler is rebuilt from each accepted reply, so a tap
 * returns that reply's key as "id" and its value as "name" with RESULT_OK.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.cure.HospitalLvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：病例 模块——选择医院页面
 */
public class SearchHospitalActivity extends BaseActivity {

    private EditText searchHospital_et;
    private ListView searchHospital_lv;

    private HospitalLvAdapter hospitalLvAdapter;

    /**
     * Read once from the starting intent; it is 0 when the caller passed no "proviceId" extra, and
     * it is sent unchanged with every search.
     */
    private int proviceId;//所在省份

    /**
     * Only the UI code here touches this counter. Each request bumps it, and replies compare it
     * against the number they captured.
     */
    private int requestSeq;//最近一次请求的序号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hospital);

        initView();
        proviceId = getIntent().getIntExtra("proviceId", 0);

        hospitalLvAdapter = new HospitalLvAdapter(new ArrayList<BaseValue>(),this);
        searchHospital_lv.setAdapter(hospitalLvAdapter);

        searchHospital_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so each keystroke starts a fresh
                // request with the whole current text.
                okSetLv(s.toString());
            }
        });

        // The first load sends an empty filter, so the screen opens with the province's full list
        // before anything is typed.
        okSetLv("");

    }

    //加载数据
    private void okSetLv(String str) {

        // The list empties at once, so rows from an older filter never stay on screen while the
        // new reply is pending.
        hospitalLvAdapter.clear();
        final int seq = ++requestSeq;

        Map<String, String> map = new HashMap<>();
        map.put("proviceId", proviceId + "");
        map.put("likeName", str);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/casehistory/hospitals", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // Drops replies that are no longer newest. Example: the initial load is 1, typing
                // "a" is 2 and "ab" is 3; if reply 2 arrives after 3 was sent, requestSeq is 3 and
                // reply 2 is ignored.
                if (seq != requestSeq) {
                    return;
                }
                final List<BaseValue> baseValues = JSON.parseArray(result, BaseValue.class);
                hospitalLvAdapter.addAll(baseValues);
                // Replaced on every accepted reply. Positions then index into the same list just
                // added to the emptied adapter, so a tapped row maps to its own BaseValue.
                searchHospital_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BaseValue baseValue = baseValues.get(position);
                        Intent it = new Intent();
                        it.putExtra("id", baseValue.getKey());
                        it.putExtra("name", baseValue.getValue());
                        setResult(RESULT_OK, it);
                        finish();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                if (seq != requestSeq) {
                    return;
                }
                // Only the newest request can show this toast, so an old failure does not alert
                // the user while a newer search is running.
                Toast.makeText(SearchHospitalActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {

        searchHospital_et = (EditText) findViewById(R.id.searchHospital_et);
        searchHospital_lv = (ListView) findViewById(R.id.searchHospital_lv);

    }

    /**
     * Handles view clicks by id. Only the back icon is handled, and it closes the screen without
     * setting a result.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.searchHospital_iv_back:
                finish();
                break;
        }

    }
}
