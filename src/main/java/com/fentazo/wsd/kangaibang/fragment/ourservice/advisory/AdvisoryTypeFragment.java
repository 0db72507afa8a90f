/*
 * Lists the remote consultations: the view starts with an empty adapter, one POST with no
 * parameters fetches a JSON array of FAQ-shaped rows, and the rows are appended to the adapter.
 * Only after that is the row click set, so each tap maps its position into the fetched list and
 * opens the detail screen.
 */
package com.fentazo.wsd.kangaibang.fragment.ourservice.advisory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.advisory.AdvisoryLvAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.FAQ;
import com.fentazo.wsd.kangaibang.ui.ourservice.advisory.AdvisoryDetailActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 咨询 tab of AdvisoryActivity: the remote consultations, read from service/consultation,
 * whose single item AdvisoryDetailActivity reads by its id (rows of the same shape as the FAQ
 * entries: Field1 name, Field2 hospital, Icon, Linkicon, and Link, which here is the
 * consultation's id). A row opens AdvisoryDetailActivity with that id.
 */
public class AdvisoryTypeFragment extends BaseFragment {

    private ListView advisoryType_lv;
    private AdvisoryLvAdapter advisoryLvAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advisory_type, null);
        advisoryType_lv = (ListView) view.findViewById(R.id.advisoryType_lv);
        // Starting empty lets the list show at once; addAll later appends the fetched rows, so
        // positions match the fetched list as long as nothing else is added.
        advisoryLvAdapter = new AdvisoryLvAdapter(new ArrayList<FAQ>(), getActivity());
        advisoryType_lv.setAdapter(advisoryLvAdapter);
        loadData();
        return view;
    }

    private void loadData() {
        // The endpoint is called with an empty parameter map.
        Map<String, String> map = new HashMap<>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/service/consultation", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            // A failed request is ignored: the list stays empty and rows never get a click
            // listener.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String string) {
                final List<FAQ> types = JSON.parseArray(string, FAQ.class);
                advisoryLvAdapter.addAll(types);
                advisoryType_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), AdvisoryDetailActivity.class);
                        // The value is passed on unchanged as the String extra "id"; the position
                        // is valid because the adapter holds exactly these rows.
                        intent.putExtra("id", types.get(position).getLink());
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
