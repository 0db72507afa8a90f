/*
 * Static checks on whether a file path exists and on the usable space of external storage.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD卡工具类
 */
public class SDCardUtils {

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    //SD卡剩余空间,单位MB
    public static long getSDFreeSize() {
        // The byte count is divided by 1024*1024 and truncated, so 1572864 bytes gives 1.
        return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
    }
}
