/*
 * Static helpers that prepare a picked image or video for upload. They resolve a gallery result to
 * a MediaStore uri, read the EXIF rotation, undo it with rotate, scale down to 800 px on the
 * longest side and write a JPEG. The degree that readPictureDegree returns is the value rotate
 * expects. The helpers share no state.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类 for the pick, rotate, shrink and save steps before an upload.
 */
public class ImageUtils {

    /**
     * The picked image's uri from the gallery result; a media document uri becomes its
     * MediaStore uri, so callers can query its DATA column.
     */
    public static Uri getPictureUri(Intent data, Context context) {
        Uri uri = data.getData();
        if (uri != null && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A media document id has the form type:number, e.g. "image:42". The part after the
            // colon becomes the row id appended to the external images uri.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
        }
        return uri;
    }

    //缩小到最长边不超过 800 像素
    public static Bitmap smallImage(Bitmap bitmap) {
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max <= 800) {
            return bitmap;
        }
        // One scale is used for both axes, so the aspect ratio is kept. For example, 1600x1200 has
        // max 1600 and scale 0.5, which gives 800x600.
        float scale = 800f / max;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //图片的旋转角度 (EXIF), 0 if unknown
    public static int readPictureDegree(String path) {
        try {
            // Only the three plain rotations map to degrees. Mirrored or missing orientations and
            // unreadable files all give 0, which rotate treats as "leave as is".
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //旋转图片
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // A turn of 90 or 270 swaps the sides of the result, so 800x600 becomes 600x800.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //保存为 JPEG, creating the folders
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates any missing parent folders so that FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality is 90 of 100. Write errors are only printed, so the caller gets no sign of
            // failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //视频第一帧
    public static Bitmap getVideoThumbnail(String videoPath) {
        // MINI_KIND asks for a small thumbnail taken from a frame of the video. The result is null
        // when no frame can be read.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
