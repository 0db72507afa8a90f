/*
 * Reads the installed app's own version name from the package manager.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本工具类
 */
public class VersionUtils {

    //当前版本名, "" if the package is not found
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic package info only, which already includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
