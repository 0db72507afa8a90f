/*
 * Runs the app's bottom-tab home screen, swapping tab fragments in one container by hiding the
 * others and adding each one the first time it is shown; a disabled icon and label mark the
 * current tab. At start it sends several independent HTTP requests whose callbacks toggle
 * overlays, store a preference, open phone binding or offer an update. An accepted update runs
 * downLoadFile on a worker thread, which reports progress to the main thread through handler
 * message codes. It then compares the downloaded package's name and signatures with this app
 * before opening the system installer. A first-run shadow guide and the coupon reminder are kept
 * apart, and back must be pressed twice within three seconds to leave.
 */
package com.fentazo.wsd.kangaibang.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.Version;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.fragment.circle.MainCircleFragment;
import com.fentazo.wsd.kangaibang.fragment.knowledge.KnowledgeFragment;
import com.fentazo.wsd.kangaibang.fragment.person.NewPersonFragment;
import com.fentazo.wsd.kangaibang.fragment.service2.Service2Fg;
import com.fentazo.wsd.kangaibang.fragment.similar.NewSimilarFragment;
import com.fentazo.wsd.kangaibang.ui.circle.topic.NoteActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.person.CouponActivity;
import com.fentazo.wsd.kangaibang.ui.person.setting.ChangeTelActivity;
import com.fentazo.wsd.kangaibang.utils.DialogUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SDCardUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.VersionUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
    //主要内容
    private MainCircleFragment mainCircleFragment;
    /**
     * Each fragment is created once in onCreate and reused; tab clicks only hide and show them, so
     * their state survives tab switches.
     */
    private KnowledgeFragment knowledgeFragment;
    private NewSimilarFragment newSimilarFragment;

    private Service2Fg service2Fg;
    private NewPersonFragment newPersonFragment;
    //fragment管理者
    private FragmentManager manager;
    //事务
    private FragmentTransaction transaction;

    /**
     * Each tab has an icon and label pair; setAllEnable enables all pairs, then the tapped tab
     * disables its own pair to mark it as current.
     */
    private ImageView main_iv_circle, main_iv_knowledge, main_iv_similar, main_iv_msg, main_iv_person, main_iv_note,main_iv_shadow,main_iv_redPoint;
    private TextView main_tv_circle, main_tv_knowledge, main_tv_similar, main_tv_msg, main_tv_person, main_tv_couponName, main_tv_couponAmount, main_tv_couponTime;
    private RelativeLayout main_layout_coupon,main_layout_remindCoupon;
    /**
     * Progress dialog for the update download; it is only touched inside the handler because
     * downLoadFile runs on a worker thread.
     */
    private SVProgressHUD downLoadProgress;
    /**
     * Main-thread message sink keyed by msg.what: 1 dismisses the download dialog, 2 recomputes
     * the percentage from the shared byte counters, 3 shows the dialog, 4 clears the back-press
     * exit flag and 5 explains missing storage permission. Any exception thrown while handling a
     * message is printed and swallowed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        downLoadProgress.dismiss();
                        break;
                    case 2:
                        // Example: 512000 bytes read of a 2048000-byte file gives 512000 * 100 /
                        // 2048000 = 25; the product is computed in long before the int cast.
                        progress = (int) (downLoadFileSize * 100 / fileSize);
                        Log.i("ruin--", "progress：" + progress + " downLoadFileSize：" + downLoadFileSize + "  fileSize：" + fileSize);
                        // A zero percentage leaves the bar unchanged, though the text still shows
                        // 0%.
                        if (progress > 0) {
                            downLoadProgress.getProgressBar().setProgress(progress);
                        }
                        downLoadProgress.setText("已下载 " + progress + "%");
                        break;

                    case 3:
                        // The text uses the current value of progress, which downLoadFile resets
                        // to 0 only after it connects.
                        downLoadProgress.showWithProgress("已下载 " + progress + "%", SVProgressHUD.SVProgressHUDMaskType.Black);
                        break;
                    case 4:
                        // Posted 3 seconds after the first back press; see onKeyDown.
                        exit = false;
                        break;
                    case 5:
                        DialogUtils.msgDialog(MainActivity.this, "提示", "您未允许获取储存权限，无法下载安装包，需前往设置-应用和服务-权限管理中打开储存权限。", "取消", "确认", null);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Download URL from the latest version response; set in okGetVersion and read later by the
     * download threads.
     */
    private String path;
    /**
     * Written by the download thread and read by message 2 on the main thread; fileSize comes from
     * the response's Content-Length.
     */
    private long downLoadFileSize;
    private int progress;
    private long fileSize;
    //遮罩标志位，开始第1使用
    private int startShadow;
    private boolean quanzi;
    /**
     * Current login id; an empty value means logged out, and most entry points re-read it from
     * Utils.getUserId before use.
     */
    private String userId;

    /**
     * Builds views and fragments, shows the similar tab first, then starts the shadow-or-coupon
     * check, unread count, version check, booking switch and, for logged-in users, the phone
     * check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showBar();
        userId = Utils.getUserId();
        initView();
        //初始化显示模块//创建fragment
        mainCircleFragment = new MainCircleFragment();
        knowledgeFragment = new KnowledgeFragment();
        newSimilarFragment = new NewSimilarFragment();
        service2Fg=new Service2Fg();
        newPersonFragment = new NewPersonFragment();
        //获取fragment管理者
        manager = getSupportFragmentManager();
        // After a process restart the manager can restore old fragments into the container; they
        // are removed in the same transaction so only the new instances created above are used and
        // old and new copies do not overlap.
        transaction = manager.beginTransaction();
        for (Fragment restored : manager.getFragments()) {
            if (restored != null && restored.getId() == R.id.main_framelayout) {
                transaction.remove(restored);
            }
        }
        // A freshly created fragment is not yet added, so this adds the similar tab as the first
        // screen, matching the disabled similar pair set in initView.
        if (!newSimilarFragment.isAdded()) {
            transaction.add(R.id.main_framelayout, newSimilarFragment).commit();
        }

        // On first use the guide is shown and the flag cleared at once, so it appears once;
        // otherwise the coupon reminder is requested now. While the guide is up, the coupon
        // request waits until it is tapped through.
        if (SPUtils.getSimilarFirst()){
            //第一次使用功能
            SPUtils.setSimilarFirst(false);
            main_iv_shadow.setImageResource(R.mipmap.shadow_similar1);
            main_iv_shadow.setVisibility(View.VISIBLE);
        }else {
            //不是第1次使用，
            main_iv_shadow.setVisibility(View.GONE);
            //再开启优惠券提示，优惠券提示和遮罩互斥
            okLoadCoupontips();
        }
        // Toggles main_iv_redPoint from the unread count; tapping the person tab hides the dot
        // again.
        getMsgNum();
        //更新版本检测
        okGetVersion();
        okLoadYuyue();

        /**
         * 手机联系方式
         */
        if (!TextUtils.isEmpty(userId)) {
            okLoadTel();
        }
    }

    /**
     * 获取手机联系方式
     */
    private void okLoadTel() {
        // Asks the server whether this user has a mobile number; a response whose success flag is
        // false opens ChangeTelActivity with type band. Network errors are ignored.
        userId = Utils.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.app.example/api/v1/basevalue/hasmobilephone", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String tel) {
                Log.i("ruin", "maintel--- " + tel);
                // The body is parsed with fastjson into Interaction; only its success flag is
                // used.
                Interaction interaction = JSON.parseObject(tel, Interaction.class);
                boolean success = interaction.isSuccess();
                if (!success) {
                    Intent intent = new Intent(MainActivity.this, ChangeTelActivity.class);
                    intent.putExtra("type", "band");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * 主界面布局
     */
    public void onClick(View v) {
        // Every click starts a new transaction; only the fragment-tab cases commit it, once each,
        // while the other cases leave it unused.
        userId = Utils.getUserId();
        transaction = manager.beginTransaction();
        switch (v.getId()) {
            // Only this tab hides the title bar. A guest gets the login dialog, but the person
            // fragment is still shown behind it.
            case R.id.main_bt_person:
                //标题栏绘制
                hideBar();
                main_iv_redPoint.setVisibility(View.GONE);
                if (!Utils.isNotEmpty(userId)) {
                    Utils.showLoginDialog(this);
                }

                setAllEnable();
                main_iv_person.setEnabled(false);
                main_tv_person.setEnabled(false);
                //隐藏笔记
                main_iv_note.setVisibility(View.GONE);
                transaction.hide(knowledgeFragment)
                        .hide(newSimilarFragment)
                        .hide(service2Fg)
                        .hide(mainCircleFragment);
                // The first visit adds the fragment to the container and shows it; later visits
                // only show it, keeping its view state.
                if (newPersonFragment.isAdded()) {
                    transaction.show(newPersonFragment);
                } else {
                    transaction.add(R.id.main_framelayout, newPersonFragment).show(newPersonFragment);
                }
                transaction.commit();
                break;
            // Opens NoteActivity only when logged in; the note button is visible only while the
            // circle tab is current.
            case R.id.main_iv_note:
                if (Utils.isNotEmpty(userId)) {
                    startActivity(new Intent(this, NoteActivity.class));
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.main_bt_circle:
                //标题栏绘制
                showBar();

                setAllEnable();
                main_iv_circle.setEnabled(false);
                main_tv_circle.setEnabled(false);
                //fragment添加以及显示
                transaction.hide(knowledgeFragment)
                        .hide(newSimilarFragment)
                        .hide(service2Fg)
                        .hide(newPersonFragment);
                if (mainCircleFragment.isAdded()) {
                    transaction.show(mainCircleFragment);
                } else {
                    transaction.add(R.id.main_framelayout, mainCircleFragment).show(mainCircleFragment);
                }
                //显示笔记
                main_iv_note.setVisibility(View.VISIBLE);
                transaction.commit();
                break;
            case R.id.main_bt_knowledge:
                //标题栏绘制
                showBar();
                //令全部按钮可以点击
                setAllEnable();
                main_iv_knowledge.setEnabled(false);
                main_tv_knowledge.setEnabled(false);
                //fragment添加以及显示
                transaction.hide(newSimilarFragment)
                        .hide(service2Fg)
                        .hide(newPersonFragment)
                        .hide(mainCircleFragment);
                if (knowledgeFragment.isAdded()) {
                    transaction.show(knowledgeFragment);
                    // Unlike the other tabs, the knowledge tab reloads its content on each revisit
                    // once it has been added.
                    knowledgeFragment.reFresh();
                } else {
                    transaction.add(R.id.main_framelayout, knowledgeFragment).show(knowledgeFragment);
                }
                transaction.commit();
                //隐藏笔记
                main_iv_note.setVisibility(View.GONE);
                break;
            // Each visit to the similar tab asks again for the coupon reminder, so it can reappear
            // until okReadCoupontips reports it read.
            case R.id.main_bt_similar:
                //查询是否有优惠券提示
                okLoadCoupontips();
                //标题栏绘制
                showBar();

                setAllEnable();
                main_iv_similar.setEnabled(false);
                main_tv_similar.setEnabled(false);
                transaction.hide(knowledgeFragment)
                        .hide(service2Fg)
                        .hide(newPersonFragment)
                        .hide(mainCircleFragment);
                if (newSimilarFragment.isAdded()) {
                    transaction.show(newSimilarFragment);
                } else {
                    transaction.add(R.id.main_framelayout, newSimilarFragment).show(newSimilarFragment);
                }
                //隐藏笔记
                main_iv_note.setVisibility(View.GONE);
                transaction.commit();
                break;
            // Does not switch fragments: it opens the service list with a fixed title and type 3,
            // and no tab pair changes state.
            case R.id.main_bt_msg:
                Intent toService=new Intent(this, ServiceListActivity.class);
                toService.putExtra("title","基因检测");
                toService.putExtra("type","3");
                startActivity(toService);
                break;
            case R.id.main_iv_cancleCoupon:
                goneView(main_layout_coupon);
                break;
            case R.id.main_iv_use:
                startActivity(new Intent(this, CouponActivity.class));
                goneView(main_layout_coupon);
                break;
            // Both the use and the close action of the reminder hide it and report it as read
            // through okReadCoupontips.
            case R.id.main_tv_remindUse:
                startActivity(new Intent(this,ShareCureActivity.class));
                goneView(main_layout_remindCoupon);
                okReadCoupontips();
                break;
            case R.id.main_iv_cancleRemindUse:
                goneView(main_layout_remindCoupon);
                okReadCoupontips();
                break;
            // Tapping the guide advances it: step 0 swaps in the second image, step 1 hides it and
            // only then requests coupon tips, so the reminder never shows on top of the guide.
            case R.id.main_iv_shadow:
                //遮罩层，跳转后消失
                switch (startShadow) {
                    case 0:
                        startShadow = 1;
                        main_iv_shadow.setImageResource(R.mipmap.shadow_similar2);
                        break;
                    case 1:
                        goneView(main_iv_shadow);
                        okLoadCoupontips();
                        break;
                    case 2:
                        goneView(main_iv_shadow);
                        break;
                }
                break;
        }
    }

    /**
     * 加载后台的优惠预约开关
     */
    private void okLoadYuyue() {
        final String url="http://api.app.example/config/banben.txt";
        OkHttpUtils okHttpUtils=OkHttpUtils.build();
        okHttpUtils.getokHttp(url);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                // The body is a plain config value: empty or exactly 0 enables the booking
                // preference; any other text, or a network error, disables it.
                if (TextUtils.isEmpty(s)||"0".equals(s)){
                    SPUtils.setYuyue(true);
                }else {
                    SPUtils.setYuyue(false);
                }
            }
            @Override
            public void onError(Exception e) {
                SPUtils.setYuyue(false);
            }
        });
    }
    /**
     * 请求优惠券提醒
     */
    private void okLoadCoupontips() {
        // Uses the stored userId, which is empty for a guest.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils okHttpUtils=OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.app.example/api/v1/coupon/coupontips",map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                // Boolean.valueOf is true only for the text true in any letter case, so any other
                // body leaves the reminder hidden; this callback only shows it, never hides it.
                if (Boolean.valueOf(s)){
                    showView(main_layout_remindCoupon);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 请求已读优惠券提醒
     * 只提醒一次
     */
    private void okReadCoupontips() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils okHttpUtils=OkHttpUtils.build();
        // No callback is set, so the result is ignored; unlike the other calls this request goes
        // through postMD5OkHttp.
        okHttpUtils.postMD5OkHttp("http://api.app.example/api/v1/coupon/readcoupontips",map);
    }


    /**
     * 获取版本号
     */
    private void okGetVersion() {
        // Sends no parameters; the response is a Version object with the download path, an HTML
        // description and a version name.
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils okHttpUtils=OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.app.example/api/v1/basevalue/version", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                Log.i("ruin", "v--" + s);
                Version version = JSON.parseObject(s, Version.class);
                // Stored in the field so the download threads started later can read it.
                path = version.getPath();
                String desc = version.getDesc();
                String newVersion = version.getVersion();
                String myVersion = "";
                myVersion = VersionUtils.getVersionName(MainActivity.this);
                // This is a plain string comparison, so any difference prompts, older or newer.
                // Example: server 2.1.0 against installed 2.1.0 shows nothing, while 2.0.9 against
                // 2.1.0 prompts.
                if (!newVersion.equals(myVersion)) {
                    //提示更新对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("检测到新版本");
                    // desc is rendered as HTML, so the server can format the change list.
                    builder.setMessage(Html.fromHtml(desc));
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //启动线程
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        //需要存储权限才能下载
                                        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            //未授权，提示前往设置打开
                                            handler.sendEmptyMessage(5);
                                        } else {
                                            downLoadFile(path);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }.start();

                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100, a grant of the first requested permission starts downLoadFile on a
        // new thread with the path from okGetVersion; a denial only shows a toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限，执行下载
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        downLoadFile(path);
                    }
                }.start();


            } else {
                //被拒绝

                Toast.makeText(MainActivity.this, "您已拒绝权限",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 下载apk文件
     */
    protected void downLoadFile(String path) {
        // Runs on a worker thread. Message 3 shows the dialog first, and each exit path of the try
        // block below sends 1 to dismiss it.
        handler.sendEmptyMessage(3);
        //文件夹
        File parentfile = new File(Flag.storage + "/update/");
        // mkdir creates only the last directory, so Flag.storage itself must already exist.
        if (!parentfile.exists()) {
            parentfile.mkdir();
        }
        //准备apk文件
        File file = new File(Flag.storage + "/update/feiaibang.apk");
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            is = connection.getInputStream();
            fileOutputStream = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int numRead;
            connection.connect();
            downLoadFileSize = 0;
            progress = 0;
            fileSize = connection.getContentLength();
            // getSDFreeSize is scaled by 1024 * 1024, treating it as megabytes turned into bytes.
            // Example: 50 gives 52428800 bytes, so a 62914560-byte package fails the check.
            long free = SDCardUtils.getSDFreeSize() * 1024 * 1024;
            Log.i("ruin", "剩余内存大小-- " + free);
            // On too little space a toast is posted to the UI thread, the dialog dismissed and the
            // method returns; the finally block still closes the streams, and the file opened
            // above stays on disk empty.
            if (free < fileSize) {
                //在后台线程中运行，提示需切回主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "您的内存不足", Toast.LENGTH_SHORT).show();
                    }
                });
                handler.sendEmptyMessage(1);
                return;
            }
            // Status codes under 400 count as success; any other code dismisses the dialog and
            // shows a toast.
            int responseCode = connection.getResponseCode();
            if (responseCode < 400) {
                //读取文件
                while (is != null) {
                    numRead = is.read(bytes);
                    if (numRead > 0) {
                        downLoadFileSize += numRead;
                        handler.sendEmptyMessage(2);
                        fileOutputStream.write(bytes, 0, numRead);
                    } else {
                        break;
                    }
                }
                handler.sendEmptyMessage(1);
                Log.i("ruin", "文件下载成功");
                // Only a package whose name and signatures match this app is installed; otherwise
                // the file is deleted and a toast is shown.
                if (hasSameSignature(file)) {
                    installApk(file);
                } else {
                    file.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                handler.sendEmptyMessage(1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            // Each close sits in its own try block so a failure closing one stream still closes
            // the other and disconnects.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * 安装包的包名与签名需与当前应用一致
     */
    private boolean hasSameSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            // GET_SIGNATURES reads the signing certificates of both the downloaded archive and the
            // installed app.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // An unreadable archive or missing signatures on either side count as a mismatch, as
            // does any exception.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || own.signatures == null) {
                return false;
            }
            // Arrays.equals compares the Signature arrays element by element in order, so both the
            // set and the order of certificates must match.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * 开启安装界面
     * 参数 file 是文件的 File 对象
     */
    public void installApk(File file) {
        Uri uri;
        if (file.exists()) {
            //创建Intent
            Intent intent = new Intent();
            // From API 24 the file is shared through the FileProvider authority with a temporary
            // read grant; that authority must match a provider declared for this app. Older
            // versions use ACTION_VIEW with a plain file URI in a new task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    //  版本 24 用 内容URI 绕过StrictMode
                //设置启动意图
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                uri = FileProvider.getUriForFile(MainActivity.this,
                        "com.fentazo.wsd.kangaibang.FileProvider", file);
                //设置临时权限
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(file);
            }
            // This MIME type marks the data as an Android package so the system installer handles
            // it.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            //异常处理
            Log.e("ruin", "File not exsit:" + file.getName());
        }
    }


    /**
     * 获取未读消息数目
     */
    private void getMsgNum() {
        userId = Utils.getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        OkHttpUtils okHttpUtils=OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.app.example/api/v1/message/allcount", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                // The body is parsed as a plain integer; 0 hides the dot and any other value,
                // including a negative one, shows it.
                if (Integer.parseInt(s) == 0) {
                    main_iv_redPoint.setVisibility(View.GONE);
                } else {
                    main_iv_redPoint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Enables every tab pair; the caller then disables the tapped tab's pair so it stands out as
     * the current tab.
     */
    private void setAllEnable() {
        main_iv_circle.setEnabled(true);
        main_tv_circle.setEnabled(true);
        main_iv_knowledge.setEnabled(true);
        main_tv_knowledge.setEnabled(true);
        main_iv_similar.setEnabled(true);
        main_tv_similar.setEnabled(true);
        main_iv_msg.setEnabled(true);
        main_tv_msg.setEnabled(true);
        main_iv_person.setEnabled(true);
        main_tv_person.setEnabled(true);
    }

    /**
     * True between the first back press and message 4 three seconds later.
     */
    private boolean exit;

    //返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: back at 0 s sets exit and shows the hint, back at 2 s finishes, back at 4 s,
        // after message 4 cleared exit, starts over. Key repeats are skipped, and each accepted
        // back press is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (!exit) {
                exit = true;
                handler.sendEmptyMessageDelayed(4, 3000);
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        userId = Utils.getUserId();
        //在intent中存了数据.
        setIntent(intent);
        getIntent().putExtras(intent);
        // When sendCoupon is true the coupon overlay is filled from the name, amount and date
        // extras and shown; a missing extra leaves that text empty.
        boolean sendCoupon = intent.getBooleanExtra("sendCoupon", false);
        if (sendCoupon) {
            //赠送优惠券，弹框通知
            String couponName = intent.getStringExtra("couponName");
            String effectiveDate = intent.getStringExtra("effectiveDate");
            String amount = intent.getStringExtra("amount");
            main_tv_couponName.setText(couponName);
            main_tv_couponAmount.setText(amount);
            main_tv_couponTime.setText(effectiveDate);
            showView(main_layout_coupon);
        }

    }

    private void initView() {
        downLoadProgress = new SVProgressHUD(this);
        main_iv_note = findViewById(R.id.main_iv_note);
        main_iv_circle = findViewById(R.id.main_iv_circle);
        main_iv_knowledge = findViewById(R.id.main_iv_knowledge);
        main_iv_similar = findViewById(R.id.main_iv_similar);
        main_iv_msg = findViewById(R.id.main_iv_msg);
        main_iv_person = findViewById(R.id.main_iv_person);
        main_iv_shadow = findViewById(R.id.main_iv_shadow);
        main_iv_redPoint = findViewById(R.id.main_iv_redPoint);
        main_iv_redPoint.setVisibility(View.GONE);

        main_tv_circle = findViewById(R.id.main_tv_circle);
        main_tv_knowledge = findViewById(R.id.main_tv_knowledge);
        main_tv_similar = findViewById(R.id.main_tv_similar);
        main_tv_msg = findViewById(R.id.main_tv_msg);
        main_tv_person = findViewById(R.id.main_tv_person);

        main_tv_couponName = findViewById(R.id.main_tv_couponName);
        main_tv_couponAmount = findViewById(R.id.main_tv_couponAmount);
        main_tv_couponTime = findViewById(R.id.main_tv_couponTime);
        main_layout_coupon = findViewById(R.id.main_layout_coupon);
        main_layout_remindCoupon=findViewById(R.id.main_layout_remindCoupon);
        // Both overlays consume touches that their children do not handle, so taps do not fall
        // through to the tabs or fragments beneath while they are visible.
        main_layout_coupon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        main_layout_remindCoupon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Both coupon overlays start hidden; only okLoadCoupontips and onNewIntent show them.
        goneView(main_layout_coupon);
        goneView(main_layout_remindCoupon);

        // The similar pair starts disabled because onCreate shows the similar tab first.
        main_iv_similar.setEnabled(false);
        main_tv_similar.setEnabled(false);
        main_iv_note.setVisibility(View.GONE);
        quanzi = SPUtils.getQuanzi();
    }

}
