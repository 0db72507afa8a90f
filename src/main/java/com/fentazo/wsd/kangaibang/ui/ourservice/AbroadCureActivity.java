/*
 * Shows a service screen with a server-loaded banner carousel above a container that switches
 * between two fragments, plus phone and chat shortcuts. onCreate finds the views, creates both
 * fragments, starts the banner request and puts the first fragment into the container. The banner
 * response builds indicator dots, a repeated page list for the ViewPager and a background thread
 * that advances the pager every three seconds until onDestroy interrupts it. Tapping a banner
 * opens a topic or news screen, chosen by the source field of its JSON extra. A non-empty "start"
 * extra triggers a broadcast on creation and makes both back paths open MainActivity before
 * finishing.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.fentazo.wsd.kangaibang.fragment.ourservice.goabroadcure.AbroadHpFragment;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity;
import com.fentazo.wsd.kangaibang.utils.KefuUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbroadCureActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    /**
     * Reassigned to a fresh transaction at the start of onCreate and of each onClick, and
     * committed at the end of each.
     */
    private FragmentTransaction transaction;
    private FaqFragment faqFragment;
    private AbroadHpFragment abroadHpFragment;
    private ViewPager abroadCure_vp_banner;
    private String userId;
    /**
     * Non-empty only when the launching intent carries a "start" extra; decides whether leaving
     * this screen goes through MainActivity.
     */
    private String start;
    private LinearLayout abroadCure_layout_point;
    private LoadingDialog progress;
    /**
     * Holds the auto-scroll thread so onDestroy can interrupt it.
     */
    private Thread bannerThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abroad_cure);
        // Must run before loadBanner, because loadBanner shows the progress dialog that initView
        // creates.
        initView();
        abroadHpFragment = new AbroadHpFragment();
        faqFragment = new FaqFragment();
        faqFragment.setId(1);
        // A null or empty extra both count as absent for TextUtils.isEmpty, so no broadcast is
        // sent in either case.
        start=getIntent().getStringExtra("start");
        if (!TextUtils.isEmpty(start)) {
            Intent intent = new Intent();
            intent.setAction("com.fentazo.wsd.kangaibang.ui.StartActivity");
            sendBroadcast(intent);
        }

        //加载banner
        loadBanner();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // After the activity is recreated, the fragment manager may already hold fragments in the
        // container; removing them keeps the new AbroadHpFragment from stacking on top of stale
        // copies.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.abroadCure_fl) {
                transaction.remove(restored);
            }
        }
        if (!abroadHpFragment.isAdded()) {
            transaction.add(R.id.abroadCure_fl, abroadHpFragment).commit();
        }
    }

    /**
     * Posts Id "4" and hides the progress dialog on both success and error; only a successful
     * response reaches setBanner.
     */
    private void loadBanner() {
        progress.show();
        Map<String, String> info = new HashMap<>();
        info.put("Id", "4");
        OkHttpUtils.build()
                .postOkHttp("http://open.example/api/v1/service/servicebanner", info)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String string) {
                        progress.hide();
                        Log.i("ruin", "banner-- " + string);
                        setBanner(string);
                    }

                    @Override
                    public void onError(Exception e) {
                        progress.hide();
                    }
                });
    }

    /**
     * The response must be a JSON array of BannersBean. Dots are created only when there is more
     * than one banner, one per banner, with the first enabled.
     */
    private void setBanner(String string) {
        final List<BannersBean> bannersList = JSON.parseArray(string, BannersBean.class);
        List<ImageView> list = new ArrayList<>();
        final List<ImageView> pointList = new ArrayList<>();
        final LayoutInflater inflater = LayoutInflater.from(this);
        if (bannersList.size() > 1) {
            for (int i = bannersList.size(); i > 0; i--) {
                ImageView pointView = (ImageView) inflater.inflate(R.layout.piece_iv_point, null);
                pointView.setEnabled(false);
                // Each dot is as wide as the dot row is high and fills its height (-1 is
                // MATCH_PARENT), with an equal left gap; a 20 px row gives 20 px dots spaced 20 px
                // apart.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(abroadCure_layout_point.getLayoutParams().height, -1);
                layoutParams.leftMargin = abroadCure_layout_point.getLayoutParams().height;
                pointView.setScaleType(ImageView.ScaleType.FIT_XY);
                pointView.setLayoutParams(layoutParams);
                abroadCure_layout_point.addView(pointView);
                pointList.add(pointView);
            }
            pointList.get(0).setEnabled(true);
        }
        // A single banner gets exactly one page and no dots.
        if (bannersList.size() == 1) {
            final BannersBean bannersBean = bannersList.get(0);
            final ImageView imageView = (ImageView) inflater.inflate(R.layout.piece_iv, null);
            Glide.with(getApplicationContext())
                    .load(bannersBean.getImg())
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jump(bannersBean);
                }
            });
            list.add(imageView);
        } else {
            // four rounds of the banners so the pager can keep scrolling forward
            for (int i = 0; i < bannersList.size() * 4; i++) {
                // The modulo cycles through the banners; with 3 banners the 12 pages map to
                // banners 0,1,2,0,1,2 and so on.
                final BannersBean bannersBean = bannersList.get(i % (bannersList.size()));
                ImageView imageView = (ImageView) inflater.inflate(R.layout.piece_iv, null);
                Glide.with(getApplicationContext())
                        .load(bannersBean.getImg())
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump(bannersBean);
                    }
                });
                list.add(imageView);
            }
        }
        ImageVpAdapter imageVpAdapter = new ImageVpAdapter(list);
        abroadCure_vp_banner.setAdapter(imageVpAdapter);
        abroadCure_vp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moves the enabled state to the dot for the selected page; with 3 dots, page 7
                // enables dot 7 % 3 = 1.
                if (pointList.size() != 1) {
                    for (int j = 0; j < pointList.size(); j++) {
                        pointList.get(j).setEnabled(false);
                    }
                    pointList.get(i % (pointList.size())).setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Advances the pager one page every 3000 ms, wrapping from the last page to the first.
        // setCurrentItem must run on the UI thread, so each step is posted through runOnUiThread.
        // An interrupt is printed and ends the loop.
        bannerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(3000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the count on each step; with 3 banners the count is 12, so
                                // from page 11 the next page is 0 and the jump back is made
                                // without animation.
                                int count = abroadCure_vp_banner.getAdapter().getCount();
                                if (count > 0) {
                                    int next = (abroadCure_vp_banner.getCurrentItem() + 1) % count;
                                    abroadCure_vp_banner.setCurrentItem(next, next != 0);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        bannerThread.start();

    }

    /**
     * The extra field is itself a JSON string. A missing extra or source does nothing, as does any
     * source other than "1" (topic details by topicId) or "3" (news content with type "1").
     */
    private void jump(BannersBean bannersBean) {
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
            intent.putExtra("type", "1");
            intent.putExtra("title", title);
            intent.putExtra("text", text);
            intent.putExtra("contentId", contentId);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        }

    }

    /**
     * Creates the progress dialog and looks up the banner views used later by loadBanner and
     * setBanner, then checks the first tab so it matches the fragment onCreate adds.
     */
    private void initView() {
        progress = Utils.getProgress(this);
        abroadCure_vp_banner = (ViewPager) findViewById(R.id.abroadCure_vp_banner);
        abroadCure_layout_point = (LinearLayout) findViewById(R.id.abroadCure_layout_point);

        TextView title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        title_tv_title.setText("出国看病");

        RadioButton abroadCure_bt_hp = (RadioButton) findViewById(R.id.abroadCure_bt_hp);
        abroadCure_bt_hp.setChecked(true);
        title_tv_title.requestFocus();
        title_tv_title.setFocusable(true);
        title_tv_title.setFocusableInTouchMode(true);
    }

    /**
     * Dispatches clicks from the layout by view id. Every case, including back, phone and chat,
     * shares the transaction begun here.
     */
    public void onClick(View view) {
        transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.title_iv_back:
                // With a "start" extra the user is sent to MainActivity first; otherwise the
                // screen simply closes.
                if (!TextUtils.isEmpty(start)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            // Hides the other fragment and shows this one, adding it to the container the first
            // time it is needed.
            case R.id.abroadCure_bt_hp:
                transaction.hide(faqFragment);
                if (abroadHpFragment.isAdded()) {
                    transaction.show(abroadHpFragment);
                } else {
                    transaction.add(R.id.abroadCure_fl, abroadHpFragment)
                            .show(abroadHpFragment);
                }
                break;
            // Same pattern for the second tab; the FAQ fragment is only added on its first
            // selection.
            case R.id.abroadCure_bt_faq:
                transaction.hide(abroadHpFragment);
                if (faqFragment.isAdded()) {
                    transaction.show(faqFragment)
                            .hide(abroadHpFragment);
                } else {
                    transaction.add(R.id.abroadCure_fl, faqFragment)
                            .show(faqFragment);
                }
                break;
            // Shows a confirmation dialog; confirming calls callUp.
            case R.id.include_kefu_layout_tel:
                Utils.showCall(this, new Utils.OnCallListener() {
                    @Override
                    public void onCall(DialogInterface dialogInterface, int i) {
                        callUp();
                    }
                });
                break;
            case R.id.include_kefu_layout_customer:
                // A logged-in user, detected by a non-empty user id, opens customer service;
                // otherwise a login dialog appears.
                userId = Utils.getUserId();
                SPUtils.getRongToken();
                if (TextUtils.isEmpty(userId)) {
                    Utils.showLoginDialog(AbroadCureActivity.this);
                } else {
                    KefuUtils.getInstance().startKefu(AbroadCureActivity.this);
                }
                break;
        }
        // Commits whatever the chosen case put into the transaction; for back, phone and chat it
        // holds no operations.
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 100 is the one handled here; the first grant result decides whether
            // callUp runs or a denial toast is shown.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callUp();
                } else {
                    Toast.makeText(this, "您已拒绝权限", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Posts the current userId through postMD5OkHttp and stores the raw response as the token;
     * userId must already be set, and errors are ignored.
     */
    private void loadToken() {
        Map<String, String> info = new HashMap<>();
        info.put("UserId", userId);
        OkHttpUtils.build()
                .postMD5OkHttp("http://open.example/api/v1/account/rongcloudtoken", info)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String string) {
                        SPUtils.setRongToken(string);
                        Log.i("ruin", "token loaded");
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, so holding the key does not repeat it; it
        // follows the same route as the title back button and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (!TextUtils.isEmpty(start)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The interrupt wakes the thread from sleep or makes its next sleep throw, which ends its
        // loop.
        if (bannerThread != null) {
            bannerThread.interrupt();
        }
        super.onDestroy();
    }
}
