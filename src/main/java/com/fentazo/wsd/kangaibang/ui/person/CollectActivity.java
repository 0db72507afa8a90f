/*
 * Shows a user's collected topics and collected news-style items in one pull-to-refresh list,
 * switching between a topic adapter and a news adapter according to `type`. Each load posts the
 * user id and page index, parses the JSON with fastjson, and appends the page to both the backing
 * list and the adapter. A per-tab map from row position to checked flag drives selection mode, the
 * select-all checkbox and deletion. Deletion joins the checked ids into comma strings, posts them,
 * and on success clears everything and reloads from page 1. `page`, `total`, `type`, the lists and
 * the maps are shared by the load callbacks, the click handlers and the checkbox listeners, so
 * `type` must be set before a list is reset and loaded.
 */
package com.fentazo.wsd.kangaibang.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TopicLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.collect.NewsCollectLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.person.collect.NewsCollect;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.MedFriendWebActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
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

/**
 * Description: 收藏
 */
public class CollectActivity extends BaseActivity {

    /**
     * The trash icon enters selection mode, and the cancel text and the delete bar undo or act on
     * it. onClick keeps the trash icon and the other two in opposite visibility.
     */
    private ImageView collect_iv_trash;
    private TextView collect_tv_cancel, collect_tv_delete;
    private RelativeLayout collect_layout_delete;
    private CheckBox collect_cb_chooseAll;
    private RadioButton collect_bt_topic;
    private ListView refresh_lv;
    private PtrHTFrameLayout refresh_ptrLayout;

    /**
     * `page` is the page index last requested and `total` is the page count from the latest
     * response; together they bound infinite scrolling. `type` picks the list, the adapter, the
     * endpoint and the check map that every handler uses.
     */
    private int page = 1,
            total = 1,
            type = 0; //0--topic    1--news
    private TopicLvAdapter topicLvAdapter;
    private NewsCollectLvAdapter newsCollectLvAdapter;
    private ScrollListener scrollListener;
    /**
     * `userId` goes with every request. The other three hold comma-joined values for the checked
     * rows, cut from the buffers below with their trailing comma removed.
     */
    private String userId, newsIds, topicIds, newsMolds;
    private boolean isUser;
    /**
     * These buffers are recreated on each getChooseContent call for the current tab, with every
     * value followed by a comma, for example "12,34,".
     */
    private StringBuffer
            topicIdBuffer,
            newsIdBuffer,
            newsMoldsBuffer;
    private LoadingDialog pDialog;
    /**
     * These lists hold every loaded page in display order, so a row position from a click or a
     * checkbox indexes straight into them.
     */
    private List<TopicsBean> topicList = new ArrayList<>();
    private List<NewsCollect.CollectBean> newsList = new ArrayList<>();
    /**
     * These maps go from row position to checked state, one per tab. getChooseContent reads keys 0
     * to size-1, so the entries must run contiguously from zero and match the list length.
     */
    private Map<Integer, Boolean> topicCheckedMap = new HashMap<>();
    private Map<Integer, Boolean> newsCheckedMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        // initView must run first because the code below uses pDialog and the view fields it
        // assigns.
        initView();

        Intent intent = getIntent();
        // When the screen is not showing the signed-in user's own collection, the id comes from
        // the extras, defaulting to 0. The trash icon is hidden, so selection mode cannot be
        // entered.
        isUser = intent.getBooleanExtra("isUser", false);
        if (isUser) {
            userId = Utils.getUserId();
        } else {
            int otherId = intent.getIntExtra("userId", 0);
            userId = otherId + "";
            //不是本人隐藏管理选项
            collect_tv_cancel.setVisibility(View.GONE);
            collect_iv_trash.setVisibility(View.GONE);
        }

        // Both adapters are created up front so that onClick can toggle checkboxes on each of
        // them. The list starts on topics, which matches `type` 0 and the topic radio button
        // checked in initView.
        topicLvAdapter = new TopicLvAdapter(new ArrayList<>(), this);
        newsCollectLvAdapter = new NewsCollectLvAdapter(new ArrayList<>(), this);
        refresh_lv.setAdapter(topicLvAdapter);

        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // The clicked position is resolved against the list for the current tab. This
                // relies on that list and the adapter on screen holding the same rows in the same
                // order.
                switch (type) {
                    case 0: //speak
                        int topicId = topicList.get(position).getTopicId();
                        intent = new Intent(CollectActivity.this, TopicDetailsActivity.class);
                        intent.putExtra("topicId", topicId + "");
                        startActivity(intent);
                        break;
                    case 1: //news
                        NewsCollect.CollectBean collectBean = newsList.get(position);
                        int molds = collectBean.getMolds();
                        int newsId = collectBean.getId();
                        String title = collectBean.getTitle();
                        String bigUrl = collectBean.getImgSmall();
                        String text = collectBean.getDescription();

                        // `molds` selects the destination screen. Each branch passes the type and
                        // the item id as strings, plus the title, the description and the small
                        // image under the key "imageUrl".
                        switch (molds) {
                            case 1: //   新闻
                                intent = new Intent(CollectActivity.this, NewsContentActivity.class);
                                intent.putExtra("type", "1");
                                intent.putExtra("contentId", newsId + "");
                                intent.putExtra("title", title);
                                intent.putExtra("text", text);
                                intent.putExtra("imageUrl", bigUrl);
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(CollectActivity.this, WebviewActivity.class);
                                intent.putExtra("type", "2");
                                intent.putExtra("contentId", newsId + "");
                                intent.putExtra("title", title);
                                intent.putExtra("text", text);
                                intent.putExtra("imageUrl", bigUrl);
                                startActivity(intent);
                                break;
                            case 3:

                                break;
                            case 4: //药品

                                intent = new Intent(CollectActivity.this, MedFriendWebActivity.class);
                                intent.putExtra("type", "4");
                                intent.putExtra("contentId", newsId + "");
                                intent.putExtra("title", title);
                                intent.putExtra("text", text);
                                intent.putExtra("imageUrl", bigUrl);

                                startActivity(intent);
                                break;
                        }
                        break;
                }
            }
        });

        setRefresh();

        // The first load fetches page 1 of topics behind the progress dialog.
        pDialog.show();
        okLoadTopicData();
        chooseAll();

    }

    private void setRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A pull clears both tabs and resets page to 1 before fetching, so the response
                // refills the list instead of appending to stale rows.
                reLoad();

                pDialog.show();
                switch (type) {
                    case 0: //speak
                        okLoadTopicData();
                        break;

                    case 1: //news
                        okLoadNewsData();
                        break;
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull gesture starts a refresh only when the list content is scrolled to its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Example: with page 2 and total 3, page becomes 3 and is requested. On the next
                // trigger 3 < 3 fails, so only the end-of-content toast shows.
                if (page < total) {
                    page++;

                    switch (type) {
                        case 0: //speak
                            okLoadTopicData();
                            break;

                        case 1: //news
                            okLoadNewsData();
                            break;
                    }
                } else {
                    Toast.makeText(CollectActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    /**
     * The select-all box writes the same flag for every loaded row of the current tab, hands the
     * map to the adapter and redraws. Calling setChecked in code also fires this listener whenever
     * the state actually changes.
     */
    private void chooseAll() {
        collect_cb_chooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (type) {
                    case 0: //speak
                        //全选与取消全选
                        Utils.setBoolean(topicCheckedMap, topicList.size(), isChecked);

                        topicLvAdapter.setIsCheckedMap(topicCheckedMap);
                        topicLvAdapter.notifyDataSetChanged();

                        break;
                    case 1: //news
                        //全选与取消全选
                        Utils.setBoolean(newsCheckedMap, newsList.size(), isChecked);

                        newsCollectLvAdapter.setIsCheckedMap(newsCheckedMap);
                        newsCollectLvAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });
    }

    /**
     * Posts the user id and the current page to the news-collection endpoint. Both callbacks end
     * the pull refresh, let the scroll listener accept another load and hide the dialog.
     */
    private void okLoadNewsData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageIndex", page + "");
        OkHttpUtils instance = OkHttpUtils.build();
        instance.postOkHttp("http://open.service.example/api/v1/member/knowledgecollect", params);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                // On failure the page steps back, so the next scroll retries the same page. Page 1
                // is never decremented.
                if (page > 1) page--;
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                setNewsData(result);

                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                pDialog.hide();
            }
        });

    }

    private void setNewsData(String result) {
        // `total` is updated before the empty check, so even an empty page moves the paging bound.
        // An empty or missing collection returns early and leaves the list, the map and the
        // listener untouched.
        NewsCollect newsCollect = JSON.parseObject(result, NewsCollect.class);
        total = newsCollect.getTotal();
        List<NewsCollect.CollectBean> newsData = newsCollect.getCollect();
        if (newsData == null || newsData.size() == 0) {
            return;
        }
        newsList.addAll(newsData);

        // The map is refilled with false for every loaded row, including earlier pages, so loading
        // more rows clears any checks already made.
        Utils.setBoolean(newsCheckedMap, newsList.size(), false);

        newsCollectLvAdapter.setIsCheckedMap(newsCheckedMap);
        // The checkbox listener is re-registered on every successful page load.
        newsCollectLvAdapter.setDeleteListener(new NewsCollectLvAdapter.OnCheckedDeleteListener() {
            @Override
            public void checkedChange(CompoundButton buttonView, boolean isChecked,
                                      int position, NewsCollect.CollectBean collectBean) {
                if (!isChecked) {
                    if (collect_cb_chooseAll.isChecked()) {
                        collect_cb_chooseAll.setChecked(false);
                        Utils.setBoolean(newsCheckedMap, newsList.size(), true);
                    }
                }

                // The key is the row checkbox's tag, which the map uses as the row position.
                int tag = (int) buttonView.getTag();
                newsCheckedMap.put(tag, isChecked);
                newsCollectLvAdapter.setIsCheckedMap(newsCheckedMap);
                newsCollectLvAdapter.notifyDataSetChanged();
                //判断是否全选显示
                if (isNewsChooseAll()) {
                    collect_cb_chooseAll.setChecked(true);
                }
            }
        });
        // Only the new page goes to the adapter, while newsList already holds all pages, so the
        // two grow in step.
        newsCollectLvAdapter.addAll(newsData);
    }

    private void setTopicData(String result) {
        // The topic response is parsed the same way as news, and the new page is appended without
        // an empty check.
        Topic topic = JSON.parseObject(result, Topic.class);
        total = topic.getTotal();
        List<TopicsBean> topicsBeen = topic.getTopics();
        topicList.addAll(topicsBeen);

        Utils.setBoolean(topicCheckedMap, topicList.size(), false);

        topicLvAdapter.setIsCheckedMap(topicCheckedMap);
        topicLvAdapter.setDeleteListener(new TopicLvAdapter.OnCheckedDeleteListener() {
            @Override
            public void checkedChange(CompoundButton buttonView, boolean isChecked,
                                      int position, TopicsBean topicsBean) {

                if (!isChecked) {
                    if (collect_cb_chooseAll.isChecked()) {
                        collect_cb_chooseAll.setChecked(false);
                        Utils.setBoolean(topicCheckedMap, topicList.size(), true);
                    }
                }
                int tag = (int) buttonView.getTag();
                topicCheckedMap.put(tag, isChecked);
                topicLvAdapter.setIsCheckedMap(topicCheckedMap);
                topicLvAdapter.notifyDataSetChanged();
                //判断是否全选显示
                if (isTopicChooseAll()) {
                    collect_cb_chooseAll.setChecked(true);
                }

            }
        });
        // Tapping a topic's author icon opens NewFriendActivity with that author's user id as a
        // string.
        topicLvAdapter.setListener(new TopicLvAdapter.OnIconClickListener() {
            @Override
            public void iconClick(View view, int position, TopicsBean topicsBean) {
                Intent intent = new Intent(CollectActivity.this, NewFriendActivity.class);
                intent.putExtra("userId", topicsBean.getUserId() + "");
                startActivity(intent);
            }
        });
        topicLvAdapter.addAll(topicsBeen);
    }

    /**
     * Same request and callback flow as okLoadNewsData, but against the topic-collection endpoint
     * and feeding setTopicData.
     */
    private void okLoadTopicData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageIndex", page + "");
        OkHttpUtils instance = OkHttpUtils.build();
        instance.postOkHttp("http://open.service.example/api/v1/member/topiccollect", params);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                if (page > 1) page--;
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                setTopicData(result);

                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                pDialog.hide();
            }
        });
    }

    /**
     * 判断是否全选
     */
    private boolean isNewsChooseAll() {
        // Example: checked ids 12 and 34 build "12,34,", which is trimmed to "12,34" and split
        // into 2 ids. That equals a map size of 2, so the result is true. A side effect stores the
        // trimmed string in `newsIds`.
        getChooseContent();
        if (newsIdBuffer.length() != 0) {
            newsIds = newsIdBuffer.substring(0, newsIdBuffer.length() - 1);
            String[] ids = newsIds.split(",");
            if (ids.length == newsCheckedMap.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isNewsChooseAll for topics and stores the trimmed string in `topicIds`.
     */
    private boolean isTopicChooseAll() {
        getChooseContent();
        if (topicIdBuffer.length() != 0) {
            topicIds = topicIdBuffer.substring(0, topicIdBuffer.length() - 1);
            String[] ids = topicIds.split(",");
            if (ids.length == topicCheckedMap.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds only the buffer for the current tab, adding the id of each row whose flag is true.
     * For news it also adds each row's molds at the same index, so the two strings stay parallel.
     */
    private void getChooseContent() {
        switch (type) {
            case 0: //speak
                topicIdBuffer = new StringBuffer();
                //保存选中项的id
                for (int i = 0; i < topicCheckedMap.size(); i++) {
                    if (topicCheckedMap.get(i)) {
                        int topicId = topicList.get(i).getTopicId();
                        topicIdBuffer.append(topicId + ",");
                    }
                }
                break;
            case 1: //news
                newsIdBuffer = new StringBuffer();
                newsMoldsBuffer = new StringBuffer();
                //保存选中项的id
                for (int i = 0; i < newsCheckedMap.size(); i++) {
                    if (newsCheckedMap.get(i)) {
                        int newsId = newsList.get(i).getId();
                        int molds = newsList.get(i).getMolds();
                        newsIdBuffer.append(newsId + ",");
                        newsMoldsBuffer.append(molds + ",");
                    }
                }
                break;
        }
    }

    /**
     * Click dispatcher for the screen's controls, keyed by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_iv_back:
                finish();
                break;

            case R.id.collect_iv_trash:
                //显示取消和删除
                collect_iv_trash.setVisibility(View.GONE);
                collect_tv_cancel.setVisibility(View.VISIBLE);
                collect_layout_delete.setVisibility(View.VISIBLE);
                topicLvAdapter.setShowCheckBox(true);
                topicLvAdapter.notifyDataSetChanged();
                newsCollectLvAdapter.setShowCheckBox(true);
                newsCollectLvAdapter.notifyDataSetChanged();

                break;
            case R.id.collect_tv_cancel:
                //显示垃圾桶
                collect_iv_trash.setVisibility(View.VISIBLE);
                collect_tv_cancel.setVisibility(View.GONE);
                collect_layout_delete.setVisibility(View.GONE);
                topicLvAdapter.setShowCheckBox(false);
                topicLvAdapter.notifyDataSetChanged();
                newsCollectLvAdapter.setShowCheckBox(false);
                newsCollectLvAdapter.notifyDataSetChanged();
                // Leaving selection mode unticks select-all. If it was ticked, its listener then
                // clears every flag of the current tab.
                collect_cb_chooseAll.setChecked(false);

                break;
            //删除
            case R.id.collect_tv_delete:
                // The buffers are rebuilt first so the request reflects the checks at the moment
                // of tapping. The id strings are then re-trimmed from those fresh buffers before
                // sending.
                getChooseContent();
                switch (type) {
                    case 0: //topic
                        //ok删除话题
                        if (Utils.isNotEmpty(topicIds) && topicIdBuffer.length() != 0) {
                            topicIds = topicIdBuffer.substring(0, topicIdBuffer.length() - 1);
                            okdeleteTopic();
                        } else {
                            Toast.makeText(CollectActivity.this, "您还没有选择", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1: //news
                        //ok删除资讯
                        if (Utils.isNotEmpty(newsIds) && newsIdBuffer.length() != 0) {
                            newsIds = newsIdBuffer.substring(0, newsIdBuffer.length() - 1);
                            newsMolds = newsMoldsBuffer.substring(0, newsMoldsBuffer.length() - 1);
                            Log.e("ruin", "--newsIds--" + newsIds + "--newsMolds--" + newsMolds);
                            okDeleteNews();
                        } else {
                            Toast.makeText(CollectActivity.this, "您还没有选择", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
            case R.id.collect_bt_topic:
                // `type` is set before reLoad, the adapter swap and the request, so the load
                // callbacks and the click handlers work on the topic tab.
                type = 0;
                reLoad();
                refresh_lv.setAdapter(topicLvAdapter);
                okLoadTopicData();
                collect_cb_chooseAll.setChecked(false);

                break;
            case R.id.collect_bt_news:
                // Same switch as above for the news tab.
                type = 1;
                reLoad();
                refresh_lv.setAdapter(newsCollectLvAdapter);
                okLoadNewsData();
                collect_cb_chooseAll.setChecked(false);
                break;

        }
    }

    /**
     * Sends the ids and molds as parallel comma lists in the same order, for example ids "5,9"
     * with molds "1,4". On success the tab is cleared and reloaded from page 1. The server message
     * is toasted either way, and on a network error only the dialog is hidden.
     */
    private void okDeleteNews() {
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("SourceIds", newsIds);
        params.put("Molds", newsMolds);

        OkHttpUtils instance = OkHttpUtils.build();
        instance.postOkHttp("http://open.service.example/api/v1/member/knowledgefavourites", params);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                if (interaction.isSuccess()) {
                    collect_cb_chooseAll.setChecked(false);

                    reLoad();
                    refresh_lv.setAdapter(newsCollectLvAdapter);
                    okLoadNewsData();
                }
                pDialog.hide();
                Toast.makeText(CollectActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the checked topic ids as one comma list and follows the same success, reload and toast
     * flow as okDeleteNews.
     */
    private void okdeleteTopic() {
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("TopicIds", topicIds);

        OkHttpUtils instance = OkHttpUtils.build();
        instance.postOkHttp("http://open.service.example/api/v1/Topic/favourites", params);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                if (interaction.isSuccess()) {
                    collect_cb_chooseAll.setChecked(false);

                    reLoad();
                    refresh_lv.setAdapter(topicLvAdapter);
                    okLoadTopicData();
                }
                pDialog.hide();
                Toast.makeText(CollectActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Clears both tabs whatever `type` is and resets page to 1. `total` keeps its old value until
     * the next response sets it.
     */
    private void reLoad() {
        topicList.clear();
        newsList.clear();
        topicCheckedMap.clear();
        newsCheckedMap.clear();
        topicLvAdapter.clear();
        newsCollectLvAdapter.clear();
        page = 1;
    }

    /**
     * Looks up the views and sets the start state with selection mode off and the topic tab
     * checked. It also installs the classic pull header with 15dp top padding.
     */
    private void initView() {
        pDialog = Utils.getProgress(this);
        collect_layout_delete = (RelativeLayout) findViewById(R.id.collect_layout_delete);
        collect_layout_delete.setVisibility(View.GONE);

        collect_iv_trash = (ImageView) findViewById(R.id.collect_iv_trash);
        collect_iv_trash.setVisibility(View.VISIBLE);

        collect_tv_cancel = (TextView) findViewById(R.id.collect_tv_cancel);
        collect_tv_cancel.setVisibility(View.GONE);

        collect_tv_delete = (TextView) findViewById(R.id.collect_tv_delete);

        collect_cb_chooseAll = (CheckBox) findViewById(R.id.collect_cb_chooseAll);
        collect_bt_topic = (RadioButton) findViewById(R.id.collect_bt_topic);
        collect_bt_topic.setChecked(true);
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);

        refresh_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.refresh_ptrLayout);

        final PtrClassicDefaultHeader mPtrHeader = new PtrClassicDefaultHeader(this);
        mPtrHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(mPtrHeader);
        refresh_ptrLayout.addPtrUIHandler(mPtrHeader);
        // Horizontal drags do not start a pull-to-refresh.
        refresh_ptrLayout.disableWhenHorizontalMove(true);

    }
}
