/*
 * Typed getters and setters over the one SharedPreferences object from MyApp, with a fixed key
 * string shared by each get and set pair. Writes use apply, so the in-memory value changes at once
 * and the disk write happens later. Some keys have only one side here: quanzi is only read, while
 * pay, name and userIcon are only written.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.content.SharedPreferences;

import com.fentazo.wsd.kangaibang.MyApp;

/**
 * 偏好设置工具类: app-wide flags and values in MyApp's "sp" preferences. Each key is read with
 * the default a fresh install needs (first-run flags true, consents false, texts "").
 */
public class SPUtils {

    /**
     * Looked up on every call, so MyApp.getApp() must already return the running app before any
     * method here is used.
     */
    private static SharedPreferences sp() {
        return MyApp.getApp().getSp();
    }

    /**
     * def is returned whenever the key has never been written.
     */
    private static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    private static String getString(String key) {
        // A missing key reads as "". So does a key last set to null, because putString with null
        // removes it.
        return sp().getString(key, "");
    }

    private static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    //隐私政策是否同意
    public static boolean getYinsiAgree() {
        return getBoolean("yinsiAgree", false);
    }

    /**
     * Written with apply, so a read right after this call already sees the new value.
     */
    public static void setYinsiAgree(boolean agree) {
        putBoolean("yinsiAgree", agree);
    }

    //是否第一次启动
    public static boolean getFirst() {
        return getBoolean("first", true);
    }

    public static void setFirst(boolean first) {
        putBoolean("first", first);
    }

    //储存权限
    public static boolean getP_chucun() {
        return getBoolean("P_chucun", false);
    }

    public static void setP_chucun(boolean chucun) {
        putBoolean("P_chucun", chucun);
    }

    //服务首页引导图,关闭后不再显示
    public static boolean getFirstService() {
        return getBoolean("firstService", true);
    }

    /**
     * Nothing here sets the flag back to true, so the guide shows only until it is first closed.
     */
    public static void setFirstServiceFalse() {
        putBoolean("firstService", false);
    }

    //相似页引导图
    public static boolean getSimilarFirst() {
        return getBoolean("similarFirst", true);
    }

    public static void setSimilarFirst(boolean first) {
        putBoolean("similarFirst", first);
    }

    //圈子
    public static boolean getQuanzi() {
        return getBoolean("quanzi", false);
    }

    //预约
    public static boolean getYuyue() {
        return getBoolean("yuyue", false);
    }

    public static void setYuyue(boolean yuyue) {
        putBoolean("yuyue", yuyue);
    }

    //融云token
    public static String getRongToken() {
        // Returns "" until setRongToken has stored a value.
        return getString("rongToken");
    }

    public static void setRongToken(String token) {
        putString("rongToken", token);
    }

    //正在进行的支付: "pro", "case" or "watson"
    public static void setPay(String pay) {
        putString("pay", pay);
    }

    //支付的服务产品
    public static void setPaySer(String serProId, String serProName) {
        // Both values go through one editor, so a single apply writes them together.
        sp().edit().putString("serProId", serProId).putString("serProName", serProName).apply();
    }

    public static String getSerProId() {
        return getString("serProId");
    }

    public static String getSerProName() {
        return getString("serProName");
    }

    //共享病历的json
    public static String getPaySuccessJson() {
        // Returns "" when no JSON has been stored.
        return getString("paySuccessJson");
    }

    public static void setPaySuccessJson(String json) {
        putString("paySuccessJson", json);
    }

    public static String getPayUserId() {
        // Returns "" until setPayUserId has been called.
        return getString("payUserId");
    }

    public static void setPayUserId(String userId) {
        putString("payUserId", userId);
    }

    //用户昵称
    public static void setName(String name) {
        putString("name", name);
    }

    //用户头像
    public static void setUserIcon(String icon) {
        putString("userIcon", icon);
    }
}
