/*
 * Loads the current user's chart list from the server into a ListView. A bar linking to
 * MyCaseActivity is shown only when the reply says the user has no treatment. onCreate attaches an
 * adapter holding an empty list before loadData runs, so the list is usable at once and the reply
 * only hands charts to it. A failed request logs the error, shows a toast and changes nothing on
 * screen.
 */
package com.fentazo.wsd.kangaibang.ui.similar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.similar.MoreDataAdapter;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarMoreData;
import com.fentazo.wsd.kangaibang.ui.person.mycase.MyCaseActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMoreDataActivity extends BaseActivity {

    private String userId;
    private ListView newMoreData_lv;
    private RelativeLayout newMoreData_layout_upCase;
    private TextView title_tv_title;
    private boolean hasTreatment;

    private MoreDataAdapter moreDataAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_more_data);
        // The user id is read once here and sent as UserId; it is not refreshed while the screen
        // is open.
        userId = Utils.getUserId();
        initView();
        // The adapter starts with an empty list and is attached before the request, so onResponse
        // only has to pass it the charts.
        moreDataAdapter = new MoreDataAdapter(new ArrayList<SimilarMoreData.ChartsBean>(), this);
        newMoreData_lv.setAdapter(moreDataAdapter);
        loadData();
    }

    private void loadData() {
        Map<String,String> map=new HashMap<>();
        map.put("UserId",userId);
        OkHttpUtils utils = OkHttpUtils.build();
        String url = "http://open.app.example/api/v1/similarity/morechart2";
        utils.postOkHttp(url,map);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            // On failure the error is logged and a short message is shown: the list stays empty and
            // the bar keeps its visibility from the layout.
            @Override
            public void onError(Exception e) {
                Log.e("NewMoreDataActivity", "loadData failed", e);
                Toast.makeText(NewMoreDataActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                SimilarMoreData similarMoreData = JSON.parseObject(response, SimilarMoreData.class);
                // hasTreatment true hides the upload bar and false shows it; the layout's own
                // visibility holds until the first reply.
                hasTreatment = similarMoreData.isHasTreatment();
                if(hasTreatment){
                    newMoreData_layout_upCase.setVisibility(View.GONE);
                }else{
                    newMoreData_layout_upCase.setVisibility(View.VISIBLE);
                }

                List<SimilarMoreData.ChartsBean> charts = similarMoreData.getCharts();
                moreDataAdapter.addAll(charts);
            }
        });


    }

    private void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        title_tv_title.setText("更多数据");

        newMoreData_lv = (ListView) findViewById(R.id.newMoreData_lv);
        newMoreData_layout_upCase = (RelativeLayout)findViewById( R.id.newMoreData_layout_upCase);
    }

    /**
     * The back icon closes the screen, and the bar's text opens MyCaseActivity; any other id is
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.newMoreData_tv_upCase:
                startActivity(new Intent(NewMoreDataActivity.this,MyCaseActivity.class));
                break;
        }
    }
}
