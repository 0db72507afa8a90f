/*
 * Fetches one activity's details using the "activityId" intent extra. It fills a name, a date, an
 * image and an HTML body inside a pull-to-refresh scroll view. onCreate looks up the views, reads
 * the id, registers the refresh listener and starts the first load. Each pull reruns the same
 * okLoadData request, and both of its callbacks end the refresh indicator.
 */
package com.fentazo.wsd.kangaibang.ui.circle.active;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.active.ActiveContent;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ActiveActivity extends BaseActivity {

    private PullToRefreshScrollView active_scrollview;
    private int activityId;
    private WebView acitve_wv_content;
    private ImageView active_iv_image;
    private TextView active_tv_addDate;
    private TextView active_tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        // Must run before the listener is registered, because active_scrollview is only assigned
        // inside initView.
        initView();
        // A missing extra falls back to -1, which is still sent to the server as "-1".
        activityId = getIntent().getIntExtra("activityId",-1);
        active_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                okLoadData();
            }
        });
        okLoadData();

    }

    private void okLoadData() {
        Map<String,String> map = new HashMap<>();
        // The int is sent as text, for example 12 becomes "12".
        map.put("id",activityId+"");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.app-host.example/api/v1/activity/detail",map);
        //请求结果回调监听
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On failure only the spinner stops; whatever content was shown before stays on
                // screen.
                active_scrollview.onRefreshComplete();
            }

            @Override
            public void onResponse(String activeContent) {
                ActiveContent activeContent1 = JSON.parseObject(activeContent, ActiveContent.class);
                active_tv_name.setText(activeContent1.getName());
                active_tv_addDate.setText(activeContent1.getAddDate());
                // The body arrives as an HTML string; with a null base URL it is rendered as
                // inline data rather than fetched from an address.
                acitve_wv_content.loadDataWithBaseURL(null,activeContent1.getContent(),"text/html","utf-8",null);
                Glide.with(ActiveActivity.this).load(activeContent1.getImageUrlMiddle()).into(active_iv_image);
                // Called last, after the views are filled, so the pull header closes once the new
                // content is in place.
                active_scrollview.onRefreshComplete();
            }
        });
    }

    private void initView() {
        active_scrollview = (PullToRefreshScrollView) findViewById(R.id.active_scrollview);
        active_tv_name = (TextView) findViewById(R.id.active_tv_name);
        active_tv_addDate = (TextView) findViewById(R.id.active_tv_addDate);
        active_iv_image = (ImageView) findViewById(R.id.active_iv_image);
        acitve_wv_content = (WebView) findViewById(R.id.acitve_wv_content);
    }

    public void onClick(View view){

        switch (view.getId()){
            case R.id.active_iv_back:
                finish();
                break;
        }
    }

}
