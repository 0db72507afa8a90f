/*
 * Shows the price breakdown for the watson service and starts its payment. setData registers the
 * WeChat API and calls okLoadData, which posts the user id and any chosen coupon id, then fills
 * the coupon, discount, price and points views from the reply. Picking a coupon goes through
 * UseCouponActivity with request code 101, and onActivityResult stores the returned id in couponId
 * and reloads, so the shown price follows the coupon. Confirming opens a bottom sheet only when
 * the agreement box is ticked. Its buttons call pay with way 1 or 2, which sends the same coupon
 * id to the pay endpoint.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.watson;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.WechatPay;
import com.fentazo.wsd.kangaibang.bean.ourservice.sharecure.ServiceCoupon;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UseCouponActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/*
输入肿瘤名称活动----支付
 */
public class PayWatsonActivity extends NormalBaseActivity implements View.OnClickListener {

    /**
     * WeChat API handle, created and registered in setData. pay uses it when a way 2 reply
     * arrives.
     */
    private IWXAPI msgApi;
    private TextView title_tv_title;
    /**
     * Set by okLoadData and reused by pay, so pay sends the id read at the last price load.
     */
    private String userId;//用户id
    private TextView payWatson_tv_coupon;
    private TextView payWatson_tv_cheap;
    private TextView payWatson_tv_price;
    private TextView payWatson_tv_integral;
    private CheckBox payWatson_checkBox;
    /**
     * Payment method sheet, built once in initView. The confirm button shows it, and each choice
     * in it hides it.
     */
    private Dialog dialog;

    @Override
    protected void setData() {
        title_tv_title.setText("提交");

        // Must run before pay, whose way 2 branch calls msgApi.sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // The first load runs with couponId still 0, so no coupon parameter is sent.
        okLoadData();
    }

    //加载网络数据
    private void okLoadData() {
        userId = Utils.getUserId();
        //得到请求参数
        Map<String, String> params = new HashMap<>();
        params.put("myUserId", userId);
        // couponId 0 means no coupon, so the key is left out rather than sent as "0". For example,
        // after coupon 12 is picked the body carries couponId=12.
        if (couponId != 0) {
            params.put("couponId", couponId + "");
        }
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://service.example/api/v1/watson/watsonusecoupon", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        //转换JSON
                        ServiceCoupon serviceCoupon = JSON.parseObject(response, ServiceCoupon.class);
                        //设置优惠券
                        payWatson_tv_coupon.setText(serviceCoupon.getCouponText());
                        //设置优惠钱数
                        payWatson_tv_cheap.setText(serviceCoupon.getTotalAmount() + "  " + serviceCoupon.getDiscountAmount());
                        //支付价格
                        payWatson_tv_price.setText(serviceCoupon.getPayAmount());
                        //赠送会员积分
                        payWatson_tv_integral.setText(serviceCoupon.getIntegral());
                        //文字颜色，如果有优惠券则为红色，没有则为灰色
                        if (serviceCoupon.isHasCoupon()) {
                            payWatson_tv_coupon.setTextColor(Color.rgb(0xff, 0x62, 0x62));
                        } else {
                            payWatson_tv_coupon.setTextColor(Color.rgb(0x8d, 0x8d, 0x8d));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back://finish
                finish();
                break;
            case R.id.payWatson_layout_useCoupon://优惠券,进入使用优惠券页面
                Intent coupon = new Intent(this, UseCouponActivity.class);
                // Passes the current couponId and type "watson". Request code 101 is the one
                // onActivityResult matches to reload the prices.
                coupon.putExtra("couponId", couponId);
                coupon.putExtra("type", "watson");
                startActivityForResult(coupon, 101);
                break;
            case R.id.payWatson_tv_statement://声明
                Intent intent1 = new Intent(this, WebviewActivity.class);
                intent1.putExtra("type", "45");
                intent1.putExtra("url", "http://web.example/html/watsondisclaimer.html");
                intent1.putExtra("title", "购买须知及免责声明");
                startActivity(intent1);
                break;
            case R.id.payWatson_tv_ensure://确定，提交
                // The sheet opens only while the agreement box is ticked. Otherwise a toast asks
                // the user to accept the terms.
                if (payWatson_checkBox.isChecked()){
                    dialog.show();
                }else {
                    Toast.makeText(this, "请同意《购买须知及免责声明》条款", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.pop_pay_tv_alipay://支付宝支付
                // The sheet is hidden once pay has started the request, without waiting for its
                // reply.
                pay(1);
                dialog.hide();
                break;
            case R.id.pop_pay_tv_wechat://微信支付
                pay(2);
                dialog.hide();
                break;
            case R.id.pop_pay_tv_cancel://取消对话框
                dialog.hide();
                break;
        }
    }

    /**
     * 选择支付方式，并进入支付方式
     *
     * @param way
     */
    private void pay(final int way) {
        // These keys are capitalized, unlike the ones in okLoadData. Way carries 1 or 2 as text,
        // and CouponId is left out when couponId is 0.
        final Map<String, String> params = new HashMap<>();
        params.put("BuyUserId", userId);
        params.put("Way", way + "");
        if (couponId != 0) {
            params.put("CouponId", couponId + "");
        }

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        // Posts through the MD5 variant. The callback is attached in a separate statement on the
        // same helper object, not chained.
        okHttpUtils.postMD5OkHttp("http://service.example/api/v1/watson/pay", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // Way 1 does nothing with the reply. Way 2 turns it into a WeChat PayReq.
                switch (way) {
                    case 1://支付宝
                        break;
                    case 2://微信
                        SPUtils.setPay("watson");
                        WechatPay wechatPay = JSON.parseObject(response, WechatPay.class);
                        PayReq req = new PayReq();
                        req.appId = wechatPay.getAppid();
                        req.partnerId = wechatPay.getPartnerId();
                        req.prepayId = wechatPay.getPrepayid();
                        // The package value is fixed, and every other field is copied from the
                        // server reply.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = wechatPay.getNoncestr();
                        req.timeStamp = wechatPay.getTimestamp();
                        req.sign = wechatPay.getSign();
                        // Hands the signed order to WeChat through msgApi, which was registered in
                        // setData.
                        msgApi.sendReq(req);
                        break;
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    //返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return updates the coupon, so a canceled picker keeps the old couponId.
        if (resultCode == RESULT_OK) {//返回标志符
            switch (requestCode) {
                case 101://我的优惠券返回
                    // A missing extra gives 0, which drops the coupon from both the price request
                    // and pay. okLoadData then refreshes the shown amounts.
                    couponId = data.getIntExtra("couponId", 0);
                    okLoadData();
                    break;
            }
        }
    }

    //全局变量区
    private int couponId;//优惠券id                     Extra

    @Override
    protected void initView() {

        title_tv_title = (TextView) findViewById(R.id.title_tv_title);

        payWatson_tv_coupon = (TextView) findViewById(R.id.payWatson_tv_coupon);
        payWatson_tv_cheap = (TextView) findViewById(R.id.payWatson_tv_cheap);
        payWatson_tv_price = (TextView) findViewById(R.id.payWatson_tv_price);
        payWatson_tv_integral = (TextView) findViewById(R.id.payWatson_tv_integral);

        payWatson_checkBox = (CheckBox) findViewById(R.id.payWatson_checkBox);

        // The dialog must exist before initDialog fills it and before any click calls show or hide
        // on it.
        dialog = new Dialog(this, R.style.my_dialog);
        initDialog();
    }

    //初始化对话框
    private void initDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_pay, null);
        TextView alipay = (TextView) view.findViewById(R.id.pop_pay_tv_alipay);
        TextView wechat = (TextView) view.findViewById(R.id.pop_pay_tv_wechat);
        TextView cancel = (TextView) view.findViewById(R.id.pop_pay_tv_cancel);

        // The sheet's buttons reuse this activity's onClick, which is why its switch also handles
        // the pop_pay ids.
        alipay.setOnClickListener(this);
        wechat.setOnClickListener(this);
        cancel.setOnClickListener(this);

        dialog.setContentView(view);

        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width with content height, so the sheet spans the bottom edge.
        lp.width = getResources().getDisplayMetrics().widthPixels;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.alpha = 9.0f; //透明度

        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);//点击外部取消
    }

    //销毁对话框
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing the sheet here keeps it from outliving the activity's window.
        dialog.dismiss();
    }

    //支付结果返回处理
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries a map whose resultStatus decides the outcome. "9000" shows a
            // success toast and opens PayWatsonSuccessActivity, and "6001" shows a cancel toast.
            // Any other value is toasted as it is.
            switch (msg.what) {
                case 1:
                    Map<String, String> map = (Map<String, String>) msg.obj;

                    if (map.get("resultStatus").equals("9000")) {
                        Toast.makeText(PayWatsonActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayWatsonActivity.this, PayWatsonSuccessActivity.class);
                        startActivity(intent);
                    } else if (map.get("resultStatus").equals("6001")) {
                        Toast.makeText(PayWatsonActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayWatsonActivity.this, map.get("resultStatus"), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    //返回layout
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_watson;
    }
}
