/*
 * Lists the topics the user has published as a paged list with pull-to-refresh and
 * load-more-on-scroll, fetched from the person-topics API. page and total control paging;
 * okLoadData appends each page to both the adapter and myTopicList. Pull-to-refresh clears both
 * and restarts at page 1. Tapping a row opens that topic's detail screen.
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
import com.fentazo.wsd.kangaibang.adapter.circle.topic.NewTopicLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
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
 * 我的发布界面
 */
public class MyPublishActivity extends BaseActivity {

    private ListView refresh_lv;
    private PtrHTFrameLayout refresh_ptrLayout;
    private ScrollListener scrollListener;
    private String userId;
    /**
     * page is the 1-based page last requested. total comes from each response and is compared with
     * page, so scroll loading starts only after a response sets it above 1.
     */
    private int page = 1, total = 1;
    private NewTopicLvAdapter newTopicLvAdapter;
    /**
     * Holds the same topics as the adapter, in order, so a clicked position can be turned into a
     * topic id.
     */
    private List<TopicsBean> myTopicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        // userId must be set before okLoadData, which sends it.
        userId = Utils.getUserId();
        initView();
        newTopicLvAdapter = new NewTopicLvAdapter(new ArrayList<TopicsBean>(), this);
        refresh_lv.setAdapter(newTopicLvAdapter);
        // Runs after the adapter is set and before the first request, because the request
        // callbacks use scrollListener, which is created here.
        setRefresh();
        okLoadData();
    }

    /**
     * 初始化下拉刷新加滑动到底部的监听事件
     */
    private void setRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both lists are emptied and page reset before the request, so the response
                // replaces the rows instead of adding to them.
                newTopicLvAdapter.clear();
                myTopicList.clear();
                page = 1;
                okLoadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // With total 3, successive scrolls request pages 2 and 3; after that, only the
                // toast is shown.
                if (page < total) {
                    page++;
                    okLoadData();
                }else {
                    Toast.makeText(MyPublishActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    /**
     * 网络请求我发布的话题的数据
     */
    private void okLoadData() {
        // Posts the user id and the page index as strings.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageIndex", page+"");
        OkHttpUtils.build()
                .postOkHttp("http://open.service.example/api/v1/person/topics", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        // Failure shows no message. It only ends the refresh animation, tells the
                        // scroll listener the load is finished, and rolls the page back.
                        refresh_ptrLayout.refreshComplete();
                        scrollListener.setLoadFinish(true);
                        // Undoes the page++ from a failed scroll load so the next scroll retries
                        // the same page. Page 1 is left as it is.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        refresh_ptrLayout.refreshComplete();
                        scrollListener.setLoadFinish(true);
                        Topic topic = JSON.parseObject(response, Topic.class);
                        List<TopicsBean> topics = topic.getTopics();
                        // The scroll callback compares this value with page to decide whether
                        // another page exists.
                        total = topic.getTotal();
                        myTopicList.addAll(topics);
                        newTopicLvAdapter.addAll(topics);
                        // The listener is set again after each response. It reads myTopicList at
                        // click time, so a position maps to whichever topics have been appended so
                        // far.
                        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                int topicIdToqq = myTopicList.get(position).getTopicId();
                                Intent intent = new Intent(MyPublishActivity.this, TopicDetailsActivity.class);
                                // The topic id is passed as a string under "topicId".
                                intent.putExtra("topicId", topicIdToqq+"");
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mypublish_iv_back:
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
        // The classic header gets 15 dp of top padding and is registered as a UI handler, so it
        // follows the pull state.
        homeHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(homeHeader);
        refresh_ptrLayout.addPtrUIHandler(homeHeader);
        // Pull-to-refresh is not triggered by horizontal drags.
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }
}
