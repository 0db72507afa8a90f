/*
 * Static helpers used across screens. Login state is stored as userId in MyApp's preferences, the
 * same object SPUtils uses. Other helpers cover the login and call prompts, sharing through the
 * OnekeyShare panel, MD5 hashing, map and layout helpers, logging and the soft keyboard. Nothing
 * here keeps state of its own. The dialog, share and keyboard helpers build and show UI at once,
 * so they must run on the main thread.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fentazo.wsd.kangaibang.MyApp;
import com.fentazo.wsd.kangaibang.ui.login.LoginActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 通用工具类
 */
public class Utils {

    //客服电话
    public static final String TEL = "4005550100";

    /**
     * True when s has content: not null and not "".
     */
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * The logged-in user's id, "" when logged out.
     */
    public static String getUserId() {
        // An empty result means no one is logged in, so isNotEmpty(getUserId()) tells whether a
        // user is logged in.
        return MyApp.getApp().getSp().getString("userId", "");
    }

    /**
     * Stores the id after login; "" logs out.
     */
    public static void saveUserId(String userId) {
        // Written with apply, so getUserId sees the new id immediately.
        MyApp.getApp().getSp().edit().putString("userId", userId).apply();
    }

    //加载框,创建但不显示
    public static LoadingDialog getProgress(Context context) {
        // Each call makes a new dialog. BaseActivity keeps the one it gets so that it can show and
        // dismiss that same dialog.
        return new LoadingDialog(context);
    }

    //登录提示框
    public static void showLoginDialog(Activity activity) {
        showLoginDialog(activity, null);
    }

    /**
     * Asks the user to log in; the right button opens LoginActivity with start as its "start"
     * extra (null in the one-argument form).
     */
    public static void showLoginDialog(final Activity activity, final String start) {
        // The left button runs no code of its own. Only the right button acts.
        DialogUtils.msgDialog(activity, "提示", "您还未登录，请先登录", "取消", "登录", new DialogUtils.OnMsgCallback() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent(activity, LoginActivity.class);
                // A null start is still put, so LoginActivity reads null for it in the
                // one-argument form.
                intent.putExtra("start", start);
                activity.startActivity(intent);
            }
        });
    }

    //结束下拉刷新; posted, so it also ends a refresh from inside the refresh listener
    public static void finishRefresh(final PullToRefreshListView listView) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Shares a link. shareType and contentId name the shared content (0, 0 for a plain page); the
     * share itself does not use them.
     */
    public static void showShare(Activity activity, String title, String url, String text, String imageUrl, int shareType, int contentId) {
        // url and imageUrl come in a different order here than in share, so the arguments are
        // reordered, and no callback is passed.
        share(activity, title, text, imageUrl, url, null);
    }

    /**
     * Shares a link; callback runs after a successful share. id is the shared user's id.
     */
    public static void showShare(Activity activity, String title, String text, String imageUrl, String url, String id, ShareCallback callback) {
        // id is accepted but not passed to share.
        share(activity, title, text, imageUrl, url, callback);
    }

    /**
     * url is set both as the title link and as the shared link.
     */
    private static void share(Activity activity, String title, String text, String imageUrl, String url, final ShareCallback callback) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share reaches the callback. Errors and cancels are ignored.
                if (callback != null) {
                    callback.callback();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.show(activity);
    }

    //拨打客服电话确认框; listener runs on the confirm button
    public static void showCall(Activity activity, final OnCallListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("拨打客服电话 " + TEL + " ?")
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener is called without a null check, so it must not be null.
                        listener.onCall(dialog, which);
                    }
                })
                .show();
    }

    //MD5 (小写十六进制)
    public static String getMD5(String s) {
        try {
            // Hashes the UTF-8 bytes. b & 0xff turns each signed byte into 0..255 so that %02x
            // gives two digits: byte -1 gives "ff" and byte 10 gives "0a". The result is always 32
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The checked exceptions for an unknown algorithm or charset are rethrown unchecked.
            // The Java platform is required to support MD5 and UTF-8.
            throw new RuntimeException(e);
        }
    }

    //把map中0到size-1的值都设为value
    public static void setBoolean(Map<Integer, Boolean> map, int size, boolean value) {
        // Keys 0..size-1 are overwritten and other keys are kept. For example, size 3 sets keys 0,
        // 1 and 2, and a size of 0 or less changes nothing.
        for (int i = 0; i < size; i++) {
            map.put(i, value);
        }
    }

    //状态栏高度
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, and then the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    //点(x,y)是否在矩形内
    public static boolean isRect(float x, float y, float left, float top, float right, float bottom) {
        // Points on an edge count as inside. The test assumes left <= right and top <= bottom;
        // otherwise no point is inside.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    //logcat每条约4000字符,长文本分段打印
    public static void longLogI(String tag, String msg) {
        int max = 3000;
        // A 7000-character message logs pieces of 3000, 3000 and 1000 characters. An empty message
        // logs nothing.
        for (int i = 0; i < msg.length(); i += max) {
            Log.i(tag, msg.substring(i, Math.min(msg.length(), i + max)));
        }
    }

    //弹出软键盘
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        // The view is made focusable before requestFocus, because requestFocus fails on a view
        // that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request, so the system may leave the keyboard hidden.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The DialogInterface.OnClickListener of the confirm button.
     */
    public interface OnCallListener {
        void onCall(DialogInterface dialog, int which);
    }

    /**
     * Runs after a successful share.
     */
    public interface ShareCallback {
        void callback();
    }
}
