/*
 * Lists every patient taking one medicine, chosen by the int "contentId" extra, with
 * pull-to-refresh and load-more on scroll. A pull-down clears the adapter and userList and reloads
 * page 1. Reaching the list's end through ScrollListener asks for the next page while page is
 * below the server's total, and otherwise shows a toast. Each response appends the same entries to
 * userList and the adapter, so a tapped position can be looked up in userList.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.Medicine.MedFriendLvAdapter;
import com.fentazo.wsd.kangaibang.bean.knowledge.medicine.MedicineFriend;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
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
 * 更多服该药相关病友界面
 */
public class MoreMedFriendActivity extends BaseActivity {

    private PtrFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    private TextView title_tv_title;

    private MedFriendLvAdapter medFriendLvAdapter;
    private ScrollListener scrollListener;
    /**
     * 1-based index of the last requested page; compared with total to decide whether another page
     * exists.
     */
    private int page = 1;
    /**
     * Starting at 1 means a scroll before the first response finds no further page.
     */
    private int total = 1;
    private int contentId;
    /**
     * Mirrors the adapter's rows so item taps can find the patient's id.
     */
    private List<MedicineFriend.UserInfosBean> userList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_med_friend);
        initView();
        Intent intent = getIntent();
        contentId = intent.getIntExtra("contentId", 0);
        medFriendLvAdapter = new MedFriendLvAdapter(new ArrayList(), this);
        refresh_lv.setAdapter(medFriendLvAdapter);
        setRefresh();
        loadListData();
    }

    private void setRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both lists are cleared together so positions stay aligned after the reload.
                medFriendLvAdapter.clear();
                userList.clear();
                page = 1;
                loadListData();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // E.g. with total 3, scrolling loads pages 2 and 3, and the next scroll shows the
                // toast.
                if (page < total) {
                    page++;
                    loadListData();
                }else {
                    Toast.makeText(MoreMedFriendActivity.this,"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    private void loadListData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", contentId + "");
        // No pageSize is sent, so the page length is left to the server.
        params.put("pageIndex", "" + page);
        OkHttpUtils ok = OkHttpUtils.build();
        ok.postOkHttp("http://open.healthapp.example/api/v1/medicine/friends", params);
        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                // Both the pull-down indicator and the scroll listener are told the load has
                // ended, whichever of the two started it.
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                MedicineFriend medicineFriend = JSON.parseObject(json, MedicineFriend.class);
                // Overwritten on every response, so the last reply decides how many pages exist.
                total = medicineFriend.getTotal();
                List<MedicineFriend.UserInfosBean> userInfos = medicineFriend.getUserInfos();
                userList.addAll(userInfos);
                medFriendLvAdapter.addAll(userInfos);
                // Re-set after each page; each listener reads the same userList, so repeating it
                // changes nothing.
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int userId = userList.get(position).getUserId();
                        Intent intent = new Intent(MoreMedFriendActivity.this, NewFriendActivity.class);
                        intent.putExtra("userId", userId + "");
                        startActivity(intent);
                    }
                });
            }
            @Override
            public void onError(Exception e) {
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                // Rolls back the failed page, e.g. a failed page 3 sets page to 2, so the next
                // scroll requests page 3 again.
                if (page > 1) page--;
            }
        });
    }

    private void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        title_tv_title.setText("更多服用该药相关病友");
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // Adds 15 dp of top padding to the refresh header, which also gets the pull-state updates.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout = (PtrFrameLayout) findViewById(R.id.refresh_ptrLayout);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
        }
    }
}
