/*
 * A Glide transformation that circle-crops bitmaps through TransformationUtils. Every instance
 * writes the same ID into the disk cache key, and all instances are equal with one hash, so Glide
 * treats any two as the same transformation and reuses its cached results.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆形图片: center-crops the image to a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * This must stay unique to this class, because it feeds both the cache key and hashCode.
     */
    private static final String ID = "com.fentazo.wsd.kangaibang.utils.GlideCircleTransform";

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
