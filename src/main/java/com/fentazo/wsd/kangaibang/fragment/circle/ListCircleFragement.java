/*
 * Shows a forum screen made of a header block, filled by one request, and a paged list of hot or
 * new topics, filled by another, with pull-to-refresh and paging at the end of the list.
 * onCreateView wires the views, adapter, listeners and refresh handling, then fires both requests.
 * reLoad repeats those requests from page one when the user pulls down, checks a sort option or
 * comes back from tag editing. The page, total and order fields are shared by the scroll callback,
 * the option listener and the topic request. topicAll mirrors the adapter's contents so that a row
 * click can find its topic id.
 */
package com.fentazo.wsd.kangaibang.fragment.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.ListCircleLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.Circle;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.ui.circle.MyCircleTagActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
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

public class ListCircleFragement extends BaseFragment {

    private ListView refresh_lv;
    private PtrHTFrameLayout refresh_ptrLayout;

    private ListCircleLvAdapter listCircleLvAdapter;

    private LoadingDialog pDialog;
    /**
     * Re-read from Utils before each request and on the add click, so it reflects the current
     * login rather than the login at creation.
     */
    private String userId;
    //页码
    private int page = 1;
    /**
     * Page count from the last topic response; the scroll callback fetches another page only while
     * page < total.
     */
    private int total = 1;
    /**
     * Sort value sent as "order" to the topic request; it takes the checked option's id and is
     * forced back to 1 for guests and after tag editing returns.
     */
    private int order = 1;

    /**
     * Scratch list rebuilt for each topic response before its contents go to both the adapter and
     * topicAll.
     */
    private List<TopicsBean> topicList = new ArrayList<>();
    /**
     * Every entry added to the adapter since the last reLoad, in the same order, so the click
     * handler can index it by list position.
     */
    private List<TopicsBean> topicAll = new ArrayList<>();

    private ScrollListener scrollListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_circle_list, null);

        // initView must run first because it assigns refresh_lv, refresh_ptrLayout and pDialog,
        // which every later step uses.
        initView(rootView);
        listCircleLvAdapter = new ListCircleLvAdapter(new ArrayList<TopicsBean>(), getActivity());

        refresh_lv.setAdapter(listCircleLvAdapter);
        // setListener needs the adapter to exist, and initRefresh creates scrollListener, which
        // the topic callbacks call, so both come before the requests.
        setListener();
        initRefresh();

        // Only the topic request's callbacks hide this dialog; the header request leaves it
        // showing.
        pDialog.show();
        okLoadUp();
        okLoadDown();
        return rootView;
    }

    /**
     * Clears the adapter and topicAll together so they stay aligned, resets to page 1 and
     * refetches both requests; order is kept, so a reload after choosing an option uses that sort.
     */
    public void reLoad() {
        topicAll.clear();
        listCircleLvAdapter.clear();
        page = 1;
        okLoadUp();
        okLoadDown();
    }

    private void initRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list content can be pulled down, as decided
                // by the ptr library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Example: after a response with total 3, scroll loads at pages 1 and 2 advance to
                // 3; at page 3 the toast shows instead of a request.
                if (page < total) {
                    page++;
                    okLoadDown();
                } else {
                    Toast.makeText(getActivity(),"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    private void setListener() {
        listCircleLvAdapter.setCircleClick(new ListCircleLvAdapter.CircleClick() {
            @Override
            public void topItemClick(int position) {
                Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                intent.putExtra("topicId", position+"");
                startActivity(intent);
            }

            @Override
            public void iconClick(View v, int userId) {
                Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                intent.putExtra("userId", userId + "");
                startActivity(intent);
            }

            @Override
            public void optionChecked(CompoundButton v, boolean ischeck, int id) {
                // Only the newly checked option triggers a reload; the unchecked event is ignored,
                // so one switch causes one reload.
                if (ischeck) {
                    order = id;
                    pDialog.show();
                    reLoad();
                }
            }

            @Override
            public void addOpClick(View v) {
                userId = Utils.getUserId();
                // Without a logged-in user the login dialog opens instead of tag editing.
                if (TextUtils.isEmpty(userId)) {
                    Utils.showLoginDialog(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), MyCircleTagActivity.class);
                    // Request code 201 is matched in onActivityResult to reset the sort after the
                    // tags change.
                    startActivityForResult(intent,201);
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==201){
                // Selects the first option and sets order to 1 so the option shown and the request
                // agree.
                listCircleLvAdapter.setOptionIndex(0);
                order = 1;
                reLoad();
            }
        }
    }
    private void okLoadUp() {
        userId = Utils.getUserId();

        Map<String, String> okParams = new HashMap<>();
        // userId is sent only when present, so guests can also make the header request.
        if (!TextUtils.isEmpty(userId)) {
            okParams.put("userId", userId);
        }
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.host.example/api/v1/forummaster/index2", okParams).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin", "CIRCLE_GRIDVIEW----- " + response);
                final Circle circle = JSON.parseObject(response, Circle.class);
                // The whole parsed Circle goes to the adapter; its tags are only logged here.
                listCircleLvAdapter.setCircle(circle);
                List tags = circle.getTags();
                if (tags != null) {
                    Log.i("ruin", "tag---  " + tags.size());
                }
            }
        });
    }

    private void okLoadDown() {
        userId = Utils.getUserId();
        // Guests always get order 1, whatever option is checked.
        if (TextUtils.isEmpty(userId)) order = 1;
        Map<String, String> okParams = new HashMap<>();
        okParams.put("userId", userId);
        okParams.put("order", order + "");
        okParams.put("pageIndex", page + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.host.example/api/v1/forummaster/hotornewtopics", okParams);

        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                // Undoes the increment from the scroll callback so the next scroll asks for the
                // same page again; page 1 is never lowered.
                if (page > 1) page--;
                pDialog.hide();
                // Both failure and success end the refresh animation and tell scrollListener the
                // load has finished.
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
            }

            @Override
            public void onResponse(String response) {
                pDialog.hide();
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                Log.i("ruin", "circledown---  " + response);
                final Topic topic = JSON.parseObject(response, Topic.class);
                // Each response overwrites total, so the paging limit follows the latest count
                // from the server.
                total = topic.getTotal();
                List<TopicsBean> topics = topic.getTopics();
                topicList.clear();
                // The first page is prefixed with four empty TopicsBean entries, so real topics
                // start at position 4 in both the adapter and topicAll.
                if(page == 1 ){
                    for(int i =0 ; i< 4 ;i++){
                        topicList.add(new TopicsBean());
                    }
                }
                topicList.addAll(topics);
                listCircleLvAdapter.addAll(topicList);
                // Gets the same entries as the adapter, appended in the same order, which keeps
                // list positions and topicAll indexes matching.
                topicAll.addAll(topicList);
                // Replaced on every response; it reads topicAll at click time, so it sees every
                // page loaded so far.
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int topicId = topicAll.get(position).getTopicId();
                        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                        intent.putExtra("topicId", topicId+"");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void okSign() {
        // Posts the current userId under the key "UserId" and toasts the msg field of the parsed
        // response; the dialog is hidden on both outcomes.
        pDialog.show();
        Map<String, String> okParams = new HashMap<>();
        okParams.put("UserId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.host.example/api/v1/member/sign", okParams);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String response) {
                pDialog.hide();
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                Toast.makeText(getActivity(), interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView(View rootView) {

        pDialog = Utils.getProgress(getActivity());

        refresh_lv = (ListView) rootView.findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrHTFrameLayout) rootView.findViewById(R.id.refresh_ptrLayout);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        // 15dp of top padding, converted to pixels by the ptr library's helper.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);

        refresh_ptrLayout.setHeaderView(header);
        // The header is also registered as a UI handler so it follows the pull and refresh states.
        refresh_ptrLayout.addPtrUIHandler(header);
        refresh_ptrLayout.setViewPager(true);
    }

}
