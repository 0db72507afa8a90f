/*
 * Plain stand-in for ShareSDK's OnekeyShare (cn.sharesdk), not rebuilt: nothing is sent anywhere.
 * show() reports on the main thread that the share completed (onComplete with Platform.ACTION_SHARE,
 * from the Wechat platform) to the callback; the content setters take the content and drop it.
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
    private PlatformActionListener callback;

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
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
