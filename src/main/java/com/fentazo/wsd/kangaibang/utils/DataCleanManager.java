/*
 * Measures and empties the app's cache folders. The internal cache is always included; the
 * external one only when external storage is mounted. Both public methods walk the folder tree
 * recursively, and the total size is turned into a short text with a unit.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理: the app's internal and external cache directories.
 */
public class DataCleanManager {

    //缓存大小,如 "1.25MB"
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is added only while external storage is mounted, so the size shown
        // matches what clearAllCache would reach.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    //清除缓存
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Empties dir but keeps dir itself. A null dir, or a plain file, has no listing and returns at
     * once.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first, so each sub-folder is already empty when delete is
            // called on it.
            deleteContents(file);
            file.delete();
        }
    }

    /**
     * A null listing means a plain file or a folder that cannot be listed, and its length is used.
     * A folder's size is the sum of all the files under it.
     */
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    //B, KB, MB, GB, two decimals
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // The loop stops at GB, so 5 TB gives "5120.00GB". For example, 1310720 bytes becomes 1280
        // and then 1.25, which gives "1.25MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain bytes are shown without decimals, so 500 gives "500B".
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
