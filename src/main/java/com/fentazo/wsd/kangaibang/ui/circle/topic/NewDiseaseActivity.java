/*
 * Shows one forum category: a header and pinned topics from one request, plus a paged topic list
 * from another that can be re-sorted by order tabs. onCreate reads the numeric "id" extra,
 * attaches empty adapters and the refresh and scroll handlers, then starts okLoadTop and
 * okLoadBottom side by side. Both screens of data share page, total, order and the refresh flag;
 * reLoad and each tab change reset page to 1 and empty the lists before fetching again. Bottom
 * responses append to both topicList and the topic adapter, so row positions index into topicList.
 */
package com.fentazo.wsd.kangaibang.ui.circle.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.category.DiseaseTopLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.NewTopicLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.disease.DiseasePlateTop;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopsBean;
import com.fentazo.wsd.kangaibang.callback.IconCallBack;
import com.fentazo.wsd.kangaibang.ui.SearchActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;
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

public class NewDiseaseActivity extends BaseActivity {

    private TextView newDisease_tv_title;
    private ImageView newDisease_iv_icon;

    /**
     * Sort key sent with each topic request; it stays 0 until a tab other than the first is
     * checked, so the first request uses 0 rather than the first tab's key.
     */
    private int order;
    private TextView newDisease_tv_name,newDisease_tv_tiezicount,include_tv_loading;
    private RadioGroup newDisease_gp_title;
    private ListView newDisease_lv_top, newDisease_lv_topic;
    private TopSuspendScrollView newDisease_sv;
    private LinearLayout newDisease_layout_sc;
    /**
     * total comes from each topic response, and page counts up from 1 as the bottom of the scroll
     * view is reached.
     */
    private int total = 1, page = 1, id, categoryId;
    /**
     * first lets the order tabs be built once; refresh is false until a topic response or error
     * arrives, which blocks scroll paging while a page request is in flight.
     */
    private boolean first = true, refresh;
    private List<RadioButton> radioButtonList = new ArrayList<>();
    private LoadingDialog progress;
    private String categoryName;
    private PtrHTFrameLayout newDisease_ptr;
    private DiseaseTopLvAdapter diseaseTopLvAdapter;
    private NewTopicLvAdapter newTopicLvAdapter;

    /**
     * Holds the same rows as newTopicLvAdapter so click positions can be looked up here.
     */
    private List<TopicsBean> topicList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_disease);

        initView();
        // Integer.parseInt throws NumberFormatException if the extra is absent or not numeric.
        id = Integer.parseInt(getIntent().getStringExtra("id"));

        // Both adapters start empty because the load callbacks only append to them.
        diseaseTopLvAdapter = new DiseaseTopLvAdapter(new ArrayList<TopsBean>(),this);
        newDisease_lv_top.setAdapter(diseaseTopLvAdapter);

        newTopicLvAdapter = new NewTopicLvAdapter(new ArrayList<TopicsBean>(),this);
        newDisease_lv_topic.setAdapter(newTopicLvAdapter);
        setRefresh();

        okLoadTop();
        okLoadBottom();
    }

    private void setRefresh() {
        newDisease_ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Lets the pull gesture start only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }
        });

        newDisease_sv.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Exact match between the scrolled-to bottom edge and the content height; e.g.
                // content 2000 px, viewport 800 px, scrollY 1200 px gives 2000, which triggers the
                // next page.
                if (scrollY + newDisease_sv.getHeight() == newDisease_layout_sc.getHeight()) {
                    if (refresh) {
                        // With page 3 and total 3 the toast shows instead of a request; refresh is
                        // cleared before ++page so further scroll events cannot start a duplicate
                        // request.
                        if (page < total) {
                            refresh = false;
                            ++page;
                            okLoadBottom();
                        }else {
                            Toast.makeText(NewDiseaseActivity.this,"已经是所有内容了",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears both adapters, since setTop and setBottom only append, but keeps the current order
     * and the built tabs.
     */
    private void reLoad() {
        progress.show();
        topicList.clear();
        newTopicLvAdapter.clear();
        diseaseTopLvAdapter.clear();
        page = 1;
        okLoadTop();
        okLoadBottom();
    }

    private void okLoadTop() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        // The response carries the category header, the pinned topics and the available sort
        // orders.
        okHttpUtils.postOkHttp("http://open.forum-api.example/api/v1/forummaster/category1", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                setTop(response);
            }

            @Override
            public void onError(Exception e) {
                // Only a toast; the progress dialog and the pull refresh are ended by the topic
                // request callbacks.
                Toast.makeText(NewDiseaseActivity.this,"加载失败，请下拉刷新重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setTop(String response) {
        final List<TopsBean> tops;
        DiseasePlateTop diseasePlateTop = JSON.parseObject(response, DiseasePlateTop.class);
        categoryId = diseasePlateTop.getCategory().getCategoryId();
        categoryName = diseasePlateTop.getCategory().getName();
        Glide.with(getApplicationContext()).load(diseasePlateTop.getCategory().getImageSmall()).into(newDisease_iv_icon);
        newDisease_tv_name.setText(categoryName);
        newDisease_tv_tiezicount.setText(diseasePlateTop.getCategory().getTopicTimes()+"");
        newDisease_tv_title.setText(categoryName);
        tops = diseasePlateTop.getTops();
        diseaseTopLvAdapter.addAll(tops);
        // The listener is set again on every load so it reads from the latest tops list.
        newDisease_lv_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewDiseaseActivity.this, TopicDetailsActivity.class);
                intent.putExtra("topicId", tops.get(position).getTopicId() + "");
                startActivity(intent);
            }
        });
        int width = getResources().getDisplayMetrics().widthPixels;

        // The order tabs are only built on the first load
        if (first){
            final List<DiseasePlateTop.OrdersBean> orders = diseasePlateTop.getOrders();
            for (int i = 0; i < orders.size(); i++) {
                RadioButton RadioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.piece_topic_tag, newDisease_gp_title, false);
                // With exactly two orders each tab takes half the screen width, e.g. 1080 px gives
                // 540 px per tab; any other count keeps the width from the tab layout.
                if (orders.size()==2){
                    ViewGroup.LayoutParams layoutParams = RadioButton.getLayoutParams();
                    layoutParams.width=width/2;
                    RadioButton.setLayoutParams(layoutParams);
                }
                // Checked before the listener is attached, so this does not start a load.
                if (i == 0) {
                    RadioButton.setChecked(true);
                }
                RadioButton.setText(orders.get(i).getValue());
                final int finalI = i;
                RadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // A tab other than the first clears the first one directly, since the
                            // first was checked before any tab joined the group.
                            if (finalI != 0) {
                                radioButtonList.get(0).setChecked(false);
                            }
                            // Switching order restarts from page 1 with empty lists and a fresh
                            // request.
                            order = orders.get(finalI).getKey();
                            page = 1;
                            topicList.clear();
                            newTopicLvAdapter.clear();
                            progress.show();
                            okLoadBottom();
                        }
                    }
                });
                radioButtonList.add(RadioButton);
            }
            // Tabs join the group only after all of them are built.
            for (RadioButton radioButton : radioButtonList) {
                newDisease_gp_title.addView(radioButton);
            }
            first = false;
        }

    }

    private void okLoadBottom() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("order", order + "");
        // pageIndex is 1-based, matching page.
        params.put("pageIndex", page + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.forum-api.example/api/v1/forummaster/topics", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Both outcomes end the spinner and the pull refresh and set refresh to true again
                // so paging can resume.
                progress.dismiss();
                newDisease_ptr.refreshComplete();
                refresh =true;
            }

            @Override
            public void onResponse(String response) {
                refresh = true;
                progress.dismiss();
                newDisease_ptr.refreshComplete();
                setBottom(response);
            }
        });
    }

    private void setBottom(String response) {
        Topic topic = JSON.parseObject(response, Topic.class);
        // total is replaced on every page, so the paging check at the scroll bottom uses the
        // newest value.
        total = topic.getTotal();
        // On the last page, e.g. page 2 of total 2, the loading text is hidden.
        if (page == total){
            include_tv_loading.setVisibility(View.GONE);
        }
        final List<TopicsBean> topics = topic.getTopics();
        // Appended to both lists in the same order so topicList positions match the adapter rows.
        topicList.addAll(topics);
        newTopicLvAdapter.addAll(topics);
        newTopicLvAdapter.setIconCallBack(new IconCallBack() {
            @Override
            public void iconClick(View view, int position) {
                Intent intent = new Intent(NewDiseaseActivity.this, NewFriendActivity.class);
                intent.putExtra("userId", position+"");
                startActivity(intent);
            }
        });
        // Set again on every page; it reads topicList, so it reaches rows from all loaded pages.
        newDisease_lv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int topicId = topicList.get(position).getTopicId();
                Intent intent = new Intent(NewDiseaseActivity.this, TopicDetailsActivity.class);
                intent.putExtra("topicId", topicId + "");
                startActivity(intent);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newDisease_iv_back:
                finish();
                break;
            case R.id.newDisease_iv_search:
                Intent intent = new Intent(this, SearchActivity.class);
                // Passes 1 as an int extra under "type".
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.newDisease_iv_note:
                String userId = Utils.getUserId();
                // Only a signed-in user may post; otherwise the login dialog is shown instead.
                if (Utils.isNotEmpty(userId)) {
                    Intent intent1 = new Intent(this, NoteActivity.class);
                    // categoryId and categoryName come from setTop, so before the category
                    // response arrives they are still 0 and null.
                    intent1.putExtra("categoryId", categoryId);
                    intent1.putExtra("categoryName", categoryName);
                    // Request code 1 is not checked on return; see onActivityResult.
                    startActivityForResult(intent1, 1);
                }else {
                    Utils.showLoginDialog(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result marked RESULT_OK reloads the whole screen, whatever the request code.
        if (resultCode == RESULT_OK){
            reLoad();
        }
    }

    private void initView() {
        // The same dialog instance is shown by reLoad and tab changes and dismissed by the topic
        // callbacks.
        progress = Utils.getProgress(this);
        newDisease_tv_title = (TextView) findViewById(R.id.newDisease_tv_title);
        include_tv_loading = (TextView) findViewById(R.id.include_tv_loading);
        newDisease_tv_name = (TextView) findViewById(R.id.newDisease_tv_name);
        newDisease_tv_tiezicount = (TextView) findViewById(R.id.newDisease_tv_tiezicount);
        newDisease_iv_icon = (ImageView) findViewById(R.id.newDisease_iv_icon);
        newDisease_gp_title = (RadioGroup) findViewById(R.id.newDisease_gp_title);
        newDisease_lv_top = (ListView) findViewById(R.id.newDisease_lv_top);
        newDisease_lv_topic = (ListView) findViewById(R.id.newDisease_lv_topic);
        newDisease_sv = (TopSuspendScrollView) findViewById(R.id.newDisease_sv);
        newDisease_layout_sc = (LinearLayout) findViewById(R.id.newDisease_layout_sc);
        // Starts hidden; setBottom also hides it when the last page arrives.
        include_tv_loading.setVisibility(View.GONE);

        newDisease_ptr = (PtrHTFrameLayout) findViewById(R.id.newDisease_ptr);
        newDisease_ptr.setViewPager(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // 15 dp top padding, converted to pixels for this display.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        newDisease_ptr.setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull and refresh states.
        newDisease_ptr.addPtrUIHandler(header);
        // Horizontal drags do not start a pull refresh.
        newDisease_ptr.disableWhenHorizontalMove(true);
    }
}
