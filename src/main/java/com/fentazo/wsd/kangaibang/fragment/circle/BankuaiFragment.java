/*
 * Shows the forum's boards as a grid: the view starts with an empty adapter, one POST fetches the
 * board list, and the parsed categories are appended to the adapter. The click listener is set
 * only after the list arrives, so taps on an empty grid do nothing, and a tap opens
 * CategoryActivity with the tapped board's id.
 */
package com.fentazo.wsd.kangaibang.fragment.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.CircleGvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.Circle;
import com.fentazo.wsd.kangaibang.ui.circle.topic.CategoryActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 板块 (boards) sub-tab of the circle tab: a grid of the forum's boards; a board opens
 * CategoryActivity.
 */
public class BankuaiFragment extends BaseFragment {

    private GridView bankuai_gv;
    private CircleGvAdapter circleGvAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bankuai, null);
        bankuai_gv = (GridView) view.findViewById(R.id.bankuai_gv);
        // Starting empty lets the grid show before the network reply; the loaded boards are
        // appended later.
        circleGvAdapter = new CircleGvAdapter(new ArrayList<Circle.CategorysBean>(), getActivity());
        bankuai_gv.setAdapter(circleGvAdapter);
        okLoadData();
        return view;
    }

    //板块数据(圈子首页的分类)
    private void okLoadData() {
        String userId = Utils.getUserId();
        Map<String, String> okParams = new HashMap<>();
        // The userId parameter is sent only for a signed-in user; with an empty id the request
        // goes out with no parameters.
        if (!TextUtils.isEmpty(userId)) {
            okParams.put("userId", userId);
        }
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.host.example/api/v1/forummaster/index2", okParams);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            // A failed request is ignored, leaving the grid empty and without a click listener.
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Circle circle = JSON.parseObject(response, Circle.class);
                final List<Circle.CategorysBean> categorys = circle.getCategorys();
                // A reply without categories also leaves the grid empty and no click listener is
                // set.
                if (categorys == null) {
                    return;
                }
                circleGvAdapter.addAll(categorys);
                bankuai_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), CategoryActivity.class);
                        // The position indexes the same list given to the adapter, which holds
                        // only these boards because it started empty; the id is turned into a
                        // String, so CategoryActivity must read it as a String extra.
                        intent.putExtra("id", categorys.get(position).getCategoryId() + "");
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
