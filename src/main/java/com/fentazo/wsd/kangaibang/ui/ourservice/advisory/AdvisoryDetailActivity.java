/*
 * Shows one remote-consultation item, chosen by the "id" intent extra, above a grid of FAQ
 * entries. onCreate binds the views and puts an empty FAQ adapter on the grid. It then starts two
 * POST requests that do not depend on each other. The detail callback fills the name, banner,
 * price, tips and content views. The FAQ callback appends the parsed entries to the adapter and
 * makes grid taps open a web page activity. onClick acts on the clicked view's id to close the
 * screen, open customer service after a login check, offer a phone call or open the sharing
 * screen.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.advisory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.FAQAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.FAQ;
import com.fentazo.wsd.kangaibang.bean.ourservice.advisory.AdvisoryContent;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceWebActivity;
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

public class AdvisoryDetailActivity extends BaseActivity {
    private TextView advisoryDetail_tv_name;
    private ImageView advisoryDetail_iv_img;
    private TextView advisoryDetail_tv_money;
    private TextView advisoryDetail_tv_time;
    private TextView advisoryDetail_tv_content;
    private GridView advisoryDetail_gv_ask;
    private FAQAdapter faqAdapter;
    /**
     * Consultation id from the intent, sent as the "id" request parameter; if the extra is absent
     * it stays null.
     */
    private String id;
    /**
     * Name from the detail response; null until that response has been handled.
     */
    private String title;
    /**
     * Set on each customer-service click; it is also the parameter loadToken posts.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_detail);
        initView();
        // Read after initView and before loadData, because loadData puts it into the request.
        id = getIntent().getStringExtra("id");
        // The adapter starts empty, so the grid has an adapter before the FAQ response arrives;
        // loadFaq's callback only appends to it.
        faqAdapter = new FAQAdapter(new ArrayList(), this);
        advisoryDetail_gv_ask.setAdapter(faqAdapter);
        loadData();
        loadFaq();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/service/consultation", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                // A failed detail request only shows a short toast asking the user to retry later;
                // the views keep their layout defaults.
                Toast.makeText(AdvisoryDetailActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                // The body is parsed as one AdvisoryContent object. Glide gets the application
                // context, so the banner load follows the application's lifecycle rather than this
                // activity's.
                final AdvisoryContent advisoryContent = JSON.parseObject(s, AdvisoryContent.class);
                Glide.with(getApplicationContext()).load(advisoryContent.getBanner()).into(advisoryDetail_iv_img);
                title = advisoryContent.getName();
                advisoryDetail_tv_name.setText(title);
                advisoryDetail_tv_money.setText(advisoryContent.getPrice());
                advisoryDetail_tv_time.setText(advisoryContent.getTips());
                advisoryDetail_tv_content.setText(advisoryContent.getContent());
            }
        });
    }

    private void loadFaq() {
        Map<String, String> params = new HashMap<>();
        // The query sends a fixed "Id" of "3", not the consultation id, so every detail screen
        // asks for the same FAQ set.
        params.put("Id", "3");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/service/problem", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String s) {
                // The body is parsed as a JSON array of FAQ; this same list is captured by the
                // click listener below.
                final List<FAQ> faqs = JSON.parseArray(s, FAQ.class);
                faqAdapter.addAll(faqs);
                advisoryDetail_gv_ask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes faqs directly. This lines up with the adapter because
                        // the adapter started empty and loadFaq, called once from onCreate, is the
                        // only code that adds to it.
                        FAQ faq = faqs.get(position);
                        Intent intent = new Intent(AdvisoryDetailActivity.this, ServiceWebActivity.class);
                        intent.putExtra("webUrl", faq.getLink());
                        intent.putExtra("name", faq.getField1());
                        // The web activity receives the link as "webUrl", field1 as its "name" and
                        // a fixed "type" of "2".
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initView() {
        TextView titleTv = (TextView) findViewById(R.id.title_tv_title);
        titleTv.setText("远程咨询");
        advisoryDetail_tv_name = (TextView) findViewById(R.id.advisoryDetail_tv_name);
        advisoryDetail_tv_money = (TextView) findViewById(R.id.advisoryDetail_tv_money);
        advisoryDetail_tv_time = (TextView) findViewById(R.id.advisoryDetail_tv_time);
        advisoryDetail_tv_content = (TextView) findViewById(R.id.advisoryDetail_tv_content);
        advisoryDetail_iv_img = (ImageView) findViewById(R.id.advisoryDetail_iv_img);
        advisoryDetail_gv_ask = (GridView) findViewById(R.id.advisoryDetail_gv_ask);

        // The title takes focus so that no other view holds it when the screen opens.
        titleTv.requestFocus();
        titleTv.setFocusable(true);
        titleTv.setFocusableInTouchMode(true);
    }

    /**
     * Ids without a case are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;

            case R.id.advisoryDetail_layout_customer:
                // userId is read again on every click, so a login made after the screen opened is
                // seen here.
                userId = Utils.getUserId();
                SPUtils.getRongToken();
                // A null or empty user id means the user is not logged in, so a login dialog is
                // shown instead of customer service.
                if (TextUtils.isEmpty(userId)) {
                    Utils.showLoginDialog(this);
                } else {
                    KefuUtils.getInstance().startKefu(this);
                }
                break;

            case R.id.advisoryDetail_layout_tel:
                // callUp runs only when the call dialog's listener fires.
                Utils.showCall(this, new Utils.OnCallListener() {
                    @Override
                    public void onCall(DialogInterface dialog, int which) {
                        callUp();
                    }
                });
                break;
            case R.id.advisoryDetail_layout_sharecure:
                startActivity(new Intent(this, ShareCureActivity.class));
                break;
        }
    }

    /**
     * Posts userId with the MD5 variant of the request and stores the raw response body as the
     * token; errors are ignored, leaving any stored token as it was.
     */
    private void loadToken() {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://open.api.example/api/v1/account/rongcloudtoken", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                SPUtils.setRongToken(s);
                // Only the arrival of the token is logged, never its value.
                Log.i("ruin", "token received");
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
