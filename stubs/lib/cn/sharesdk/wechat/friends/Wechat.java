/*
 * Plain stand-in for ShareSDK's Wechat platform (cn.sharesdk), not rebuilt: signs in a stand-in
 * WeChat user.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "wechat-standin-1003", "微信用户", "http://thirdparty.example/wechat/avatar.jpg", "m");
    }
}
