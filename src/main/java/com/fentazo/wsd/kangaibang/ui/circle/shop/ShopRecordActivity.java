/*
 * Shows the signed-in user's exchange orders in a pull-to-refresh list that loads one page per
 * request. onCreate sets up the adapter and both pull directions, then fetches page 1. Pulling
 * down resets paging through reLoad, and pulling up advances page while it is below the server's
 * total. okLoadData posts the user id and page number, appends each parsed page to both orderList
 * and the adapter, and ends the refresh animation on success and on failure. orderList mirrors the
 * adapter so item clicks can look up the tapped order.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.shop.ExchangeRecordLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.shop.ExchangeRecord;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换记录界面
 */
public class ShopRecordActivity extends BaseActivity {
    private PullToRefreshListView shopRecord_lv;
    private ExchangeRecordLvAdapter exchangeRecordLvAdapter;

    /**
     * Current page, starting at 1. total is the page count the server last reported and stays 1
     * until a response arrives, so a pull-up before then only shows the end-of-content toast.
     */
    private int page = 1;
    private int total = 1;
    private String userId;
    /**
     * Copy of every loaded order in display order; it is cleared together with the adapter so
     * click positions keep matching.
     */
    private List<ExchangeRecord.OrdersBean> orderList = new ArrayList<>();
    private RelativeLayout shopRecord_layout_noRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_record);
        initView();
        userId = Utils.getUserId();
        exchangeRecordLvAdapter = new ExchangeRecordLvAdapter(new ArrayList<ExchangeRecord.OrdersBean>(), this);

        shopRecord_lv.setAdapter(exchangeRecordLvAdapter);
        // BOTH turns on pull-down to refresh and pull-up to load the next page.
        shopRecord_lv.setMode(PullToRefreshBase.Mode.BOTH);
        shopRecord_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reLoad();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With total 3, pages 2 and 3 load on successive pull-ups; a fourth pull-up leaves
                // page at 3 and sends no request.
                if (page < total) {
                    page++;
                    okLoadData();
                } else {
                    Toast.makeText(ShopRecordActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                    // No request is made on this path, so the pull animation has to be stopped
                    // here.
                    Utils.finishRefresh(shopRecord_lv);
                }
            }
        });

        okLoadData();
    }

    private void reLoad() {
        // Resets to page 1 and empties both lists before fetching, so the refreshed first page
        // replaces the rows instead of being appended.
        page = 1;
        orderList.clear();
        exchangeRecordLvAdapter.clear();
        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> parmrs = new HashMap<>();
        parmrs.put("id", userId);
        parmrs.put("pageIndex", page + "");

        final OkHttpUtils build = OkHttpUtils.build();
        String path = "http://api.example/api/v1/exchange/myorders";
        build.postOkHttp(path, parmrs);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Rolls back the increment made by the pull-up so the same page is requested next
                // time; page 1 is never decremented.
                if (page > 1) page--;
                Toast.makeText(ShopRecordActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                Utils.finishRefresh(shopRecord_lv);
            }

            @Override
            public void onResponse(String result) {
                ExchangeRecord exchangeRecord = JSON.parseObject(result, ExchangeRecord.class);
                final List<ExchangeRecord.OrdersBean> orders = exchangeRecord.getOrders();
                // total is updated on every response, so the pull-up limit follows the latest
                // server count.
                total = exchangeRecord.getTotal();
                orderList.addAll(orders);
                // Visibility depends only on the size of the page just received, not on orderList.
                if (orders.size() != 0) {
                    shopRecord_layout_noRecord.setVisibility(View.GONE);
                    shopRecord_lv.setVisibility(View.VISIBLE);
                    shopRecord_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The pull-to-refresh list puts a header row before the data, so list
                            // position 1 maps to orderList index 0.
                            ExchangeRecord.OrdersBean ordersBean = orderList.get(position- 1);
                            String productName = ordersBean.getProduct().getProductName();
                            String imageUrlSmall = ordersBean.getProduct().getImageUrlSmall();
                            int integral = ordersBean.getProduct().getIntegral();
                            ordersBean.getCourierNumber();

                            // Only the product name, small image URL and point cost are passed to
                            // the detail screen.
                            Intent intent = new Intent(ShopRecordActivity.this,RecordContentActivity.class);
                            intent.putExtra("productName",productName);
                            intent.putExtra("imageUrlSmall",imageUrlSmall);
                            intent.putExtra("integral",integral);
                            //跳转到记录详情的Activity页面
                            startActivity(intent);
                        }
                    });
                } else {
                    shopRecord_layout_noRecord.setVisibility(View.VISIBLE);
                    shopRecord_lv.setVisibility(View.GONE);
                }

                exchangeRecordLvAdapter.addAll(orders);
                // Ends the pull animation after a successful response.
                Utils.finishRefresh(shopRecord_lv);
            }
        });
    }

    private void initView() {
        shopRecord_layout_noRecord = (RelativeLayout) findViewById(R.id.shopRecord_layout_noRecord);
        shopRecord_lv = (PullToRefreshListView) findViewById(R.id.shopRecord_lv);
    }


    /**
     * Both the back icon and the go-to-shop text simply close this screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopRecord_iv_back:     //返回
                finish();
                break;
            case R.id.shopRecord_tv_goShop:
                finish();
                break;
        }
    }
}
