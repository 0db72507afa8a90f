/*
 * Loads one hospital's details by the id passed in the starting intent and fills the header, tags,
 * address and an HTML description view. The progress dialog is shown before the GET request and
 * dismissed in both the error and the success callbacks. The name, link and small picture from the
 * response are kept in fields so the share and register clicks can use them later. The register
 * entry is hidden at startup depending on `SPUtils.getYuyue()`, and the customer-service entry
 * asks for login when no user id is stored.
 */
package com.fentazo.wsd.kangaibang.ui.service2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsBean;
import com.fentazo.wsd.kangaibang.utils.KefuUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

public class HospitalDetailActivity extends BaseActivity {

    private String hospitalName;
    private TextView hosDet_tv_name;
    private TextView hosDet_tv_3A;
    private TextView hosDet_tv_type;
    private TextView hosDet_tv_soft1;
    private TextView hosDet_tv_soft2;
    private TextView hosDet_tv_location;
    private WebView hosDet_wv_describe;
    private LinearLayout hosDet_ll_register;
    /**
     * Filled only by a successful response, together with `smallPic` and `hospitalName`. Until
     * then, a share click passes whatever these fields hold, which may be null.
     */
    private String link;
    private String smallPic;
    private ImageView hosDet_iv_icon;
    private String hospitalId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_detail);
        hideBar();
        initView();
        setData();
    }

    private void setData() {
        // The id comes from the intent extra named `hospitalId`, which `HospitalListActivity`
        // supplies, and is appended as the `id` query parameter.
        hospitalId=getIntent().getStringExtra("hospitalId");
        okLoadHospitalDetail();
    }

    /**
     * 获取医院详情
     */
    private void okLoadHospitalDetail() {
        showPg("");
        OkHttpUtils.build().getokHttp("http://open.api.example/api/v2/service/GetRegistrationHospitalDetail?id="+hospitalId)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        dismissPg();
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissPg();
                        // If parsing yields null, the method returns and the views keep their
                        // layout defaults.
                        HospitalsBean hospitalsBean = JSON.parseObject(response, HospitalsBean.class);
                        if (hospitalsBean == null) {
                            return;
                        }
                        smallPic = hospitalsBean.getSmallPic();
                        Glide.with(activity).load(smallPic).into(hosDet_iv_icon);
                        hospitalName = hospitalsBean.getHospitalName();
                        hosDet_tv_name.setText(hospitalName);
                        hosDet_tv_location.setText(hospitalsBean.getAddress());
                        link=hospitalsBean.getLink();
                        // JavaScript is turned off before the server-supplied HTML is loaded. With
                        // a null base URL, the description renders as a standalone string.
                        hosDet_wv_describe.getSettings().setJavaScriptEnabled(false);
                        hosDet_wv_describe.loadDataWithBaseURL(null,hospitalsBean.getDescription(),"text/html","utf-8",null);
                        if (hospitalsBean.isIs3A()){
                            showView(hosDet_tv_3A);
                        }else {
                            goneView(hosDet_tv_3A);
                        }
                        //        【1：综合医院 2：专科医院】
                        switch (hospitalsBean.getType()){
                            case 1:
                                hosDet_tv_type.setText("综合医院");
                                break;
                            case 2:
                                hosDet_tv_type.setText("专科医院");
                                break;
                        }
                        String rank = hospitalsBean.getRank();
                        if (TextUtils.isEmpty(rank)){
                            hosDet_tv_soft1.setVisibility(View.GONE);
                            hosDet_tv_soft2.setVisibility(View.GONE);
                        }else {
                            // The rank holds `;`-separated tags, and at most the first two are
                            // shown. For example, "A;B;C" shows A and B and drops C, while "A"
                            // shows only the first tag view.
                            String[] split = rank.split(";");
                            if (split.length==1&&TextUtils.isEmpty(split[0])){
                                hosDet_tv_soft1.setVisibility(View.GONE);
                                hosDet_tv_soft2.setVisibility(View.GONE);
                            }else if (split.length==1){
                                hosDet_tv_soft1.setVisibility(View.VISIBLE);
                                hosDet_tv_soft2.setVisibility(View.GONE);
                                hosDet_tv_soft1.setText(split[0]);
                            }else if (split.length>1){
                                hosDet_tv_soft1.setVisibility(View.VISIBLE);
                                hosDet_tv_soft2.setVisibility(View.VISIBLE);
                                hosDet_tv_soft1.setText(split[0]);
                                hosDet_tv_soft2.setText(split[1]);
                            }
                        }
                    }
                });
    }

    /**
     * 点击事件
     * @param view
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hosDet_iv_back:
                finish();
                break;
            case R.id.hosDet_iv_share:
                // Uses the fields saved from the detail response, with an empty string for the
                // share text and zeros for the two numeric arguments.
                Utils.showShare(this,hospitalName,link,"",smallPic,0,0);
                break;
            case R.id.hosDet_ll_register:
                // Only the hospital name is passed here. The doctor list also passes doctor and
                // duty extras.
                Intent intent2=new Intent(this, LvtongActivity.class);
                intent2.putExtra("hospital",hospitalName);
                startActivity(intent2);
                break;
            case R.id.hosDet_ll_service:
                // An empty user id means no login, so a login dialog is shown instead of starting
                // customer service.
                if (TextUtils.isEmpty(Utils.getUserId())){
                    Utils.showLoginDialog(this);
                }else {
                    KefuUtils.getInstance().startKefu(this);
                }
                break;
        }
    }

    private void initView() {
        hosDet_iv_icon=findViewById(R.id.hosDet_iv_icon);
        hosDet_tv_name=findViewById(R.id.hosDet_tv_name);
        hosDet_tv_3A=findViewById(R.id.hosDet_tv_3A);
        hosDet_tv_type=findViewById(R.id.hosDet_tv_type);
        hosDet_tv_soft1=findViewById(R.id.hosDet_tv_soft1);
        hosDet_tv_soft2=findViewById(R.id.hosDet_tv_soft2);
        hosDet_tv_location=findViewById(R.id.hosDet_tv_location);
        hosDet_wv_describe=findViewById(R.id.hosDet_wv_describe);
        hosDet_ll_register=findViewById(R.id.hosDet_ll_register);
        // Hiding the register row also keeps its click case from being reached.
        if (!SPUtils.getYuyue()){
            goneView(hosDet_ll_register);
        }
    }
}
