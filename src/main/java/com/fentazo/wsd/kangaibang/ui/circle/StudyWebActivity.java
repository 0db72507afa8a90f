/*
 * Shows a web page whose address arrives in the "url" intent extra, with a progress bar and title
 * view wired up by WebviewUtils.loadWithPg. initView looks up the WebView and setData loads the
 * URL into it. The close button and the system back key step back through the WebView's history
 * before closing the screen. Share sends the title currently shown together with the URL from the
 * intent.
 */
package com.fentazo.wsd.kangaibang.ui.circle;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.WebviewUtils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;

public class StudyWebActivity extends NormalBaseActivity {

    private WebView study_wv;
    private TextView webtitle_tv_title;
    private String url = "";
    private ProgressBar study_pg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_web;
    }

    @Override
    protected void initView() {
        webtitle_tv_title = (TextView) findViewById(R.id.webtitle_tv_title);
        study_wv = (WebView) findViewById(R.id.study_wv);
        study_pg = (ProgressBar) findViewById(R.id.study_pg);
        WebviewUtils.loadWithPg(study_wv, study_pg, webtitle_tv_title, new WebviewUtils.WebCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });

    }

    @Override
    protected void setData() {
        // Kept in a field because the share button reuses it; pages reached later by navigating
        // are not what gets shared.
        url = getIntent().getStringExtra("url");
        study_wv.loadUrl(url);
    }

    public void onClick(View view) {
        switch (view.getId()){
            // Close behaves like the back key: it goes back in history if it can, otherwise it
            // finishes.
            case R.id.webtitle_iv_close:
                if (study_wv.canGoBack()) {
                    study_wv.goBack();
                } else {
                    finish();
                }
                break;
            // The back arrow only walks history and never closes the screen, even on the first
            // page.
            case R.id.webtitle_iv_back:
                if (study_wv.canGoBack()){
                    study_wv.goBack();
                }
                break;
            case R.id.webtitle_iv_share:
                // The title text is read at tap time, so it is whatever loadWithPg has put into
                // the title view by then.
                Utils.showShare(this,webtitle_tv_title.getText().toString(),"","",url,"",new Utils.ShareCallback() {
                    @Override
                    public void callback() {

                    }
                });
                break;

        }

    }

    @Override
    public void onBackPressed() {

        if (study_wv.canGoBack()) {
            study_wv.goBack();
        } else {
            finish();
        }
    }
}
