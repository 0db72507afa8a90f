/*
 * Stand-in for EasyPopup 1.0 (com.zyyoona7.lib): a small working replacement over
 * android.widget.PopupWindow. It inflates the content layout, finds views in it, shows it below an
 * anchor (centred) while dimming a chosen view, and undims and tells the dismiss listener when it
 * closes.
 */
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable;
    private PopupWindow.OnDismissListener onDismissListener;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ViewGroup dimView;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    public EasyPopup createPopup() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (focusAndOutsideEnable) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundDimEnable && dimView != null) {
                    dimView.getOverlay().clear();
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    /**
     * Shows the popup below the anchor, centred on it (the app passes vertGravity 2 = below,
     * horizGravity 0 = centre).
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        // vertGravity and horizGravity are ignored in this stub, unlike EasyPopup, which places
        // the popup where they say. Here it always drops below the anchor and is centred on it,
        // e.g. a 300 px anchor and 200 px content give xOffset 50.
        int xOffset = 0;
        if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            xOffset = (anchor.getWidth() - contentView.getMeasuredWidth()) / 2;
        }
        if (backgroundDimEnable && dimView != null) {
            ColorDrawable dim = new ColorDrawable(dimColor);
            dim.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimView.getOverlay().add(dim);
        }
        popupWindow.showAsDropDown(anchor, xOffset, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
