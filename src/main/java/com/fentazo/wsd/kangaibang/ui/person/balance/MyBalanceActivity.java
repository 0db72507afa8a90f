/*
 * Shows the balance passed in the "amount" extra and a paged list of withdrawal records inside a
 * TopSuspendScrollView with pull-to-refresh. loadData posts the user id and page, then appends the
 * reply's records to the adapter. Pull-down goes back to page 1 through reLoad, and reaching the
 * bottom of the scroll view loads the next page. The refresh flag allows only one next-page
 * request at a time. Returning from WithdrawalActivity with RESULT_OK sets the shown balance to
 * zero and reloads the records.
 */
package com.fentazo.wsd.kangaibang.ui.person.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.WithdrawLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.balance.Withdraw;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.TopSuspendScrollView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包
 */
public class MyBalanceActivity extends BaseActivity {


    //余额
    private String amount;
    private String userId;

    //布局资源
    private TextView title_tv_title;

    private TextView mybalance_tv_money;
    private ListView mybalance_lv_record;
    private TopSuspendScrollView mybalance_tv_sv;
    private PtrFrameLayout mybalance_ptrLayout;

    /**
     * Page count from the last reply; 1 until one arrives.
     */
    private int total = 1;
    private int page = 1;
    /**
     * True once the last request has answered. It starts false, so there is no next-page load
     * before the first reply.
     */
    private boolean refresh;

    private WithdrawLvAdapter withdrawLvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        initView();

        amount = getIntent().getStringExtra("amount");
        mybalance_tv_money.setText("￥ " + amount);

        userId = Utils.getUserId();


        withdrawLvAdapter = new WithdrawLvAdapter(new ArrayList<Withdraw.WithdrawsBean>(),this);
        mybalance_lv_record.setAdapter(withdrawLvAdapter);

        setRefresh();
        loadData();
    }

    //刷新
    private void reLoad() {
        // Clearing before asking for page 1 keeps records from showing twice after a refresh.
        withdrawLvAdapter.clear();

        page = 1;
        loadData();
    }

    private void setRefresh() {
        mybalance_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        mybalance_tv_sv.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Bottom test: scroll offset plus visible height reaches the content's measured
                // height. With content at 2000px, a view of 800px and scrollY of 1200, 2000 ≥ 2000
                // loads the next page.
                if (scrollY + mybalance_tv_sv.getHeight() >= mybalance_tv_sv.getChildAt(0).getMeasuredHeight() && refresh) {
                    if (page < total) {
                        // Cleared before the request so further scroll events at the bottom start
                        // no second request until a reply or error sets it back.
                        refresh = false;
                        page++;
                        loadData();

                    } else {
                        Toast.makeText(MyBalanceActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", ""+page);


        OkHttpUtils httpUtils = OkHttpUtils.build();
        httpUtils.postOkHttp("http://open.api.example/api/v1/service/withdrawcashlogs", map);
        httpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                mybalance_ptrLayout.refreshComplete();
                // Re-arms the bottom trigger whether or not more pages remain.
                refresh = true;

                Withdraw withdraw = JSON.parseObject(response, Withdraw.class);
                total = withdraw.getTotal();
                List<Withdraw.WithdrawsBean> list = withdraw.getWithdraws();
                withdrawLvAdapter.addAll(list);
            }

            @Override
            public void onError(Exception e) {
                mybalance_ptrLayout.refreshComplete();
                refresh = true;
                // On failure the page is stepped back so the next bottom scroll retries it.
                if (page > 1) page--;
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mybalance_tv_withdrawal: //提现
                Intent intent = new Intent(this, WithdrawalActivity.class);
                // Request code 1; onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
                break;

            case R.id.title_iv_back: //返回
                // Back always reports RESULT_OK to the caller.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Shows a fixed zero amount rather than fetching the balance again.
            mybalance_tv_money.setText("￥ 0.0");
            reLoad();
        }
    }

    private void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        title_tv_title.setText("余额");

        mybalance_tv_money = (TextView) findViewById(R.id.mybalance_tv_money);
        mybalance_lv_record = (ListView) findViewById(R.id.mybalance_lv_record);
        mybalance_tv_sv = (TopSuspendScrollView) findViewById(R.id.mybalance_tv_sv);
        mybalance_ptrLayout = (PtrFrameLayout) findViewById(R.id.mybalance_ptrLayout);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        mybalance_ptrLayout.setHeaderView(header);
        mybalance_ptrLayout.addPtrUIHandler(header);
        mybalance_ptrLayout.disableWhenHorizontalMove(true);

    }


}
