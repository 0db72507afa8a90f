/*
 * Shows one page at a time of the users that a person follows (type 2) or the users who follow
 * them (type 3), for either the logged-in user or another user whose numeric id arrives in the
 * intent. onCreate reads the extras, sets the title and requests page 1. Pull-to-refresh resets
 * the paging state through reLoad, and scrolling to the end asks for the next page while page is
 * below the total the server last reported. Each response appends the same users to usersList and
 * to the adapter, in the same order, so a tapped row position can be looked up in usersList to
 * open that user's profile in NewFriendActivity.
 */
package com.fentazo.wsd.kangaibang.ui.circle.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.friend.FindFriendLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.friend.FindFriend;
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

public class FriendListActivity extends BaseActivity {

    private PtrHTFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    private FindFriendLvAdapter findFriendLvAdapter;
    private TextView friend_list_tv_title;
    private int type;
    private boolean isUser;
    private String userId;
    private int page = 1;
    private int total = 1;
    /**
     * Receives exactly the users passed to the adapter, so its indexes match list row positions.
     */
    private List<FindFriend.UsersBean> usersList = new ArrayList<>();//用来记录粉丝各姓名
    private ScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        initView();
        // The adapter starts empty; every page, including the first, is appended by okLoadData.
        findFriendLvAdapter = new FindFriendLvAdapter(new ArrayList<FindFriend.UsersBean>(), this);
        refresh_lv.setAdapter(findFriendLvAdapter);
        setRefresh();
        Intent intent = getIntent();
        // A missing extra gives type 0, which leaves the layout's title unchanged and is still
        // sent as molds "0".
        type = intent.getIntExtra("type", 0);
        isUser = intent.getBooleanExtra("isUser", false);
        if (isUser) {
            userId = Utils.getUserId();
        } else {
            // The id is read as an int extra, which matches the int that NewFriendActivity puts; a
            // missing extra becomes the string "0".
            int i = intent.getIntExtra("userId", 0);
            userId = "" + i;
        }
        // Only types 2 and 3 pick a title, worded for the user's own list or for another user's
        // list.
        switch (type) {
            case 2:
                if (isUser) {
                    friend_list_tv_title.setText("我的关注");
                } else {
                    friend_list_tv_title.setText("病友的关注");
                }
                break;
            case 3:
                if (isUser) {
                    friend_list_tv_title.setText("我的粉丝");
                } else {
                    friend_list_tv_title.setText("病友的粉丝");
                }
                break;
        }
        okLoadData(type);
    }

    private void setRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
            }
        });
        // 在View上设置  ScrollListener，这里做的事情是在滑动的时候执行加载更多的操作
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Example: with page 1 and total 3, page becomes 2 and that page is requested;
                // once page reaches 3, only the toast is shown.
                if (page < total) {
                    page++;
                    okLoadData(type);
                } else {
                    Toast.makeText(FriendListActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();

                }

            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    /**
     * Both lists are emptied before page 1 is requested, so the refreshed results replace the old
     * rows instead of adding to them.
     */
    private void reLoad() {
        page = 1;
        usersList.clear();
        findFriendLvAdapter.clear();
        okLoadData(type);
    }

    /**
     * The argument is the list type and is sent as molds, together with the current page and
     * target user.
     */
    private void okLoadData(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("molds", "" + i);
        map.put("userId", "" + userId);
        map.put("pageIndex", "" + page);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/friend/index", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                scrollListener.setLoadFinish(true);
                // Undoes the increment made in load() so the next scroll asks for the same page
                // again; page 1 is never reduced.
                if (page > 1) page--;
                refresh_ptrLayout.refreshComplete();
                Toast.makeText(FriendListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                FindFriend friend = JSON.parseObject(response, FindFriend.class);
                List<FindFriend.UsersBean> users = friend.getUsers();
                // Overwritten by every response; load() compares page against it to decide whether
                // more pages exist.
                total = friend.getTotal();
                usersList.addAll(users);
                findFriendLvAdapter.addAll(users);
                // The listener is replaced on each response but always reads usersList, which
                // holds every page loaded so far.
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(FriendListActivity.this, NewFriendActivity.class);
                        intent.putExtra("userId", "" + usersList.get(position).getUserId());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initView() {
        friend_list_tv_title = findViewById(R.id.friend_list_tv_title);
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.friend_list_iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
