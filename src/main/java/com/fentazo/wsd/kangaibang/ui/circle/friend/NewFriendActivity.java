/*
 * Shows another user's profile screen: their profile info, a paged list of their topics, and a
 * follow button that reflects and toggles whether the logged-in user follows them. setData reads
 * the target id into postUserId, then issues three independent requests: profile info, topics page
 * 1 and follow status. Pull-to-refresh repeats all three from page 1, while scrolling loads
 * further topic pages only. The adapter's fans, follows and collections callbacks open other
 * screens for postUserId. When the intent carries a non-empty "start" extra, both the back button
 * and the back key open MainActivity before finishing.
 */
package com.fentazo.wsd.kangaibang.ui.circle.friend;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.friend.NewFriendAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.person.CollectActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;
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

public class NewFriendActivity extends NormalBaseActivity {

    private TextView title_tv_title, newFriend_tv_addAttention;
    private ListView newFriend_lv;
    private PtrHTFrameLayout newFriend_ptrLayout;
    /**
     * page is the last topic page requested and total is the page count from the latest topics
     * response; load() compares the two.
     */
    private int page = 1, total = 1;
    private View footView;
    /**
     * The user being viewed; it stays 0 if the intent carries no id.
     */
    private int postUserId;
    /**
     * Only the rows of the most recent topics response, plus placeholders on page 1; it is rebuilt
     * on each response.
     */
    private List<TopicsBean> topicList = new ArrayList<>();
    private List<TopicsBean> topicAll = new ArrayList<>();//用来记录帖子的数据
    private NewFriendAdapter newFriendAdapter;
    private ScrollListener scrollListener;
    /**
     * userId is the logged-in user; start is the optional extra that changes back navigation.
     */
    private String start, userId;

    @Override
    protected void setData() {
        title_tv_title.setText("病友详情");
        Intent intent = getIntent();
        // This local shadows the field; the field is set to the logged-in user just below.
        String userId = intent.getStringExtra("userId");
        if (Utils.isNotEmpty(userId)) {
            postUserId = Integer.parseInt(userId);
        }
        this.userId = Utils.getUserId();
        start = intent.getStringExtra("start");
        // A non-empty start value also sends a broadcast with this action before the screen loads.
        if (!TextUtils.isEmpty(start)) {
            Intent intent1 = new Intent();
            intent1.setAction("com.fentazo.wsd.kangaibang.ui.StartActivity");
            sendBroadcast(intent1);
        }
        newFriendAdapter = new NewFriendAdapter(new ArrayList<TopicsBean>(), this);
        newFriend_lv.setAdapter(newFriendAdapter);
        initListenenr();
        setRefresh();
        // The three requests do not depend on each other, and only the profile request shows the
        // progress dialog.
        okLoadFriendInfo();
        okLoadActive();
        okIsFollow();
    }

    private void initListenenr() {
        newFriendAdapter.setNewFriendClick(new NewFriendAdapter.NewFriendClick() {
            @Override
            public void clickFans() {//粉丝
                Intent intent = new Intent(NewFriendActivity.this, FriendListActivity.class);
                // The int postUserId matches FriendListActivity's getIntExtra, and type 3 there
                // selects the fans list.
                intent.putExtra("type", 3);
                intent.putExtra("userId", postUserId);
                intent.putExtra("isUser", false);
                startActivity(intent);
            }

            @Override
            public void clickAttention() {//关注
                Intent intent = new Intent(NewFriendActivity.this, FriendListActivity.class);
                // Type 2 selects the follows list in FriendListActivity.
                intent.putExtra("type", 2);
                intent.putExtra("userId", postUserId);
                intent.putExtra("isUser", false);
                startActivity(intent);
            }

            @Override
            public void clickCollect() {//收藏
                Intent intent = new Intent(NewFriendActivity.this, CollectActivity.class);
                intent.putExtra("userId", postUserId);
                intent.putExtra("isUser", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Unlike the scroll load, a refresh also reloads the profile and follow status; topicList does
     * not need clearing here because setActiveData clears it.
     */
    private void reLoad() {
        page = 1;
        topicAll.clear();
        newFriendAdapter.clear();
        okLoadFriendInfo();
        okLoadActive();
        okIsFollow();
    }

    private void setRefresh() {
        newFriend_ptrLayout.setPtrHandler(new PtrHandler() {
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
                if (page < total) {
                    page++;
                    // Only the topic list is paged, so later pages skip the profile and
                    // follow-status requests.
                    okLoadActive();
                } else {
                    Toast.makeText(NewFriendActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        newFriend_lv.setOnScrollListener(scrollListener);
    }

    private void okLoadFriendInfo() {
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", postUserId + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/person/info", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                pDialog.hide();
                PersonInfo personInfo = JSON.parseObject(response, PersonInfo.class);
                // The profile goes into the adapter rather than into views of this activity.
                newFriendAdapter.setPersonInfo(personInfo);
            }

            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }
        });

    }

    private void okLoadActive() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", postUserId + "");
        map.put("pageIndex", page + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/person/topics", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                scrollListener.setLoadFinish(true);
                // The topic response also ends any pull-to-refresh in progress, since reLoad's
                // other requests do not call refreshComplete.
                newFriend_ptrLayout.refreshComplete();
                setActiveData(response);
            }

            @Override
            public void onError(Exception e) {
                scrollListener.setLoadFinish(true);
                // Rolls back the page increment from load() so the next scroll retries the same
                // page.
                if (page > 1) page--;
                newFriend_ptrLayout.refreshComplete();
            }
        });
    }

    private void setActiveData(String result) {
        Topic topic = JSON.parseObject(result, Topic.class);
        // total comes from every topics response, including later pages.
        total = topic.getTotal();
        final List<TopicsBean> topics = topic.getTopics();
        // The footer view appears when a page comes back with no topics and is removed otherwise.
        if (topics.size() == 0) {
            newFriend_lv.addFooterView(footView);
        } else {
            newFriend_lv.removeFooterView(footView);
        }
        topicList.clear();
        // The existing comment notes this is for pinning: page 1 gets two empty TopicsBean rows at
        // positions 0 and 1. Example: a first page of 5 topics puts 7 entries into topicAll, and
        // rows 2 to 6 map to the topics.
        if (page == 1) {//这样是为了顶置了
            for (int i = 0; i < 2; i++) {
                topicList.add(new TopicsBean());
            }
        }
        topicList.addAll(topics);
        // topicAll collects every page, placeholders included, so its indexes match the adapter's
        // rows.
        topicAll.addAll(topicList);
        newFriendAdapter.addAll(topicList);
        // The click listener is set only when the page had topics, so an empty page leaves any
        // earlier listener in place.
        if (topics.size() != 0) {
            newFriend_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Skips the two placeholder rows and any position past the recorded list, such
                    // as the footer row.
                    if (position != 0 && position != 1 && position < topicAll.size()) {
                        int topicId = topicAll.get(position).getTopicId();
                        Intent intent = new Intent(NewFriendActivity.this, TopicDetailsActivity.class);
                        intent.putExtra("topicId", "" + topicId);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * A successful response is treated as "already following": the button then offers to unfollow
     * in black, and otherwise offers to follow in light blue. A failed request leaves the button
     * as it was.
     */
    private void okIsFollow() {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("PostUserId", postUserId + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/person/isfollow", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    newFriend_tv_addAttention.setText("取消关注");
                    newFriend_tv_addAttention.setTextColor(Color.rgb(0, 0, 0));
                } else {
                    newFriend_tv_addAttention.setText("加关注");
                    newFriend_tv_addAttention.setTextColor(Color.rgb(125, 208, 239));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                if (!TextUtils.isEmpty(start)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.newFriend_tv_addAttention:
                // The logged-in id is read again at click time, so a login completed after the
                // screen opened is picked up. Without one, the login dialog is shown.
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    okFriendFollow();
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.newFriend_tv_cure:
                Intent intent = new Intent(this, FriendCureActivity.class);
                // Sent as a String, unlike the int extras sent to FriendListActivity and
                // CollectActivity.
                intent.putExtra("postUserId", "" + postUserId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the follow request, shows the server's message, then calls okIsFollow again so the
     * button shows the status the server now reports rather than guessing it locally.
     */
    private void okFriendFollow() {
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("PostUserId", postUserId + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/person/follow", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                okIsFollow();
                Toast.makeText(NewFriendActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                pDialog.hide();
            }

            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event is handled, so holding the key does not finish the screen
        // repeatedly. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!TextUtils.isEmpty(start)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        newFriend_tv_addAttention = (TextView) findViewById(R.id.newFriend_tv_addAttention);
        newFriend_lv = (ListView) findViewById(R.id.newFriend_lv);
        newFriend_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.newFriend_ptrLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        newFriend_ptrLayout.setHeaderView(header);
        newFriend_ptrLayout.addPtrUIHandler(header);
        newFriend_ptrLayout.disableWhenHorizontalMove(true);
        // Inflated once with no parent so the same view can be added and removed as a list footer
        // repeatedly.
        footView = LayoutInflater.from(this).inflate(R.layout.newfriend_footview, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

}
