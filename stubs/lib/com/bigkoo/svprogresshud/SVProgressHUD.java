/*
 * Stand-in for SVProgressHUD (com.bigkoo.svprogresshud): a small working replacement. It lays a
 * translucent black layer over the activity's content that takes all touches and shows, in a box in
 * the middle, a spinner or a progress bar with a text; dismiss() takes it away (also when not shown).
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {
    private final Context context;
    private final FrameLayout overlay;
    private final ProgressBar spinner;
    private final ProgressBar progressBar;
    private final TextView textView;

    /**
     * Only the mask type the app uses: a translucent black layer that takes all touches.
     */
    public enum SVProgressHUDMaskType {
        Black
    }

    public SVProgressHUD(Context context) {
        this.context = context;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x66000000);
        overlay.setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(0xCC000000);
        spinner = new ProgressBar(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        box.addView(spinner);
        box.addView(progressBar, new LinearLayout.LayoutParams(padding * 8, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(textView);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showWithStatus(String status) {
        show(status, false);
    }

    public void showWithProgress(String status, SVProgressHUDMaskType maskType) {
        show(status, true);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void dismiss() {
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private void show(String status, boolean withProgress) {
        textView.setText(status);
        spinner.setVisibility(withProgress ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(withProgress ? View.VISIBLE : View.GONE);
        if (overlay.getParent() == null) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
