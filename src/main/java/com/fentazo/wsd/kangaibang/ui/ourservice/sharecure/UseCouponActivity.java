/*
 * Lists the coupons a user can apply to a purchase and returns the chosen coupon id to the caller.
 * The "type" extra picks the source: "watson", "case" (with reportUserId) or "pro" (with
 * productId). reLoad clears the current data and calls the matching loader, and every loader ends
 * in setList. Pull-to-refresh and a successful return from the shop's exchange screen (request
 * 101) both run reLoad. Picking a coupon or "don't use" sets RESULT_OK with couponId (0 for none)
 * and finishes.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.sharecure;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.sharecure.UseCouponLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.CouponsBean;
import com.fentazo.wsd.kangaibang.ui.circle.shop.ShopActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;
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

public class UseCouponActivity extends NormalBaseActivity{

    private ListView useCoupon_lv;
    private RelativeLayout useCoupon_layout_noCoupon;
    private PtrHTFrameLayout useCoupon_ptrLayout;

    private UseCouponLvAdapter useCouponLvAdapter;
    /**
     * Mirrors the adapter's contents so a clicked position maps to its coupon.
     */
    private List<CouponsBean> couponList = new ArrayList<>();

    /**
     * The caller's current choice, used only to mark that coupon in the adapter.
     */
    private int couponId;

    private String type;
    private String userId;
    private String reportUserId;//病历id
    private String productId;//服务产品id

    @Override
    protected void initView() {
        useCoupon_lv = (ListView) findViewById(R.id.useCoupon_lv);
        useCoupon_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.useCoupon_ptrLayout);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        useCoupon_ptrLayout.setHeaderView(header);
        useCoupon_ptrLayout.addPtrUIHandler(header);

        useCoupon_layout_noCoupon = (RelativeLayout) findViewById(R.id.useCoupon_layout_noCoupon);
        goneView(useCoupon_layout_noCoupon);
    }

    /**
     * Relies on the list and refresh layout bound in initView. Which extra is read depends on
     * type: "case" reads reportUserId and "pro" reads productId. A "watson" request needs neither.
     */
    @Override
    protected void setData() {
        Intent intent = getIntent();
        couponId = intent.getIntExtra("couponId",0);
        type = intent.getStringExtra("type");

        if ("case".equals(type)){
            reportUserId = intent.getStringExtra("reportUserId");
        }else if ("pro".equals(type)){
            productId = intent.getStringExtra("productId");
        }

        userId = Utils.getUserId();

        useCouponLvAdapter = new UseCouponLvAdapter(new ArrayList<CouponsBean>(),this);
        useCouponLvAdapter.setCouponId(couponId);
        useCoupon_lv.setAdapter(useCouponLvAdapter);
        setRefresh();
        reLoad();
    }

    /**
     * Both lists are cleared before fetching, since setList appends; otherwise a refresh would
     * duplicate entries. Any type other than the three known ones starts no request.
     */
    private void reLoad(){
        couponList.clear();
        useCouponLvAdapter.clear();
        if ("watson".equals(type)){
            okLoadWatson();
        }else if ("case".equals(type)){
            okLoadCaseCoupon();
        }else if ("pro".equals(type)){
            okLoadSerPro();
        }
    }

    private void setRefresh(){
        useCoupon_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void okLoadWatson(){
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);
        // Uses the MD5 post variant; the other two loaders use the plain post.
        OkHttpUtils.build().postMD5OkHttp("http://open.api-service.example/api/v1/coupon/mywatson", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Each loader ends the refresh on both error and success so the pull header stops
                // spinning.
                useCoupon_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                useCoupon_ptrLayout.refreshComplete();
                setList(response);
            }
        });
    }

    private void okLoadCaseCoupon(){
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);
        map.put("ReportUserId",reportUserId);
        OkHttpUtils.build().postOkHttp("http://open.api-service.example/api/v1/coupon/myreport2", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                useCoupon_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                useCoupon_ptrLayout.refreshComplete();
                setList(response);
            }
        });
    }

    private void okLoadSerPro(){
        Map<String,String> map=new HashMap<>();
        map.put("productId",productId);
        map.put("userId",userId);
        OkHttpUtils.build().postOkHttp("http://open.api-service.example/api/v1/coupon/myserviceproduct", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                useCoupon_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                useCoupon_ptrLayout.refreshComplete();
                setList(response);
            }
        });
    }

    /**
     * A null parse result is treated as an empty list. With no coupons, the empty-state layout
     * replaces the refresh layout; otherwise the list is shown.
     */
    private void setList(String response){
        List<CouponsBean> list = JSON.parseArray(response,CouponsBean.class);
        if (list == null) list = new ArrayList<>();
        if (list.size()==0){
            visibleView(useCoupon_layout_noCoupon);
            goneView(useCoupon_ptrLayout);
        }else {
            goneView(useCoupon_layout_noCoupon);
            visibleView(useCoupon_ptrLayout);
        }
        couponList.addAll(list);
        useCouponLvAdapter.addAll(list);
        // Set again after each response; each click reads couponList, which holds the same items
        // in the same order as the adapter.
        useCoupon_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local value shadows the couponId field and is what the caller receives.
                int couponId = couponList.get(position).getCouponId();
                useCouponLvAdapter.setCouponId(couponId);
                Intent intent =new Intent();
                intent.putExtra("couponId",couponId);
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.useCoupon_iv_back:
                finish();
                break;
            case R.id.useCoupon_tv_exchange:
                Intent intent = new Intent(this,ShopActivity.class);
                intent.putExtra("exchange",true);
                startActivityForResult(intent,101);
                break;
            case R.id.useCoupon_tv_unuse:
                // Returns 0, which PayCaseActivity takes as no coupon, so CouponId is then left
                // out of its requests.
                useCouponLvAdapter.setCouponId(0);
                Intent i = new Intent();
                i.putExtra("couponId",0);
                setResult(RESULT_OK,i);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the shop screen started with request 101 returns RESULT_OK, so coupons
        // exchanged there appear in the list.
        if (resultCode==RESULT_OK&&requestCode==101){
            reLoad();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_coupon;
    }
}
