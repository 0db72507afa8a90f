/*
 * Consultation screen with a banner carousel on top and two tabs sharing one container: a
 * consultation-type fragment and an FAQ fragment. onCreate binds views, clears fragments restored
 * into the container, adds the consultation fragment, then requests banners. setBanner builds
 * pages and indicator dots from the reply and starts a background thread that advances the pager
 * every three seconds until onDestroy interrupts it. A banner tap parses that banner's extra JSON
 * and opens a topic, news item, abroad-cure or share-cure screen. The bottom bar offers a call
 * dialog, and customer service only for logged-in users.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.advisory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ImageVpAdapter;
import com.fentazo.wsd.kangaibang.bean.BannersBean;
import com.fentazo.wsd.kangaibang.bean.circle.Extra;
import com.fentazo.wsd.kangaibang.fragment.ourservice.FaqFragment;
import com.fentazo.wsd.kangaibang.fragment.ourservice.advisory.AdvisoryTypeFragment;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.AbroadCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.utils.KefuUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能简述: 服务界面
 * --------------------------------------------------
 */
public class AdvisoryActivity extends BaseActivity {

    private TextView title_tv_title;
    /**
     * Consultation tab button; initView checks it so it matches the fragment shown first.
     */
    private RadioButton advisory_bt_zixun;
    private ViewPager advisory_vp_banner;
    /**
     * Holds the indicator dots; its height also sets each dot's width and spacing.
     */
    private LinearLayout advisory_layout_point;

    private FragmentManager manager;
    //Fragment
    private AdvisoryTypeFragment advisoryTypeFragment;
    private FaqFragment faqFragment;

    /**
     * Shared field: onCreate and every onClick begin a fresh transaction here and commit it before
     * returning.
     */
    private FragmentTransaction transaction;

    /**
     * 融云
     **/
    private String userId;

    /**
     * Auto-scroll thread started at the end of setBanner and interrupted in onDestroy.
     */
    private Thread bannerThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory);

        initView();

        advisoryTypeFragment = new AdvisoryTypeFragment();
        faqFragment = new FaqFragment();
        faqFragment.setId(3);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // After the activity is recreated, the FragmentManager restores the fragments it held.
        // Removing those in advisory_fl before adding the new one keeps a single fragment there
        // instead of stacking duplicates.
        for (Fragment restored : manager.getFragments()) {
            if (restored.getId() == R.id.advisory_fl) {
                transaction.remove(restored);
            }
        }

        // Only the consultation fragment is added now; faqFragment is added on the first FAQ tap
        // in onClick.
        transaction.add(R.id.advisory_fl, advisoryTypeFragment).show(advisoryTypeFragment).commit();

        loadBanner();
    }

    /**
     * 类型轮播图
     */
    private void loadBanner() {
        // Id 3 selects which service's banners the server returns; the reply is passed straight to
        // setBanner.
        Map<String, String> map = new HashMap<>();
        map.put("Id", "3");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/service/servicebanner", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String string) {
                Log.i("ruin", "banner-- " + string);
                setBanner(string);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Parses the reply as a BannersBean array and builds dots (unless there is exactly one
     * banner), image pages and a page listener that keeps the dots in sync. It ends by starting
     * the auto-scroll thread. An empty array yields no dots and no pages.
     */
    private void setBanner(String string) {
        final List<BannersBean> list = JSON.parseArray(string, BannersBean.class);
        List<ImageView> imageViewList = new ArrayList<>();
        final List<ImageView> pointList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(AdvisoryActivity.this);

        if (list.size() != 1) {
            // Counts down from size to 1 only so it runs size times, giving one dot per banner.
            // Dots start disabled, and the enabled one marks the current banner.
            for (int i = list.size(); i > 0; i--) {
                ImageView inflate = (ImageView) inflater.inflate(R.layout.piece_iv_point, null);
                inflate.setEnabled(false);
                // Width and left margin both equal the container height: in a 10px-tall container
                // each dot is 10px wide and sits 10px after the previous one.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(advisory_layout_point.getLayoutParams().height, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = advisory_layout_point.getLayoutParams().height;
                inflate.setScaleType(ImageView.ScaleType.FIT_XY);
                inflate.setLayoutParams(params);
                advisory_layout_point.addView(inflate);
                pointList.add(inflate);
            }

            //设置第一个点为可用
            if (!pointList.isEmpty()) {
                pointList.get(0).setEnabled(true);
            }
        }

        // A single banner gets one page and no dots, so it is neither repeated nor swipeable.
        if (list.size() == 1) {
            final BannersBean bannersBean = list.get(0);
            final ImageView inflate = (ImageView) inflater.inflate(R.layout.piece_iv, null);
            Glide.with(getApplicationContext()).load(bannersBean.getImg()).into(inflate);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jump(bannersBean);
                }
            });

            imageViewList.add(inflate);
        } else {
            //加载同步图片
            for (int i = 0; i < list.size() * 4; i++) {
                final BannersBean bannersBean = list.get(i % list.size());
                final ImageView inflate = (ImageView) inflater.inflate(R.layout.piece_iv, null);
                Glide.with(getApplicationContext()).load(bannersBean.getImg()).into(inflate);

                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump(bannersBean);
                    }
                });

                imageViewList.add(inflate);
            }
        }
        //设置适配器
        ImageVpAdapter imageVpAdapter = new ImageVpAdapter(imageViewList);
        advisory_vp_banner.setAdapter(imageVpAdapter);

        advisory_vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                //显示轮播小点
                if (pointList.size() != 1) {
                    for (int i = 0; i < pointList.size(); i++) {
                        pointList.get(i).setEnabled(false);
                    }
                    // The same modulo folds a page index back to its banner's dot: page 7 of 12
                    // with 3 dots enables dot 1.
                    pointList.get(position % pointList.size()).setEnabled(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sleeping on a separate thread keeps the UI free. Each tick posts the page change through
        // runOnUiThread, because the ViewPager must be changed on the main thread.
        bannerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt that arrives between ticks ends the loop here; one that arrives
                // during sleep is caught below and also ends it.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(3000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int count = advisory_vp_banner.getAdapter().getCount();
                                if (count > 0) {
                                    // Advances one page and wraps to 0 after the last: with 12
                                    // pages, from 11 the next is 0. Smooth scrolling is off only
                                    // for the wrap, so the jump back is instant rather than
                                    // animating across every page.
                                    int next = (advisory_vp_banner.getCurrentItem() + 1) % count;
                                    advisory_vp_banner.setCurrentItem(next, next != 0);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Returning ends run, and with it the thread, once onDestroy interrupts.
                        return;
                    }

                }
            }
        });
        bannerThread.start();
    }

    /**
     * 跳转
     *
     * @param bannersBean
     */
    private void jump(BannersBean bannersBean) {
        // extra is a JSON string inside the banner; a missing object or source makes the tap do
        // nothing. Only sources 1, 3, 4 and 5 navigate, and any other value is ignored.
        Extra extra = JSON.parseObject(bannersBean.getExtra(), Extra.class);
        if (extra == null || extra.getSource() == null) {
            return;
        }
        String source = extra.getSource();
        if (source.equals("1")) {
            String topicId = extra.getTopicId();
            Intent intent = new Intent(this, TopicDetailsActivity.class);
            intent.putExtra("topicId", topicId);
            startActivity(intent);
        } else if (source.equals("3")) {
            String title = extra.getTitle();
            String text = extra.getText();
            String contentId = extra.getContentId();
            String imageUrl = extra.getImageUrl();

            Intent intent = new Intent(this, NewsContentActivity.class);
            // The news screen opens with type "1" and the article fields copied from extra; any
            // field missing from extra is passed as null.
            intent.putExtra("type", "1");
            intent.putExtra("title", title);
            intent.putExtra("text", text);
            intent.putExtra("contentId", contentId);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        } else if (source.equals("4")) {
            startActivity(new Intent(this, AbroadCureActivity.class));
        } else if (source.equals("5")) {
            startActivity(new Intent(this, ShareCureActivity.class));
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        //标题
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        title_tv_title.setText("远程咨询");
        advisory_bt_zixun = (RadioButton) findViewById(R.id.advisory_bt_zixun);

        // Checked here so the tab state matches the consultation fragment that onCreate adds.
        advisory_bt_zixun.setChecked(true);

        advisory_vp_banner = (ViewPager) findViewById(R.id.advisory_vp_banner);
        advisory_layout_point = (LinearLayout) findViewById(R.id.advisory_layout_point);

        title_tv_title.requestFocus();
        title_tv_title.setFocusable(true);
        title_tv_title.setFocusableInTouchMode(true);
    }

    public void onClick(View view) {
        // A transaction is begun for every click and committed at the end, even for back, call and
        // customer-service taps that add no operations.
        transaction = manager.beginTransaction();

        switch (view.getId()) {
            //关闭本页面
            case R.id.title_iv_back:
                finish();
                break;
            //联系客服
            case R.id.include_kefu_layout_customer:
                // Re-read on each tap so a login made since the last tap counts; an empty or null
                // id shows the login dialog.
                userId = Utils.getUserId();
                SPUtils.getRongToken();
                if (TextUtils.isEmpty(userId)) {
                    Utils.showLoginDialog(this);
                } else {
                    KefuUtils.getInstance().startKefu(this);
                }
                break;
            case R.id.include_kefu_layout_tel:
                Utils.showCall(this, new Utils.OnCallListener() {
                    @Override
                    public void onCall(DialogInterface dialog, int which) {
                        callUp();
                    }
                });
                break;
            case R.id.advisory_bt_zixun:
                // Shows the consultation fragment and hides the FAQ one, first adding the
                // consultation fragment if the manager does not hold it yet.
                if (advisoryTypeFragment.isAdded()) {
                    transaction.hide(faqFragment).show(advisoryTypeFragment);
                } else {
                    transaction.add(R.id.advisory_fl, advisoryTypeFragment).hide(faqFragment).show(advisoryTypeFragment);
                }
                break;
            case R.id.advisory_bt_faq:
                // The first FAQ tap adds faqFragment to the same container; later taps only toggle
                // visibility, so each fragment keeps its state between switches.
                if (faqFragment.isAdded()) {
                    transaction.hide(advisoryTypeFragment).show(faqFragment);
                } else {
                    transaction.add(R.id.advisory_fl, faqFragment).hide(advisoryTypeFragment).show(faqFragment);
                }
                break;
        }

        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Interrupting stops the auto-scroll loop so it no longer posts page changes to this
        // destroyed activity; the field is null if setBanner never ran.
        if (bannerThread != null) {
            bannerThread.interrupt();
        }
        super.onDestroy();
    }

    /**
     * Posts the current userId through the MD5 request helper and stores the raw response string
     * as the Rong token via SPUtils. userId must already be set by a customer-service tap, or the
     * map holds null for UserId.
     */
    private void loadToken() {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);

        OkHttpUtils build = OkHttpUtils.build();
        build.postMD5OkHttp("http://api.example/api/v1/account/rongcloudtoken", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String string) {
                SPUtils.setRongToken(string);
                Log.i("ruin", "token received");
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
