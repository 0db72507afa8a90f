/*
 * Shows one shared medical case for the user id passed in the intent. onCreate builds the views
 * and then calls loadUser, which posts the owner and viewer ids, parses the JSON reply, and fills
 * in the header, the web page, the purchase state, the two report thumbnails and a list of other
 * sharers. Taps go through onClick, which opens a report image (using a local copy under Pictures
 * when one exists), starts a purchase, or runs a download on a new thread. Download progress comes
 * back through show, change and dismiss, which store the percentage and post a message code to the
 * handler so the progress HUD is updated on the main thread.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.sharecure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.sharecure.ServiceUserLvAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.OtherBean;
import com.fentazo.wsd.kangaibang.bean.ourservice.ServiceCaseDetails;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.ImageViewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.utils.DownLoadUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SDCardUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCaseActivity extends BaseActivity implements DownLoadUtils.ShowProgress {

    private TextView title_tv_title,userCase_tv_buy;
    private TextView serviceUser_tv_name, serviceUser_tv_money, serviceUser_tv_disease, serviceUser_tv_hospital, serviceUser_tv_time;
    private CircleImageView serviceUser_cv_icon;
    private FlowView serviceUser_flow_med;
    private ImageView serviceUser_iv_level, userCase_iv_noPay, userCase_iv_lookE, userCase_iv_lookC;
    private LinearLayout userCase_layout_hasPay;
    private ListView userCase_lv;

    private RelativeLayout userCase_layout_other;
    private WebView userCase_wv;

    private ServiceUserLvAdapter serviceUserLvAdapter;

    /**
     * userId is the owner of the case and comes from the intent. postUserId is the signed-in
     * viewer, and it is read again when the buy button is tapped.
     */
    private String userId, postUserId;
    /**
     * Full-size report image URLs taken from the reply. The viewer falls back to them when there
     * is no local copy, and the download threads fetch from them.
     */
    private String originalFile, translateFile;
    private LoadingDialog pDialog;

    private SVProgressHUD downLoadProgress;
    /**
     * Written by the progress callbacks before each message is posted, then read by the handler
     * when that message is handled.
     */
    private int progress;
    private boolean hasPurchase = false;

    /**
     * Message codes: 1 opens the HUD with the first percentage, 2 updates its bar and text, and 3
     * shows a finished toast and dismisses it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // progress is read when the message is handled, not when it was sent. If
                    // change(40) and change(55) both arrive before the first message runs, both
                    // updates display 55%.
                    downLoadProgress.showWithProgress("已下载 " + progress + "%", SVProgressHUD.SVProgressHUDMaskType.Black);
                    break;
                case 2:
                    downLoadProgress.getProgressBar().setProgress(progress);
                    downLoadProgress.setText("已下载 " + progress + "%");
                    break;
                case 3:
                    Toast.makeText(UserCaseActivity.this, "下载完成！", Toast.LENGTH_SHORT).show();
                    downLoadProgress.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_case);
        initView();
        userId = getIntent().getStringExtra("userId");
        SPUtils.setPayUserId(userId);
        postUserId = Utils.getUserId();
        // The adapter starts empty, and rows are added only after the reply arrives in loadUser.
        serviceUserLvAdapter = new ServiceUserLvAdapter(new ArrayList<OtherBean>(), this);
        userCase_lv.setAdapter(serviceUserLvAdapter);
        // Runs after initView and after both ids are set, because it uses pDialog, userId and
        // postUserId.
        loadUser();
    }

    private void loadUser() {
        // The dialog stays up through the request and the page load. It is hidden by the web view
        // client when the page finishes or fails, or by onError.
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("PostUserId", postUserId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.service.example/api/v1/service/sharecasehistory", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                Log.i("ruin", "case-- " + result);
                // The raw reply string is saved through SPUtils before it is parsed.
                SPUtils.setPaySuccessJson(result);
                ServiceCaseDetails scDetails = JSON.parseObject(result, ServiceCaseDetails.class);
                final ServiceCaseDetails.CurrentBean currentBean = scDetails.getCurrent();
                setUser(currentBean);
                String url = currentBean.getLink();
                // Loading this link is what eventually hides the loading dialog, through
                // onPageFinished or onReceivedError.
                userCase_wv.loadUrl(url);
                // whether the current user has already bought this case
                hasPurchase = scDetails.isHasPurchase();
                // Both purchase views start GONE in initView, so neither shows until this branch
                // picks one. A purchased case shows the paid layout and locks the buy button.
                // Otherwise the not-paid image shows and the button stays enabled.
                if (hasPurchase) {
                    userCase_iv_noPay.setVisibility(View.GONE);
                    userCase_layout_hasPay.setVisibility(View.VISIBLE);
                    userCase_tv_buy.setEnabled(false);
                    userCase_tv_buy.setText("购买完成");
                } else {
                    userCase_iv_noPay.setVisibility(View.VISIBLE);
                    userCase_layout_hasPay.setVisibility(View.GONE);
                    userCase_tv_buy.setEnabled(true);
                    userCase_tv_buy.setText("立即购买");
                }
                serviceUser_tv_time.setText(currentBean.getConsultDate());
                originalFile = scDetails.getOriginalFile();
                // Only the small versions are loaded into the thumbnails. The full-size URLs are
                // kept in fields for viewing and downloading.
                Glide.with(getApplicationContext()).load(scDetails.getOriginalFileSamll()).into(userCase_iv_lookE);
                translateFile = scDetails.getTranslateFile();
                Glide.with(getApplicationContext()).load(scDetails.getTranslateFileSamll()).into(userCase_iv_lookC);
                Log.i("ruin", "O-- " + originalFile);
                Log.i("ruin", "T-- " + translateFile);
                final List<OtherBean> others = scDetails.getOther();
                // An empty list hides the whole section, but the empty list is still passed to the
                // adapter.
                if (others.size() == 0) {
                    userCase_layout_other.setVisibility(View.GONE);
                }
                serviceUserLvAdapter.addAll(others);
                // Tapping a row opens another instance of this same activity for that row's user,
                // so each tap stacks a new screen.
                userCase_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(UserCaseActivity.this, UserCaseActivity.class);
                        // Concatenating with an empty string turns the id into a String, because
                        // onCreate reads it back with getStringExtra.
                        intent.putExtra("userId", "" + others.get(i).getUserId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                pDialog.hide();
                Toast.makeText(UserCaseActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setUser(ServiceCaseDetails.CurrentBean currentBean) {
        title_tv_title.setText(currentBean.getNickName() + "病历");
        Glide.with(this).load(currentBean.getUserAvatarSmall()).into(serviceUser_cv_icon);
        serviceUser_tv_name.setText(currentBean.getNickName());
        serviceUser_tv_money.setText("￥" + currentBean.getPrice());
        serviceUser_tv_disease.setText(currentBean.getDiseaseName() + "  " + currentBean.getByStagesName());
        serviceUser_tv_hospital.setText(currentBean.getHospital());
        // The grade number is treated as 1-based, so grade 1 picks Flag.level[0] and grade 3 picks
        // Flag.level[2].
        serviceUser_iv_level.setImageResource(Flag.level[currentBean.getGradeNum() - 1]);
        List<String> items = currentBean.getItems();
        // Clearing the container first means calling this again replaces the tags instead of
        // adding a second set.
        serviceUser_flow_med.removeAllViews();
        for (String item : items) {
            // Inflated with attachToRoot false so the layout params come from the container, and
            // the view is then added exactly once by addView.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.flow_service_blue, serviceUser_flow_med, false);
            textView.setText(item);
            serviceUser_flow_med.addView(textView);
        }
    }

    public void onClick(View view) {
        // The names depend only on userId, so userId "25" gives originalFile25.png. The same names
        // are used both to save downloads and to look for a local copy, which is how a later tap
        // finds a file downloaded earlier.
        final String originalFileName = "originalFile" + userId + ".png";
        final String translateFileName = "translateFile" + userId + ".png";
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.serviceUser_cv_icon://用户头像
                //跳转到用户圈子主页
                Intent intent = new Intent(UserCaseActivity.this, NewFriendActivity.class);
                intent.putExtra("userId", "" + userId);
                startActivity(intent);
                break;
            case R.id.userCase_iv_lookE://查看英文图
                Intent intentE = new Intent(UserCaseActivity.this, ImageViewActivity.class);

                // Builds a path under the external storage Pictures folder. If that file exists,
                // the viewer gets the local path. Otherwise it gets the remote URL from the reply.
                String imagePathE = Environment.getExternalStorageDirectory() + "/Pictures/" + originalFileName;
                boolean exists = SDCardUtils.fileIsExists(imagePathE);
                if (exists) {
                    intentE.putExtra("image", imagePathE);
                } else {
                    intentE.putExtra("image", originalFile);
                }

                startActivity(intentE);
                break;
            case R.id.userCase_iv_lookC://查看中文图
                Intent intentC = new Intent(UserCaseActivity.this, ImageViewActivity.class);
                String imagePathC = Environment.getExternalStorageDirectory() + "/Pictures/" + translateFileName;
                boolean exists2 = SDCardUtils.fileIsExists(imagePathC);
                if (exists2) {
                    intentC.putExtra("image", imagePathC);
                } else {
                    intentC.putExtra("image", translateFile);
                }
                startActivity(intentC);
                break;
            case R.id.userCase_tv_more://分享人的用户
                Intent courseDetail = new Intent(UserCaseActivity.this, ShareCureActivity.class);
                startActivity(courseDetail);
                break;
            case R.id.userCase_tv_buy://购买病历
                // The viewer id is read again here because the user may have signed in after the
                // page loaded. An empty id shows the login dialog and stops before the purchase
                // screen opens.
                postUserId = Utils.getUserId();
                if (TextUtils.isEmpty(postUserId)) {
                    Utils.showLoginDialog(UserCaseActivity.this);
                    return;
                }
                Intent intent1 = new Intent(this, PayCaseActivity.class);
                // The purchase screen receives the case owner's id under the key reportUserId.
                intent1.putExtra("reportUserId", userId);
                startActivity(intent1);
                break;
            case R.id.userCase_tv_downC://下载汉语图片
                // The download runs off the main thread. This activity is passed as the
                // ShowProgress listener, so progress arrives through show, change and dismiss.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        DownLoadUtils.downLoadFile(UserCaseActivity.this, translateFile, translateFileName, UserCaseActivity.this);
                    }
                }.start();
                break;
            case R.id.userCase_tv_downE://下载英文图片
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        DownLoadUtils.downLoadFile(UserCaseActivity.this, originalFile, originalFileName, UserCaseActivity.this);
                    }
                }.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void show(int current) {
        progress = current;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void change(int current) {
        progress = current;
        handler.sendEmptyMessage(2);
    }

    @Override
    public void dismiss() {
        handler.sendEmptyMessage(3);
    }

    private void initView() {
        // Both dialogs are created before any request, because loadUser and the web view client
        // use pDialog, and the handler uses downLoadProgress.
        pDialog = Utils.getProgress(this);
        downLoadProgress = new SVProgressHUD(this);
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        userCase_tv_buy = (TextView) findViewById(R.id.userCase_tv_buy);

        serviceUser_tv_name = (TextView) findViewById(R.id.serviceUser_tv_name);
        serviceUser_tv_money = (TextView) findViewById(R.id.serviceUser_tv_money);
        serviceUser_tv_disease = (TextView) findViewById(R.id.serviceUser_tv_disease);
        serviceUser_tv_hospital = (TextView) findViewById(R.id.serviceUser_tv_hospital);
        serviceUser_tv_time = (TextView) findViewById(R.id.serviceUser_tv_time);
        serviceUser_cv_icon = (CircleImageView) findViewById(R.id.serviceUser_cv_icon);
        serviceUser_flow_med = (FlowView) findViewById(R.id.serviceUser_flow_med);

        serviceUser_iv_level = (ImageView) findViewById(R.id.serviceUser_iv_level);
        userCase_iv_noPay = (ImageView) findViewById(R.id.userCase_iv_noPay);
        userCase_iv_lookE = (ImageView) findViewById(R.id.userCase_iv_lookE);
        userCase_iv_lookC = (ImageView) findViewById(R.id.userCase_iv_lookC);
        userCase_layout_hasPay = (LinearLayout) findViewById(R.id.userCase_layout_hasPay);
        userCase_layout_other = (RelativeLayout) findViewById(R.id.userCase_layout_other);
        // Both purchase-state views are hidden until the reply in loadUser decides which one to
        // show.
        userCase_iv_noPay.setVisibility(View.GONE);
        userCase_layout_hasPay.setVisibility(View.GONE);
        userCase_lv = (ListView) findViewById(R.id.userCase_lv);
        userCase_wv = (WebView) findViewById(R.id.userCase_wv);
        // JavaScript is enabled for the case page loaded from the reply's link.
        userCase_wv.getSettings().setJavaScriptEnabled(true);
        userCase_wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the normal path that closes the loading dialog opened in loadUser once
                // the page has loaded.
                pDialog.hide();
                //加载完成时要做的工作
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A load error also closes the dialog, so a failed page does not leave it covering
                // the screen.
                super.onReceivedError(view, request, error);
                //返回错误时要做的工作
                pDialog.hide();
            }


        });

    }
}
