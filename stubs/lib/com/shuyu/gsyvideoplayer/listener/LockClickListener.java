/*
 * Plain stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer), not rebuilt: hears
 * the fullscreen lock button, with the new lock state.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
