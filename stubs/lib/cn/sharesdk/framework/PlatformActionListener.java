/*
 * Plain stand-in for ShareSDK's PlatformActionListener (cn.sharesdk), not rebuilt: hears how a
 * platform action (sign-in user info, share) ended.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
