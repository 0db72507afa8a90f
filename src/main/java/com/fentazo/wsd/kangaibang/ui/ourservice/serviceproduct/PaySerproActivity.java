/*
 * Checkout screen for one service product. It shows the name, spec, price and quantity passed in
 * by the launching intent, then asks the server for the price after any coupon. The confirm button
 * requires the disclaimer checkbox and then opens a payment-method dialog at the bottom of the
 * screen. Choosing a method posts a signed pay request, and for way 2 the reply becomes a WeChat
 * PayReq sent through msgApi. Coupon selection goes through UseCouponActivity with request code 1,
 * whose result replaces couponId and reloads the price. setData writes to views, and onClick uses
 * the dialog; both are built in initView, so initView must run first.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.PaySuccessActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UseCouponActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PaySerproActivity extends NormalBaseActivity implements View.OnClickListener {


    /**
     * Intent extras kept as strings and copied straight into request maps; num is the quantity the
     * previous screen chose.
     */
    private String productId, name, specName, price, num;
    private String userId;
    private LoadingDialog progress;
    private IWXAPI msgApi;
    private Dialog dialog;
    /**
     * Chosen coupon id; the int default 0 means no coupon. okLoad then sends "0", and okPay leaves
     * CouponId out.
     */
    private int couponId;

    private TextView title_tv_title;
    private TextView paySerpro_tv_name;
    private TextView paySerpro_tv_tag;
    private TextView paySerpro_tv_bigPrice;
    private TextView paySerpro_tv_coupon;
    private TextView paySerpro_tv_cheap;
    private TextView paySerpro_tv_price;
    private TextView paySerpro_tv_integral;
    private CheckBox paySerpro_cb;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_serpro;
    }

    @Override
    protected void setData() {
        userId = Utils.getUserId();
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        name = intent.getStringExtra("name");
        specName = intent.getStringExtra("specName");
        price = intent.getStringExtra("price");
        num = intent.getStringExtra("num");
        title_tv_title.setText("支付");

        paySerpro_tv_name.setText(name);
        paySerpro_tv_tag.setText(specName);
        paySerpro_tv_bigPrice.setText(price);

        // The WeChat API object is registered here once, before any okPay call can use it for
        // sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // The first price load always runs with couponId 0, because no coupon has been picked yet.
        okLoad();

    }

    /**
     * Fetches the coupon-adjusted price for the current product, quantity and couponId, and writes
     * it into the price rows. It runs at start and again after each coupon choice, so every
     * successful reply overwrites the values shown before.
     */
    private void okLoad() {

        Map map = new HashMap();
        map.put("productId", productId);
        map.put("myUserId", userId);
        map.put("quantity", num);
        map.put("couponId", couponId + "");
        OkHttpUtils.build().postOkHttp("https://open.shop.example/api/v1/serviceproduct/usecoupon", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                ServiceCoupon serviceCoupon = JSON.parseObject(json, ServiceCoupon.class);
                paySerpro_tv_coupon.setText(serviceCoupon.getCouponText());
                // Total and discount share one view, separated by two spaces, e.g. totalAmount
                // "100" and discountAmount "20" show as "100  20".
                paySerpro_tv_cheap.setText(serviceCoupon.getTotalAmount() + "  " + serviceCoupon.getDiscountAmount());
                paySerpro_tv_price.setText(serviceCoupon.getPayAmount());
                paySerpro_tv_integral.setText(serviceCoupon.getIntegral());
                // Coupon text is red (255,98,98) when the server reports a usable coupon and grey
                // (141,141,141) otherwise.
                if (serviceCoupon.isHasCoupon()) {
                    paySerpro_tv_coupon.setTextColor(Color.rgb(255, 98, 98));
                } else {
                    paySerpro_tv_coupon.setTextColor(Color.rgb(141, 141, 141));
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure only a toast appears; the price views keep whatever they showed
                // before.
                Toast.makeText(PaySerproActivity.this, "价格加载失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map<String, String> maps = (Map<String, String>) msg.obj;
                if (maps.get("resultStatus").equals("9000")) {
                    Toast.makeText(PaySerproActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PaySerproActivity.this, PaySuccessActivity.class);
                    startActivity(intent);
                } else if (maps.get("resultStatus").equals("6001")) {
                    Toast.makeText(PaySerproActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PaySerproActivity.this, maps.get("resultStatus"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.paySerpro_tv_ensure:
                // The checkbox starts checked in initView, so the dialog opens unless the user has
                // unchecked it.
                if (paySerpro_cb.isChecked()) {
                    dialog.show();
                } else {
                    Toast.makeText(this, "请同意《购买须知及免责声明》", Toast.LENGTH_SHORT).show();
                }
                break;
            // The dialog is hidden rather than dismissed so the same instance can be shown again;
            // onDestroy dismisses it for good.
            case R.id.pop_pay_tv_alipay:
                okPay(1);
                dialog.hide();
                break;
            case R.id.pop_pay_tv_wechat:
                okPay(2);
                dialog.hide();
                break;
            case R.id.pop_pay_tv_cancel:
                dialog.hide();
                break;
            // The current couponId goes along so the coupon list knows the choice; request code 1
            // is what onActivityResult matches.
            case R.id.paySerpro_layout_useCoupon:
                intent = new Intent(this, UseCouponActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("couponId", couponId);
                intent.putExtra("type", "pro");
                startActivityForResult(intent, 1);
                break;
            case R.id.paySerpro_tv_mianze:
                intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("type", "45");
                intent.putExtra("url", "http://m.shop.example/service/appproductdisclaimer");
                intent.putExtra("title", "购买须知及免责声明");
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts a signed pay request for way 1 or 2, the values behind the dialog's two method
     * buttons. Two plain-text replies are handled first: "FAIL" (invalid product) and "EXISTS"
     * (already paid). Any other reply is treated as the order data for the chosen way.
     */
    private void okPay(final int way) {
        progress.show();
        Map map = new HashMap();
        map.put("BuyUserId", userId);
        map.put("ProductId", productId);
        map.put("Quantity", num);
        map.put("Way", way + "");
        // CouponId is sent only when a coupon was chosen, so a 0 id never reaches the pay
        // endpoint.
        if (couponId != 0) {
            map.put("CouponId", couponId + "");
        }
        OkHttpUtils.build().postMD5OkHttp("https://open.shop.example/api/v1/serviceproduct/pay", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                Log.i("ruin", "支付--" + json);
                // The progress dialog shown at the start is hidden on both the response path and
                // the error path.
                progress.hide();
                if (json.equals("FAIL")) {
                    Toast.makeText(PaySerproActivity.this, "无效的服务产品", Toast.LENGTH_SHORT).show();
                } else if (json.equals("EXISTS")) {
                    Toast.makeText(PaySerproActivity.this, "已经付款,不需要重复支付", Toast.LENGTH_SHORT).show();
                } else {
                    switch (way) {
                        case 1:

                            break;
                        case 2:
                            // The "pro" marker is stored through SPUtils before control passes to
                            // WeChat, which returns asynchronously outside this method.
                            SPUtils.setPay("pro");
                            WechatPay wechatPay = JSON.parseObject(json, WechatPay.class);
                            // The PayReq fields are copied one-to-one from the server's WechatPay
                            // JSON, except packageValue, which WeChat app pay expects as the fixed
                            // "Sign=WXPay".
                            PayReq req = new PayReq();
                            req.appId = wechatPay.getAppid();
                            req.partnerId = wechatPay.getPartnerId();
                            req.prepayId = wechatPay.getPrepayid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = wechatPay.getNoncestr();
                            req.timeStamp = wechatPay.getTimestamp();
                            req.sign = wechatPay.getSign();
                            msgApi.sendReq(req);
                            break;
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                progress.hide();
                Toast.makeText(PaySerproActivity.this, "网络错误,支付未完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1 changes the coupon; a cancelled picker leaves
        // couponId and the shown price as they were.
        if (resultCode == RESULT_OK && 1 == requestCode) {
            // A missing extra yields 0, which clears the coupon before the price reload.
            couponId = data.getIntExtra("couponId", 0);
            okLoad();
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the window goes away so neither outlives the activity.
        dialog.dismiss();
        progress.dismiss();
        super.onDestroy();
    }

    /**
     * Builds the reusable payment-method dialog from pop_choose_pay. Its three buttons use this
     * activity as their listener, so their clicks arrive in onClick.
     */
    private void initDialog() {
        dialog = new Dialog(this, R.style.my_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_pay, null);
        TextView pop_pay_tv_alipay = (TextView) view.findViewById(R.id.pop_pay_tv_alipay);
        TextView pop_pay_tv_wechat = (TextView) view.findViewById(R.id.pop_pay_tv_wechat);
        TextView pop_pay_tv_cancel = (TextView) view.findViewById(R.id.pop_pay_tv_cancel);
        pop_pay_tv_alipay.setOnClickListener(this);
        pop_pay_tv_wechat.setOnClickListener(this);
        pop_pay_tv_cancel.setOnClickListener(this);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗口的参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog window is as wide as the screen, as tall as its content, and anchored to the
        // bottom by the gravity set above.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.measure(0, 0);
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        // 点击window外的区域 是否消失
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        // The dialog is built before any click can reach onClick, which calls show and hide on it.
        initDialog();

        progress = Utils.getProgress(this);
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        paySerpro_tv_name = (TextView) findViewById(R.id.paySerpro_tv_name);
        paySerpro_tv_tag = (TextView) findViewById(R.id.paySerpro_tv_tag);
        paySerpro_tv_bigPrice = (TextView) findViewById(R.id.paySerpro_tv_bigPrice);
        paySerpro_tv_coupon = (TextView) findViewById(R.id.paySerpro_tv_coupon);
        paySerpro_tv_cheap = (TextView) findViewById(R.id.paySerpro_tv_cheap);
        paySerpro_tv_price = (TextView) findViewById(R.id.paySerpro_tv_price);
        paySerpro_tv_integral = (TextView) findViewById(R.id.paySerpro_tv_integral);
        paySerpro_cb = (CheckBox) findViewById(R.id.paySerpro_cb);
        paySerpro_cb.setChecked(true);

    }
}
