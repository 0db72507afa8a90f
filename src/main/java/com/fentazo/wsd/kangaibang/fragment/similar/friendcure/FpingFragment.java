/*
 * Shows a paged list of comments on one user's case, with pull-to-refresh, loading of the next
 * page at the bottom of the scroll, and reply and satisfaction actions. The fields page, total and
 * refresh are shared between the scroll listener, the refresh handler and the network callbacks.
 * reLoadCommit resets to page 1 and empties the adapter before fetching again, while a scroll to
 * the bottom fetches page + 1 and appends it. Replying and marking satisfaction need a signed-in
 * id in postUserId, and otherwise show the login dialog. A successful reply or satisfaction update
 * reloads the list from the first page.
 */
package com.fentazo.wsd.kangaibang.fragment.similar.friendcure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.commit.CommitLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.mycase.commit.Commit;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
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

public class FpingFragment extends BaseFragment implements View.OnClickListener {


    private TextView fcasePing_tv_satisfaction;
    private TextView fcasePing_tv_satisfy;
    private ListView fcasePing_lv;
    /**
     * The signed-in user's id; when it is empty, reply and satisfaction open the login dialog
     * instead.
     */
    private String postUserId;
    private CommitLvAdapter commitLvAdapter;
    /**
     * The 1-based index of the last page requested.
     */
    private int page = 1;
    /**
     * The page count from the last reply, compared with page to decide whether more pages can be
     * loaded.
     */
    private int total = 1;
    /**
     * Cleared while a next-page request is pending, so further bottom scrolls cannot fire
     * duplicate requests; both callbacks set it again.
     */
    private boolean refresh = true;
    private PtrFrameLayout fcasePing_ptrLayout;
    private LinearLayout fcasePing_linlayout;
    private TopSuspendScrollView fcasePing_sv;
    private int userId;
    public FpingFragment() {
    }
    public FpingFragment(int userId) {
        this.userId = userId;
        // Kept in the arguments as well, so a fragment that Android re-creates shows the same user.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads back the id that the one-argument constructor stored.
        userId = getArguments().getInt("userId");
        View view = inflater.inflate(R.layout.fg_fcase_ping, null);
        initView(view);
        postUserId = Utils.getUserId();
        commitLvAdapter = new CommitLvAdapter(new ArrayList<Commit.CommitsBean>(), getActivity());
        fcasePing_lv.setAdapter(commitLvAdapter);
        fcasePing_tv_satisfaction.setOnClickListener(this);
        // Must come after the adapter is created, because the listeners are attached to it.
        initListener();
        setRefresh();
        okCommitData();
        return view;
    }

    private void initListener() {
        commitLvAdapter.setReplyListener(new CommitLvAdapter.OnReplyListener() {
            @Override
            public void reply(View view, Commit.CommitsBean commitsBean) {
                if (Utils.isNotEmpty(postUserId)) {
                    Intent intent = new Intent(getActivity(), ReplyActivity.class);
                    // Request code 100 is the one that onActivityResult checks before it reloads
                    // the comments.
                    intent.putExtra("type", 9);
                    intent.putExtra("userId", userId+"");
                    intent.putExtra("RecivesCommitId", commitsBean.getCaseHistoryCommitId());
                    startActivityForResult(intent, 100);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        commitLvAdapter.setListener(new CommitLvAdapter.OnIconClickListener() {
            @Override
            public void iconClick(View view, Commit.CommitsBean commitsBean) {
                Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                // Opens the profile of the comment's author, not of the user whose case this is.
                intent.putExtra("userId", commitsBean.getPostUser().getUserId()+"");
                startActivity(intent);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply answer triggers a reload; a cancelled reply leaves the list as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                reLoadCommit();
            }
        }
    }

    /**
     * 重新加载评论
     */
    public void reLoadCommit() {
        page = 1;
        // Without the clear, page 1 would be appended below the rows already shown, because
        // setCommit only adds.
        commitLvAdapter.clear();
        commitLvAdapter.notifyDataSetChanged();
        okCommitData();
    }

    private void setRefresh() {
        fcasePing_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoadCommit();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content cannot scroll further up, so the gesture
                // does not fight with scrolling.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        fcasePing_sv.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The bottom is detected by exact equality. For example, with content 2000 px high
                // and a viewport 800 px high, it fires only at scrollY 1200.
                if (scrollY + fcasePing_sv.getHeight() == fcasePing_linlayout.getHeight()) {
                    if (refresh) {
                        // When page has reached total, no request is sent and a short toast is
                        // shown instead.
                        if (page < total) {
                            refresh = false;
                            page++;
                            okCommitData();
                        } else {
                            Toast.makeText(getActivity(), "已经是所有内容了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取评论数据
     */
    private void okCommitData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId+"");
        // The server returns one page per call, selected by pageIndex.
        map.put("pageIndex", page+"");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.service.example/api/v1/person/commits", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                dismissPg();
                // Ends the pull-to-refresh animation whichever path started the request.
                fcasePing_ptrLayout.refreshComplete();
                refresh = true;
                // Rolls back the increment from the scroll listener, so the next bottom scroll
                // asks for the same page again; page 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String response) {
                dismissPg();
                fcasePing_ptrLayout.refreshComplete();
                refresh = true;
                Commit commit = JSON.parseObject(response, Commit.class);
                // Total is updated on every reply, so a changed page count takes effect on the
                // next scroll.
                total = commit.getTotal();
                setCommit(commit);
            }
        });
    }

    private void setCommit(Commit commit) {
        List<Commit.CommitsBean> list = commit.getCommits();
        // A null list returns early, and the satisfaction count is not updated either.
        if (list == null)
            return;
        fcasePing_tv_satisfy.setText("(" + commit.getSatisfyViews() + ")");
        if (list.size() != 0) {
            // Appends rather than replaces, so pages add up until reLoadCommit clears them.
            commitLvAdapter.addAll(list);
        }
    }

    private void initView(View view) {
        fcasePing_tv_satisfaction = (TextView) view.findViewById(R.id.fcasePing_tv_satisfaction);
        fcasePing_tv_satisfy = (TextView) view.findViewById(R.id.fcasePing_tv_satisfy);
        fcasePing_lv = (ListView) view.findViewById(R.id.fcasePing_lv);
        fcasePing_sv = (TopSuspendScrollView) view.findViewById(R.id.fcasePing_sv);
        fcasePing_linlayout = (LinearLayout) view.findViewById(R.id.fcasePing_linlayout);
        fcasePing_ptrLayout = (PtrFrameLayout) view.findViewById(R.id.fcasePing_ptrLayout);
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(getActivity());
        // 15 dp is converted to pixels for the header's top padding.
        ptrClassicDefaultHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        fcasePing_ptrLayout.setHeaderView(ptrClassicDefaultHeader);
        fcasePing_ptrLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        // Stops a horizontal drag from starting pull-to-refresh.
        fcasePing_ptrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fcasePing_tv_satisfaction:
                if (Utils.isNotEmpty(postUserId)) {
                    // Always sends 0 as IsSatisfy.
                    okIsSatisfy(0);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
                break;
            default:
                break;
        }

    }

    /**
     * 更新满意度
     */
    private void okIsSatisfy(int isSatisfy) {
        showPg("");
        Map<String, String> map = new HashMap<>();
        // UserId is the case owner and PostUserId is the signed-in user who sends the update.
        map.put("UserId", userId+"");
        map.put("PostUserId", postUserId + "");
        map.put("IsSatisfy", isSatisfy + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.service.example/api/v1/person/satisfy", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                dismissPg();
            }

            @Override
            public void onResponse(String response) {
                dismissPg();
                // Stops before getActivity is used once the fragment is no longer attached.
                if (!isAdded()) return;
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                // The comments are reloaded only on success, but the server message is shown in
                // both cases.
                if (interaction.isSuccess()) {
                    reLoadCommit();
                }
                Toast.makeText(getActivity(), interaction.getMsg(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
