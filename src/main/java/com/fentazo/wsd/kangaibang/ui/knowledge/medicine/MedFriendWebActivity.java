/*
 * Shows one medicine's detail page in a WebView above a short list of other patients taking it,
 * and lets the user favourite, share, call or open the full patient list. onCreate binds the views
 * first, then reads the string extras for type, contentId, title, text and imageUrl, and starts
 * three independent loads: the web page, the first five patients, and the favourite-status check.
 * Favouriting posts the same UserId/SourceId/Molds triple as the status check and then re-runs
 * that check, so the star icon follows the server's answer. onClick dispatches on the clicked
 * view's id, and tapping a patient row opens NewFriendActivity with that patient's id as a string.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.medicine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.Medicine.MedFriendLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.knowledge.medicine.MedicineFriend;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.WebviewUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服该药病友界面
 */
public class MedFriendWebActivity extends BaseActivity {
    private WebView medFri_wv;
    private ListView medFri_lv;
    private ProgressBar medFri_pg;
    private MedFriendLvAdapter medFriendLvAdapter;
    private RelativeLayout medFri_layout_friend;
    private ImageView medFri_iv_collect;
    private LoadingDialog pDialog;

    /**
     * Read in onCreate and read again before favouriting or contacting support, so a login made
     * while this screen is open is picked up.
     */
    private String userId;
    /**
     * Stays 0 when the "contentId" extra is missing or empty; it selects both the web page and the
     * patient list.
     */
    private int contentId;
    private String title;
    private String text;
    private String imageUrl;
    /**
     * Sent as "Molds" in both favourite requests; 0 when the "type" extra is absent.
     */
    private int type;
    /**
     * Set by setWeb and reused by the share action to build the shared link.
     */
    private String url;
    /**
     * Any non-empty value makes the back button launch MainActivity before finishing.
     */
    private String start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_friend);
        // Must run before the adapter is attached and the requests start, because those steps and
        // their callbacks use the bound views.
        initView();
        userId = Utils.getUserId();
        Intent intent = getIntent();
        start = intent.getStringExtra("start");
        String type_str = intent.getStringExtra("type");
        if (Utils.isNotEmpty(type_str)) {
            type = Integer.parseInt(type_str);
        }
        String contentId_str = intent.getStringExtra("contentId");
        if (Utils.isNotEmpty(contentId_str)){
            contentId = Integer.parseInt(contentId_str);
        }
        title = intent.getStringExtra("title");
        text = intent.getStringExtra("text");
        // Defaulting to "" keeps the share text from beginning with "null", which Java string
        // concatenation would insert for a null value.
        if (!Utils.isNotEmpty(text))text = "";
        imageUrl = intent.getStringExtra("imageUrl");
        if (!Utils.isNotEmpty(imageUrl))
            imageUrl = "http://file.healthapp.example/images/applogo.jpg?r=20170703";
        // Starts empty and is filled only by the loadListData response.
        medFriendLvAdapter = new MedFriendLvAdapter(new ArrayList(),this);
        medFri_lv.setAdapter(medFriendLvAdapter);
        setWeb();
        loadListData();
        okIsCollect();
    }

    private void setWeb() {
        // The page address ends in the numeric contentId, e.g. 42 gives ".../appdetail/42".
        url = "http://m.healthapp.example/medicine/appdetail/" + contentId;
        medFri_wv.loadUrl(url);
    }

    private void loadListData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", contentId + "");
        params.put("pageIndex", "1");
        // Only page 1 with five entries is requested here; MoreMedFriendActivity pages through the
        // full list.
        params.put("pageSize", "5");
        OkHttpUtils ok = OkHttpUtils.build();
        ok.postOkHttp("http://open.healthapp.example/api/v1/medicine/friends", params);
        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                MedicineFriend medicineFriend = JSON.parseObject(json, MedicineFriend.class);
                List<MedicineFriend.UserInfosBean> userInfos = medicineFriend.getUserInfos();
                // initView already hid this section, so it becomes visible only once a non-empty
                // list arrives.
                if (userInfos.size() == 0) {
                    medFri_layout_friend.setVisibility(View.GONE);
                }else {
                    medFri_layout_friend.setVisibility(View.VISIBLE);
                }
                medFriendLvAdapter.addAll(userInfos);
                // Positions index userInfos directly, which matches the rows because the adapter
                // started empty and received exactly this list.
                medFri_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int patientUserId = userInfos.get(position).getUserId();
                        Intent intent = new Intent(MedFriendWebActivity.this, NewFriendActivity.class);
                        intent.putExtra("userId", patientUserId + "");
                        startActivity(intent);
                    }
                });
            }
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * 判断是否已经收藏
     */
    private void okIsCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("SourceId", contentId + "");
        params.put("Molds", type + "");
        OkHttpUtils ok = OkHttpUtils.build();
        ok.postOkHttp("http://open.healthapp.example/api/v1/member/isknowledgefavourite", params);
        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                boolean success = interaction.isSuccess();
                // A successful response is read as "already favourited" and shows the yellow star;
                // anything else shows the plain icon.
                if (success) {
                    medFri_iv_collect.setImageResource(R.mipmap.star_yellow);
                }else {
                    medFri_iv_collect.setImageResource(R.mipmap.collect);
                }
            }
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * 知识收藏和取消
     */
    private synchronized void okCollect() {
        // The dialog stays up until either callback hides it.
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("SourceId", contentId + "");
        params.put("Molds", type + "");
        OkHttpUtils ok = OkHttpUtils.build();
        ok.postOkHttp("http://open.healthapp.example/api/v1/member/knowledgefavourite", params);
        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                pDialog.hide();
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                // Rather than flipping the icon locally, the status is re-queried so the icon
                // matches what the server now holds.
                okIsCollect();
                Toast.makeText(MedFriendWebActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(Exception e) {
                // On failure only the dialog is hidden; the icon keeps its previous state.
                pDialog.hide();
            }
        });
    }

    private void initView() {
        pDialog = Utils.getProgress(this);
        medFri_layout_friend = (RelativeLayout) findViewById(R.id.medFri_layout_friend);
        medFri_layout_friend.setVisibility(View.GONE);
        medFri_iv_collect = (ImageView) findViewById(R.id.medFri_iv_collect);
        medFri_lv = (ListView) findViewById(R.id.medFri_lv);
        medFri_wv = (WebView) findViewById(R.id.medFri_wv);
        medFri_pg = (ProgressBar) findViewById(R.id.medFri_pg);
        // The progress bar starts hidden and is handed to WebviewUtils.loadWithPg together with
        // the WebView.
        goneView(medFri_pg);
        WebviewUtils.loadWithPg(medFri_wv,medFri_pg,null);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.medFri_iv_collect:
                userId = Utils.getUserId();
                // Without a logged-in user the login dialog is shown instead of sending the
                // request.
                if (!TextUtils.isEmpty(userId)) {
                    okCollect();
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.medFri_iv_back:
                if (Utils.isNotEmpty(start)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.medFri_iv_share:
                // The shared link is the page address with "source=androidapp" appended as a
                // query; the share text puts text in front of that same link.
                String shareUrl = url + "?";
                Utils.showShare(this,title,shareUrl+"source=androidapp",text+shareUrl+"source=androidapp",imageUrl,3,contentId);
                break;
            case R.id.medFri_tv_moreFriend:
                Intent intent = new Intent(this, MoreMedFriendActivity.class);
                // Passed as an int extra, which MoreMedFriendActivity reads with getIntExtra and a
                // default of 0.
                intent.putExtra("contentId", contentId);
                startActivity(intent);
                break;
            case R.id.medFri_layout_customer:
                userId = Utils.getUserId();
                SPUtils.getRongToken();
                // Only the not-logged-in case has a visible effect here: the login dialog.
                if (TextUtils.isEmpty(userId)) {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.medFri_layout_tel:
                // callUp runs only when the user confirms the call dialog.
                Utils.showCall(this, new Utils.OnCallListener() {
                    @Override
                    public void onCall(DialogInterface dialog, int which) {
                        callUp();
                    }
                });
                break;
        }
    }

    private void loadToken() {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        OkHttpUtils ok = OkHttpUtils.build();
        // Posts UserId through postMD5OkHttp and stores the raw response body with
        // SPUtils.setRongToken; errors are ignored.
        ok.postMD5OkHttp("http://open.healthapp.example/api/v1/account/rongcloudtoken", params);
        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                SPUtils.setRongToken(json);
                Log.i("ruin","token-- received");
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from staying attached to the window of a
        // destroyed activity.
        pDialog.dismiss();
    }


}
