/*
 * Shows a paged list of users under three tabs (recommended, followed, fans) and opens
 * NewFriendActivity with the tapped user's id. The selected tab is kept in type and sent as
 * "molds". Switching tabs or pulling down calls reLoad, which resets page to 1 and empties both
 * userList and the adapter before fetching. Pulling up fetches the next page while page < total.
 * userList mirrors the adapter's rows so a tap can find the user id.
 */
package com.fentazo.wsd.kangaibang.ui.circle.friend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.friend.FindFriendLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.friend.FindFriend;
import com.fentazo.wsd.kangaibang.ui.SearchActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindFriendActivity extends BaseActivity {
  private RelativeLayout find_layout_title;
  private RadioButton find_bt_recommend, find_bt_attention, find_bt_fans;

  private PullToRefreshListView find_lv;
  private FindFriendLvAdapter findFriendLvAdapter;
  private LoadingDialog pDialog;
  /**
   * page is the last requested page, starting at 1; total comes from the latest response and
   * bounds pull-up loading.
   */
  private int page = 1, total = 1;
  private String userId;
  /**
   * Tab code sent as molds: 1 recommend, 2 attention, 3 fans, matching the buttons in onClick.
   */
  private int type = 1;
  private List<FindFriend.UsersBean> userList = new ArrayList<>();

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_friend);
    initView();

    userId = Utils.getUserId();
    findFriendLvAdapter = new FindFriendLvAdapter(new ArrayList<FindFriend.UsersBean>(), this);
    find_lv.setAdapter(findFriendLvAdapter);
    setRefresh();
    // Starts on tab 1, matching the initial type value and the recommend button checked in
    // initView.
    reLoad(1);
  }

  /** 设置刷新  */
  private void setRefresh() {
    // BOTH enables the pull-down and pull-up gestures.
    find_lv.setMode(PullToRefreshBase.Mode.BOTH);
    find_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        reLoad(type);
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (page < total) {
          page++;
          okLoadData(type);
        } else {
          Toast.makeText(FindFriendActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT)
              .show();
          // No request is made in this branch, so the refresh indicator is finished directly or it
          // would stay visible.
          Utils.finishRefresh(find_lv);
        }
      }
    });
  }

  /**
   * Clears list state before okLoadData; the index passed becomes the molds value, but type is not
   * changed here.
   */
  private void reLoad(int index) {
    page = 1;
    findFriendLvAdapter.clear();
    userList.clear();
    okLoadData(index);
  }

  /** 加载数据 */
  private void okLoadData(int index) {
    // Every call, including pull-up pages, shows a progress dialog.
    showProgress();
    Map<String, String> map = new HashMap<>();
    map.put("molds", index + "");
    map.put("userId", userId);
    map.put("pageIndex", page + "");
    OkHttpUtils ok = OkHttpUtils.build();
    ok.postOkHttp("http://open.app-service.example/api/v1/friend/index", map);
    ok.setCallback(new OkHttpUtils.OkHttpCallback() {
      @Override public void onResponse(String response) {
        pDialog.dismiss();
        Log.i("ruin", "FindFriend---" + response);
        FindFriend findFriend = JSON.parseObject(response, FindFriend.class);
        List<FindFriend.UsersBean> users = findFriend.getUsers();
        total = findFriend.getTotal();
        userList.addAll(users);
        findFriendLvAdapter.addAll(users);
        find_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(AdapterView<?> parent, View view, int position,
              long id) {
            Intent intent = new Intent(FindFriendActivity.this, NewFriendActivity.class);
            // Positions here are one ahead of userList indexes: position 1 reads userList.get(0).
            intent.putExtra("userId", userList.get(position - 1).getUserId() + "");
            startActivity(intent);
          }
        });
        // Ends the pull indicator only after the new rows are added.
        Utils.finishRefresh(find_lv);
      }

      @Override public void onError(Exception e) {
        pDialog.dismiss();
        // Undoes the pull-up increment so the same page is requested again next time.
        if (page > 1) page--;
        Utils.finishRefresh(find_lv);
      }
    });
  }

  private void initView() {
    find_layout_title = findViewById(R.id.find_layout_title);
    find_lv = findViewById(R.id.find_lv);
    find_bt_recommend = findViewById(R.id.find_bt_recommend);
    find_bt_attention = findViewById(R.id.find_bt_attention);
    find_bt_fans = findViewById(R.id.find_bt_fans);
    find_bt_recommend.setChecked(true);
    find_layout_title.requestFocus();
    find_layout_title.setFocusable(true);
    find_layout_title.setFocusableInTouchMode(true);
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.find_iv_back:
        finish();
        break;
      case R.id.find_iv_search:
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        break;
      case R.id.find_bt_recommend:
        // The active tab's button is disabled so tapping it again cannot reload; the other two are
        // re-enabled.
        find_bt_recommend.setEnabled(false);
        find_bt_attention.setEnabled(true);
        find_bt_fans.setEnabled(true);
        type = 1;
        reLoad(type);
        break;
      case R.id.find_bt_attention:
        find_bt_recommend.setEnabled(true);
        find_bt_attention.setEnabled(false);
        find_bt_fans.setEnabled(true);
        type = 2;
        reLoad(type);
        break;
      case R.id.find_bt_fans:
        find_bt_recommend.setEnabled(true);
        find_bt_attention.setEnabled(true);
        find_bt_fans.setEnabled(false);
        type = 3;
        reLoad(type);
        break;
    }
  }

  /**
   * Creates a fresh dialog on each call and stores it in pDialog for the callbacks to dismiss.
   */
  private void showProgress() {
    pDialog = Utils.getProgress(this);
    pDialog.show();
  }
}
