/*
 * Hosts the watson service page: a WebView with the service information, a pay button and an
 * optional join button. okLoadPrize asks the server whether the activity is enabled, which shows
 * the join button and keeps its url. With isJump true it then opens the url held in
 * WebviewActivity. Paying needs a login and a bound phone: okLoadTel checks the phone, then either
 * opens PayWatsonActivity or shows a bind popup that posts the number through okBandTel. The start
 * extra, read at launch and in onNewIntent, makes back navigation open MainActivity before
 * finishing.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.watson;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.ourservice.WatsonPrize;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/*
watson活动页面
 */
public class WatsonActivity extends NormalBaseActivity {

    private TextView title_tv_title;
    private WebView watson_wv;
    private TextView watson_tv_join;//参与活动
    /**
     * Join url from the last enabled prize reply. It stays null until such a reply arrives.
     */
    private String url;
    private String userId;//用户id
    private PopupWindow bandTelPop;//绑定手机popupwindow
    private LoadingDialog progress;
    /**
     * Non-empty when the activity is launched with a start extra. In that case back opens
     * MainActivity instead of only finishing.
     */
    private String start;//启动onNewintent页面

    @Override
    protected void setData() {
        //初始化数据
        start = getIntent().getStringExtra("start");

        title_tv_title.setText("watson服务");

        watson_wv.loadUrl("http://web.example/html/watson.html?r=20170901");

        //加载请求网络数据
        okLoadPrize(false);
    }

    //得到奖品数据，决定是否显示参与活动按钮
    private void okLoadPrize(final boolean isJump) {
        userId = Utils.getUserId();
        //得到请求参数
        Map<String, String> params = new HashMap<>();
        // A logged-out user is sent as userId "0".
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        } else {
            params.put("userId", "0");
        }
        //okhttp请求
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://service.example/api/v1/watson/watsonprize", params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Log.i("ruin", "prize" + response);
                //转换JSON
                WatsonPrize watsonPrize = JSON.parseObject(response, WatsonPrize.class);
                if (watsonPrize.isEnable()) {
                    visibleView(watson_tv_join);
                    // url is updated only on an enabled reply, so a disabled reply keeps any
                    // earlier url.
                    url = watsonPrize.getUrl();
                } else {
                    goneView(watson_tv_join);
                }

                //参与跳转H5活动
                if (isJump) {
                    Intent intent = new Intent(WatsonActivity.this, WebviewActivity.class);
                    intent.putExtra("type", "45");
                    intent.putExtra("url", url);
                    intent.putExtra("title", "参与活动");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back://finish
                // Same navigation as the back key in onKeyDown: with a start value, MainActivity
                // is started before finishing.
                if (!TextUtils.isEmpty(start)) {//主页面
                    //启动主页面
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.watson_tv_pay://支付肿瘤名称
                userId = Utils.getUserId();
                // A logged-in user goes on to the phone check. Otherwise the login dialog is shown
                // with the tag "watson".
                if (!TextUtils.isEmpty(userId)) {
                    okLoadTel();
                } else {
                    Utils.showLoginDialog(this, "watson");
                }
                break;
            case R.id.watson_tv_join://参与活动
                userId = Utils.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    Utils.showLoginDialog(this, "watson");
                } else {
                    // Fetches the prize again with isJump true instead of using the stored url, so
                    // the page opens with the url from this newest reply.
                    okLoadPrize(true);
                }
                break;
        }
    }

    //加载绑定手机号码网络线程
    private void okLoadTel() {
        // The progress dialog is hidden in both the reply and the error callback.
        progress.show();

        Map<String, String> params = new HashMap();
        params.put("UserId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://service.example/api/v1/basevalue/hasmobilephone", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        progress.hide();
                        Interaction interaction = JSON.parseObject(response, Interaction.class);
                        // A successful check opens the pay screen. Any other reply shows the phone
                        // binding popup.
                        if (interaction.isSuccess()) {
                            Intent intent = new Intent(WatsonActivity.this, PayWatsonActivity.class);
                            startActivity(intent);
                        } else {
                            showPop();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        progress.hide();
                    }
                });
    }

    @Override
    protected void initView() {
        progress = Utils.getProgress(this);

        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        watson_tv_join = (TextView) findViewById(R.id.watson_tv_join);
        // Hidden until okLoadPrize reports the activity as enabled.
        goneView(watson_tv_join);

        watson_wv = (WebView) findViewById(R.id.watson_wv);
        WebSettings settings = watson_wv.getSettings();
        settings.setJavaScriptEnabled(true);

        watson_wv.setWebViewClient(new WebViewClient() {
            //如果不需要其他对点击链接事件的处理返回true，否则返回false
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // 可以使用外部浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // Each link tapped in the page is sent to an ACTION_VIEW intent. Returning true
                // keeps the WebView from loading the link itself.
                return true;
            }

            //在开始加载网页时会回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // pDialog stays up while a page loads. onPageFinished and onReceivedError hide it.
                pDialog.show();
            }

            //加载完成时会回调 加载失败也会回调
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pDialog.hide();
            }

            //网页加载失败时回调
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                pDialog.hide();
            }

        });

        //绑定手机号码
        bandTelPop = new PopupWindow(WatsonActivity.this);
        // Full-screen popup, created once. showPop sets a new content view on it on each call.
        bandTelPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        bandTelPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //显示popupWindow绑定手机号码
    private void showPop() {

        // A fresh view is inflated on each call, so the number field starts empty every time the
        // popup opens.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_band_tel, null);
        final EditText popbandtel_et_tel = (EditText) popView.findViewById(R.id.popbandtel_et_tel);//输入手机号码
        TextView popbandtel_tv_ensure = (TextView) popView.findViewById(R.id.popbandtel_tv_ensure);//确定
        LinearLayout view1 = (LinearLayout) popView.findViewById(R.id.popbandtel_layout_kuang);

        // Touches on the inner box are consumed, so they never reach popView, whose click closes
        // the popup.
        view1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        popbandtel_tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tel = popbandtel_et_tel.getText().toString();
                //请求网络
                okBandTel(tel);
            }
        });

        // A tap on popView outside the inner box closes the popup.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bandTelPop.dismiss();
            }
        });

        // The popup is focusable so the number field can take key input. Outside touch plus a
        // background drawable let a touch outside the popup close it.
        bandTelPop.setContentView(popView);
        // 设置PopupWindow可获得焦点
        bandTelPop.setFocusable(true);
        // 设置PopupWindow外部区域可触摸
        bandTelPop.setOutsideTouchable(true);
        // 设置非PopuWindow区域可触摸
        bandTelPop.setBackgroundDrawable(new ColorDrawable());

        View parent = getWindow().getDecorView();
        // Anchored to the decor view at the bottom, centered horizontally, with no offset.
        bandTelPop.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // 点击窗口外部时关闭
        bandTelPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_OUTSIDE closes the popup. Returning false passes every touch on to normal
                // handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    bandTelPop.dismiss();
                }
                return false;
            }
        });

    }

    //绑定手机号码
    private void okBandTel(String tel) {
        Map<String, String> params = new HashMap();
        params.put("UserId", userId);
        // The number is sent exactly as typed. The server's msg is toasted whether or not binding
        // succeeded.
        params.put("MobilePhone", tel);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://service.example/api/v1/setting/bingmobilephone", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        Interaction interaction = JSON.parseObject(response, Interaction.class);
                        if (interaction.isSuccess()) {
                            // Only a successful bind closes the popup, so the user can correct the
                            // number and try again after an error message.
                            bandTelPop.dismiss();
                        }
                        Toast.makeText(WatsonActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //初始化数据
        start = intent.getStringExtra("start");
    }

    //按返回键响应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first BACK event is handled here. A start value opens MainActivity before
            // finishing, and returning true stops the default back handling. Repeats from a held
            // key and all other keys go to the base class.
            if (!TextUtils.isEmpty(start)) {//主页面
                //启动主页面
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回layout
    @Override
    protected int getLayoutId() {
        return R.layout.activity_watson;
    }
}
