/*
 * A ScaleGestureDetector turns two-finger pinches into one running scale. The scale is applied to
 * the whole view with setScaleX and setScaleY, not to the image matrix, so zoom happens around the
 * view's pivot, which is its centre by default. Single-finger events go on to ImageView's normal
 * handling.
 */
package com.fentazo.wsd.kangaibang.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen picture that can be zoomed with two fingers, between its fitted size and four
 * times that. A single tap still reaches the click listener.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply. With 1.5 then 2 the scale is 3; a further 2 stops at 4, and
                // shrinking stops at 1.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Events during a pinch, or with more than one finger down, are consumed, so super's click
        // handling never treats a pinch as a tap.
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
