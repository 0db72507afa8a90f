/*
 * Shows a splash screen with a five-second countdown, then opens MainActivity. The countdown is
 * cut short by a tap on the skip label, a tap on the image that follows the saved configuration,
 * two presses of back, or a broadcast of this activity's action from another screen. The image
 * comes from a cached file when an earlier download was recorded, otherwise from a bundled
 * resource. Once the agreement flag in SPUtils is set, the activity fetches the current splash
 * configuration and stores its image address, may start a download for later launches, and only
 * then starts the countdown through startThread. The handler is the shared timer: message 2 ticks,
 * message 1 saves the fetched JSON and navigates, and message 4 clears the back-press flag.
 */
package com.fentazo.wsd.kangaibang.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.mob.MobSDK;
import com.fentazo.wsd.kangaibang.MyApp;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.StartImage;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.AbroadCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.utils.DialogUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SDCardUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;

public class StartActivity extends BaseActivity {

    private ImageView start_iv;
    private TextView start_tv_jump;
    /**
     * Seconds left on the countdown, decremented once per message 2 and shown in the skip label.
     */
    private int time = 5;
    /**
     * Cleared whenever the activity leaves by another route, so a tick still pending neither
     * reschedules itself nor sends message 1.
     */
    private boolean noJump = true;
    /**
     * True for three seconds after the first back press; a second press inside that window
     * finishes the activity.
     */
    private boolean exit = false;
    /**
     * img is the address from the latest fetched configuration, and fileName is its last path
     * segment, used as the file name under Flag.sdcard.
     */
    private String img, fileName;
    /**
     * Raw body of the loading request, written to preferences only on the way out, so the tap
     * handler reads the configuration saved by an earlier launch.
     */
    private String startJson;
    private SharedPreferences.Editor editor;
    /**
     * Created on the thread that builds the activity, so network callbacks that post to it have
     * their messages handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Tick trace from 5: the first tick shows 4 and reschedules, and the fifth
                    // brings time to 0 and sends message 1 at once, about five seconds after
                    // startThread's first delayed message.
                    time--;
                    start_tv_jump.setText(time + "跳过");
                    if (time > 0) {
                        if (noJump) {
                            handler.sendEmptyMessageDelayed(2, 1000);
                        }
                    } else if (noJump) {
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 1:
                    String savedStartJson = getStartJson();
                    // Commits the fetched JSON only when it differs from the stored copy, so an
                    // unchanged configuration costs no write.
                    if (!savedStartJson.equals(startJson)) {
                        editor.putString("startJson", startJson);
                        editor.commit();
                    }
                    Intent in = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(in);
                    // Finishing means back from MainActivity does not return to the splash.
                    finish();
                    break;
                case 4:
                    exit = false;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
        // WebviewActivity sends this action when it is opened with a start extra, and the receiver
        // below then closes the splash.
        IntentFilter intentFilter = new IntentFilter("com.fentazo.wsd.kangaibang.ui.StartActivity");
        registerReceiver(broadcastReceiver, intentFilter);

        // Without the stored agreement, a dialog decides: the left button finishes the activity,
        // and the right button runs initData, which reads the flag again to choose between the
        // full fetch and the bare countdown.
        boolean yinsiAgree = SPUtils.getYinsiAgree();
        if (!yinsiAgree) {
            DialogUtils.yinsiDialog(this, new DialogUtils.OnMsgCallback() {
                @Override
                public void leftClick() {//退出
                    finish();
                }

                @Override
                public void rightClick() {
                    initData();
                }
            });
        } else {
            if (SPUtils.getYinsiAgree()) {
                // Reports the granted policy to MobSDK before push setup and data loading.
                MobSDK.submitPolicyGrantResult(true, null);
                initPush();
            }
            initData();
        }
    }

    private void initData() {
        // Picks the image before any network call: the cached file is used only when isDown was
        // saved earlier and the file named after the stored address exists; otherwise the bundled
        // start4 image is shown.
        String img3 = getImg();
        if (!TextUtils.isEmpty(img3)) {
            // For example, an address ending in /pic/s1.jpg gives the file name s1.jpg.
            String[] split = img3.split("/");
            fileName = split[split.length - 1];
        }
        Log.i("ruin", "判断--" + Utils.isNotEmpty(getIsDown()) + SDCardUtils.fileIsExists(Flag.sdcard + fileName) + "\npath-- " + Flag.sdcard + fileName);
        if (Utils.isNotEmpty(getIsDown())) {
            if (SDCardUtils.fileIsExists(Flag.sdcard + fileName)) {
                Log.i("ruin", "有--");
                Glide.with(getApplicationContext()).load(Flag.sdcard + fileName).into(start_iv);
            } else {
                Log.i("ruin", "无--");
                start_iv.setImageResource(R.mipmap.start4);
            }
        } else {
            Log.i("ruin", "无--");
            start_iv.setImageResource(R.mipmap.start4);
        }
        // With agreement, the configuration fetch comes first and starts the countdown itself
        // through startThread; without it, the countdown starts at once.
        boolean yinsiAgree = SPUtils.getYinsiAgree();
        if (yinsiAgree) {
            okLoadImage();
            initPush();
        } else {
            startThread();
        }
    }

    /**
     * Starts the countdown only after this request completes, whichever way it ends; the body is
     * ignored, so the request only delays the first tick.
     */
    private void startThread() {
        OkHttpUtils.build().getokHttp("http://open.app-host.example/config/banben.txt").setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                handler.sendEmptyMessageDelayed(2, 1000);
            }

            @Override
            public void onResponse(String json) {
                handler.sendEmptyMessageDelayed(2, 1000);
            }
        });
    }

    /**
     * Posts an empty form for the splash configuration; a failure falls back to the countdown, and
     * a success hands the body to setImage, which calls startThread on every path.
     */
    private void okLoadImage() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.build().postOkHttp("http://open.app-host.example/api/v1/basevalue/loading", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                startThread();
            }

            @Override
            public void onResponse(String json) {
                startJson = json;
                Log.i("ruin", "start-- " + json);
                setImage(json);
            }
        });
    }

    private void setImage(String json) {

        StartImage startImage;
        // fastjson signals malformed input with a runtime exception, which is treated like a
        // failed fetch.
        try {
            startImage = JSON.parseObject(json, StartImage.class);
        } catch (RuntimeException e) {
            startThread();
            return;
        }
        if (startImage == null || startImage.getImg() == null) {
            startThread();
            return;
        }
        img = startImage.getImg();
        String[] split = img.split("/");
        fileName = split[split.length - 1];
        // A download is skipped only when the stored address matches the new one and the file
        // already exists; otherwise the new address is saved before any download.
        if (getImg().equals(img) && SDCardUtils.fileIsExists(Flag.sdcard + fileName)) {//保存的图片地址与当前一致且SD卡已有此图片
            startThread();
        } else {
            editor.putString("img", img);
            editor.commit();
            // On the first run the first flag is cleared and P_chucun is set, so later runs that
            // see a new address also download.
            if (SPUtils.getFirst()) {
                SPUtils.setFirst(false);
                SPUtils.setP_chucun(true);
                startThread();
                // down passes no callback, so isDown is saved without a download result; initData
                // therefore still checks that the file exists before using it.
                down();
                saveIsDown("true");
            } else {
                startThread();
                if (SPUtils.getP_chucun()) {
                    down();
                    saveIsDown("true");
                }
            }
        }
    }

    private void down() {
        // Saves img under Flag.sdcard with the derived file name; null stands in for the progress
        // callback.
        OkHttpUtils.build().downLoadFile(img, Flag.sdcard, fileName, null);
    }

    private void initView() {
        // editor must be set here, before the handler or any network callback writes through it.
        editor = MyApp.getApp().getSp().edit();
        start_iv = (ImageView) findViewById(R.id.start_iv);
        start_tv_jump = (TextView) findViewById(R.id.start_tv_jump);
        start_tv_jump.setText(time + "跳过");
    }

    /**
     * Every touch is consumed. On release, a point inside the skip label ends the countdown; any
     * other point follows the saved configuration, but only when that JSON is stored and the
     * cached image file exists.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The label rectangle is moved down by the status bar height before the hit test; for
            // example, a label at y 40 with height 30 and a 24-pixel bar covers y 64 to 94.
            int statusBarHeight = Utils.getStatusBarHeight(this);
            if (Utils.isRect(x, y, start_tv_jump.getX(), start_tv_jump.getY() + statusBarHeight,
                    start_tv_jump.getX() + start_tv_jump.getWidth(), start_tv_jump.getY() + statusBarHeight + start_tv_jump.getHeight())) {
                // Clearing noJump before sending message 1 keeps the pending tick from
                // rescheduling or sending message 1 a second time.
                noJump = false;
                handler.sendEmptyMessage(1);
            } else {
                if (Utils.isNotEmpty(getStartJson())) {
                    if (SDCardUtils.fileIsExists(Flag.sdcard + fileName)) {
                        // Parses the saved JSON, which comes from an earlier launch rather than
                        // the current fetch.
                        StartImage startImage = JSON.parseObject(getStartJson(), StartImage.class);
                        if (startImage == null) {
                            return true;
                        }
                        StartImage.ExtraBean extra = startImage.getExtra();
                        if (extra == null) {
                            return true;
                        }
                        String source = extra.getSource();
                        // parseInt runs only when Utils.isNotEmpty(source) returned true. Other source
                        // values fall through the switch, and the tap is consumed without
                        // navigating.
                        if (!Utils.isNotEmpty(source)) {
                            return true;
                        }
                        int type = Integer.parseInt(source);
                        Intent in;
                        // Codes 1 and 3 first persist the fetched JSON, while 4, 5, 7 and 9 go
                        // straight on; every matched case clears noJump, passes the start extra
                        // and finishes the splash.
                        switch (type) {
                            case 1://文章
                                noJump = false;
                                String savedStartJson = getStartJson();
                                if (!savedStartJson.equals(startJson)) {
                                    editor.putString("startJson", startJson);
                                    editor.commit();
                                }
                                in = new Intent(this, TopicDetailsActivity.class);
                                in.putExtra("topicId", extra.getTopicId());
                                in.putExtra("start", "start");
                                startActivity(in);
                                finish();
                                break;
                            case 3://webview
                                noJump = false;
                                String savedJson = getStartJson();
                                if (!savedJson.equals(startJson)) {
                                    editor.putString("startJson", startJson);
                                    editor.commit();
                                }
                                in = new Intent(this, WebviewActivity.class);
                                // Type 1 makes WebviewActivity build a news address from
                                // contentId, and start makes it broadcast back and later return to
                                // MainActivity.
                                in.putExtra("type", "1");
                                in.putExtra("start", "start");
                                in.putExtra("contentId", extra.getContentId());
                                in.putExtra("title", extra.getTitle());
                                in.putExtra("text", extra.getText());
                                in.putExtra("imageUrl", extra.getImageUrl());
                                startActivity(in);
                                finish();
                                break;
                            case 4:
                                noJump = false;
                                in = new Intent(this, AbroadCureActivity.class);
                                in.putExtra("start", "start");
                                startActivity(in);
                                finish();
                                break;
                            case 5://共享病例
                                noJump = false;
                                in = new Intent(this, ShareCureActivity.class);
                                in.putExtra("start", "start");
                                startActivity(in);
                                finish();
                                break;
                            case 9:
                                noJump = false;
                                in = new Intent(this, ServiceProductActivity.class);
                                // ServiceProductActivity receives the title as proName and
                                // contentId as groupId.
                                in.putExtra("proName", extra.getTitle());
                                in.putExtra("groupId", extra.getContentId());
                                in.putExtra("start", "start");
                                startActivity(in);
                                finish();
                                break;
                            case 7:
                                noJump = false;
                                in = new Intent(this, WatsonActivity.class);
                                in.putExtra("start", "start");
                                startActivity(in);
                                finish();
                                break;
                        }
                    }
                }
            }
        }
        // true:不让事件向下传递false:允许事件继续向下传递
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats from a held key are ignored, so only separate presses count toward exiting.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (!exit) {
                exit = true;
                // Message 4 clears exit after three seconds, closing the window for the second
                // press.
                handler.sendEmptyMessageDelayed(4, 3000);
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                // noJump is cleared so the pending tick stops without opening MainActivity.
                noJump = false;
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存是否下载成功
     */
    private void saveIsDown(String s) {
        // Stored as the text true; readers only test it as non-empty through Utils.isNotEmpty.
        editor.putString("isDown", s);
        editor.commit();
    }

    private String getIsDown() {
        // An empty default means no download has been recorded yet.
        return MyApp.getApp().getSp().getString("isDown", "");
    }

    private String getImg() {
        return MyApp.getApp().getSp().getString("img", "");
    }

    /**
     * 保存的数据
     */
    private String getStartJson() {
        // The empty default keeps the equals calls in the handler and tap paths from receiving
        // null.
        return MyApp.getApp().getSp().getString("startJson", "");
    }

    private void initPush() {
    }

    /**
     * Clears noJump before finishing so a pending tick does not open MainActivity afterwards.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            noJump = false;
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
