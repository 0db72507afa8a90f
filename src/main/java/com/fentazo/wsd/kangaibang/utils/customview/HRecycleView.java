package com.fentazo.wsd.kangaibang.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that tells its owner, through OnScrollCallback, whether the finger is dragging
 * it sideways (onHorizontalDrag) or not (onVerticalDrag), so that an enclosing pull-to-refresh can
 * be switched off while the list is swiped.
 */
public class HRecycleView extends RecyclerView {

    public interface OnScrollCallback {
        /** A horizontal drag on this list has started. */
        void onHorizontalDrag();

        /** The drag is vertical, or the finger was lifted. */
        void onVerticalDrag();
    }

    private OnScrollCallback callback;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean decided;

    public HRecycleView(Context context) {
        this(context, null);
    }

    public HRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(OnScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callback != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    decided = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (!decided && (dx > touchSlop || dy > touchSlop)) {
                        decided = true;
                        if (dx > dy) {
                            callback.onHorizontalDrag();
                        } else {
                            callback.onVerticalDrag();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (decided) {
                        callback.onVerticalDrag();
                    }
                    decided = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
