package com.fentazo.wsd.kangaibang.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * WebView 设置: JavaScript and DOM storage on, links handled by the WebCallBack (or kept in the
 * WebView when there is none), the ProgressBar shown while a page loads. Callers load the url.
 */
public class WebviewUtils {

    public static void loadWithPg(WebView webView, ProgressBar pg, WebCallBack callBack) {
        loadWithPg(webView, pg, null, callBack);
    }

    //titleView, if given, shows the page title
    public static void loadWithPg(WebView webView, final ProgressBar pg, final TextView titleView, final WebCallBack callBack) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (callBack != null) {
                    return callBack.shouldOverrideUrlLoading(view, request);
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pg != null) {
                    pg.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    pg.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
    }

    public interface WebCallBack {
        boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
    }
}
