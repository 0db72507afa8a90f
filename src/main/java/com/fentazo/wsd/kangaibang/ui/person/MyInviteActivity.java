/*
 * Shows the user's invite-code web page in a WebView with a progress bar, and shares an invite
 * link built from the same user id through Utils.showShare. userId is read once in onCreate and
 * reused by the share button.
 */
package com.fentazo.wsd.kangaibang.ui.person;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.WebviewUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

public class MyInviteActivity extends BaseActivity {

    private ProgressBar myinvite_pg;
    private WebView myinvite_wv;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        // Views and WebView settings are set up before the page is loaded.
        initView();
        userId = Utils.getUserId();
        // The page address ends with the user's id.
        myinvite_wv.loadUrl("http://m.service.example/member/appinvitecode/"+userId);
    }

    private void initView() {
        myinvite_pg = (ProgressBar) findViewById(R.id.myinvite_pg);
        myinvite_wv = (WebView) findViewById(R.id.myinvite_wv);
        // JavaScript is enabled before any page is loaded.
        myinvite_wv.getSettings().setJavaScriptEnabled(true);
        //设置有进度显示
        WebviewUtils.loadWithPg(myinvite_wv, myinvite_pg, null);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myinvite_iv_back:
                finish();
                break;
            case R.id.myinvite_iv_share:
                // The share link carries the user id and a source query parameter.
                String url = "http://m.service.example/member/AppShareInviteCode/"+userId+"?source=androidapp";
                Log.i("ruin", "url--"+url);
                // Passes the title, the link, a description and an image address; the two trailing
                // zeros are passed as they stand.
                Utils.showShare(this, "您的好友邀请您加入病友之家", url,
                        "我们的宗旨：让中国每一位患者都能享受到全球最权威的癌症信息和最顶级的医疗资源",
                        "http://file.service.example/images/logo.jpg?r=20170703", 0, 0);
                break;
            default:
                break;
        }
    }
}
