/*
 * Shows one pull-to-refresh ListView that switches between two paged feeds: topics from the
 * fanstopics endpoint while isActive is true, and users from the friend endpoint otherwise, sent
 * with the intent's "type" as molds. onClick flips isActive and calls reLoad, which resets paging,
 * empties both adapters and requests page 1. Pull-down also calls reLoad, and the load callback of
 * ScrollListener requests the next page. Each response callback first drops the reply if the feed
 * has changed since the request, then appends to both the backing list and the adapter and updates
 * total. Both success and error paths end the pull header's refresh and pass true to
 * setLoadFinish.
 */
package com.fentazo.wsd.kangaibang.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.friend.FriendMedalLvAdpater;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.NewTopicLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.friend.FindFriend;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.callback.IconCallBack;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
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

public class PersonAttentionActivity extends BaseActivity {

    private TextView title_tv_title;
    private ListView refresh_lv;
    private RadioButton perAtt_bt_active;

    private PtrHTFrameLayout refresh_ptrLayout;
    private ScrollListener scrollListener;

    /**
     * 1-based index of the last page requested; it is raised before a next-page request and
     * stepped back if that request fails.
     */
    private int page = 1;//请求页码
    /**
     * Page count from the last reply. It starts at 1, so a bottom scroll before any reply only
     * shows the end-of-content toast.
     */
    private int total = 1;//总页数
    private String userId;//登录的id
    /**
     * Chooses the topic feed (true) or the friend feed (false); reLoad, load() and each response
     * callback read it, and the callbacks use it to discard replies meant for the other feed.
     */
    private boolean isActive = true;//是否是动态
    /**
     * Read from the "type" extra, 0 when absent, and sent as molds with every friend request.
     */
    private int type;//好友关系动态

    /**
     * These lists mirror what was appended to each adapter, so a clicked ListView position maps
     * back to the item's id.
     */
    private List<FindFriend.UsersBean> usersList = new ArrayList<>();
    private List<TopicsBean> topicList = new ArrayList<>();
    private NewTopicLvAdapter newTopicLvAdapter;
    private FriendMedalLvAdpater friendMedalLvAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_attention);
        initView();
        userId = Utils.getUserId();
        type = getIntent().getIntExtra("type", 0);
        title_tv_title.setText("关注");

        // Both adapters live as long as the screen; reLoad only swaps which one the ListView
        // shows.
        newTopicLvAdapter = new NewTopicLvAdapter(new ArrayList<TopicsBean>(), this);
        friendMedalLvAdpater = new FriendMedalLvAdpater(new ArrayList<FindFriend.UsersBean>(), this);
        refresh_lv.setAdapter(newTopicLvAdapter);
        setRefresh();
        reLoad();
    }

    private void reLoad() {
        page = 1;
        // Both feeds are emptied, not only the current one, so switching back never shows rows or
        // positions left from an earlier run.
        usersList.clear();
        topicList.clear();
        newTopicLvAdapter.clear();
        newTopicLvAdapter.notifyDataSetChanged();
        friendMedalLvAdpater.clear();
        friendMedalLvAdpater.notifyDataSetChanged();
        if (isActive) {
            //动态
            okLoadTopic();
            // The adapter is attached in the same call that starts the request, and the reply
            // later appends into it.
            refresh_lv.setAdapter(newTopicLvAdapter);
        } else {
            //关注
            okLoadFriend(type);
            refresh_lv.setAdapter(friendMedalLvAdpater);
        }
    }

    private void setRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // With total = 3, successive bottom scrolls request pages 2 and 3; once page is 3
                // the toast shows instead.
                if (page < total) {
                    page++;
                    if (isActive) {
                        //动态
                        okLoadTopic();
                    } else {
                        //关注
                        okLoadFriend(type);
                    }
                } else {
                    Toast.makeText(PersonAttentionActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    private void okLoadFriend(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("molds", "" + type);
        map.put("userId", "" + userId);
        map.put("pageIndex", "" + page);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/friend/index", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // This reply belongs to the friend feed. If the user switched to topics meanwhile,
                // it is ignored without touching page, ScrollListener or the header.
                if (isActive) {
                    return;
                }
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                FindFriend friendInfo = JSON.parseObject(response, FindFriend.class);
                List<FindFriend.UsersBean> list = friendInfo.getUsers();
                total = friendInfo.getTotal();

                Log.i("ruin", "--  " + response);

                usersList.addAll(list);
                friendMedalLvAdpater.addAll(list);
                //用户点击
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(PersonAttentionActivity.this, NewFriendActivity.class);
                        intent.putExtra("userId", "" + usersList.get(position).getUserId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                scrollListener.setLoadFinish(true);
                // Stepping page back makes the next scroll retry the failed page, and page 1 is
                // never lowered: if page 3 fails, page becomes 2 and the next load asks for 3
                // again.
                if (page > 1) {
                    page--;
                }
                refresh_ptrLayout.refreshComplete();
            }
        });
    }

    private void okLoadTopic() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", "" + page);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/person/fanstopics", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // Same check as in the friend callback: topic replies that arrive after switching
                // to friends are dropped.
                if (!isActive) {
                    return;
                }
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                Topic topic = JSON.parseObject(response, Topic.class);
                total = topic.getTotal();
                List<TopicsBean> list = topic.getTopics();
                topicList.addAll(list);

                newTopicLvAdapter.addAll(list);
                //跳转详情
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int topicId = topicList.get(position).getTopicId();
                        Intent intent = new Intent(PersonAttentionActivity.this, TopicDetailsActivity.class);
                        intent.putExtra("topicId", "" + topicId);
                        startActivity(intent);

                    }
                });
                // Tapping a poster's icon in a topic row opens that user's page with the id the
                // adapter hands back.
                newTopicLvAdapter.setIconCallBack(new IconCallBack() {
                    @Override
                    public void iconClick(View view, int userId) {
                        Intent intent = new Intent(PersonAttentionActivity.this, NewFriendActivity.class);
                        intent.putExtra("userId", "" + userId);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                scrollListener.setLoadFinish(true);
                if (page > 1) {
                    page--;
                }
                refresh_ptrLayout.refreshComplete();
            }
        });
    }

    /**
     * The back button closes the screen. The two feed buttons set isActive before reLoad, so the
     * right endpoint is requested and later replies for the other feed are discarded.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.perAtt_bt_active:
                isActive = true;
                reLoad();
                break;
            case R.id.perAtt_bt_friend:
                isActive = false;
                reLoad();
                break;
        }
    }

    private void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        perAtt_bt_active = (RadioButton) findViewById(R.id.perAtt_bt_active);
        // Checked at start to match isActive's default of true.
        perAtt_bt_active.setChecked(true);

        refresh_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // Gives the header 15dp of top padding and registers it as a UI handler so it reacts to
        // the pull and the refresh state.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
        // Horizontal drags are not taken as a pull-down refresh.
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
