/*
 * Fetches the FAQ entries for the id given through setId and shows them in a grid, where a tap
 * opens ServiceWebActivity with the entry's link and title. setId must be called before the view
 * is created, because onCreateView sends the request right away with the current id. The click
 * listener is attached only when a response arrives, and it reads the faqs list that this response
 * filled.
 */
package com.fentazo.wsd.kangaibang.fragment.ourservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.FAQAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.FAQ;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceWebActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqFragment extends BaseFragment {
    private List<FAQ> faqs;
    /**
     * Sent as the Id parameter; it stays 0 if setId is never called.
     */
    private int id;
    private GridView abroad_faq_gv;
    private FAQAdapter faqAdapter;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abroad_faq, null);
        initView(view);
        faqAdapter = new FAQAdapter(new ArrayList<FAQ>(), getActivity());
        abroad_faq_gv.setAdapter(faqAdapter);
        // Runs once per view creation; the adapter is attached first so the response has somewhere
        // to add entries.
        loadData();
        return view;
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("Id", id + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api-host.example/api/v1/service/problem", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String string) {
                // The click handler indexes faqs by grid position, which lines up with the adapter
                // because the adapter starts empty and receives this same list.
                faqs = JSON.parseArray(string, FAQ.class);
                faqAdapter.addAll(faqs);
                // Because the listener is set only here, taps made before data arrives do nothing.
                abroad_faq_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FAQ faq = faqs.get(position);
                        Intent intent = new Intent(getActivity(), ServiceWebActivity.class);
                        // All extras are strings: the link, field1 as the screen name, and a fixed
                        // type "2".
                        intent.putExtra("webUrl",faq.getLink());
                        intent.putExtra("name",faq.getField1());
                        intent.putExtra("type","2");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initView(View view) {
        abroad_faq_gv = view.findViewById(R.id.abroad_faq_gv);
    }
}
