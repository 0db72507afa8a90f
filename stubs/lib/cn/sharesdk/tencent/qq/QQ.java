/*
 * Plain stand-in for ShareSDK's QQ platform (cn.sharesdk), not rebuilt: signs in a stand-in QQ user
 * (its icon URL ends in the size "40", like QQ's).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "qq-standin-1002", "QQ用户", "http://thirdparty.example/qq/avatar/40", "f");
    }
}
