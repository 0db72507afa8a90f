/*
 * Shows a paged list of reminder messages for the logged-in user. The pull-to-refresh layout and
 * the ScrollListener both feed okLoadData, and they share the page and total counters. A pull goes
 * through reLoad, which resets to page 1 and empties the list. Reaching the end asks for the next
 * page while page is below total. Each reply is appended to the adapter and to the parallel
 * remindList, and item taps index into that list. A reply screen that comes back with RESULT_OK
 * causes a full reload.
 */
package com.fentazo.wsd.kangaibang.ui.msg.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.msg.RemindMsgLvAdapter;
import com.fentazo.wsd.kangaibang.bean.msg.circle.Remind;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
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
 * 好友@我的消息
 */
public class AtMsgActivity extends BaseActivity {

    private String userId;

    private PtrFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    private ScrollListener scrollListener;
    private RemindMsgLvAdapter remindMsgLvAdapter;
    /**
     * page is the 1-based page last requested. total is the page count from the latest reply, and
     * it starts at 1 so no extra page is fetched before the first reply arrives.
     */
    private int page = 1;
    private int total = 1;
    /**
     * Mirrors the adapter rows in the same order, so a list position finds the same entry. Both
     * are cleared together in reLoad and appended together in setData.
     */
    private List<Remind.RemindsBean> remindList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_msg);
        initView();
        userId = Utils.getUserId();
        // The adapter starts empty, and rows only arrive through addAll in setData.
        remindMsgLvAdapter = new RemindMsgLvAdapter(new ArrayList<Remind.RemindsBean>(), this);
        refresh_lv.setAdapter(remindMsgLvAdapter);
        // setRefresh must run before okLoadData, because the response callbacks use
        // scrollListener.
        setRefresh();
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
                // A pull is only allowed when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // With total 3, successive scroll loads move page from 1 to 2 to 3. At page 3 a
                // toast reports that everything is shown.
                if (page < total) {
                    page++;
                    okLoadData();
                } else {
                    Toast.makeText(AtMsgActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    /**
     * Clearing both lists and resetting page before the request keeps the new first page from
     * being appended after stale rows.
     */
    private void reLoad() {
        remindMsgLvAdapter.clear();
        remindList.clear();
        page = 1;
        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", "" + page);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/message/remindmsg", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // Success and error both mark the scroll loader idle and close the pull header, so
                // the next pull or scroll load can start.
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                setData(response);
            }

            @Override
            public void onError(Exception e) {
                // Undoes the increment made by the scroll callback so the same page is requested
                // again next time. Page 1 is never lowered.
                if (page > 1) page--;
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
            }
        });

    }

    private void setData(String response) {
        Remind remind = JSON.parseObject(response, Remind.class);
        // Each reply overwrites total, so the server's latest count decides whether more pages are
        // fetched.
        total = remind.getTotal();
        List<Remind.RemindsBean> reminds = remind.getReminds();
        remindList.addAll(reminds);
        remindMsgLvAdapter.addAll(reminds);


        // The listeners are set again on every reply, and each replaces the previous one. They
        // read the shared remindList, so they always see the latest rows.
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes remindList, which follows the adapter's order. The topic id is
                // sent as a string extra.
                int topicId = remindList.get(position).getTopicId();
                Intent intent = new Intent(AtMsgActivity.this, TopicDetailsActivity.class);
                intent.putExtra("topicId", "" + topicId);
                startActivity(intent);
            }
        });
        remindMsgLvAdapter.setClickListener(new RemindMsgLvAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position, Remind.RemindsBean bean) {
                Intent intent = new Intent(AtMsgActivity.this, NewFriendActivity.class);
                // The id of the user who sent the reminder is passed as a string.
                intent.putExtra("userId", "" + bean.getRemindUser().getUserId());
                startActivity(intent);
            }
        });
        remindMsgLvAdapter.setListener(new RemindMsgLvAdapter.OnReplyListener() {
            @Override
            public void onReply(View view, int p, Remind.RemindsBean bean) {
                Intent intent = new Intent(AtMsgActivity.this, TopicDetailsActivity.class);
                int topicId = bean.getTopicId();
                // Uses a type marker and request code 1, so onActivityResult can reload the list
                // when this screen returns RESULT_OK.
                intent.putExtra("type", "msg");
                intent.putExtra("topicId", "" + topicId);
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 reloads the list from page 1. Other results leave the
        // list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                reLoad();
            }
        }
    }

    private void initView() {
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrFrameLayout) findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        // The header gets 15 dp of top padding, converted to pixels.
        defaultHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(defaultHeader);
        // Registering the header as a UI handler lets it show the pull and refresh states.
        refresh_ptrLayout.addPtrUIHandler(defaultHeader);
        // Horizontal drags do not start a pull.
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.atMsg_iv_back:
                // Returns RESULT_OK with an empty intent to the screen that started this one, then
                // closes.
                setResult(RESULT_OK, new Intent());
                finish();
                break;

        }
    }
}
