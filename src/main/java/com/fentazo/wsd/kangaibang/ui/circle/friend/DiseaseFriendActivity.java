/*
 * Shows another user's profile screen: their personal info, whether the logged-in user follows
 * them, and a paged list of their topics, with buttons that open related screens. onCreate reads
 * the profile owner's id from the intent and then starts three independent requests: info, topics
 * page 1 and follow state. The callbacks of these requests fill the views. A pull-down refresh
 * clears the topic list and repeats the same three requests. Scrolling the outer scroll view to
 * its bottom requests the next topic page, gated by the refresh flag so bottom scrolls do not
 * stack page requests. topicList mirrors the adapter's rows so item clicks can look up the topic
 * id by position.
 */
package com.fentazo.wsd.kangaibang.ui.circle.friend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.NewTopicLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.person.CollectActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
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

public class DiseaseFriendActivity extends BaseActivity {
  private ImageView friend_iv_level, friend_iv_medal, friend_iv_noActive;
  private CircleImageView friend_iv_icon;
  private TextView friend_tv_name, friend_tv_msg, friend_tv_addAttention, friend_tv_fans, friend_tv_attention, friend_tv_collect, friend_tv_bingzheng, friend_tv_qixing;
  private RelativeLayout friend_layout_title;
  private LinearLayout friend_layout_sv;
  private PtrFrameLayout friend_ptrLayout;
  private TopSuspendScrollView friend_scrollview;

  private ListView friend_lv;
  private NewTopicLvAdapter newTopicLvAdapter;
  private String userId;
  private LoadingDialog pDialog;
  /**
   * Id of the user whose profile is shown, parsed from the "userId" extra; it stays 0 when
   * Utils.isNotEmpty rejects the extra, and Integer.parseInt throws if the extra is not numeric.
   */
  private int postUserId;
  /**
   * page is the topic page last requested, starting at 1; total is taken from the latest response,
   * and bottom scrolls load more only while page < total.
   */
  private int page = 1, total = 1;// bool  为了控制总是出现两次加载
  /**
   * Gate for scroll paging: false until the first topic response or error arrives, cleared when a
   * page request starts and set again by its callback.
   */
  private boolean refresh;
  private List<TopicsBean> topicList = new ArrayList<>();

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_disease_friend);
    initView();
    String id = getIntent().getStringExtra("userId");
    if (Utils.isNotEmpty(id)) {
      postUserId = Integer.parseInt(id);
    }
    Log.i("ruin", "id-- " + id);
    // Logged-in user's id, sent as UserId in the follow requests; onClick reads it again before
    // following.
    userId = Utils.getUserId();

    newTopicLvAdapter = new NewTopicLvAdapter(new ArrayList<TopicsBean>(), this);
    friend_lv.setAdapter(newTopicLvAdapter);

    setRefresh();

    okLoadFriendInfo();
    okLoadActive();
    okIsFollow();
  }

  /**
   * Wires both loading gestures: pull-down restarts from page 1, and reaching the scroll view's
   * bottom appends the next page.
   */
  private void setRefresh() {
    friend_ptrLayout.setPtrHandler(new PtrHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // Both the adapter and topicList are cleared so positions keep matching, and page returns
        // to 1 before okLoadActive reads it.
        newTopicLvAdapter.clear();
        topicList.clear();
        page = 1;
        okLoadFriendInfo();
        okLoadActive();
        okIsFollow();
      }

      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }
    });
    friend_scrollview.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
      @Override public void onScroll(int scrollY) {// 监听scrollview滑动到了底部
        // The bottom is reached when the scroll offset plus the visible height equals the content
        // height, e.g. content 2000 px, view 800 px, scrollY 1200. Exact equality is required, so
        // an offset that overshoots or stops short does not trigger a load.
        if ((scrollY + friend_scrollview.getHeight()) == friend_layout_sv.getHeight() && refresh) {
          if (page < total) {
            // Cleared before the request so further scroll events at the bottom do nothing until
            // the callback sets it again.
            refresh = false;
            page++;
            okLoadActive();
          } else {
            Toast.makeText(DiseaseFriendActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  /** 关注与取消关注 */
  private void okFriendFollow() {
    // The same endpoint serves follow and unfollow; the button text is not changed here but is
    // re-read from the server through okIsFollow once the call returns.
    showProgress();
    Map<String, String> map = new HashMap<>();
    map.put("UserId", userId);
    map.put("PostUserId", postUserId + "");
    OkHttpUtils ok = OkHttpUtils.build();
    ok.postOkHttp("http://open.app-service.example/api/v1/person/follow", map);
    ok.setCallback(new OkHttpUtils.OkHttpCallback() {
      @Override public void onResponse(String response) {
        Interaction interaction = JSON.parseObject(response, Interaction.class);
        okIsFollow();
        Toast.makeText(DiseaseFriendActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
        pDialog.dismiss();
      }

      @Override public void onError(Exception e) {
        pDialog.dismiss();
      }
    });
  }

  /** 判断是否关注  */
  private void okIsFollow() {
    // Only updates the attention button; on error the button keeps its current text and colour.
    Map<String, String> map = new HashMap<>();
    map.put("UserId", userId);// 这是用户自己的信息，，所以用户即loginUserId
    map.put("PostUserId", postUserId + "");
    OkHttpUtils ok = OkHttpUtils.build();
    ok.postOkHttp("http://open.app-service.example/api/v1/person/isfollow", map);
    ok.setCallback(new OkHttpUtils.OkHttpCallback() {
      @Override public void onResponse(String response) {
        Interaction interaction = JSON.parseObject(response, Interaction.class);
        // isSuccess true means followed: the button then offers unfollowing in black; otherwise it
        // offers following in light blue (0x7d, 0xd0, 0xef).
        if (interaction.isSuccess()) {// 已关注
          friend_tv_addAttention.setText("取消关注");
          friend_tv_addAttention.setTextColor(Color.BLACK);
        } else {
          friend_tv_addAttention.setText("加关注");
          friend_tv_addAttention.setTextColor(Color.rgb(0x7d, 0xd0, 0xef));
        }
      }

      @Override public void onError(Exception e) {
      }
    });
  }

  /** 加载好友发的动态 */
  private void okLoadActive() {
    // Requests the page given by the current page field for the profile owner; setActiveData
    // appends the result and never replaces earlier pages.
    Map<String, String> map = new HashMap<>();
    map.put("userId", postUserId + "");
    map.put("pageIndex", page + "");
    OkHttpUtils ok = OkHttpUtils.build();
    ok.postOkHttp("http://open.app-service.example/api/v1/person/topics", map);
    ok.setCallback(new OkHttpUtils.OkHttpCallback() {
      @Override public void onResponse(String response) {
        // Both callbacks end the pull-down animation and reopen the scroll gate, whether or not
        // data came back.
        friend_ptrLayout.refreshComplete();
        refresh = true;
        setActiveData(response);
      }

      @Override public void onError(Exception e) {
        friend_ptrLayout.refreshComplete();
        refresh = true;
        // Undoes the increment made by the scroll listener so the next bottom scroll asks for the
        // same page again, e.g. page 3 fails, page goes back to 2, and the retry requests 3.
        if (page > 1) page--;
      }
    });
  }

  /** 设置动态列表 */
  private void setActiveData(String response) {
    Topic topic = JSON.parseObject(response, Topic.class);
    // total is overwritten by every response, so the paging bound follows the latest page
    // received.
    total = topic.getTotal();
    List<TopicsBean> topics = topic.getTopics();
    // The empty placeholder appears only when the first page is empty; any later page hides it,
    // even an empty one.
    if (page == 1 && topics.size() == 0) {
      friend_iv_noActive.setVisibility(View.VISIBLE);
    } else {
      friend_iv_noActive.setVisibility(View.GONE);
    }
    // topicList and the adapter receive the same items in the same order, which the click handler
    // relies on.
    topicList.addAll(topics);
    newTopicLvAdapter.addAll(topics);

    // The listener is replaced on each response; it reads topicList by position directly, so row 0
    // is the first topic.
    friend_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int topicId = topicList.get(position).getTopicId();
        Intent intent = new Intent(DiseaseFriendActivity.this, TopicDetailsActivity.class);
        intent.putExtra("topicId", topicId + "");
        startActivity(intent);
      }
    });
  }

  /** 加载好友个人信息 */
  private void okLoadFriendInfo() {
    // Shows a progress dialog that either callback dismisses, then hands the JSON to
    // setFriendInfo.
    showProgress();
    Map<String, String> map = new HashMap<>();
    map.put("userId", postUserId + "");
    OkHttpUtils ok = OkHttpUtils.build();
    ok.postOkHttp("http://open.app-service.example/api/v1/person/info", map);
    ok.setCallback(new OkHttpUtils.OkHttpCallback() {
      @Override public void onResponse(String response) {
        pDialog.dismiss();
        setFriendInfo(response);
      }

      @Override public void onError(Exception e) {
        pDialog.dismiss();
      }
    });
  }

  /** 设置好友信息的界面  */
  private void setFriendInfo(String response) {
    PersonInfo info = JSON.parseObject(response, PersonInfo.class);
    // A null parse leaves all header views untouched.
    if (info == null) return;
    if (Utils.isNotEmpty(info.getUserAvatarSmall())) {
      Glide.with(getApplicationContext()).load(info.getUserAvatarSmall()).into(friend_iv_icon);
    }
    friend_tv_name.setText(info.getNickName());
    // Sex 1 is shown as male and every other value as female; age, province and city follow,
    // separated by two spaces.
    if (info.getSex() == 1) {
      friend_tv_msg.setText("男" + "  " + info.getAge() + "  " + info.getProvice() + info.getCity());
    } else {
      friend_tv_msg.setText("女" + "  " + info.getAge() + "  " + info.getProvice() + info.getCity());
    }
    Glide.with(getApplicationContext()).load(info.getMedals()).into(friend_iv_medal);
    // Level icons are indexed from grade 1: grade 1 uses Flag.level[0], grade 3 uses
    // Flag.level[2].
    friend_iv_level.setImageResource(Flag.level[info.getGradeNum() - 1]);
    friend_tv_fans.setText("" + info.getFansTimes());
    friend_tv_attention.setText("" + info.getFollowTimes());
    friend_tv_collect.setText("" + info.getFavouriteTimes());
    // With no disease names, the view keeps whatever text it already had.
    if (Utils.isNotEmpty(info.getDiseaseNames())) {
      friend_tv_bingzheng.setText("病症：" + info.getDiseaseNames());
    }

    String byStagesName = info.getByStagesName();
    String diagnosisAgeStr = info.getDiagnosisAgeStr();
    // There are four cases: if both values are present, stage and cancer age share one line; if
    // only one is present, only that part is shown; if neither is present, the view is hidden.
    if (Utils.isNotEmpty(byStagesName) && Utils.isNotEmpty(diagnosisAgeStr)) {
      friend_tv_qixing.setText("期型：" + byStagesName + "  "+ "癌龄：" + diagnosisAgeStr);
    } else if (!Utils.isNotEmpty(byStagesName) && Utils.isNotEmpty(diagnosisAgeStr)) {
      friend_tv_qixing.setText("癌龄：" + diagnosisAgeStr);
    } else if (Utils.isNotEmpty(byStagesName) && !Utils.isNotEmpty(diagnosisAgeStr)) {
      friend_tv_qixing.setText("期型：" + byStagesName);
    } else {
      friend_tv_qixing.setVisibility(View.GONE);
    }

  }

  /**
   * Looks up every view and sets up the pull-to-refresh header; it must run before setRefresh and
   * before any request, since they use these fields.
   */
  private void initView() {
    friend_scrollview = findViewById(R.id.friend_scrollview);
    friend_layout_title = findViewById(R.id.friend_layout_title);
    friend_layout_title.requestFocus();
    friend_layout_title.setFocusable(true);
    friend_layout_title.setFocusableInTouchMode(true);

    friend_tv_addAttention = findViewById(R.id.friend_tv_addAttention);
    friend_iv_icon = findViewById(R.id.friend_iv_icon);
    friend_iv_level = findViewById(R.id.friend_iv_level);
    friend_iv_noActive = findViewById(R.id.friend_iv_noActive);
    friend_iv_medal = findViewById(R.id.friend_iv_medal);

    friend_lv = findViewById(R.id.friend_lv);
    friend_tv_name = findViewById(R.id.friend_tv_name);
    friend_tv_msg = findViewById(R.id.friend_tv_msg);
    friend_tv_fans = findViewById(R.id.friend_tv_fans);
    friend_tv_attention = findViewById(R.id.friend_tv_attention);
    friend_tv_collect = findViewById(R.id.friend_tv_collect);
    friend_tv_bingzheng = findViewById(R.id.friend_tv_bingzheng);
    friend_tv_qixing = findViewById(R.id.friend_tv_qixing);
    friend_layout_sv = findViewById(R.id.friend_layout_sv);
    friend_ptrLayout = findViewById(R.id.friend_ptrLayout);

    // The classic header serves as both the header view and a UI handler so it reacts to pull
    // progress; it gets 15 dp of top padding, and horizontal moves do not start a pull.
    PtrClassicDefaultHeader pcHeader = new PtrClassicDefaultHeader(this);
    pcHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
    friend_ptrLayout.setHeaderView(pcHeader);
    friend_ptrLayout.addPtrUIHandler(pcHeader);
    friend_ptrLayout.disableWhenHorizontalMove(true);
  }

  /**
   * Handles clicks on the views below by id. Each child screen receives postUserId:
   * FriendCureActivity gets it as a String, and the list screens get it as an int with isUser
   * false, where type 2 opens follows and type 3 opens fans.
   */
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.friend_iv_back://返回键
        finish();
        break;
      case R.id.friend_tv_cure://总病情
        intent = new Intent(this, FriendCureActivity.class);
        intent.putExtra("postUserId", postUserId + "");
        startActivity(intent);
        break;
      case R.id.friend_layout_collect://收藏
        intent = new Intent(this, CollectActivity.class);
        intent.putExtra("userId", postUserId);
        intent.putExtra("isUser", false);
        startActivity(intent);
        break;
      case R.id.friend_layout_attention://关注
        intent = new Intent(this, FriendListActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("userId", postUserId);
        intent.putExtra("isUser", false);
        startActivity(intent);
        break;
      case R.id.friend_layout_fans://粉丝
        intent = new Intent(this, FriendListActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("userId", postUserId);
        intent.putExtra("isUser", false);
        startActivity(intent);
        break;
      case R.id.friend_tv_addAttention://加关注
        // Read again because the user may have logged in since onCreate; without an id the login
        // dialog is shown and no request is sent.
        userId = Utils.getUserId();
        if (Utils.isNotEmpty(userId)) {
          okFriendFollow();
        } else {
          Utils.showLoginDialog(this);
        }
        break;
    }
  }

  /**
   * Creates a new dialog on each call and stores it in pDialog, which the request callbacks
   * dismiss.
   */
  private void showProgress() {
    pDialog = Utils.getProgress(this);
    pDialog.show();
  }
}
