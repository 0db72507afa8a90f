/*
 * Lists appraisal rows and lets the user rate one with stars. The adapter reports a tapped star by
 * its zero-based index together with that row's star views. The listener then recolours the row
 * and records the rating. The list is filled with four identical "1" entries.
 */
package com.fentazo.wsd.kangaibang.ui.person.myservice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.service.ServiceAppraiseLvAdapter;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务评价
 */
public class ServiceAppraiseActivity extends BaseActivity {
    private ServiceAppraiseLvAdapter serviceAppraiseLvAdapter;
    private ListView serviceAppraise_lv;

    /**
     * Last chosen rating, counted from 1: tapping the first star, index 0, stores 1.
     */
    private int starNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_appraise);
        serviceAppraise_lv = (ListView) findViewById(R.id.serviceAppraise_lv);
        List<String> list = new ArrayList<>();
        list.add("1"); list.add("1"); list.add("1"); list.add("1");
        serviceAppraiseLvAdapter = new ServiceAppraiseLvAdapter(list, ServiceAppraiseActivity.this);
        serviceAppraise_lv.setAdapter(serviceAppraiseLvAdapter);

        serviceAppraiseLvAdapter.setOnClickStarListener(new ServiceAppraiseLvAdapter.OnClickStarListener() {
            @Override
            public void starClick(int position, List<ImageView> starViews) {
                starNum = position + 1;
                // Stars up to and including the tapped index turn yellow and the rest turn gray.
                // For example, with five views and position 2, stars 0 to 2 are yellow and stars 3
                // and 4 are gray.
                for (int i = 0; i < starViews.size(); i++) {
                    if (i <= position){
                        starViews.get(i).setImageResource(R.mipmap.star_yellow);
                    }
                    if (i > position){
                        starViews.get(i).setImageResource(R.mipmap.star_gray);
                    }
                }
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.serviceAppraise_iv_back:
                finish();
                break;
        }

    }
}
