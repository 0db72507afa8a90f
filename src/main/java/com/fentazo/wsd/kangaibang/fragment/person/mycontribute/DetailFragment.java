/*
 * Shows the user's points consumption records as a list that pages on pull-up and resets on
 * pull-down. page and total are shared between the refresh listener and okLoadData. A pull-down
 * empties the list and reloads page 1. A pull-up moves to the next page only while page is below
 * total, and otherwise shows an end toast. Each response overwrites total and appends its records,
 * and a failure rolls back the page that was just advanced.
 */
package com.fentazo.wsd.kangaibang.fragment.person.mycontribute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycontribute.IntegralConsumeLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.integral.IntegralConsume;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DetailFragment extends BaseFragment {
    /**
     * One-based page number, sent as pageIndex.
     */
    private int page = 1;
    /**
     * Page count from the server, compared against page before loading more. It starts at 1, so a
     * pull-up before the first response shows the end toast.
     */
    private int total = 1;
    private String userId;
    private IntegralConsumeLvAdapter integralConsumeLvAdapter;
    private PullToRefreshListView detail_lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contribute_detail, null);
        initView(view);
        userId = Utils.getUserId();
        //适配器
        integralConsumeLvAdapter = new IntegralConsumeLvAdapter(new ArrayList<>(),getActivity());
        detail_lv.setAdapter(integralConsumeLvAdapter);
        //设置刷新
        detail_lv.setMode(PullToRefreshBase.Mode.BOTH);
        detail_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared before the page is reset, so page 1 replaces the old rows
                // instead of being appended to them.
                integralConsumeLvAdapter.clear();
                page = 1;
                okLoadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With total 3, successive pull-ups load pages 2 and 3, and the next one shows the
                // toast.
                if (page<total){
                    page++;
                    okLoadData();
                }else {
                    Toast.makeText(getActivity(),"已经是所有内容了",Toast.LENGTH_SHORT).show();
                    // The refresh is finished here too, otherwise the pull-up indicator would stay
                    // spinning.
                    Utils.finishRefresh(detail_lv);
                }

            }
        });
        //加载数据
        okLoadData();
        return view;
    }

    private void okLoadData() {
        //加载数据
        Map<String,String> map = new HashMap();
        map.put("userId",userId);
        map.put("pageIndex",page+"");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.app.example/api/v1/member/integralconsume",map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Undoes the increment from a pull-up so the same page is requested again next
                // time. The page never drops below 1.
                if (page > 1) {
                    page--;
                }
                Utils.finishRefresh(detail_lv);
            }

            @Override
            public void onResponse(String response) {
                IntegralConsume integralConsume = JSON.parseObject(response, IntegralConsume.class);
                // total is replaced by each response, so later pages can change the page limit.
                total = integralConsume.getTotal();
                integralConsumeLvAdapter.addAll(integralConsume.getIntegralConsumes());
                Utils.finishRefresh(detail_lv);
            }
        });
    }

    private void initView(View view) {
        detail_lv = view.findViewById(R.id.detail_lv);
    }
}
