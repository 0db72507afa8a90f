/*
 * Shows a paged list of comments for one expert talk, identified by contentId. onCreateView binds
 * the views, attaches an empty adapter, requests page 1 and then installs the pull-to-refresh and
 * scroll-to-load handlers. Each request posts the id and the page index. The response updates the
 * total page count and appends that page's posts to both postsesList and the adapter.
 * Pull-to-refresh and a confirmed reply both go through reLoad, which goes back to page 1 and
 * clears both lists before fetching again.
 */
package com.fentazo.wsd.kangaibang.fragment.knowledge.expert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TopicCommentLvAdapter;
import com.fentazo.wsd.kangaibang.bean.PostsesBean;
import com.fentazo.wsd.kangaibang.bean.ourservice.WsContent;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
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
 * 专家访谈里面的评论Fragment
 */
public class ExpertCommentFragment extends BaseFragment {

    private ListView refresh_lv;
    private PtrHTFrameLayout refresh_ptrLayout;
    private String contentId; //专家说Id
    /**
     * Holds the same posts as the adapter, in the same order; reLoad clears both together.
     */
    private List<PostsesBean> postsesList = new ArrayList<>();
    /**
     * Starts at 1 so that, before any response, load-more sees page 1 < 1 as false and shows the
     * toast instead of asking for page 2.
     */
    private int total = 1; //总页数
    /**
     * One-based; load() increments it before a request and onError steps it back, so a failed page
     * is asked for again on the next scroll.
     */
    private int page = 1; //当前页数
    private TopicCommentLvAdapter topicCommentLvAdapter;
    private ScrollListener scrollListener; //上拉加载更多监听
    private String userId;

    /**
     * Must be called before onCreateView, because the first request posts contentId as "id".
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_comment, null);
        initView(view);
        // Starts from a new empty list; rows only arrive through addAll in the response handler.
        topicCommentLvAdapter = new TopicCommentLvAdapter(new ArrayList<PostsesBean>(), getActivity());
        refresh_lv.setAdapter(topicCommentLvAdapter);
        okLoadComment();
        initRefresh();
        return view;
    }

    //重新加载
    public void reLoad() {
        // The page is reset before the request so page 1 is fetched, and both lists are cleared so
        // page 1 is not appended after the old rows.
        page = 1;
        postsesList.clear();
        topicCommentLvAdapter.clear();
        topicCommentLvAdapter.notifyDataSetChanged();
        okLoadComment();
    }

    private void initRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to the library's default check, which only allows a pull while the
                // list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // 自动加载更多
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Example: with total 3 and page 2, page becomes 3 and is requested; on the next
                // scroll 3 < 3 is false, so the toast shows.
                if (page < total) {
                    page++;
                    okLoadComment();
                } else {
                    // The literal 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(getActivity(), "已经是所有内容了", 0).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    //专家说详细信息
    private void okLoadComment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", contentId);
        map.put("pageIndex", page + "");
        OkHttpUtils.build()
                .postOkHttp("http://api.example/api/v1/expertsay/detail", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        // Both loading states are released before parsing, so they also end when
                        // the body parses to null.
                        scrollListener.setLoadFinish(true);
                        refresh_ptrLayout.refreshComplete();
                        WsContent wsContent = JSON.parseObject(result, WsContent.class);
                        if (wsContent == null){
                            return;
                        }
                        WsContent.CommitsBean commits = wsContent.getCommits();
                        // Overwritten by every response, so the latest page count governs the next
                        // load-more check.
                        total = commits.getTotal();
                        List<PostsesBean> list = commits.getPostses();
                        postsesList.addAll(list);
                        // Appends rather than replaces; only reLoad removes rows.
                        topicCommentLvAdapter.addAll(list);
                        //回复点击监听
                        topicCommentLvAdapter.setOnCallback(new TopicCommentLvAdapter.OnCallback() {
                            @Override
                            public void onLike(int position, PostsesBean bean) {
                            }
                            @Override
                            public void onReply(View v, int position, PostsesBean bean) {
                                // Read at tap time, so a login made after the list loaded is
                                // picked up.
                                userId = Utils.getUserId();
                                if (Utils.isNotEmpty(userId)) {
                                    Intent intent = new Intent(getActivity(), ReplyActivity.class);
                                    // Request code 10 pairs with the check in onActivityResult,
                                    // which reloads the list after a successful reply.
                                    intent.putExtra("type", 10);
                                    intent.putExtra("postId", bean.getPostId()); //回复对象的Id
                                    // The content id is passed under the key "videoId".
                                    intent.putExtra("videoId", contentId);//文章Id
                                    startActivityForResult(intent, 10);
                                } else {
                                    Utils.showLoginDialog(getActivity());
                                }
                            }
                            @Override
                            public void onClick(View v, int position, PostsesBean bean) {
                                Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                                // Concatenating with "" sends the user id as a String extra.
                                intent.putExtra("userId", bean.getUserId() + "");
                                startActivity(intent);
                            }
                        });
                    }
                    @Override
                    public void onError(Exception e) {
                        scrollListener.setLoadFinish(true);
                        // Undoes the increment from load(); page 1 stays 1. Example: a failed
                        // fetch of page 3 sets page back to 2, so the next scroll asks for 3
                        // again.
                        if (page > 1) page--;
                        refresh_ptrLayout.refreshComplete();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the reply screen reloads; a cancelled reply leaves the list as it
        // is.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            reLoad();
        }
    }

    private void initView(View view) {
        refresh_lv = (ListView) view.findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrHTFrameLayout) view.findViewById(R.id.refresh_ptrLayout);
        //设置下拉刷新
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        // Adds 15dp of top padding to the refresh header.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
        refresh_ptrLayout.setViewPager(true);
    }

}
