/*
 * Pairs a Bitmap with a file path string; nothing ties the two together, so each one must be set
 * on its own.
 */
package com.fentazo.wsd.kangaibang.bean;

import android.graphics.Bitmap;

public class Pic {

    private Bitmap Bitmap;
    private String FilePath;

    public Bitmap getBitmap() {
        return Bitmap;
    }

    public void setBitmap(Bitmap Bitmap) {
        this.Bitmap = Bitmap;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }
}
