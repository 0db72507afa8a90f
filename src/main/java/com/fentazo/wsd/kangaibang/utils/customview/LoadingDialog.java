package com.fentazo.wsd.kangaibang.utils.customview;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's loading dialog (made by Utils.getProgress): a spinner with a message, not closed by a
 * touch outside it.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the message, e.g. while a long upload runs.
     */
    public void setmMessage(String message) {
        setMessage(message);
    }
}
