/*
 * Shows the user's case-exchange history as a paged list with pull-to-refresh and
 * load-more-on-scroll, fetched from the exchange-history API. page and total control paging just
 * as on the coupon screen. okLoadData appends each page to both the adapter and userInfoList, and
 * reLoad clears both before fetching page 1 again. Tapping a row's icon opens that user's friend
 * page, and tapping the row opens their cure page, both keyed by the row's user id.
 */
package com.fentazo.wsd.kangaibang.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.ExchangedLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.ExchangedCase;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendCureActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;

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
 * 病例兑换历史
 */
public class ExchangedActivity extends BaseActivity {

    private PtrHTFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    /**
     * page is the 1-based page last requested. total comes from each response and is compared with
     * page, so scroll loading starts only after the first response sets it above 1.
     */
    private int page = 1, total = 1;
    private String userId;
    private ExchangedLvAdapter exchangedLvAdapter;
    private ScrollListener scrollListener;
    /**
     * Holds the same rows as the adapter, in the same order, so a clicked list position can be
     * mapped back to its entry.
     */
    private List<ExchangedCase.UserInfosBean> userInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchanged);
        initView();
        // Must run before okLoadData, because the request callbacks use scrollListener, which is
        // created here from the views found by initView.
        setRefresh();
        userId = Utils.getUserId();
        exchangedLvAdapter = new ExchangedLvAdapter(new ArrayList<ExchangedCase.UserInfosBean>(), this);
        refresh_lv.setAdapter(exchangedLvAdapter);
        // The clicked row's user id is passed as a string under "userId".
        exchangedLvAdapter.setListener(new ExchangedLvAdapter.OnIconListener() {
            @Override
            public void iconClick(View view, int postUserId) {
                Intent intent = new Intent(ExchangedActivity.this, NewFriendActivity.class);
                intent.putExtra("userId", postUserId+"");
                startActivity(intent);
            }
        });
        okLoadData();
    }

    /**
     * Posts the user id and page index. Success appends the page, and failure rolls the page back;
     * both paths end the refresh animation and tell the scroll listener the load is done.
     */
    private void okLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageIndex", page+"");
        OkHttpUtils.build()
                .postOkHttp("http://open.service.example/api/v1/member/exchangecasehistory", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        scrollListener.setLoadFinish(true);
                        // Undoes the page++ from a failed scroll load. For example, if page 2
                        // fails, page goes back to 1, so the next scroll retries page 2.
                        if (page > 1) {
                            page--;
                        }
                        refresh_ptrLayout.refreshComplete();
                        Toast.makeText(ExchangedActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response) {
                        scrollListener.setLoadFinish(true);
                        refresh_ptrLayout.refreshComplete();
                        ExchangedCase ec = JSON.parseObject(response, ExchangedCase.class);
                        // Taken from each response; the scroll callback compares it with page to
                        // decide whether another page exists.
                        total = ec.getTotal();
                        List<ExchangedCase.UserInfosBean> userInfos = ec.getUserInfos();
                        // A null list adds no rows, but total has already been updated from the
                        // response.
                        if (userInfos != null) {
                            userInfoList.addAll(userInfos);
                            exchangedLvAdapter.addAll(userInfos);
                        }
                        // The listener is set again after each response. It reads userInfoList at
                        // click time, so a position maps to whichever rows have been appended so
                        // far. The row's user id is sent as "postUserId".
                        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                int writeUserId = userInfoList.get(position).getUserId();
                                Intent intent = new Intent(ExchangedActivity.this, FriendCureActivity.class);
                                intent.putExtra("postUserId", writeUserId+"");
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Used by pull-to-refresh: empties both lists and restarts at page 1, so the response replaces
     * the rows instead of adding to them.
     */
    private void reLoad() {
        userInfoList.clear();
        exchangedLvAdapter.clear();
        page = 1;
        okLoadData();
    }


    private void setRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // With total 2: the first scroll requests page 2, and later scrolls only show the toast,
        // because 2 < 2 is false.
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                if (page < total) {
                    page++;
                    okLoadData();
                }else {
                    Toast.makeText(ExchangedActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchanged_iv_back:
                finish();
                break;
            default:
                break;
        }

    }

    private void initView() {
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader homeHeader = new PtrClassicDefaultHeader(this);
        homeHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(homeHeader);
        refresh_ptrLayout.addPtrUIHandler(homeHeader);
        // Pull-to-refresh is not triggered by horizontal drags.
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }
}
