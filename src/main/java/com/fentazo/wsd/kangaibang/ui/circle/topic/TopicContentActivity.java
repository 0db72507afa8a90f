/*
 * Shows one forum topic and a paged list of its replies in a pull-to-refresh list. Users can post
 * a top-level reply here or open ReplyActivity to answer a single post. onCreate parses the topic
 * id; okLoadTopic then fills the title, the collect icon and the share fields, while okLoadComment
 * fetches the current page of posts and setComment appends them to the adapter. The fields page
 * and total drive paging: pulling down resets to page 1 through reLoad, and pulling up advances
 * until page reaches total. A successful reply here, or RESULT_OK from ReplyActivity under request
 * code 7, triggers reLoad.
 */
package com.fentazo.wsd.kangaibang.ui.circle.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TopicContentLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.PostsesBean;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicComment;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicContent;
import com.fentazo.wsd.kangaibang.ui.ImageViewActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicContentActivity extends BaseActivity {

    private EditText topicContent_et_comment;
    private TextView topicContent_tv_title;
    private ImageView topicContent_iv_collect;
    private PullToRefreshListView topicContent_lv;
    private RelativeLayout topicContent_layout_title;
    /**
     * page is the 1-based page last requested; total is the server's page count from setComment.
     * It starts at 1, so pulling up before any response only shows the "all data" toast.
     */
    private int page = 1, total = 1, topicId;
    private String userId;
    private TopicContent topicContent;
    private TopicContentLvAdapter topicContentLvAdapter;
    private List<PostsesBean> commentList = new ArrayList<>();
    private TopicComment topicComment;
    private LoadingDialog pDialog;
    /**
     * Only checked for being non-empty: when set, a successful comment closes this activity with
     * RESULT_OK.
     */
    private String type;
    /**
     * imageUrl, title, text and url are share data filled from the topic response and the share
     * click; the shown code only logs text.
     */
    private String imageUrl;
    private String title;
    private String url;

    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_content);
        initView();
        userId = Utils.getUserId();
        Intent intent = getIntent();
        // A null or empty extra leaves topicId at 0; a non-numeric string makes parseInt throw a
        // NumberFormatException.
        String topicId1 = intent.getStringExtra("topicId");
        if (Utils.isNotEmpty(topicId1)) {
            topicId = Integer.parseInt(topicId1);
        }
        type = intent.getStringExtra("type");
        // The adapter must exist before initListener, which attaches its callbacks to it.
        topicContentLvAdapter = new TopicContentLvAdapter(new ArrayList<PostsesBean>(), this);
        topicContent_lv.setAdapter(topicContentLvAdapter);
        initListener();
        setRefresh();
        // The topic and first page of comments are requested together; their callbacks may arrive
        // in either order.
        okLoadTopic();
        okLoadComment();
    }

    private void initListener() {
        topicContentLvAdapter.setListener(new TopicContentLvAdapter.OnTopicContentListener() {

            @Override
            public void onReply(View view, int position, PostsesBean postsesBean) {
                // Re-read on each tap because the user may have logged in since onCreate; this
                // also updates the field that the send button checks.
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(TopicContentActivity.this, ReplyActivity.class);
                    int postId = postsesBean.getPostId();
                    intent.putExtra("type", 8);
                    intent.putExtra("postId", postId);
                    intent.putExtra("topicId", topicId);
                    // Request code 7 makes onActivityResult reload the list when the reply
                    // succeeds.
                    startActivityForResult(intent, 7);
                } else {
                    Utils.showLoginDialog(TopicContentActivity.this);
                }
            }

            @Override
            public void onIconClick(View view, int userId) {//查看好友资料
                Intent intent = new Intent(TopicContentActivity.this, NewFriendActivity.class);
                // This userId parameter is the post author's id and shadows the field; it is
                // passed on as a string.
                intent.putExtra("userId", userId + "");
                startActivity(intent);
            }

            @Override
            public void onImageClick(View view, String image) {
                Intent intent = new Intent(TopicContentActivity.this, ImageViewActivity.class);
                intent.putExtra("image", image);
                startActivity(intent);
            }

            @Override
            public void onBaomingClick(View view) {//报名
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(TopicContentActivity.this, WebviewActivity.class);
                    intent.putExtra("type", 47);
                    intent.putExtra("topicId", topicId);
                    startActivity(intent);
                } else {
                    Utils.showLoginDialog(TopicContentActivity.this);
                }
            }
        });
    }


    /**
     * Clears the adapter before resetting page to 1, so page-1 rows are not appended a second
     * time.
     */
    private void reLoad() {
        topicContentLvAdapter.clear();
        page = 1;
        okLoadTopic();
        okLoadComment();
    }

    private void setRefresh() {
        // BOTH enables pull-down (reload) and pull-up (next page).
        topicContent_lv.setMode(PullToRefreshBase.Mode.BOTH);
        topicContent_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reLoad();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With total 3: page 2 becomes 3 and loads; a further pull at page 3 only shows
                // the toast and ends the refresh indicator.
                if (page < total) {
                    page++;
                    okLoadComment();
                } else {
                    Toast.makeText(TopicContentActivity.this, "已经是所有数据了", Toast.LENGTH_SHORT).show();
                    Utils.finishRefresh(topicContent_lv);
                }
            }
        });
    }

    private void okLoadTopic() {
        // Replaces pDialog with a new dialog; both callbacks dismiss whichever dialog the field
        // holds when they run.
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("id", topicId + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.appserver.example/api/v1/forummaster/topic", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                topicContent = JSON.parseObject(response, TopicContent.class);
                topicContentLvAdapter.setTopicContent(topicContent);
                topicContent_tv_title.setText(topicContent.getTopicName());
                if (topicContent.isIsCollect()) {
                    topicContent_iv_collect.setImageResource(R.mipmap.star_yellow);
                } else {
                    topicContent_iv_collect.setImageResource(R.mipmap.collect);
                }

                List<TopicContent.UploadedFilesBean> uploadedFiles = topicContent.getUploadedFiles();
                if (uploadedFiles != null && uploadedFiles.size() != 0) {
                    // Uses the first uploaded file, with "[model]" replaced by "o"; a topic
                    // without files falls back to a fixed logo URL.
                    imageUrl = uploadedFiles.get(0).getFilename().replace("[model]", "o");
                } else {
                    imageUrl = "http://file.appserver.example/images/applogo.jpg?r=20170703";
                }
                title = topicContent.getTopicName();
                text = topicContent.getTopicNameWithToken();
            }
        });
    }

    /**
     * Shows no progress dialog; each callback ends the pull indicator instead.
     */
    private void okLoadComment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", topicId + "");
        map.put("pageIndex", page + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.appserver.example/api/v1/forummaster/postsV2", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Rolls back the increment from onPullUpToRefresh so the next pull-up retries the
                // same page; page 1 is never decremented.
                if (page > 1) page--;
                Utils.finishRefresh(topicContent_lv);
            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin", "评论列表-- " + response);
                Utils.finishRefresh(topicContent_lv);
                setComment(response);
            }
        });
    }

    //设置评论列表
    private void setComment(String response) {
        topicComment = JSON.parseObject(response, TopicComment.class);
        // Updated on every response, so the pull-up limit follows the server's current page count.
        total = topicComment.getTotal();
        List<PostsesBean> postses = topicComment.getPostses();
        // commentList holds only this response's batch; the adapter keeps earlier pages until
        // reLoad clears it.
        commentList.clear();
        //第一页在列表首位放一条空数据
        if (page == 1) {
            commentList.add((PostsesBean) new TopicComment().getPostses());
        }
        commentList.addAll(postses);
        topicContentLvAdapter.addAll(commentList);
    }

    private void initView() {
        topicContent_layout_title = (RelativeLayout) findViewById(R.id.topicContent_layout_title);
        topicContent_layout_title.requestFocus();
        topicContent_layout_title.setFocusable(true);
        topicContent_layout_title.setFocusableInTouchMode(true);
        topicContent_et_comment = (EditText) findViewById(R.id.topicContent_et_comment);
        topicContent_tv_title = (TextView) findViewById(R.id.topicContent_tv_title);
        topicContent_iv_collect = (ImageView) findViewById(R.id.topicContent_iv_collect);
        topicContent_lv = (PullToRefreshListView) findViewById(R.id.topicContent_lv);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topicContent_iv_back:
                finish();
                break;
            case R.id.topicContent_iv_share:
                // Builds the mobile page link from topicId; nothing beyond logging happens with it
                // in this handler.
                url = "http://m.appserver.example/Topic/appdetail/" + topicId + "?source=androidapp";
                Log.i("ruin", "text--" + text);
                break;
            case R.id.topicContent_tv_send:
                String content = topicContent_et_comment.getText().toString();
                if (Utils.isNotEmpty(content)) {
                    // Uses the userId field as last set in onCreate or by a reply or sign-up tap;
                    // it is not re-read here.
                    if (Utils.isNotEmpty(userId)) {
                        okcommentTopic(content);
                    } else {
                        Utils.showLoginDialog(this);
                    }
                } else {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts text only, as a reply to the whole topic, using the MD5-signed post, unlike
     * ReplyActivity's image upload.
     */
    private void okcommentTopic(String content) {
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("TopicId", topicId + "");
        map.put("Content", content);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://open.appserver.example/api/v1/Topic/ReplyTopic", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                Log.i("ruin", "e---" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin", "comment---" + response);
                // comment() dismisses the dialog, so onResponse itself does not.
                comment(response);
            }
        });
    }

    private void comment(String response) {
        pDialog.dismiss();
        Interaction interaction = JSON.parseObject(response, Interaction.class);
        if (interaction.isSuccess()) {
            Toast.makeText(this, "发送成功！", Toast.LENGTH_SHORT).show();
            // Reloads page 1 so the new reply appears; okLoadTopic inside reLoad opens a fresh
            // progress dialog.
            reLoad();
            topicContent_et_comment.setText("");
            //收起键盘
            InputMethodManager imm = (InputMethodManager) topicContent_et_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the EditText's window token once the reply has been
            // sent.
            imm.hideSoftInputFromWindow(topicContent_et_comment.getApplicationWindowToken(), 0);
            // When a type extra was given, the activity returns RESULT_OK to its caller instead of
            // staying open.
            if (Utils.isNotEmpty(type)) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            Toast.makeText(this, "发送失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress() {
        pDialog = Utils.getProgress(this);
        pDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when opening ReplyActivity in onReply.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            reLoad();
        }
    }
}
