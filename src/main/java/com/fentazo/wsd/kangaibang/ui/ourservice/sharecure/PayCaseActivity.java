/*
 * Shows a summary of a shared case record, loads its coupon-adjusted price, and starts payment for
 * it. The record comes from a JSON string held by SPUtils, which setData renders once views are
 * bound. okLoadCoupon then posts the report, user and optional coupon ids and fills the price
 * labels. The confirm button opens a bottom payment chooser only after the agreement box is
 * ticked, and each choice calls pay with a way code. The couponId field is shared by the price
 * load, the payment request and the coupon chooser that returns with request code 7.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.sharecure;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.ServiceCaseDetails;
import com.fentazo.wsd.kangaibang.bean.ourservice.WechatPay;
import com.fentazo.wsd.kangaibang.bean.ourservice.sharecure.ServiceCoupon;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayCaseActivity extends BaseActivity implements View.OnClickListener{

    private TextView serviceUser_tv_money,serviceUser_tv_name;
    private FlowView serviceUser_flow_med;
    private TextView serviceUser_tv_disease,serviceUser_tv_hospital,serviceUser_tv_time;
    private CircleImageView serviceUser_cv_icon;
    private ImageView serviceUser_iv_level;
    private TextView paycase_tv_coupon,paycase_tv_cheap,paycase_tv_integral;
    private TextView paycase_tv_price;
    private CheckBox paycase_checkBox;

    private String userId,reportUserId,jsonStr;
    private Dialog dialog;

    /**
     * Created in onCreate; pay uses it to hand a parsed PayReq to WeChat when way is 2.
     */
    private IWXAPI msgApi;//微信支付
    /**
     * Zero means no coupon is chosen, and then the CouponId parameter is left out of both
     * requests; as an int field it starts at zero.
     */
    private int couponId;
    private LoadingDialog progress;

    /**
     * Handles only messages with what 1, whose obj must be a map holding a "resultStatus" entry.
     * "9000" shows a success toast and opens PaySuccessActivity, "6001" shows a cancel toast, and
     * any other status is shown as raw text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    if (map.get("resultStatus").equals("9000")) {
                        Toast.makeText(PayCaseActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        Intent intent =new Intent(PayCaseActivity.this,PaySuccessActivity.class);
                        startActivity(intent);

                    } else if (map.get("resultStatus").equals("6001")) {
                        Toast.makeText(PayCaseActivity.this, "取消支付", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(PayCaseActivity.this, map.get("resultStatus"), Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_case);
        // Views and the progress dialog must exist before setData writes to them and before
        // okLoadCoupon shows progress.
        initView();

        userId = Utils.getUserId();
        reportUserId = getIntent().getStringExtra("reportUserId");
        jsonStr = SPUtils.getPaySuccessJson();
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        setData();
        // Runs with couponId still zero, so the first price shown is the one without a coupon.
        okLoadCoupon();
    }

    /**
     * Every call replaces all four price labels from the server's answer, so it is safe to call
     * again after the coupon changes. On error only the progress dialog closes, and the labels
     * keep their earlier text.
     */
    private void okLoadCoupon(){
        progress.show();
        Map<String,String> map = new HashMap<>();
        map.put("ReportUserId",reportUserId);
        map.put("MyUserId", userId);
        if (couponId!=0){
            map.put("CouponId",""+couponId);
        }
        OkHttpUtils.build().postOkHttp("http://open.api-service.example/api/v1/service/reportusecoupon",map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                progress.hide();
            }

            @Override
            public void onResponse(String response) {
                progress.hide();
                ServiceCoupon serviceCoupon = JSON.parseObject(response,ServiceCoupon.class);
                paycase_tv_coupon.setText(serviceCoupon.getCouponText());
                // Shows the total and the discount side by side, separated by two spaces.
                paycase_tv_cheap.setText(serviceCoupon.getTotalAmount()+"  "+serviceCoupon.getDiscountAmount());
                paycase_tv_price.setText(serviceCoupon.getPayAmount());
                paycase_tv_integral.setText(serviceCoupon.getIntegral());

                // Coupon text is red (255,98,98) when a coupon applies and grey (141,141,141)
                // otherwise.
                if (serviceCoupon.isHasCoupon()){
                    paycase_tv_coupon.setTextColor(Color.rgb(255,98,98));
                }else {
                    paycase_tv_coupon.setTextColor(Color.rgb(141,141,141));
                }

            }
        });
    }

    /**
     * Parses the stored JSON each time and reads only its current record.
     */
    private void setData() {
        ServiceCaseDetails serviceCaseDetails = JSON.parseObject(jsonStr,ServiceCaseDetails.class);
        ServiceCaseDetails.CurrentBean current = serviceCaseDetails.getCurrent();

        Glide.with(this).load(current.getUserAvatarSmall()).into(serviceUser_cv_icon);
        serviceUser_tv_name.setText(current.getNickName());
        serviceUser_tv_money.setText("￥"+current.getPrice());
        serviceUser_tv_disease.setText(current.getDiseaseName() + "  " +current.getByStagesName());
        serviceUser_tv_hospital.setText(current.getHospital());
        // Grade numbers start at 1, so grade 1 selects the first icon in Flag.level; gradeNum must
        // be at least 1 and no larger than the array length.
        serviceUser_iv_level.setImageResource(Flag.level[current.getGradeNum()-1]);
        List<String> list = current.getItems();
        // Cleared first so that rendering again does not append duplicate tags.
        serviceUser_flow_med.removeAllViews();
        for (String s : list) {
            // Inflated against the FlowView without attaching, so the tag gets that parent's
            // layout params before addView.
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.flow_service_blue, serviceUser_flow_med, false);
            view.setText(s);
            serviceUser_flow_med.addView(view);
        }
    }

    /**
     * Posts through the MD5 variant of the helper, unlike the coupon load. The plain replies
     * "FAIL" (invalid shared record) and "EXISTS" (already paid) stop with a toast. Any other
     * reply is taken as the payment payload for the chosen way.
     */
    private void pay(final int way){
        progress.show();
        Map<String,String> map = new HashMap<>();
        map.put("BuyUserId",userId);
        map.put("ReportUserId",reportUserId);
        map.put("Way",""+way);
        if (couponId!=0){
            map.put("CouponId",""+couponId);
        }
        OkHttpUtils.build().postMD5OkHttp("http://open.api-service.example/api/v1/service/pay",map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                progress.hide();
            }

            @Override
            public void onResponse(String response) {
                progress.hide();
                if(response.equals("FAIL")){
                    Toast.makeText(PayCaseActivity.this, "无效的共享病历", Toast.LENGTH_SHORT).show();
                    return;
                }else if (response.equals("EXISTS")){
                    Toast.makeText(PayCaseActivity.this, "已经付款,不需要重复支付", Toast.LENGTH_SHORT).show();
                    return;
                }
                    switch (way){
                    case 1:
                        break;
                    case 2:
                        // Stores "case" as the pending payment kind through SPUtils before control
                        // leaves for WeChat.
                        SPUtils.setPay("case");
                        WechatPay wechatPay = JSON.parseObject(response,WechatPay.class);
                        PayReq req = new PayReq();
                        req.appId           = wechatPay.getAppid();
                        req.partnerId       = wechatPay.getPartnerId();
                        req.prepayId        = wechatPay.getPrepayid();
                        req.packageValue    = "Sign=WXPay";//统一填这个
                        req.nonceStr        = wechatPay.getNoncestr();
                        req.timeStamp       = wechatPay.getTimestamp();
                        req.sign            = wechatPay.getSign();
                        msgApi.sendReq(req);

                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.paycase_layout_useCoupon:
                // Passes the current couponId so the chooser can mark it, plus type "case" and
                // reportUserId so it loads coupons for this record; request code 7 must match
                // onActivityResult.
                Intent intent = new Intent(this,UseCouponActivity.class);
                intent.putExtra("couponId",couponId);
                intent.putExtra("type","case");
                intent.putExtra("reportUserId",reportUserId);
                startActivityForResult(intent,7);
                break;
            case R.id.paycase_tv_ensure:
                // Payment options are reachable only after the disclaimer checkbox is ticked.
                if (paycase_checkBox.isChecked()){
                    dialog.show();
                }else {
                    Toast.makeText(this, "请同意《购买须知及免责声明》条款", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.paycase_tv_statement:
                Intent statementIntent = new Intent(this, WebviewActivity.class);
                statementIntent.putExtra("type", "45");
                statementIntent.putExtra("url", "http://m.api-service.example/Service/AppDisclaimer");
                statementIntent.putExtra("title","购买须知及免责声明");
                startActivity(statementIntent);
                break;

            // Both pay options start the request and then hide the chooser; the progress dialog
            // covers the wait.
            case R.id.pop_pay_tv_alipay:
                pay(1);
                dialog.hide();
                break;
            case R.id.pop_pay_tv_wechat:
                pay(2);
                dialog.hide();
                break;
            case R.id.pop_pay_tv_cancel:
                dialog.hide();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser returns couponId 0 for "don't use", so this also reloads the price without a
        // coupon. A missing extra likewise defaults to 0.
        if (resultCode == RESULT_OK && requestCode==7){
            couponId = data.getIntExtra("couponId",0);
            okLoadCoupon();
        }
    }

    private void initView() {
        progress = Utils.getProgress(this);
        Utils.getProgress(this);

        ((TextView) findViewById(R.id.title_tv_title)).setText("支付");
        serviceUser_tv_name = (TextView) findViewById(R.id.serviceUser_tv_name);
        serviceUser_tv_money = (TextView) findViewById(R.id.serviceUser_tv_money);
        serviceUser_tv_disease = (TextView) findViewById(R.id.serviceUser_tv_disease);
        serviceUser_tv_hospital = (TextView) findViewById(R.id.serviceUser_tv_hospital);
        serviceUser_tv_time = (TextView) findViewById(R.id.serviceUser_tv_time);
        paycase_tv_coupon = (TextView) findViewById(R.id.paycase_tv_coupon);
        paycase_tv_price = (TextView) findViewById(R.id.paycase_tv_price);
        paycase_tv_cheap = (TextView) findViewById(R.id.paycase_tv_cheap);
        paycase_tv_integral = (TextView) findViewById(R.id.paycase_tv_integral);

        // The time row of the shared record layout is not used on this screen.
        serviceUser_tv_time.setVisibility(View.GONE);
        serviceUser_cv_icon = (CircleImageView) findViewById(R.id.serviceUser_cv_icon);
        serviceUser_flow_med = (FlowView) findViewById(R.id.serviceUser_flow_med);
        serviceUser_iv_level = (ImageView) findViewById(R.id.serviceUser_iv_level);
        paycase_checkBox = (CheckBox) findViewById(R.id.paycase_checkBox);

        initDialog();
    }

    /**
     * Builds the payment chooser once. The activity is the click listener for its three options,
     * so their clicks go to onClick. It sits at the bottom, spans the screen width and wraps its
     * content height, and a touch outside cancels it.
     */
    private void initDialog() {
        dialog = new Dialog(this, R.style.my_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_pay, null, false);
        TextView alipay = (TextView) view.findViewById(R.id.pop_pay_tv_alipay);
        TextView wechat = (TextView) view.findViewById(R.id.pop_pay_tv_wechat);
        TextView cancel = (TextView) view.findViewById(R.id.pop_pay_tv_cancel);
        alipay.setOnClickListener(this);
        wechat.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        view.measure(0, 0);
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both windows are dismissed here so neither outlives the activity's window.
        dialog.dismiss();
        progress.dismiss();
    }
}
