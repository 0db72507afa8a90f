/*
 * Shows a web page named by the launching intent, titled with the intent's name extra, and for
 * type 1 a carousel of more hospitals beneath it. onCreate binds the views first, then reads the
 * webUrl, hospitalId, name and type extras. It uses type to choose which sections show, and only
 * then loads the page. For type 1 it fetches hospitals for hospitalId and fills the pager; tapping
 * a hospital reopens this same screen with that hospital's link, id, name and type 1, so the chain
 * can repeat. The bottom bar offers a call dialog, and customer service only for a logged-in user.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.similar.ViewVpAdapter;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsBean;
import com.fentazo.wsd.kangaibang.utils.KefuUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.WebviewUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能简述: 服务界面
 * --------------------------------------------------
 */
public class ServiceWebActivity extends BaseActivity {

    private WebView serviceWeb_wv;
    private TextView title_tv_title;
    private ProgressBar serviceWeb_pg;
    private ViewPager serviceWeb_vp;
    private RelativeLayout serviceWeb_layout_moreHp;
    /**
     * Bottom button bar; onCreate hides it for one fixed title.
     */
    private LinearLayout serviceWeb_layout_bt;
    /**
     * 相关网址
     **/
    private String webUrl;

    /**
     * 类型
     **/
    private int type;
    /**
     * 标题
     **/
    private String title;
    /**
     * 医院ID
     **/
    private String hospitalId;

    /**
     * Built only once a non-empty hospital list arrives; it stays null for any type other than 1
     * and until that response is parsed.
     */
    private ViewVpAdapter viewVpAdapter;
    /**
     * Set on each customer-service tap in onClick and read by loadToken as the UserId parameter.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_web);

        //初始化布局
        initView();

        //获得传值
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        hospitalId = intent.getStringExtra("hospitalId");
        title = intent.getStringExtra("name");
        // The bar is hidden only for that exact title; a null or empty title skips the check and
        // leaves the layout's own visibility.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("如何共享")) {
                serviceWeb_layout_bt.setVisibility(View.GONE);
            }
        }
        // type arrives as a string extra. When it is absent or empty the field keeps its default
        // 0, which matches neither case below, so both carousel views keep their layout
        // visibility. A non-numeric string makes parseInt throw NumberFormatException.
        String stringType = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(stringType)) {
            this.type = Integer.parseInt(stringType);
        }
        Log.i("ruin", "url-- " + webUrl);


        //根据类型设置
        switch (type) {
            // Type 1 starts the hospital request and shows the carousel section at once; its pages
            // appear only after the response is parsed.
            case 1:
                loadVp();
                serviceWeb_layout_moreHp.setVisibility(View.VISIBLE);
                serviceWeb_vp.setVisibility(View.VISIBLE);
                break;
            case 2:
                serviceWeb_layout_moreHp.setVisibility(View.GONE);
                serviceWeb_vp.setVisibility(View.GONE);
                break;
        }

        //加载网址与设置标题
        serviceWeb_wv.loadUrl(webUrl);
        title_tv_title.setText(title);
    }

    /**
     * Posts hospitalId as Id and expects a JSON array of hospitals. Only a non-empty parsed list
     * builds cards into viewList and sets a ViewVpAdapter; otherwise the pager keeps no adapter.
     */
    private void loadVp() {
        Map<String, String> map = new HashMap<>();
        map.put("Id", hospitalId);

        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://api.example/api/v1/service/morehospital", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String string) {
                List<HospitalsBean> hospitalsBeanList = JSON.parseArray(string, HospitalsBean.class);
                if (hospitalsBeanList != null) {
                    if (hospitalsBeanList.size() != 0) {
                        List<View> viewList = new ArrayList<>();
                        // The list is repeated four times so the pager has more pages to swipe.
                        // With 3 hospitals the loop makes 12 pages, and page 7 shows hospital 7 %
                        // 3 = 1.
                        for (int i = 0; i < hospitalsBeanList.size() * 4; i++) {
                            final HospitalsBean hospitalsBean = hospitalsBeanList.get(i % hospitalsBeanList.size());
                            View view = LayoutInflater.from(ServiceWebActivity.this).inflate(R.layout.piece_more_hospital, null);
                            ImageView moreHp_iv_pic = (ImageView) view.findViewById(R.id.moreHp_iv_pic);
                            final TextView moreHp_tv_name = (TextView) view.findViewById(R.id.moreHp_tv_name);


                            //glide加载同步图片
                            Glide.with(getApplicationContext()).load(hospitalsBean.getSmallPic()).into(moreHp_iv_pic);
                            //设置名称
                            moreHp_tv_name.setText(hospitalsBean.getHospitalName());

                            //设置点击监听
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens a new instance of this activity rather than reloading
                                    // this one. The id is passed as a string because onCreate
                                    // reads it with getStringExtra, and type "1" makes the new
                                    // screen load its own carousel.
                                    Intent intent = new Intent(ServiceWebActivity.this, ServiceWebActivity.class);
                                    intent.putExtra("webUrl", hospitalsBean.getLink());
                                    intent.putExtra("hospitalId", hospitalsBean.getHospitalId() + "");
                                    intent.putExtra("name", hospitalsBean.getHospitalName());
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                }
                            });

                            viewList.add(view);
                        }

                        viewVpAdapter = new ViewVpAdapter(viewList);
                        serviceWeb_vp.setAdapter(viewVpAdapter);


                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Binds views and hands the WebView and progress bar to WebviewUtils; it runs before the
     * extras are read so onCreate can change these views' visibility.
     */
    private void initView() {
        //标题
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        //vp
        serviceWeb_vp = (ViewPager) findViewById(R.id.serviceWeb_vp);
        //更多医院
        serviceWeb_layout_moreHp = (RelativeLayout) findViewById(R.id.serviceWeb_layout_moreHp);
        //底部按钮
        serviceWeb_layout_bt = (LinearLayout) findViewById(R.id.serviceWeb_layout_bt);
        //Webview与相关设置
        serviceWeb_wv = (WebView) findViewById(R.id.serviceWeb_wv);
        serviceWeb_pg = (ProgressBar) findViewById(R.id.serviceWeb_pg);

        // The progress bar starts hidden before it is passed to WebviewUtils along with the
        // WebView.
        goneView(serviceWeb_pg);

        WebviewUtils.loadWithPg(serviceWeb_wv, serviceWeb_pg, new WebviewUtils.WebCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returns false for every request, so the app claims no URL; by WebViewClient's
                // convention that leaves navigation inside the WebView.
                return false;
            }
        });
    }

    /**
     * Dispatches by view id; ids not listed do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭界面
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.serviceWeb_layout_tel:

                // callUp runs only from the dialog's onCall callback, not on the tap itself.
                Utils.showCall(this, new Utils.OnCallListener() {
                    @Override
                    public void onCall(DialogInterface dialog, int which) {
                        callUp();
                    }
                });

                break;
            case R.id.serviceWeb_layout_customer:
                // userId is re-read on each tap, so a login made between taps is picked up; an
                // empty or null id shows the login dialog instead of opening customer service.
                userId = Utils.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    Utils.showLoginDialog(this);
                } else {
                    KefuUtils.getInstance().startKefu(this);
                }
                break;
        }
    }

    /**
     * Posts the current userId through the MD5 request helper and stores the raw response string
     * as the Rong token via SPUtils. userId must already be set by onClick, or the map holds null
     * for UserId.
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
