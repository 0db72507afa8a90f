/*
 * Plain stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk), not rebuilt: signs in a stand-in
 * Weibo user.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME, "weibo-standin-1001", "微博用户", "http://thirdparty.example/weibo/avatar.jpg", "m");
    }
}
