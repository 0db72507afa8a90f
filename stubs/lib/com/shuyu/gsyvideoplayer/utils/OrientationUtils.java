/*
 * Plain stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), not rebuilt: there
 * is no orientation sensor here; a click turns the activity to landscape (or back) and
 * backToProtVideo turns it back to portrait.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    /**
     * Turns the sensor-driven rotation on or off; there is no sensor in the stand-in.
     */
    public void setEnable(boolean enable) {
    }

    public void resolveByClick() {
        boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Back to portrait if the activity was turned; returns the delay before the player may shrink (0).
     */
    public int backToProtVideo() {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    /**
     * Stops listening to the sensor; there is none in the stand-in.
     */
    public void releaseListener() {
    }
}
