/*
 * Loads the charts for one statistics entry and lists them: onCreate reads the title, id and type
 * from the starting intent, then okLoadData posts id and type and fills the list with the reply. A
 * progress dialog covers the request and is dismissed on both success and failure. Bar charts in
 * the reply are dropped before the list is filled.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.cure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.cure.ChartLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.ChartBean;
import com.fentazo.wsd.kangaibang.url.Url;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The charts behind one statistics bar (a surgery, radiotherapy or drug): the "name" extra is the
 * title, "id" and "type" (1 surgery, 2 radiotherapy, 3 drug, or a bar's view type) name the
 * charts to load.
 */
public class ChartActivity extends BaseActivity {

    private TextView chart_tv_title;
    private ListView chart_lv;
    private ChartLvAdapter chartLvAdapter;
    private int id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        // initView must run before the title is set, since it looks up the views the next lines
        // use.
        initView();

        Intent intent = getIntent();
        chart_tv_title.setText(intent.getStringExtra("name"));
        // A missing id or type extra falls back to 0, which is still sent to the server.
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);

        chartLvAdapter = new ChartLvAdapter(new ArrayList<ChartBean>(), this);
        chart_lv.setAdapter(chartLvAdapter);

        okLoadData();
    }

    //加载图表数据
    private void okLoadData() {
        showPg("");
        Map<String, String> map = new HashMap<>();
        // Both numbers are sent as strings; with id 12 and type 3 the form is Id=12 and Type=3.
        map.put("Id", id + "");
        map.put("Type", type + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp(Url.MY_CURE_CHART, map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                dismissPg();
                List<ChartBean> charts = JSON.parseArray(response, ChartBean.class);
                // ChartLvAdapter only draws pies (ChartType 1); a bar chart (ChartType 2) has no
                // row there, so it is left out.
                List<ChartBean> pies = new ArrayList<>();
                for (ChartBean chart : charts) {
                    // Example: a reply with chart types 1, 2 and 1 gives a list of two pies; any
                    // type other than 2 is kept.
                    if (chart.getChartType() != 2) {
                        pies.add(chart);
                    }
                }
                chartLvAdapter.addAll(pies);
            }

            @Override
            public void onError(Exception e) {
                // Dismissing here too keeps the progress dialog from staying up after a failed
                // request; the list stays empty.
                dismissPg();
            }
        });
    }

    private void initView() {
        chart_tv_title = (TextView) findViewById(R.id.chart_tv_title);
        chart_lv = (ListView) findViewById(R.id.chart_lv);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chart_iv_back:
                finish();
                break;
        }
    }
}
