package com.fentazo.wsd.kangaibang.callback;

import android.view.View;

/**
 * Tap on a user's avatar in a list row.
 */
public interface IconCallBack {
    void iconClick(View v, int userId);
}
