/*
 * Plays an expert-talk video identified by the "contentId" intent extra, with an intro tab and a
 * comment tab below it. setData builds both tab fragments with that id, puts the intro fragment in
 * the frame and requests the video detail. The response fills in the view count, the video source
 * and cover, and the title, text, site and photo later passed to the share dialog. onClick
 * switches tabs by showing and hiding the two fragments, and sends a comment only for a logged-in
 * user with non-empty text. The fields isFull, isPlay, isPause and orientationUtils are shared by
 * the player callbacks, the back-key handling, onConfigurationChanged and the lifecycle methods to
 * keep fullscreen and screen orientation consistent.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.news;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.ourservice.WsContent;
import com.fentazo.wsd.kangaibang.fragment.knowledge.expert.ExpertCommentFragment;
import com.fentazo.wsd.kangaibang.fragment.knowledge.expert.ExpertIntroFragment;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;
import com.fentazo.wsd.kangaibang.utils.video.LandLayoutVideo;
import com.fentazo.wsd.kangaibang.utils.video.SampleListener;

import java.util.HashMap;
import java.util.Map;

public class ExpertTalkActivity extends NormalBaseActivity {

    private RelativeLayout experTalk_title;
    private TextView experTalk_tv_addPic;
    private ImageView experTalk_iv_showPic;
    private TextView expertTalk_tv_read;
    private EditText experTalk_et_comment;
    private RelativeLayout experTalk_layout_comment;
    private RadioButton experTalk_rt_intro;
    private RadioButton experTalk_rt_comment;
    private String contentId;
    private FragmentTransaction transaction;
    private ExpertIntroFragment expertIntroFragment;
    private ExpertCommentFragment expertCommentFragment;
    private FragmentManager manager;
    private String userId;
    private LandLayoutVideo experTalk_player;
    /**
     * Set by onPause and cleared by onResume; while true, onConfigurationChanged ignores
     * rotations.
     */
    private boolean isPause;
    private OrientationUtils orientationUtils;
    /**
     * Set when fullscreen is entered from the button or by rotating, and cleared in onBackPressed;
     * it makes the back key leave fullscreen instead of the screen.
     */
    private boolean isFull;
    /**
     * Set once the player reports it is prepared; until then rotations do not toggle fullscreen.
     */
    private boolean isPlay;
    /**
     * When non-empty, the back key outside fullscreen opens MainActivity before finishing.
     */
    private String start;
    /**
     * Filled from the detail response for sharing; all four stay null until that response arrives.
     */
    private String smallPhoto;
    private String title;
    private String shareText;
    private String webSite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_talk;
    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        contentId = intent.getStringExtra("contentId");
        expertIntroFragment = new ExpertIntroFragment();
        expertIntroFragment.setContentId(contentId);
        expertCommentFragment = new ExpertCommentFragment();
        expertCommentFragment.setContentId(contentId);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Fragments restored into the frame after the activity is recreated are removed, so the
        // new intro fragment, which holds the current contentId, is not stacked over a stale copy.
        for (Fragment restored : manager.getFragments()) {
            if (restored.getId() == R.id.experTalk_frame) {
                transaction.remove(restored);
            }
        }
        // Only the intro tab is attached here; the comment fragment is added on the first switch
        // to its tab.
        transaction.add(R.id.experTalk_frame, expertIntroFragment).commit();

        //请求网络
        okLoadWs();
    }

    private void okLoadWs() {
        Map<String, String> map = new HashMap<>();
        map.put("id", contentId);
        OkHttpUtils.build().postOkHttp("http://open.service.example/api/v1/expertsay/detail", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            // Request failures leave the player without a source; the user is told the load failed.
            @Override
            public void onError(Exception e) {
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String string) {
                Log.i("fuck", "专家说" + string);
                WsContent wsContent = JSON.parseObject(string, WsContent.class);
                // A null parse result, for example from an empty body, leaves the screen as it is.
                if (wsContent == null) {
                    return;
                }
                WsContent.CurBean cur = wsContent.getCur();
                String videoUrl = cur.getVideoUrl();
                smallPhoto = cur.getSmallPhoto();
                // For example, 120 views shows "120次播放".
                expertTalk_tv_read.setText(cur.getViews() + "次播放");
                //设置视频
                if (!TextUtils.isEmpty(videoUrl)) {
                    setVideo(videoUrl, smallPhoto);
                }
                //设置用于分享的东西
                title = cur.getTitle();
                shareText = cur.getShareText();
                webSite = cur.getWebSite();

            }
        });
    }

    private void setVideo(String url, String smallPhoto) {
        experTalk_player.setUp(url, true, null, "");
        //增加封面
        ImageView imageView = new ImageView(this);
        Glide.with(getApplicationContext()).load(smallPhoto).into(imageView);
        experTalk_player.setThumbImageView(imageView);
    }

    public void onClick(View view) {
        // A fresh transaction is begun on every click because a committed transaction cannot be
        // reused; only the tab cases commit it.
        transaction = manager.beginTransaction();

        switch (view.getId()) {
            case R.id.experTalk_iv_back:
                finish();
                break;
            case R.id.experTalk_iv_share:
                // contentId must be a numeric string or Integer.parseInt throws
                // NumberFormatException; the other share values are null before the detail
                // response arrives.
                Utils.showShare(this, title, webSite, shareText, smallPhoto, 6, Integer.parseInt(contentId));
                break;
            case R.id.experTalk_rt_intro:
                // Disabling the selected tab stops repeated clicks from re-running its
                // transaction, and the other tab is enabled again.
                experTalk_rt_intro.setEnabled(false);
                experTalk_rt_comment.setEnabled(true);
                if (expertIntroFragment.isAdded()) {
                    transaction.show(expertIntroFragment).hide(expertCommentFragment);
                } else {
                    // The fragment is added only on its first visit; after that, show and hide
                    // keep each fragment and its state instead of recreating it.
                    transaction.add(R.id.experTalk_frame, expertIntroFragment).hide(expertCommentFragment).show(expertIntroFragment);
                }
                transaction.commit();
                // The comment input bar is visible only while the comment tab is selected.
                goneView(experTalk_layout_comment);
                break;
            case R.id.experTalk_rt_comment:
                experTalk_rt_intro.setEnabled(true);
                experTalk_rt_comment.setEnabled(false);
                if (expertCommentFragment.isAdded()) {
                    transaction.show(expertCommentFragment).hide(expertIntroFragment);
                } else {
                    transaction.add(R.id.experTalk_frame, expertCommentFragment).hide(expertIntroFragment).show(expertCommentFragment);
                }
                transaction.commit();
                visibleView(experTalk_layout_comment);
                break;
            case R.id.experTalk_tv_send:
                // The user id is read again at send time, so a login since the last attempt is
                // picked up; an empty id opens the login dialog.
                userId = Utils.getUserId();
                String comment = experTalk_et_comment.getText().toString();
                if (!TextUtils.isEmpty(userId)) {
                    // Whitespace-only text passes, since TextUtils.isEmpty does not trim.
                    if (!TextUtils.isEmpty(comment)) {
                        okSendComment(comment);
                    } else {
                        Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Utils.showLoginDialog(this);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts through the MD5 variant of the client. Request errors show a failure message.
     */
    private void okSendComment(String comment) {
        Map<String, String> map = new HashMap<>();
        map.put("VideoId", contentId);
        map.put("UserId", userId);
        map.put("Content", comment);

        OkHttpUtils.build().postMD5OkHttp("http://open.service.example/api/v1/expertsay/replyvideo", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String string) {
                Interaction interaction = JSON.parseObject(string, Interaction.class);
                // On success the input is cleared, the keyboard is hidden and the comment fragment
                // reloads so the new comment appears.
                if (interaction.isSuccess()) {
                    experTalk_et_comment.setText("");
                    InputMethodManager inputMethodManager = (InputMethodManager) experTalk_et_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(experTalk_et_comment.getApplicationWindowToken(), 0);
                    expertCommentFragment.reLoad();
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void initView() {
        experTalk_title = (RelativeLayout) findViewById(R.id.experTalk_title);
        experTalk_tv_addPic = (TextView) findViewById(R.id.experTalk_tv_addPic);
        expertTalk_tv_read = (TextView) findViewById(R.id.expertTalk_tv_read);
        experTalk_iv_showPic = (ImageView) findViewById(R.id.experTalk_iv_showPic);
        // The picture-adding controls are hidden on this screen.
        goneView(experTalk_iv_showPic);
        goneView(experTalk_tv_addPic);
        experTalk_et_comment = (EditText) findViewById(R.id.experTalk_et_comment);
        experTalk_rt_intro = (RadioButton) findViewById(R.id.experTalk_rt_intro);
        // The intro tab starts checked to match the fragment added in setData.
        experTalk_rt_intro.setChecked(true);
        experTalk_rt_comment = (RadioButton) findViewById(R.id.experTalk_rt_comment);
        experTalk_layout_comment = (RelativeLayout) findViewById(R.id.experTalk_layout_comment);
        goneView(experTalk_layout_comment);

        experTalk_title.requestFocus();
        experTalk_title.setFocusable(true);
        experTalk_title.setFocusableInTouchMode(true);

        initVideo();
    }

    private void initVideo() {

        experTalk_player = (LandLayoutVideo) findViewById(R.id.experTalk_player);
        // Orientation following starts disabled; it is enabled again after a return to portrait
        // during playback or when the fullscreen lock is released.
        orientationUtils = new OrientationUtils(this, experTalk_player);
        orientationUtils.setEnable(false);
        experTalk_player.setIsTouchWiget(true);
        experTalk_player.setRotateViewAuto(false);
        experTalk_player.setLockLand(false);
        experTalk_player.setShowFullAnimation(false);
        experTalk_player.setNeedLockFull(true);

        // The button rotates to landscape, records isFull, and then opens the fullscreen window,
        // hiding the action bar and status bar.
        experTalk_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                isFull = true;
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                experTalk_player.startWindowFullscreen(activity, true, true);
            }
        });

        experTalk_player.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Preparing marks playback as started, which lets onConfigurationChanged react to
                // rotations.
                orientationUtils.setEnable(false);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Leaving fullscreen through the player also returns the screen to portrait.
                    orientationUtils.backToProtVideo();
                }
            }
        });

        experTalk_player.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, and repeats from a held key fall through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!TextUtils.isEmpty(start)) {
                // In fullscreen, back only leaves fullscreen through onBackPressed and the
                // activity stays open.
                if (isFull) {
                    onBackPressed();
                    return true;
                }
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (isFull) {
                    onBackPressed();
                    return true;
                }
                finish();
            }
            // Outside fullscreen, the key is consumed after finishing, in both branches.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Log.i("fuck", "   ---onBackPressed");
        // isFull is cleared and portrait is restored first; backFromWindowFull returns true when
        // it closed a fullscreen window, and then the activity stays open.
        isFull = false;
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!experTalk_player.isIfCurrentIsFullscreen()) {
                    isFull = true;
                    experTalk_player.startWindowFullscreen(this, true, true);
                }
            } else {
                if (experTalk_player.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Pausing releases every player, so playback does not continue in the background.
        StandardGSYVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null) {
            // Releases the orientation listener so it does not outlive the activity.
            orientationUtils.releaseListener();
        }
    }

}
