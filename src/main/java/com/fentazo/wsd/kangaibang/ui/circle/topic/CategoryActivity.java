/*
 * Shows one disease category: header data with the category info, and a paged list of its topics
 * with a sort option and pull-down refresh. onCreate reads the category id from the intent, then
 * okLoadTop fills the header data and title while okLoadBottom fetches the first topic page.
 * reLoad restarts both from page 1. It runs on pull-down, on a sort change in the adapter, and
 * when the note or circle-tag screen returns RESULT_OK. Scrolling to the end loads further pages
 * through ScrollListener, and topicAll mirrors the adapter's rows so item clicks can look up
 * topics by position.
 */
package com.fentazo.wsd.kangaibang.ui.circle.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.category.CategoryLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.disease.DiseasePlateTop;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.ui.SearchActivity;
import com.fentazo.wsd.kangaibang.ui.circle.MyCircleTagActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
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
 * 病种的个体界面
 */
public class CategoryActivity extends BaseActivity {

    private PtrHTFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;

    private TextView category_tv_title;
    private ScrollListener scrollListener;
    private LoadingDialog progress;
    /**
     * Category id parsed from the "id" string extra; the extra must hold an integer string,
     * otherwise parseInt throws.
     */
    private int id;
    private String userId;
    private int total = 1;
    private int page = 1;
    /**
     * Rows of the page just received, rebuilt on each response, while topicAll collects every row
     * shown since the last reLoad.
     */
    private List<TopicsBean> topicList = new ArrayList<>();
    private List<TopicsBean> topicAll = new ArrayList<>();
    private String categoryName;
    private CategoryLvAdapter categoryLvAdapter;
    /**
     * Sort option sent with each topic request. It is set from the adapter's radio buttons and
     * reset to 0 when the circle-tag screen returns.
     */
    private int order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        initView();
        id = Integer.parseInt(getIntent().getStringExtra("id"));
        categoryLvAdapter = new CategoryLvAdapter(new ArrayList<TopicsBean>(), this);
        refresh_lv.setAdapter(categoryLvAdapter);
        initRefresh();
        okLoadTop();
        okLoadBottom();
    }


    private void reLoad() {
        // Clears the stored rows and the adapter before the page-1 fetch, so page 1's placeholder
        // rows come back at the top.
        topicAll.clear();
        categoryLvAdapter.clear();
        page = 1;
        okLoadTop();
        okLoadBottom();
    }

    private void initRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the list content can be pulled down, that is, when it
                // is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Same limit rule as paging elsewhere: with total 2, the first scroll to the end
                // loads page 2 and later ones only show the toast.
                if (page < total) {
                    page++;
                    okLoadBottom();
                } else {
                    Toast.makeText(CategoryActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    private void okLoadTop() {
        // Re-reads the user id on each load, so a login made after the screen opened is picked up;
        // userId is sent only when non-empty.
        userId = Utils.getUserId();
        Map<String, String> parmrs = new HashMap<>();
        parmrs.put("id", "" + id);
        if (!TextUtils.isEmpty(userId)) {
            parmrs.put("userId", userId);
        }
        final OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://api.example/api/v1/forummaster/category1", parmrs);

        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String result) {
                DiseasePlateTop diseasePlateTop = JSON.parseObject(result, DiseasePlateTop.class);
                // Header data goes to the adapter, and the title view shows the category name from
                // it.
                categoryLvAdapter.setDiseasePlateTop(diseasePlateTop);
                categoryName = diseasePlateTop.getCategory().getName();
                category_tv_title.setText(categoryName);
            }
        });
    }

    private synchronized void okLoadBottom() {
        // The progress dialog is shown before each page request and hidden in both callbacks.
        progress.show();
        Map<String, String> parmrs = new HashMap<>();
        parmrs.put("id", "" + id);
        parmrs.put("order", order+"");
        parmrs.put("pageIndex", "" + page);
        final OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://api.example/api/v1/forummaster/topics", parmrs);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                // The error path mirrors success: it stops the pull animation, lets ScrollListener
                // accept the next load, rolls back page so the failed page is retried, and hides
                // the dialog.
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                if (page > 1) page--;
                progress.hide();
            }

            @Override
            public void onResponse(String result) {
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                progress.hide();
                Topic topic = JSON.parseObject(result, Topic.class);
                total = topic.getTotal();
                List<TopicsBean> topics = topic.getTopics();
                topicList.clear();
                // Page 1 starts with three empty TopicsBean rows, so positions 0 to 2 of the list
                // are not topics; a first page of n topics yields 3 + n rows.
                if(page==1){ //保证有三个假数据
                    for (int i = 0;i<3;i++){
                        topicList.add(new TopicsBean());
                    }
                }
                topicList.addAll(topics);
                // topicAll receives the same rows as the adapter in the same order, so a list
                // position indexes topicAll directly.
                topicAll.addAll(topicList);

                categoryLvAdapter.addAll(topicList);

                // These adapter callbacks are registered again with each page that arrives.
                categoryLvAdapter.setCategoryClick(new CategoryLvAdapter.CategoryClick() {
                    @Override
                    public void iconClick(View icon, int position) {
                        //userId
                        Intent intent  = new Intent(CategoryActivity.this, NewFriendActivity.class);
                        intent.putExtra("userId",""+position);
                        startActivity(intent);
                    }

                    @Override
                    public void onCheckedChanged(CompoundButton radioButton, int check) {
                        // Changing the sort stores the chosen option and restarts from page 1 with
                        // it.
                        order = check;
                        reLoad();
                    }

                    @Override
                    public void addOpClick(View view) {
                        userId = Utils.getUserId();
                        if (TextUtils.isEmpty(userId)) {
                            Utils.showLoginDialog(CategoryActivity.this);
                        } else {
                            Intent intent = new Intent(CategoryActivity.this, MyCircleTagActivity.class);
                            // Request code 201 is handled in onActivityResult by resetting the
                            // sort to 0.
                            startActivityForResult(intent, 201);
                        }
                    }
                });

                // The list's item click listener is replaced on each response, so only one is
                // active.
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Skips the three placeholder rows. For example, position 5 opens
                        // topicAll.get(5), the third real topic of page 1.
                        if(position!=0&&position!=1&&position!=2){
                            int topicId = topicAll.get(position).getTopicId();
                            Intent intent = new Intent(CategoryActivity.this, TopicDetailsActivity.class);
                            intent.putExtra("topicId", "" + topicId);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; code 1 comes from the note screen and 201 from the
        // circle-tag screen.
        if(resultCode== RESULT_OK){
            switch (requestCode) {
                case 1:
                    reLoad();
                    break;
                case 201:
                    order = 0;
                    // The adapter's selected option is set back to match order 0 before reloading.
                    categoryLvAdapter.setOptionIndex(order);
                    reLoad();
                    break;
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_iv_back: //返回
                finish();
                break;
            case R.id.category_iv_search://搜索
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("type", 1);
                startActivity(searchIntent);
                break;
            case R.id.category_iv_note://笔记
                // A non-empty user id opens the note screen with request code 1; otherwise the
                // login dialog appears.
                boolean nullUser = Utils.isNotEmpty(Utils.getUserId());
                if(nullUser){
                    Intent noteIntent = new Intent(this, NoteActivity.class);
                    startActivityForResult(noteIntent,1);
                }else{
                    Utils.showLoginDialog(this);
                }
                break;
        }
    }

    private void initView() {
        progress = Utils.getProgress(this);

        category_tv_title = (TextView) findViewById(R.id.category_tv_title);//专区标题

        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // Gives the classic pull header 15 dp of top padding.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
        refresh_ptrLayout.setViewPager(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog built in initView is dismissed when the activity is destroyed.
        progress.dismiss();
    }
}
