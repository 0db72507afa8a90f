/*
 * Shows a paged list of activity topics, with pull-to-refresh from PtrHTFrameLayout and load-more
 * from ScrollListener, and opens TopicDetailsActivity for a tapped row. The page and total fields
 * drive paging. reLoad resets page to 1 and clears both lists, load() advances page only while
 * page < total, and each response overwrites total and appends its topics. activeList mirrors the
 * adapter's rows so an item click can find the topicId by position, so the two are always cleared
 * and appended together.
 */
package com.fentazo.wsd.kangaibang.ui.circle.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.active.ActiveTopicLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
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

public class ActiveListActivity extends BaseActivity  {

    private PtrHTFrameLayout activeList_ptrLayout;
    /**
     * The 1-based index of the most recently requested page.
     */
    private int page =1;
    /**
     * Starts at 1, so load-more shows the end-of-list toast until the first response sets the real
     * page count.
     */
    private int total =1;
    private ActiveTopicLvAdapter activeTopicLvAdapter;
    private ScrollListener scrollListener;
    private ListView activeList_lv;
    /**
     * Parallel copy of the adapter's rows; click positions index into it, so it must match the
     * adapter's order and size.
     */
    private List<TopicsBean> activeList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_list);
        initView();
        activeTopicLvAdapter = new ActiveTopicLvAdapter(new ArrayList<TopicsBean>(),this);
        activeList_lv.setAdapter(activeTopicLvAdapter);
        setRefresh();
        okLoadData();
    }

    private void setRefresh() {
        //刷新监听
        activeList_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Example: with total 3, page 2 advances to 3 and loads; at page 3 the toast is
                // shown and no request is made.
                if (page < total) {
                    page += 1;
                    okLoadData();
                } else {
                    Toast.makeText(ActiveListActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        activeList_lv.setOnScrollListener(scrollListener);
    }

    //下拉刷新
    private void reLoad() {
        // Both copies are cleared together so click positions keep matching the rows shown.
        activeList.clear();
        activeTopicLvAdapter.clear();
        page = 1;
        okLoadData();
    }

    private void okLoadData() {
        Map<String,String> map = new HashMap<>();
        map.put("pageIndex",page+"");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.app-host.example/api/v1/activity/topicIndex",map);
        //请求结果回调监听
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

                activeList_ptrLayout.refreshComplete();
                // Both callbacks close the pull header and call setLoadFinish(true), so a request
                // ends the same way whether it succeeds or fails.
                scrollListener.setLoadFinish(true);
                // Rolls back the increment from load(), so the next scroll retries the same page;
                // for example, page 3 failing returns to 2 and the next load() asks for 3 again.
                // Page 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String topic) {
                activeList_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                Topic activeTopic = JSON.parseObject(topic, Topic.class);
                // Overwritten on every response, so a changed page count on the server takes
                // effect on the next load-more.
                total = activeTopic.getTotal();
                List<TopicsBean> topics = activeTopic.getTopics();
                activeList.addAll(topics);
                activeTopicLvAdapter.addAll(topics);
                //listview item点击回调监听
                activeList_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The id is passed as a String extra, for example 15 becomes "15".
                        int topicId = activeList.get(position).getTopicId();//获得单个帖子ID
                        Intent intent = new Intent(ActiveListActivity.this, TopicDetailsActivity.class);
                        intent.putExtra("topicId",topicId+"");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initView() {
        activeList_lv = (ListView) findViewById(R.id.activeList_lv);
        activeList_ptrLayout= (PtrHTFrameLayout) findViewById(R.id.activeList_ptrLayout);
        //设置刷新头
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // Adds 15dp, converted to pixels, of space above the refresh header.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        activeList_ptrLayout.setHeaderView(header);
        activeList_ptrLayout.addPtrUIHandler(header);
        activeList_ptrLayout.disableWhenHorizontalMove(true);//屏蔽水平移动

    }

    public void onClick(View view){

        if (view.getId() == R.id.activeList_iv_back) {
            finish();
        }
    }
}
