/*
 * Lists the comments on the user's case history page by page inside a pull-to-refresh scroll view,
 * with the satisfied-view count shown as "(n)". Pull-down and any OK activity result call reLoad,
 * which empties the list and starts again from page one. Pull-up fetches the next page only while
 * page is below the server's total. Each response appends its page, updates the count and total,
 * and sets the avatar and reply listeners again; the reply listener opens ReplyActivity for a
 * result, so a posted reply reloads the list.
 */
package com.fentazo.wsd.kangaibang.fragment.person.mycase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.commit.CommitLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.commit.Commit;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价fg
 */

public class PingjiaFragment extends BaseFragment {
    private PullToRefreshScrollView pingjia_scrollview;//滑动刷新控件
    private ListView pingjia_lv;//评论列表

    private String userId;
    /**
     * Starts at 1, so a pull-up before the first response shows the end message instead of asking
     * for page 2.
     */
    private int total = 1;
    /**
     * One-based index of the last page requested.
     */
    private int page = 1;
    private CommitLvAdapter commitLvAdapter;
    private TextView pingjia_tv_satisfy, fg_mycaseExamine_tv_myexamine, pingjia_tv_pinglun;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycase_pingjia, null);
        initView(view);
        userId = Utils.getUserId();
        commitLvAdapter = new CommitLvAdapter(new ArrayList<Commit.CommitsBean>(), getActivity());
        pingjia_lv.setAdapter(commitLvAdapter);
        pingjia_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pingjia_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                reLoad();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // For example, with total 3, pull-ups fetch page 2 and then page 3; a fourth
                // pull-up shows the message and stops the indicator.
                if (page < total) {
                    page++;
                    okLoadData();
                } else {
                    Toast.makeText(getActivity(), "已经是所有内容了", Toast.LENGTH_SHORT).show();
                    pingjia_scrollview.onRefreshComplete();
                }
            }
        });
        okLoadData();
        return view;
    }

    /**
     * 刷新界面
     */
    private void reLoad() {
        // The list is emptied before the request, so it stays empty if that request fails.
        commitLvAdapter.clear();
        page = 1;
        okLoadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            reLoad();
        }
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("pageIndex", page + "");

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.health-app.example/api/v1/mycasehistory/commits", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On error the pull indicator is ended and a page advanced by pull-up is stepped
                // back; the list stays as it was.
                if (page > 1) {
                    page--;
                }
                pingjia_scrollview.onRefreshComplete();
            }

            @Override
            public void onResponse(String string) {
                Commit commit = JSON.parseObject(string, Commit.class);
                // Overwritten on every response and compared with page on the next pull-up.
                total = commit.getTotal();
                pingjia_tv_satisfy.setText("(" + commit.getSatisfyViews() + ")");
                List<Commit.CommitsBean> commits = commit.getCommits();

                // Rows are added after earlier pages; reLoad is the only place the list is
                // cleared.
                commitLvAdapter.addAll(commits);
                pingjia_tv_pinglun.requestFocus();
                pingjia_tv_pinglun.setFocusable(true);
                pingjia_tv_pinglun.setFocusableInTouchMode(true);

                //好友详情
                commitLvAdapter.setListener(new CommitLvAdapter.OnIconClickListener() {
                    @Override
                    public void iconClick(View view, Commit.CommitsBean commitsBean) {
                        Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                        intent.putExtra("userId", commitsBean.getPostUserId() + "");
                        startActivity(intent);
                    }
                });
                //回复监听
                commitLvAdapter.setReplyListener(new CommitLvAdapter.OnReplyListener() {
                    @Override
                    public void reply(View view, Commit.CommitsBean commitsBean) {
                        //进入回复界面
                        Intent intent = new Intent(getActivity(), ReplyActivity.class);
                        intent.putExtra("type", 9);
                        intent.putExtra("userId", userId);
                        // Request code 1; onActivityResult reloads on any OK result whatever the
                        // code.
                        intent.putExtra("RecivesCommitId", commitsBean.getCaseHistoryCommitId());
                        startActivityForResult(intent, 1);
                    }
                });
                // The pull indicator ends only after the list and count have been updated.
                pingjia_scrollview.onRefreshComplete();
            }
        });
    }

    private void initView(View view){
        pingjia_scrollview = (PullToRefreshScrollView) view.findViewById(R.id.pingjia_scrollview);
        pingjia_lv = (ListView) view.findViewById(R.id.pingjia_lv);

        pingjia_tv_satisfy = (TextView) view.findViewById(R.id.pingjia_tv_satisfy);
        fg_mycaseExamine_tv_myexamine = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_myexamine);
        pingjia_tv_pinglun = (TextView) view.findViewById(R.id.pingjia_tv_pinglun);
    }
}
