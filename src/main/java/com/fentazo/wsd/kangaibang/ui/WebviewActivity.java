/*
 * Shows one web page whose address and title depend on the integer type extra, with back,
 * favourite and share actions. onCreate parses the extras, picks and loads the address for the
 * type, and for types 1, 2 and 4 asks the server whether the item is a favourite, which sets the
 * star icon. When started with a start extra it broadcasts the action StartActivity listens for,
 * and both back paths then open MainActivity instead of only finishing. okCollect posts the
 * favourite change and refreshes the icon through okIsCollect, and the share button builds its
 * link from the same type, url and contentId fields.
 */
package com.fentazo.wsd.kangaibang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.WebviewUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends BaseActivity {

    private ImageView web_iv_collect, web_iv_share;
    private WebView web_wv;
    private ProgressBar web_pg;
    private TextView web_tv_title;
    /**
     * type selects the page; contentId completes several addresses and is sent as SourceId. Both
     * stay 0 when their extras are missing or empty.
     */
    private int type, contentId;
    private int topicId;
    /**
     * start marks a launch from the splash screen; shareUrl and nciTitle are read only for types
     * 49 and 46.
     */
    private String url, title, imageUrl, text, start, shareUrl, nciTitle;
    private String userId;
    /**
     * Set at share time: 2 for type 1, 5 for type 2, 0 for the rest.
     */
    private int shareType;
    private LoadingDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        userId = Utils.getUserId();
        Intent in = getIntent();
        start = in.getStringExtra("start");
        if (!TextUtils.isEmpty(start)) {
            Intent intent = new Intent();
            intent.setAction("com.fentazo.wsd.kangaibang.ui.StartActivity");
            // Uses the action StartActivity registered, so the splash clears its countdown and
            // finishes.
            sendBroadcast(intent);
        }
        String ty = in.getStringExtra("type");
        // type is parsed only when Utils.isNotEmpty(ty) is true. Otherwise it stays 0, no case below
        // matches, and nothing is loaded.
        if (Utils.isNotEmpty(ty)) {
            type = Integer.parseInt(ty);
        }
        String ti = in.getStringExtra("contentId");
        if (Utils.isNotEmpty(ti)) {
            // A missing contentId leaves 0, so a news page would load with /0 at the end.
            contentId = Integer.parseInt(ti);
        }
        title = in.getStringExtra("title");
        url = in.getStringExtra("url");
        text = in.getStringExtra("text");
        // Defaults to an empty text so the share dialog always gets a string.
        if (!Utils.isNotEmpty(text)) {
            text = "";
        }
        imageUrl = in.getStringExtra("imageUrl");
        // Falls back to a fixed logo image for sharing.
        if (!Utils.isNotEmpty(imageUrl)) {
            imageUrl = "http://file.app-host.example/images/logo.jpg?r=20170703";
        }
        // Types 1, 2 and 4 build the address from contentId and check the favourite state; 3, 44,
        // 45 and 49 use the url extra, with 3 and 49 adding the user id; 46 takes nciUrl; 47 and
        // 48 build from user and topic ids; 43 loads by contentId.
        switch (type) {
            case 1://资讯
                web_tv_title.setText("资讯详情");
                url = "http://m.app-host.example/news/appdetail/" + contentId;
                web_wv.loadUrl(url);
                okIsCollect();
                break;
            case 2://试验
                web_tv_title.setText("试验详情");
                url = "http://m.app-host.example/clinicaltrial/appdetail/" + contentId;
                web_wv.loadUrl(url);
                okIsCollect();
                break;
            case 3://临床试验
                web_tv_title.setText("临床试验");
                // For example, a url extra ending in /trial with user 12 becomes /trial?uid=12.
                url += "?uid=" + userId;
                web_wv.loadUrl(url);
                web_iv_collect.setVisibility(View.GONE);
                break;
            case 4://药物
                web_tv_title.setText("药物详情");
                url = "http://m.app-host.example/medicine/appdetail/" + contentId;
                web_wv.loadUrl(url);
                okIsCollect();
                break;
            case 44://肿瘤参考范围
                web_tv_title.setText("肿瘤标记物参考范围");
                web_wv.loadUrl(url);
                web_iv_collect.setVisibility(View.GONE);
                web_iv_share.setVisibility(View.INVISIBLE);
                break;
            case 45://肿瘤参考范围详情
                web_tv_title.setText(title);
                web_wv.loadUrl(url);
                web_iv_collect.setVisibility(View.GONE);
                web_iv_share.setVisibility(View.INVISIBLE);
                break;
            case 46://美国国家肿瘤中心
                url = in.getStringExtra("nciUrl");
                nciTitle = in.getStringExtra("nciTitle");
                imageUrl = "http://file.app-host.example/images/logo.jpg?r=20170703";
                // Assigning text here makes the share text equal to the page title.
                web_tv_title.setText(text = nciTitle);
                web_wv.loadUrl(url);
                web_iv_collect.setVisibility(View.GONE);
                break;
            case 47://立即报名
                web_iv_collect.setVisibility(View.GONE);
                web_tv_title.setText("立即报名");
                String tId = in.getStringExtra("topicId");
                if (Utils.isNotEmpty(tId)) {
                    topicId = Integer.parseInt(tId);
                }
                // For example, user 12 and topic 7 give ?uid=12&tid=7; without a topicId extra,
                // tid is 0.
                url = "http://m.app-host.example/signup/appsignup?uid=" + userId + "&tid=" + topicId;
                web_wv.loadUrl(url);
                break;
            case 48://反馈
                web_tv_title.setText("在线反馈");
                web_iv_collect.setVisibility(View.GONE);
                web_iv_share.setVisibility(View.INVISIBLE);
                // Rereads the user id just before building the feedback address.
                userId = Utils.getUserId();
                url = "http://m.app-host.example/home/appfeedback/" + userId;
                web_wv.loadUrl(url);
                break;
            case 43://活动
                web_tv_title.setText("活动详情");
                web_wv.loadUrl("http://m.app-host.example/Activity/appdetail/" + contentId);
                web_iv_collect.setVisibility(View.GONE);
                web_iv_share.setVisibility(View.INVISIBLE);
                break;
            case 49:
                shareUrl = in.getStringExtra("shareUrl");
                web_tv_title.setText(title);
                web_iv_collect.setVisibility(View.GONE);
                // Only the loaded page carries the uid; the share link is built from shareUrl
                // instead.
                url = url + "?uid=" + Utils.getUserId();
                web_wv.loadUrl(url);
                break;
        }
        Log.i("ruin", "url1-- " + url);
    }

    /**
     * Sends the user, contentId as SourceId and type as Molds; a success result means the item is
     * a favourite and shows the yellow star, any other result shows the plain icon, and errors
     * leave the icon as it was.
     */
    private void okIsCollect() {
        Map<String, String> isMap = new HashMap<>();
        isMap.put("UserId", userId);
        isMap.put("SourceId", contentId + "");
        isMap.put("Molds", type + "");
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.app-host.example/api/v1/member/isknowledgefavourite", isMap);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String json) {
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                if (interaction.isSuccess()) {
                    web_iv_collect.setImageResource(R.mipmap.star_yellow);
                } else {
                    web_iv_collect.setImageResource(R.mipmap.collect);
                }
            }
        });
    }

    /**
     * Shows the loading dialog and posts the same three fields to the favourite endpoint; on a
     * response it rechecks the state through okIsCollect and shows the server message, and the
     * dialog is hidden on both outcomes.
     */
    private void okCollect() {
        pDialog.show();
        Map<String, String> isMap = new HashMap<>();
        isMap.put("UserId", userId);
        isMap.put("SourceId", contentId + "");
        isMap.put("Molds", type + "");
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.app-host.example/api/v1/member/knowledgefavourite", isMap);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String json) {
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                okIsCollect();
                Toast.makeText(WebviewActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                pDialog.hide();
            }
        });
    }

    private void initView() {
        // The dialog is created before any click can use it and is dismissed in onDestroy.
        pDialog = Utils.getProgress(this);
        web_pg = (ProgressBar) findViewById(R.id.web_pg);
        goneView(web_pg);
        web_iv_collect = (ImageView) findViewById(R.id.web_iv_collect);
        web_iv_share = (ImageView) findViewById(R.id.web_iv_share);
        web_tv_title = (TextView) findViewById(R.id.web_tv_title);
        web_wv = (WebView) findViewById(R.id.web_wv);
        WebviewUtils.loadWithPg(web_wv, web_pg, new WebviewUtils.WebCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_iv_back:
                // When started from the splash, which has already finished, back opens
                // MainActivity instead of leaving the app.
                if (Utils.isNotEmpty(start)) {
                    Intent in = new Intent(WebviewActivity.this, MainActivity.class);
                    startActivity(in);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.web_iv_collect:
                // The id is read again on each click, so a login done since onCreate is seen.
                userId = Utils.getUserId();
                // Collecting proceeds only when Utils.isNotEmpty(userId) is true; otherwise the login
                // dialog is shown.
                if (Utils.isNotEmpty(userId)) {
                    okCollect();
                } else {
                    Utils.showLoginDialog(WebviewActivity.this);
                }
                break;
            case R.id.web_iv_share:
                // Type 3 shares a fixed site address and skips the link building below.
                if (type == 3) {
                    Utils.showShare(this, title, "http://www.trial-host.example", text, imageUrl, 0, 0);
                    return;
                }
                // Link example: type 1 with contentId 8 gives the news address plus
                // ?source=androidapp; type 49 uses shareUrl, such as ?uid=12&source=androidapp;
                // type 46 appends & rather than ?.
                String link;
                if (type == 46) {
                    link = url + "&";
                } else {
                    link = url + "?";
                }
                if (type == 49) {
                    link = shareUrl + "?uid=" + Utils.getUserId() + "&";
                }
                if (type == 2) {
                    shareType = 5;
                } else if (type == 1) {
                    shareType = 2;
                } else {
                    shareType = 0;
                }
                Log.i("ruin", "Url2-- " + link + "source=androidapp");
                Utils.showShare(this, title, link + "source=androidapp", text, imageUrl, shareType, contentId);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Same rule as the back button: a splash launch returns to MainActivity.
            if (Utils.isNotEmpty(start)) {
                Intent in = new Intent(WebviewActivity.this, MainActivity.class);
                startActivity(in);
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
        super.onDestroy();
        // Dismissing keeps the dialog window from outliving the activity.
        pDialog.dismiss();
    }
}
