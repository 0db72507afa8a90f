/*
 * Shows a paged, pull-to-refresh list of expert-talk items; tapping one opens ExpertTalkActivity
 * with the item's newsId as the "contentId" extra. Page 1 loads in setData. Scrolling to the end
 * requests the next page while page is below total, and pull-to-refresh clears everything and
 * reloads from page 1. Each response is appended both to the adapter and to newsAll, which must
 * stay in step because clicks look items up by position in newsAll.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.news.WatsonListAdapter;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.News;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsBean;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExperttalkListActivity extends NormalBaseActivity {

    private TextView title_tv_title;
    private ListView refresh_lv;
    private PtrFrameLayout refresh_ptrLayout;
    /**
     * One-based index of the last requested page.
     */
    private int page = 1;
    private ScrollListener scrollListener;
    /**
     * Page count from the last response; starting at 1 blocks further page requests before the
     * first response arrives.
     */
    private int total = 1;
    private WatsonListAdapter watsonListAdapter;
    private List<NewsBean> newsAll = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experttalk_list;
    }

    @Override
    protected void setData() {
        title_tv_title.setText("专家说");
        watsonListAdapter = new WatsonListAdapter(new ArrayList<>(), this);
        refresh_lv.setAdapter(watsonListAdapter);
        setRefresh();
        okLoadData();
    }

    private void reload() {
        // The adapter and newsAll are cleared together, so that positions keep matching after a
        // refresh.
        watsonListAdapter.clear();
        watsonListAdapter.notifyDataSetChanged();
        newsAll.clear();
        page = 1;
        okLoadData();
    }

    private void setRefresh() {


        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Example: with total 3, two further scroll loads fetch pages 2 and 3, and the
                // next one only shows the end-of-list toast.
                if (page < total) {
                    page++;
                    okLoadData();
                } else {
                    Toast.makeText(ExperttalkListActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });

        refresh_lv.setOnScrollListener(scrollListener);

    }

    private void okLoadData() {
        Map<String, String> newsMap = new HashMap<>();
        newsMap.put("pageIndex", page + "");
        OkHttpUtils.build().postOkHttp("http://open.service.example/api/v1/news/experysaies", newsMap).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                // A failed page load rolls page back, so the next scroll retries the same page;
                // page never drops below 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String string) {
                // Both outcomes stop the refresh indicator and let ScrollListener trigger another
                // load.
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                News news = JSON.parseObject(string, News.class);
                total = news.getTotal();
                List<NewsBean> newsBeans = news.getNews();
                newsAll.addAll(newsBeans);
                watsonListAdapter.addAll(newsBeans);
                // The click listener is set again after each response; it reads newsAll at click
                // time, so it covers every page loaded so far.
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list position indexes newsAll directly, because no header views are
                        // added to this ListView here.
                        int newsId = newsAll.get(position).getNewsId();
                        Intent intent = new Intent(ExperttalkListActivity.this, ExpertTalkActivity.class);
                        intent.putExtra("contentId", newsId + "");
                        startActivity(intent);
                    }
                });
            }
        });
    }


    @Override
    protected void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrFrameLayout)findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // Gives the pull-down header 15dp of top padding.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            finish();
        }
    }

}
