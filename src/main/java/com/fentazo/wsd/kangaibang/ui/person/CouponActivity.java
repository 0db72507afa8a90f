/*
 * Lists the signed-in user's coupons under three tabs (unused, used, expired), loading them one
 * page at a time from the coupon API with pull-to-refresh and load-more-on-scroll. type picks the
 * tab, page is the page being requested, and total caps paging. Every load goes through
 * okLoadCoupon, whose success path hands the JSON to setCoupon to update the tab counts and append
 * rows. Switching tab, pulling down, or coming back from an exchange with an OK result all go
 * through reLoad, which resets to page 1 and empties the list first. The back icon and the back
 * key both return RESULT_OK when the screen was opened with fromPerson.
 */
package com.fentazo.wsd.kangaibang.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.CouponLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.Coupon;
import com.fentazo.wsd.kangaibang.bean.person.CouponsBean;
import com.fentazo.wsd.kangaibang.ui.circle.shop.ShopActivity;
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

public class CouponActivity extends BaseActivity {

    private ListView coupon_lv;
    private PtrHTFrameLayout coupon_ptrLayout;
    private RadioButton coupon_bt_unused, coupon_bt_expired, coupon_bt_used;
    /**
     * Sent to the server as "molds": 1 for the unused tab, 2 for used and 3 for expired, as
     * onClick sets it. The adapter is also given this value so it draws rows for the selected tab.
     */
    private int type;
    private RelativeLayout coupon_layout_noCoupon;
    private TextView coupon_tv_noCoupon;
    /**
     * Only when true do the back icon and the back key report RESULT_OK to the caller.
     */
    private boolean fromPerson;
    private String userId;
    private CouponLvAdapter couponLvAdapter;
    /**
     * page is the 1-based page last requested. total is overwritten by each response and compared
     * with page, so it acts as the last page number. Starting total at 1 means a scroll cannot
     * load more before the first response arrives.
     */
    private int total = 1, page = 1;
    private ScrollListener scrollListener;
    private LoadingDialog progress;
    /**
     * Kept in step with the adapter's rows: appended together in setCoupon and cleared together in
     * reLoad.
     */
    private List<CouponsBean> couponList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // initView must run first, because it creates progress and the views that the adapter
        // setup, initRefresh and the first request use.
        initView();
        //获取用户ID
        userId = Utils.getUserId();
        //默认加载未使用的优惠券
        type = 1;
        //获取是否来自个人中心
        fromPerson = getIntent().getBooleanExtra("fromPerson", false);
        // The adapter starts with type 1 to match the unused tab that initView checks.
        couponLvAdapter = new CouponLvAdapter(new ArrayList<CouponsBean>(), this);
        couponLvAdapter.setType(1);
        coupon_lv.setAdapter(couponLvAdapter);

        // Must run before the first request, because both request callbacks use scrollListener,
        // which this call creates.
        initRefresh();
        //用于网络请求数据
        okLoadCoupon();
    }

    /**
     * 重新加载数据
     */
    private void reLoad() {
        // Resets to page 1 and empties the adapter and couponList before requesting, so the
        // response replaces the rows instead of adding to them. The adapter also gets the current
        // type, so rows are drawn for the tab just selected.
        page = 1;
        couponLvAdapter.setType(type);
        couponLvAdapter.clear();
        couponLvAdapter.notifyDataSetChanged();
        couponList.clear();
        okLoadCoupon();
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        coupon_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Runs when the list is scrolled to where more rows are wanted. With total 3, it requests
        // page 2, then page 3; after that 3 < 3 is false, so only the toast is shown.
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                if (page < total) {
                    page++;
                    okLoadCoupon();
                }else {
                    Toast.makeText(CouponActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        coupon_lv.setOnScrollListener(scrollListener);
    }

    /**
     * 网络请求加载优惠券数据
     */
    private synchronized void okLoadCoupon() {
        // The dialog is shown before each request and hidden in both callbacks.
        progress.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The tab type and the page index are sent as strings, together with the user id.
        params.put("molds", type + "");
        params.put("pageIndex", page + "");
        OkHttpUtils.build()
                .postOkHttp("http://open.service.example/api/v1/coupon/my", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        progress.hide();
                        // Both callbacks tell the scroll listener the load is finished and end the
                        // pull-to-refresh animation, whether the request came from a refresh, a
                        // tab switch or a scroll.
                        scrollListener.setLoadFinish(true);
                        // A failed next-page load undoes the page++ from the scroll callback. For
                        // example, if page 3 fails, page drops back to 2, so the next scroll asks
                        // for 3 again. Page 1 is never decremented.
                        if (page > 1) page--;
                        coupon_ptrLayout.refreshComplete();
                        Log.e("ruin", "coupon-- load failed", e);
                        Toast.makeText(CouponActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response) {
                        progress.hide();
                        scrollListener.setLoadFinish(true);
                        coupon_ptrLayout.refreshComplete();
                        setCoupon(response);
                    }
                });
    }

    /**
     * 为界面赋值
     * @param response
     */
    private void setCoupon(String response) {
        Log.i("ruin", "coupon-- " + response);
        // The three tab labels are rewritten from every response, so all counts stay current even
        // though only one tab's list is loaded.
        Coupon coupon = JSON.parseObject(response, Coupon.class);
        int unusedTimes = coupon.getUnusedTimes();
        coupon_bt_unused.setText("未使用(" + unusedTimes + ")");
        int usedTimes = coupon.getUsedTimes();
        coupon_bt_used.setText("已使用(" + usedTimes + ")");
        int expiredTimes = coupon.getExpiredTimes();
        coupon_bt_expired.setText("已过期(" + expiredTimes + ")");
        // The response's total drives the page < total check in the scroll callback.
        total = coupon.getTotal();
        List<CouponsBean> coupons = coupon.getCoupons();
        // If this response holds no coupons, the empty-state view replaces the list. Otherwise the
        // list is shown and the new rows are appended after any earlier pages.
        if (coupons.size() == 0) {
            showView(coupon_layout_noCoupon);
            goneView(coupon_ptrLayout);
        }else {
            goneView(coupon_layout_noCoupon);
            showView(coupon_ptrLayout);
        }
        couponList.addAll(coupons);
        couponLvAdapter.addAll(coupons);
    }

    /**
     * Each tab sets type and the matching empty-state text, then reloads from page 1. The exchange
     * link opens the shop, and the back icon closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_bt_unused:
                type = 1;
                coupon_tv_noCoupon.setText("对不起，暂时没有未使用优惠券");
                reLoad();
                break;
            case R.id.coupon_bt_used:
                type = 2;
                coupon_tv_noCoupon.setText("对不起，暂时没有已使用优惠券");
                reLoad();
                break;
            case R.id.coupon_bt_expired:
                type = 3;
                coupon_tv_noCoupon.setText("对不起，暂时没有已过期优惠券");
                reLoad();
                break;
            case R.id.coupon_tv_exchange:
                Intent intent = new Intent(this, ShopActivity.class);
                intent.putExtra("exchange", true);
                // Request code 101 is matched in onActivityResult to refresh the list after an
                // exchange.
                startActivityForResult(intent, 101);
                break;
            case R.id.coupon_iv_back:
                if (fromPerson) {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 101 triggers a reload of the current tab from page 1.
        if (resultCode == RESULT_OK && requestCode == 101) {
            reLoad();
        }
    }

    private void initView() {
        progress = Utils.getProgress(this);
        coupon_tv_noCoupon = (TextView) findViewById(R.id.coupon_tv_noCoupon);
        coupon_lv = (ListView) findViewById(R.id.coupon_lv);
        coupon_bt_unused = (RadioButton) findViewById(R.id.coupon_bt_unused);
        coupon_bt_expired = (RadioButton) findViewById(R.id.coupon_bt_expired);
        coupon_bt_used = (RadioButton) findViewById(R.id.coupon_bt_used);
        coupon_bt_unused.setChecked(true);
        coupon_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.coupon_ptrLayout);
        PtrClassicDefaultHeader homeHeader = new PtrClassicDefaultHeader(this);
        // The classic header gets 15 dp of top padding and is registered as a UI handler, so it
        // follows the pull state.
        homeHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        coupon_ptrLayout.setHeaderView(homeHeader);
        coupon_ptrLayout.addPtrUIHandler(homeHeader);
        coupon_layout_noCoupon = (RelativeLayout) findViewById(R.id.coupon_layout_noCoupon);
        // Hidden at start; setCoupon chooses between this view and the list once data arrives.
        goneView(coupon_layout_noCoupon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the activity.
        progress.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down is handled, so holding the back key does not repeat. Like the
        // back icon, it returns RESULT_OK when fromPerson is set, and it consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (fromPerson) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
