/*
 * Plain stand-in for ShareSDK's OnekeyShare (cn.sharesdk), not rebuilt: nothing is sent anywhere.
 * show() reports on the main thread that the share completed (onComplete with Platform.ACTION_SHARE,
 * from the Wechat platform) to the callback. It keeps the title and link of the share shown last
 * in lastTitle and lastUrl, which are not the library's: the app never reads them, only the tests
 * do, to see what the app shared. The other content is dropped.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    public static String lastTitle;
    public static String lastUrl;
    private String title;
    private String url;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        lastTitle = title;
        lastUrl = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_SHARE,
                            new HashMap<String, Object>());
                }
            }
        });
    }
}
