/*
 * Builds the circle screen in two halves loaded by separate POST requests: an upper part with
 * banners and pinned top topics, and a lower part with a paged topic list sorted by the hot or new
 * tab. onCreateView inflates and wires the views, attaches two empty adapters and installs the
 * refresh and scroll listeners, then reLoad starts both requests; the response callbacks fill
 * those adapters. Paging state (page, total, refresh) is shared by the scroll listener, okLoadDown
 * and setDown, so only one next-page request runs at a time. A background thread started once
 * rotates the banner every 3 seconds until onDestroy clears threadIsGo. Banner, item, avatar and
 * shortcut clicks start other activities, and sign-in posts the user id after a login check.
 */
package com.fentazo.wsd.kangaibang.fragment.circle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ImageVpAdapter;
import com.fentazo.wsd.kangaibang.adapter.circle.category.DiseaseTopLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.NewTopicLvAdapter;
import com.fentazo.wsd.kangaibang.bean.BannersBean;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.Circle;
import com.fentazo.wsd.kangaibang.bean.circle.Extra;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopsBean;
import com.fentazo.wsd.kangaibang.callback.IconCallBack;
import com.fentazo.wsd.kangaibang.ui.circle.active.ActiveListActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FindFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.shop.ShopActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.AbroadCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;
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

/**
 * 圈子
 */
public class CircleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared by jump and onClick; each launch overwrites the previous intent.
     */
    private Intent intent;              //意图
    /**
     * Created in initView; shown by the tab switches and okSign, and hidden in their callbacks.
     */
    private ProgressDialog pDialog;     //提示框
    private String userId;              //用户id
    private ViewPager fgcc_vp_banner;
    private LinearLayout fgcc_layout_point;
    /**
     * 1-based page index. It is raised before a next-page request and lowered again if that
     * request fails.
     */
    private int page = 1;               //当前加载的页数
    /**
     * Starts at 1 so that with page 1 no next page is requested until the first lower response
     * replaces it with the server's total.
     */
    private int total = 1;              //总页数
    /**
     * Sent as the order parameter of every lower request.
     */
    private int order = 1;              //1:热门，2新鲜
    /**
     * setBanner runs on every reload, but this flag lets the autoplay thread start only once per
     * fragment instance.
     */
    private boolean isStart = true;
    private RadioButton fgcc_bt_hot;    //热门话题
    private RadioButton fgcc_bt_new;    //新鲜出炉
    private ListView fgcc_lv_top;
    private ListView fgcc_lv_topic;
    private LinearLayout fgcc_layout_friend;
    private LinearLayout fgcc_layout_store;
    private LinearLayout fgcc_layout_act;
    private LinearLayout fgcc_layout_sign;
    private TopSuspendScrollView fgcc_scrollview;
    private LinearLayout fgcc_linlayout_sc;
    private PtrHTFrameLayout fgcc_ptrLayout;
    /**
     * Gate for paging: false while a next-page request is in flight, and set back to true by
     * either callback of okLoadDown.
     */
    private boolean refresh = true;
    /**
     * Loop condition of the banner autoplay thread; onDestroy sets it to false.
     */
    private boolean threadIsGo = true;

    /**
     * Mirrors the topic adapter's contents in the same order, so list click positions index into
     * it; it is always cleared together with the adapter.
     */
    private List<TopicsBean> topicList = new ArrayList<>();
    private DiseaseTopLvAdapter diseaseTopLvAdapter;
    private NewTopicLvAdapter newTopicLvAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_circle, null);
        initView(view);

        // The adapters must exist before reLoad, because the response callbacks call clear and
        // addAll on them.
        newTopicLvAdapter = new NewTopicLvAdapter(new ArrayList<TopicsBean>(), getActivity());
        fgcc_lv_topic.setAdapter(newTopicLvAdapter);

        diseaseTopLvAdapter = new DiseaseTopLvAdapter(new ArrayList<TopsBean>(), getActivity());
        fgcc_lv_top.setAdapter(diseaseTopLvAdapter);

        // Runs after initView because it uses the refresh layout and scroll view found there.
        setRefresh();
        reLoad();
        return view;
    }

    /**
     * Clears both lists and the mirror and resets page to 1 before requesting, so a
     * pull-to-refresh replaces content instead of appending. The current order is kept, so a
     * refresh stays on the selected tab.
     */
    private void reLoad() {
        diseaseTopLvAdapter.clear();
        topicList.clear();
        newTopicLvAdapter.clear();
        page = 1;
        okLoadUp();     //上半部分数据的加载
        okLoadDown();   //下半部分数据的加载
    }

    //刷新加监听
    private void setRefresh() {
        fgcc_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh reloads both halves.
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull gesture only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        fgcc_scrollview.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The bottom is reached when the visible height plus the scroll offset equals the
                // content height; for example, a viewport of 800 over content of 2000 triggers at
                // scrollY 1200. Only exact equality triggers.
                if (fgcc_scrollview.getHeight() + scrollY == fgcc_linlayout_sc.getHeight()) {
                    if (refresh) {
                        // With page 2 and total 3, page 3 is requested; with page 3 and total 3,
                        // only the toast is shown.
                        if (page < total) {             //超过最大页数则不加载
                            // Cleared before the request so that further scroll events arriving
                            // before the response do not request the same page again.
                            refresh = false;
                            page++;
                            okLoadDown();
                        } else {
                            Toast.makeText(getActivity(), "已经是所有内容了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    //上半部分数据显示
    private void okLoadUp() {
        // The upper request sends no parameters.
        Map<String, String> map = new HashMap<>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/forummaster/index1", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception error) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                // The response may arrive after the fragment has detached; it is then ignored,
                // since the code below needs an activity.
                if (getActivity() == null) return;
                Circle circle = JSON.parseObject(result, Circle.class);

                setBanner(circle.getBanners());      //Banner显示

                // Clears before adding so that each response replaces the pinned list instead of
                // appending to it.
                diseaseTopLvAdapter.clear();
                final List<TopsBean> tops = circle.getTops();
                diseaseTopLvAdapter.addAll(tops);
                // The listener captures this response's tops list, so a click position indexes the
                // same list the adapter was filled from.
                fgcc_lv_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int topicId = tops.get(position).getTopicId();
                        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                        intent.putExtra("topicId", topicId + "");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * With n>1 banners this makes n indicator dots and 4n pages, page i showing banner i mod n; 3
     * banners give 12 pages. One banner gives a single page and no dots, and an empty list gives
     * no pages at all.
     */
    private void setBanner(List<BannersBean> bannersBeen) {
        // Removes the old dots, since this method runs again on every reload.
        fgcc_layout_point.removeAllViews();                       //清空指示点
        List<ImageView> imageList = new ArrayList<>();
        final List<ImageView> pointList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (bannersBeen.size() > 1) {
            // The loop counts down, but every dot it creates is identical, so only the number of
            // dots matters.
            for (int i = bannersBeen.size(); i > 0; i--) {
                ImageView rb = (ImageView) inflater.inflate(R.layout.piece_iv_point, null);
                rb.setEnabled(false);
                //参数：宽，高
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fgcc_layout_point.getLayoutParams().height, LinearLayout.LayoutParams.FILL_PARENT);
                //设置点与点的间距
                params.leftMargin = fgcc_layout_point.getLayoutParams().height;
                rb.setScaleType(ImageView.ScaleType.FIT_XY);
                rb.setLayoutParams(params);
                fgcc_layout_point.addView(rb);
                pointList.add(rb);
            }
            // Lights the first dot to match the initial page 0.
            pointList.get(0).setEnabled(true);
        }
        if (bannersBeen.size() == 1) {
            final BannersBean bannersBean = bannersBeen.get(0);
            ImageView image = (ImageView) inflater.inflate(R.layout.piece_iv, null);
            Glide.with(getActivity().getApplicationContext())
                    .load(bannersBean.getImg())
                    .into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(bannersBean);
                }
            });
            imageList.add(image);
        } else {
            for (int i = 0; i < bannersBeen.size() * 4; i++) {
                // Cycles through the banners four times so the pager has more pages than banners.
                final BannersBean bannersBean = bannersBeen.get(i % bannersBeen.size());
                ImageView image = (ImageView) inflater.inflate(R.layout.piece_iv, null);
                Glide.with(getActivity().getApplicationContext())
                        .load(bannersBean.getImg())
                        .into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(bannersBean);
                    }
                });
                imageList.add(image);
            }
        }
        ImageVpAdapter imageVpAdapter = new ImageVpAdapter(imageList);
        fgcc_vp_banner.setAdapter(imageVpAdapter);
        //    →viewPager条目切换的监听
        fgcc_vp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns every dot off and then lights the dot at position mod dot count; with 3
                // dots, page 7 lights dot 1.
                if (pointList.size() != 1) {
                    //将所有的按钮改为未选中
                    for (int i = 0; i < pointList.size(); i++) {
                        pointList.get(i).setEnabled(false);
                    }
                    //再将选中的按钮打开
                    pointList.get(position % pointList.size()).setEnabled(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffsize, int positionOffsizePixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Later reloads install a new adapter, but the running thread reads the current adapter on
        // each tick, so it needs no restart.
        if (isStart) {
            isStart = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                        while (threadIsGo) {
                            try {
                                // Waits 3 seconds per tick; an interrupt is only printed, and the
                                // loop continues while threadIsGo holds.
                                Thread.sleep(3000);
                                // Skips the tick while the fragment has no activity.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The count is read on the UI thread each tick, so it
                                            // follows whichever adapter the latest setBanner
                                            // installed; an empty pager is skipped.
                                            int count = fgcc_vp_banner.getAdapter().getCount();
                                            if (count > 0) {
                                                // Wraps to the start after the last page; with 12
                                                // pages, page 11 moves to 0.
                                                int next = (fgcc_vp_banner.getCurrentItem() + 1) % count;
                                                // Animates only forward moves, so wrapping back to
                                                // page 0 jumps without scrolling through every page.
                                                fgcc_vp_banner.setCurrentItem(next, next != 0);
                                            }
                                        }
                                    });
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                }
            }).start();
        }
    }

    //跳转到各个页面
    private void jump(BannersBean bannersBean) {
        // The banner's extra field is itself a JSON string, parsed into Extra to pick a target
        // screen.
        String extraStr = bannersBean.getExtra();
        Extra extra = JSON.parseObject(extraStr, Extra.class);
        // A banner without extra data or without a source does nothing when clicked.
        if (extra == null || extra.getSource() == null) {
            return;
        }
        String source = extra.getSource();
        // Source "1" opens topic details, "3" news content, "4" and "5" their service screens; any
        // other source does nothing.
        if (source.equals("1")) {
            String topicId = extra.getTopicId();
            intent = new Intent(getActivity(), TopicDetailsActivity.class);
            intent.putExtra("topicId", topicId);
            startActivity(intent);
        } else if (source.equals("3")) {
            String title = extra.getTitle();
            String text = extra.getText();
            String contentId = extra.getContentId();
            String imageUrl = extra.getImageUrl();
            intent = new Intent(getActivity(), NewsContentActivity.class);
            // The news screen receives type "1" together with the banner's title, text, content id
            // and image.
            intent.putExtra("type", "1");
            intent.putExtra("title", title);
            intent.putExtra("text", text);
            intent.putExtra("contentId", contentId);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        } else if (source.equals("4")) {
            intent = new Intent(getActivity(), AbroadCureActivity.class);
            startActivity(intent);
        } else if (source.equals("5")) {
            intent = new Intent(getActivity(), ShareCureActivity.class);
            startActivity(intent);
        }
    }

    //下半部分数据加载
    private void okLoadDown() {
        // Reads the user id afresh on each call and sends it with the order and the page as
        // strings.
        userId = Utils.getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("order", order + "");
        map.put("pageIndex", page + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/forummaster/hotornewtopics", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception error) {
                // On failure the page is rolled back so that the next scroll retries it; a failed
                // request for page 3 leaves page at 2. refresh is reopened and the pull header
                // closed.
                pDialog.hide();
                refresh = true;
                if (page > 1) page--;
                fgcc_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String result) {
                // On success the dialog, the paging gate and the pull header are all reset before
                // the data is shown.
                pDialog.hide();
                refresh = true;
                fgcc_ptrLayout.refreshComplete();
                setDown(result);
            }
        });
    }

    //下半部分数据显示
    private void setDown(String result) {
        // total is replaced with the server's value on every page, so the paging limit tracks the
        // latest response.
        Topic topic = JSON.parseObject(result, Topic.class);
        total = topic.getTotal();

        List<TopicsBean> topics = topic.getTopics();
        // Appends to both the mirror list and the adapter so their indices stay aligned across
        // pages.
        topicList.addAll(topics);
        newTopicLvAdapter.addAll(topics);
        // Set again on each page, but it reads topicList at click time, so it covers every page
        // loaded so far.
        fgcc_lv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int topicId = topicList.get(position).getTopicId();
                Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                intent.putExtra("topicId", topicId + "");
                startActivity(intent);
            }
        });
        // Avatar clicks in a row arrive with that row's user id, which is passed on as a string.
        newTopicLvAdapter.setIconCallBack(new IconCallBack() {
            @Override
            public void iconClick(View v, int userId) {
                Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                intent.putExtra("userId", userId + "");
                startActivity(intent);
            }
        });

    }

    //签到
    private void okSign() {
        // Uses the userId field that onClick refreshed and checked just before calling this
        // method.
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/member/sign", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception error) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                pDialog.hide();
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                // Shows the message returned by the server, whether the sign-in succeeded or not.
                Toast.makeText(getActivity(), interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Must run first, since the adapters, setRefresh and every request callback use the views and
     * dialog set here.
     */
    private void initView(View view) {
        pDialog = Utils.getProgress(getActivity());
        fgcc_vp_banner = (ViewPager) view.findViewById(R.id.fgcc_vp_banner);
        fgcc_layout_point = (LinearLayout) view.findViewById(R.id.fgcc_layout_point);
        fgcc_bt_hot = (RadioButton) view.findViewById(R.id.fgcc_bt_hot);
        fgcc_bt_new = (RadioButton) view.findViewById(R.id.fgcc_bt_new);
        // Starts on the hot tab, matching the initial order of 1.
        fgcc_bt_hot.setChecked(true);
        fgcc_bt_hot.setOnClickListener(this);
        fgcc_bt_new.setOnClickListener(this);
        fgcc_lv_top = (ListView) view.findViewById(R.id.fgcc_lv_top);
        fgcc_lv_topic = (ListView) view.findViewById(R.id.fgcc_lv_topic);
        fgcc_layout_friend = (LinearLayout) view.findViewById(R.id.fgcc_layout_friend);
        fgcc_layout_store = (LinearLayout) view.findViewById(R.id.fgcc_layout_store);
        fgcc_layout_act = (LinearLayout) view.findViewById(R.id.fgcc_layout_act);
        fgcc_layout_sign = (LinearLayout) view.findViewById(R.id.fgcc_layout_sign);
        fgcc_layout_friend.setOnClickListener(this);
        fgcc_layout_store.setOnClickListener(this);
        fgcc_layout_act.setOnClickListener(this);
        fgcc_layout_sign.setOnClickListener(this);
        fgcc_scrollview = (TopSuspendScrollView) view.findViewById(R.id.fgcc_scrollview);
        fgcc_linlayout_sc = (LinearLayout) view.findViewById(R.id.fgcc_linlayout_sc);
        fgcc_ptrLayout = (PtrHTFrameLayout) view.findViewById(R.id.fgcc_ptrLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        fgcc_ptrLayout.setHeaderView(header);
        fgcc_ptrLayout.addPtrUIHandler(header);
        // Horizontal swipes, such as paging the banner, do not start a pull-to-refresh.
        fgcc_ptrLayout.disableWhenHorizontalMove(true);
        //处理刷新手势与viewpager的冲突
        fgcc_ptrLayout.setViewPager(true);

        fgcc_vp_banner.requestFocus();
        fgcc_vp_banner.setFocusable(true);
        fgcc_vp_banner.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View v) {
        // Friend and sign-in need a non-empty user id and otherwise show the login dialog; store
        // and activities open directly.
        switch (v.getId()) {
            case R.id.fgcc_layout_friend: //找朋友
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    intent = new Intent(getActivity(), FindFriendActivity.class);
                    startActivity(intent);
                } else Utils.showLoginDialog(getActivity());
                break;
            case R.id.fgcc_layout_store:  //商店
                intent = new Intent(getActivity(), ShopActivity.class);
                startActivity(intent);
                break;
            case R.id.fgcc_layout_act: //活动列表
                intent = new Intent(getActivity(), ActiveListActivity.class);
                startActivity(intent);
                break;
            case R.id.fgcc_layout_sign: //签到
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    okSign();
                } else Utils.showLoginDialog(getActivity());
                break;
            case R.id.fgcc_bt_hot:  //热门话题
                // A tab switch resets paging and the topic list and reloads only the lower half
                // with the new order; banners and top topics stay as they are.
                pDialog.show();
                order = 1;
                topicList.clear();
                newTopicLvAdapter.clear();
                page = 1;
                okLoadDown();
                break;
            case R.id.fgcc_bt_new:  //新鲜出炉
                pDialog.show();
                order = 2;
                topicList.clear();
                newTopicLvAdapter.clear();
                page = 1;
                okLoadDown();
                break;
        }
    }

    //用于结束banner切换的线程
    @Override
    public void onDestroy() {
        // The autoplay loop sees the cleared flag only after its current sleep, so it can tick
        // once more up to 3 seconds later, where the null-activity check skips it.
        super.onDestroy();
        threadIsGo = false;
    }
}
