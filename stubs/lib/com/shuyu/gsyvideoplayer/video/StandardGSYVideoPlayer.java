/*
 * Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt:
 * nothing is decoded or played. A FrameLayout that keeps the URL and title and shows the cover, a
 * start button and a fullscreen button. Start reports onPrepared (or onClickStartError without a URL)
 * and then toggles playing/paused; "fullscreen" only marks the player (with a lock button when
 * setNeedLockFull), and backFromWindowFull leaves it and reports onQuitFullscreen.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

/**
 * Nothing is decoded or played here, unlike GSYVideoPlayer, which drives a real media player
 * behind these same calls.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;

    private static StandardGSYVideoPlayer playingPlayer;
    private static StandardGSYVideoPlayer fullscreenPlayer;

    private FrameLayout thumbContainer;
    private ImageView startButton;
    private ImageView fullscreenButton;
    private ImageView lockButton;
    private String url;
    private String title;
    private int state = STATE_NORMAL;
    private boolean ifCurrentIsFullscreen;
    private boolean needLockFull;
    private boolean locked;
    private StandardVideoAllCallBack callBack;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_lock);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
        updateStartImage();
    }

    protected void updateStartImage() {
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * cacheWithPlay and cachePath are ignored in this stub, which returns true every time.
     * GSYVideoPlayer uses them to cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        this.title = title;
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Touch gestures (seek, volume, brightness) are not part of the stand-in.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /**
     * Rotation follows only OrientationUtils in the stand-in.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /**
     * Rotation follows only OrientationUtils in the stand-in.
     */
    public void setLockLand(boolean lockLand) {
    }

    /**
     * The stand-in's fullscreen has no animation.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    /**
     * The stub returns this same player, only marked as fullscreen, and ignores the two bar flags.
     * GSYVideoPlayer builds a new player in a fullscreen window and returns that one.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ifCurrentIsFullscreen = true;
        fullscreenPlayer = this;
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /**
     * Leaves fullscreen; false when no player was fullscreen.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer;
        if (player == null) {
            return false;
        }
        fullscreenPlayer = null;
        player.ifCurrentIsFullscreen = false;
        player.locked = false;
        player.lockButton.setVisibility(GONE);
        if (player.callBack != null) {
            player.callBack.onQuitFullscreen(player.url, player.title);
        }
        return true;
    }

    public static void releaseAllVideos() {
        if (playingPlayer != null) {
            playingPlayer.state = STATE_NORMAL;
            playingPlayer.thumbContainer.setVisibility(VISIBLE);
            playingPlayer.updateStartImage();
            playingPlayer = null;
        }
    }

    private void clickStart() {
        if (TextUtils.isEmpty(url)) {
            if (callBack != null) {
                callBack.onClickStartError(url, title);
            }
            return;
        }
        if (state == STATE_PLAYING) {
            state = STATE_PAUSE;
        } else if (state == STATE_PAUSE) {
            state = STATE_PLAYING;
        } else {
            if (playingPlayer != this) {
                releaseAllVideos();
            }
            playingPlayer = this;
            state = STATE_PLAYING;
            thumbContainer.setVisibility(GONE);
            if (callBack != null) {
                callBack.onPrepared(url, title);
            }
        }
        updateStartImage();
    }
}
