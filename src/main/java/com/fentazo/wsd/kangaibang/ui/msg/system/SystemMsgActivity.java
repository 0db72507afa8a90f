/*
 * Shows the current user's system notifications as a paged list with pull-to-refresh. onCreate
 * binds the views and an empty adapter, setRefresh wires the pull-down and scroll-to-bottom
 * triggers, and reLoad fetches page 1. okLoadData posts userId and pageIndex, and its callback
 * parses the JSON and appends the messages to both messageList and the adapter. The page and total
 * fields are shared between the scroll callback and the network callbacks.
 */
package com.fentazo.wsd.kangaibang.ui.msg.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.msg.SystemMsgLvAdapter;
import com.fentazo.wsd.kangaibang.bean.msg.SystemMsg;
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
 * 系统通知界面
 */

public class SystemMsgActivity extends BaseActivity {

    private PtrFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    private ScrollListener scrollListener;
    private SystemMsgLvAdapter systemMsgLvAdapter;

    private String userId;
    /**
     * total is the page count from the server and starts at 1, so scrolling before the first
     * response only shows the end toast. page is the 1-based index of the last page requested.
     */
    private int total = 1;
    private int page = 1;

    /**
     * Appended and cleared together with the adapter, so it holds the same messages in the same
     * order.
     */
    private List<SystemMsg.MessagesBean> messageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemmsg);
        userId = Utils.getUserId();
        initView();

        systemMsgLvAdapter = new SystemMsgLvAdapter(new ArrayList<SystemMsg.MessagesBean>(), this);
        refresh_lv.setAdapter(systemMsgLvAdapter);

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
                // For example, with total 4 and page 4, no request is made and the toast says
                // everything is loaded. With page 2, page 3 is fetched.
                if (page < total) {
                    page++;
                    okLoadData();
                } else {
                    Toast.makeText(SystemMsgActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    //重新加载
    private void reLoad() {
        // Resets the list state and page together, so the reload starts from an empty list at page
        // 1.
        systemMsgLvAdapter.clear();
        messageList.clear();
        page = 1;
        okLoadData();
    }

    //网络加载数据
    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", page + "");
        OkHttpUtils instance = OkHttpUtils.build();
        instance.postOkHttp("https://api.example/api/v1/message/systemmsg", map);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Gives back the failed page, so the next scroll asks for it again. For example,
                // if page 3 fails, page returns to 2. Page 1 is never decremented below 1.
                if (page > 1) {
                    page--;
                }
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                // Reset before parsing, so an empty or unusable body still ends the loading state.
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                // A response without a parsed object or message list is ignored.
                SystemMsg systemMsgEntity = JSON.parseObject(response, SystemMsg.class);
                // total is updated only when a message list is present. A response without one
                // leaves the count and the list unchanged.
                if (systemMsgEntity == null || systemMsgEntity.getMessages() == null) {
                    return;
                }
                List<SystemMsg.MessagesBean> data = systemMsgEntity.getMessages();

                total = systemMsgEntity.getTotal();
                messageList.addAll(data);
                systemMsgLvAdapter.addAll(data);
            }
        });
    }


    private void initView() {

        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrFrameLayout) findViewById(R.id.refresh_ptrLayout);

        // The header gets 15dp of top padding and follows the pull states as a UI handler.
        // Horizontal moves do not start a refresh.
        PtrClassicDefaultHeader refreshHeader = new PtrClassicDefaultHeader(this);
        refreshHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(refreshHeader);
        refresh_ptrLayout.addPtrUIHandler(refreshHeader);
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.systemMsg_iv_back:
                // Returns RESULT_OK to the screen that started this one before closing.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }
    }
}
