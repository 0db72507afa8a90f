/*
 * Shows a page for the disease id taken from the intent extra "diseaseId", appended to a fixed
 * base address, in a WebView with JavaScript enabled; the back icon closes the activity.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

public class KnowledgeQuanweiActivity extends BaseActivity {

    private WebView quanwei_wv;
    private int diseaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanwei);
        quanwei_wv = (WebView) findViewById(R.id.quanwei_wv);
        quanwei_wv.getSettings().setJavaScriptEnabled(true);
        // Without the extra the id is 0, so the page for id 0 is requested.
        diseaseId = getIntent().getIntExtra("diseaseId", 0);
        quanwei_wv.loadUrl("http://m.healthapp.example/NciList/AppIndex/" + diseaseId);
        // The client is attached after loadUrl is called, yet it still governs every link the user
        // follows from the loaded page.
        quanwei_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 根据传入的参数再去加载新的网页
                return true;      // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
            }
        });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quanwei_iv_back:
                finish();
                break;

        }
    }
}
