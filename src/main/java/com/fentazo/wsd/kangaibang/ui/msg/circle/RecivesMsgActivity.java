/*
 * Lists posts addressed to the logged-in user, one server page at a time. A loading dialog covers
 * the first fetch. Pulling down calls reLoad, which clears the list and requests page 1. Scrolling
 * to the end requests the next page while page is below total. Each reply is appended both to the
 * adapter and to postList, so taps can find the tapped entry by position. Replying opens
 * ReplyActivity with request code 7, and an OK result from it reloads from the first page.
 */
package com.fentazo.wsd.kangaibang.ui.msg.circle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.msg.RecivesMsgLvAdapter;
import com.fentazo.wsd.kangaibang.bean.msg.circle.RecivesMe;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecivesMsgActivity extends BaseActivity {

    private String userId;
    private PtrFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    private ScrollListener scrollListener;
    private RecivesMsgLvAdapter recivesMsgLvAdapter;
    /**
     * Parallel copy of the adapter rows in the same order, so an item position maps to the same
     * post. It is cleared and appended in step with the adapter.
     */
    private List<RecivesMe.PostsesBean> postList = new ArrayList<>();
    /**
     * The 1-based page last requested. It is rolled back when a later page fails to load.
     */
    private int page = 1;
    /**
     * The page count from the most recent reply. Starting at 1 stops paging until the first reply
     * has set it.
     */
    private int total = 1;
    /**
     * Created in initView and shown once in onCreate. It is hidden after every reply or error and
     * dismissed in onDestroy.
     */
    private LoadingDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recives_msg);
        initView();
        userId = Utils.getUserId();
        recivesMsgLvAdapter = new RecivesMsgLvAdapter(new ArrayList<RecivesMe.PostsesBean>(), this);
        refresh_lv.setAdapter(recivesMsgLvAdapter);
        setRefresh();
        // The first load goes through reLoad, so both lists start empty and page is 1 before the
        // request is sent.
        progress.show();
        reLoad();
    }


    private void setRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Only allows a pull when the list content is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // With total 2, the first scroll load raises page to 2 and fetches it. The next
                // one only shows the end-of-content toast.
                if (page < total) {
                    page++;
                    okLoadData();
                } else {
                    Toast.makeText(RecivesMsgActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    /**
     * Resetting the adapter, postList and page together keeps the parallel lists aligned before
     * page 1 arrives.
     */
    private void reLoad() {
        recivesMsgLvAdapter.clear();
        postList.clear();
        page = 1;
        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", "" + page);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/message/recivesmsg", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // hide runs on every reply, including later page loads when the dialog is no
                // longer on screen.
                progress.hide();
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                setData(response);
            }

            @Override
            public void onError(Exception e) {
                progress.hide();
                scrollListener.setLoadFinish(true);
                // Rolls back the scroll callback's increment so a failed page is requested again
                // next time. The first page is never lowered.
                if (page > 1) {
                    page--;
                }
                refresh_ptrLayout.refreshComplete();
            }
        });

    }

    private void setData(String response) {
        // Logs the full raw reply under a fixed tag before parsing.
        Log.i("ruin","recive"+response);
        RecivesMe remind = JSON.parseObject(response, RecivesMe.class);
        // Overwritten by each reply, so further paging follows the server's latest page count.
        total = remind.getTotal();
        List<RecivesMe.PostsesBean> reminds = remind.getPostses();
        // The same entries are appended to postList and the adapter in the same order.
        postList.addAll(reminds);
        recivesMsgLvAdapter.addAll(reminds);


        // Listeners are replaced on every reply. They read the shared postList, so each tap uses
        // the rows loaded so far.
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes postList, and the topic id goes out as a string extra.
                int topicId = postList.get(position).getTopicId();
                Intent intent = new Intent(RecivesMsgActivity.this, TopicDetailsActivity.class);
                intent.putExtra("topicId", "" + topicId);
                startActivity(intent);
            }
        });

        recivesMsgLvAdapter.setListener(new RecivesMsgLvAdapter.OnReplyListener() {
            @Override
            public void onReply(View view, int position, RecivesMe.PostsesBean bean) {
                Intent intent = new Intent(RecivesMsgActivity.this, ReplyActivity.class);
                int postId = bean.getPostId();
                int topicId = bean.getTopicId();
                // type 8, postId and topicId go out as int extras. Request code 7 makes a
                // successful reply reload the list.
                intent.putExtra("type", 8);
                intent.putExtra("postId", postId);
                intent.putExtra("topicId", topicId);
                startActivityForResult(intent, 7);
            }
        });

        recivesMsgLvAdapter.setClickListener(new RecivesMsgLvAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position, RecivesMe.PostsesBean bean) {
                Intent intent = new Intent(RecivesMsgActivity.this, NewFriendActivity.class);
                // The id of the post's author is sent as a string.
                intent.putExtra("userId", "" + bean.getPostUser().getUserId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only an OK result for request 7 reloads from page 1. Any other result keeps the
            // current rows.
            if (requestCode == 7) {
                reLoad();
            }
        }
    }

    private void initView() {
        // The dialog must exist before onCreate calls progress.show().
        progress = Utils.getProgress(this);
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrFrameLayout) findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        defaultHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(defaultHeader);
        refresh_ptrLayout.addPtrUIHandler(defaultHeader);
        // Horizontal drags do not trigger the pull-to-refresh header.
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recivesMsg_iv_back:
                // Hands RESULT_OK with an empty intent back to the screen that started this one,
                // then closes.
                setResult(RESULT_OK, new Intent());
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the loading dialog removes its window together with the activity.
        progress.dismiss();
    }
}
