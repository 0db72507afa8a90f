/*
 * Shows the current user's case-history reply messages as a paged list with pull-to-refresh.
 * onCreate binds the views and an empty adapter, installs the reply handler, then setRefresh wires
 * the pull-down and scroll-to-bottom triggers and reLoad fetches page 1. okLoadData posts userId
 * and pageIndex, and its callback hands the JSON to setData, which records the page count and
 * appends items. The page and total fields are shared by the scroll callback and the network
 * callbacks. caseHistoryList mirrors the adapter's items so a row click can be resolved by
 * position, and a successful reply reloads everything from page 1.
 */
package com.fentazo.wsd.kangaibang.ui.msg.mycase;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.msg.CaseMsgLvAdapter;
import com.fentazo.wsd.kangaibang.bean.msg.CaseMsg;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendCureActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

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
 * 病历回复的消息界面
 */

public class CaseMsgActivity extends BaseActivity {

    private ListView refresh_lv;
    private PtrFrameLayout refresh_ptrLayout;
    private CaseMsgLvAdapter caseMsgLvAdapter;

    private String userId;
    private ScrollListener scrollListener;

    /**
     * page is the 1-based index of the last page requested, and total is the page count reported
     * by the server. total starts at 1 so that, before any response arrives, scrolling shows the
     * end toast instead of loading page 2.
     */
    private int page = 1;
    private int total = 1;

    /**
     * Holds the same items in the same order as the adapter, because the row click looks items up
     * here by position. It is cleared in reLoad and appended in setData, together with the
     * adapter.
     */
    private List<CaseMsg.CaseHistorysBean> caseHistoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_msg);
        initView();
        userId = Utils.getUserId();

        // The adapter starts empty and is filled only through addAll in setData.
        caseMsgLvAdapter = new CaseMsgLvAdapter(new ArrayList<CaseMsg.CaseHistorysBean>(), this);
        refresh_lv.setAdapter(caseMsgLvAdapter);

        //点击回复
        caseMsgLvAdapter.setReply(new CaseMsgLvAdapter.OnReplyListener() {
            @Override
            public void reply(View view, CaseMsg.CaseHistorysBean caseHistory) {
                Intent intent = new Intent(CaseMsgActivity.this, ReplyActivity.class);
                int caseHistoryUserId = caseHistory.getCaseHistoryUserId();
                intent.putExtra("type", 9);
                intent.putExtra("userId", caseHistoryUserId + "");
                intent.putExtra("RecivesCommitId", caseHistory.getCommitId());

                // Request code 1 is sent, but onActivityResult does not check the request code, so
                // any RESULT_OK from a child started for a result triggers a full reload.
                startActivityForResult(intent, 1);
            }
        });


        setRefresh();
        reLoad();
    }

    //设置刷新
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

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // For example, with total 3 and page 2, page becomes 3 and is fetched. With page
                // 3, only the toast is shown.
                if (page < total) {
                    page++;
                    okLoadData();
                } else {
                    Toast.makeText(CaseMsgActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    //重新加载
    private void reLoad() {
        // The adapter, the mirror list and page are all reset before the request, so the first
        // response repopulates from page 1.
        caseMsgLvAdapter.clear();
        caseHistoryList.clear();
        page = 1;
        okLoadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            reLoad();
        }
    }

    //网络加载数据
    private void okLoadData() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", page + "");
        OkHttpUtils instance = OkHttpUtils.build();
        instance.postOkHttp("https://api.example/api/v1/message/casehistorymsg", map);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On error the failed page is given back so it can be requested again, loading is
                // marked finished, the refresh header is closed, and the list keeps its current
                // items.
                if (page > 1) {
                    page--;
                }
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                // The loading flag and refresh header are reset before parsing, so they are reset
                // even when the body is empty or has no items.
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();

                setData(response);
            }
        });
    }

    //数据处理
    private void setData(String response) {
        Log.i("ruin", "病历回复--" + response);
        // A null parse result ends handling, leaving total and the list unchanged.
        CaseMsg caseMsg = JSON.parseObject(response, CaseMsg.class);
        if (caseMsg == null) {
            return;
        }

        // total is stored before the empty-list check, so a page with no items still updates the
        // page count.
        total = caseMsg.getTotal();
        List<CaseMsg.CaseHistorysBean> data = caseMsg.getCaseHistorys();
        if (data == null || data.size() == 0) {
            return;
        }
        caseHistoryList.addAll(data);
        caseMsgLvAdapter.addAll(data);

        //设置icon点击监听
        caseMsgLvAdapter.setListener(new CaseMsgLvAdapter.OnIconClickListener() {
            @Override
            public void iconClick(View view, CaseMsg.CaseHistorysBean caseHistoryBean) {
                Intent intent = new Intent(CaseMsgActivity.this, NewFriendActivity.class);
                // This local userId shadows the field of the same name. It holds the commenting
                // user's id, not the current user's.
                int userId = caseHistoryBean.getCommitUser().getUserId();
                intent.putExtra("userId", userId + "");
                startActivity(intent);
            }
        });

        //item点击监听
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps directly onto caseHistoryList, because no header rows are added to
                // this ListView and the list is kept in step with the adapter.
                int postUserId = caseHistoryList.get(position).getCaseHistoryUserId();
                Intent intent = new Intent(CaseMsgActivity.this, FriendCureActivity.class);
                intent.putExtra("postUserId", postUserId + "");
                intent.putExtra("from", "2");
                startActivity(intent);
            }
        });

    }

    private void initView() {

        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrFrameLayout) findViewById(R.id.refresh_ptrLayout);

        // A classic header with 15dp top padding, registered as a UI handler so it reflects the
        // pull and refresh states. Horizontal swipes are kept from starting a refresh.
        PtrClassicDefaultHeader refreshHeader = new PtrClassicDefaultHeader(this);
        refreshHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(refreshHeader);
        refresh_ptrLayout.addPtrUIHandler(refreshHeader);
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.caseMsg_iv_back:
                // Sets RESULT_OK on the back button so the screen that started this one receives a
                // successful result before it closes.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }
    }
}
