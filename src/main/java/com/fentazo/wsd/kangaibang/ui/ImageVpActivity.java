/*
 * Pages through several images passed as one "paths" string, opening at the "position" extra, and
 * lets the user save the visible one. setData strips brackets, splits on commas and builds one
 * zoomable PinchImageView per path for the ViewPager; tapping any image toggles the download bar.
 * Downloading first checks write-storage permission (request code 101), then calls
 * DownLoadUtils.downLoadFile on a background thread. Its progress callbacks store the percentage
 * in a shared field and post messages 1 to 3 to a Handler, which shows, updates and closes the
 * progress dialog on the main thread.
 */
package com.fentazo.wsd.kangaibang.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ImageVpAdapter;
import com.fentazo.wsd.kangaibang.utils.DownLoadUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.PinchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ImageVpActivity
 * @Description: 多张图像查看
 */
public class ImageVpActivity extends BaseActivity implements DownLoadUtils.ShowProgress {

    private ViewPager imagevp_vp;
    private List<ImageView> imageViewList = new ArrayList<>();
    private TextView title_tv_title;
    private SVProgressHUD downLoadProgress;//进度条对话框
    private RelativeLayout imageVp_layout_down;
    private String downImagePath;
    /**
     * Tracks whether the download bar is visible; starts false, matching initView hiding the bar.
     */
    private boolean isShowDown;
    private int position;//viewpager滚动的位置
    private String pathStr;
    /**
     * Filled by setData; index i matches pager page i, which downPic relies on.
     */
    private String[] paths;
    //下载
    private int progress;

    /**
     * Message codes: 1 opens the dialog, 2 updates bar and text, 3 shows a toast and closes the
     * dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    downLoadProgress.showWithProgress(
                            "已下载 " + progress + "%",
                            SVProgressHUD.SVProgressHUDMaskType.Black);
                    break;
                case 2:
                    //进度条更改
                    downLoadProgress.getProgressBar().setProgress(progress);
                    downLoadProgress.setText("已下载 " + progress + "%");
                    break;
                case 3:
                    //下载完成
                    Toast.makeText(ImageVpActivity.this, "下载完成！", Toast.LENGTH_SHORT).show();
                    downLoadProgress.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_vp);

        initView();

        Intent intent = getIntent();
        pathStr = intent.getStringExtra("paths");
        position = intent.getIntExtra("position", 0);

        // Runs after initView because it needs imagevp_vp to attach the adapter.
        setData();
    }

    private void setData() {
        // For "[a.jpg, b.jpg]" the brackets go, the split yields "a.jpg" and " b.jpg", and the
        // space is removed inside the loop.
        pathStr = pathStr.replace("[", "");
        pathStr = pathStr.replace("]", "");
        paths = pathStr.split(",");
        for (String path : paths) {
            // Removes every space, including any inside a path, not only the ones after commas.
            path = path.replace(" ", "");
            final PinchImageView pinchImageView = new PinchImageView(this);
            Glide.with(getApplicationContext())
                    .load(path)
                    .into(pinchImageView);

            // All pages share isShowDown, so the bar state carries over when swiping.
            pinchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击
                    if (isShowDown) {
                        //隐藏
                        goneView(imageVp_layout_down);
                        isShowDown = false;

                    } else {
                        //显示
                        showView(imageVp_layout_down);
                        isShowDown = true;

                    }
                }
            });
            // Views are added in the order of paths, keeping page index and path index aligned.
            imageViewList.add(pinchImageView);
        }
        ImageVpAdapter imageVpAdapter = new ImageVpAdapter(imageViewList);
        imageVpAdapter.setNormal(true);
        imagevp_vp.setAdapter(imageVpAdapter);
        // Set after the adapter so the requested page exists; the default position is 0.
        imagevp_vp.setCurrentItem(position);
    }

    private void initView() {
        downLoadProgress = new SVProgressHUD(this);
        imagevp_vp = findViewById(R.id.imagevp_vp);
        title_tv_title = findViewById(R.id.title_tv_title);
        title_tv_title.setText("图片详情");
        imageVp_layout_down = findViewById(R.id.imageVp_layout_down);
        goneView(imageVp_layout_down);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                //点击返回
                finish();
                break;
            case R.id.imageVp_tv_downPic:
                //点击下载图片
                if (ContextCompat.checkSelfPermission(ImageVpActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Code 101 is matched in onRequestPermissionsResult, which starts the download
                    // once permission is granted.
                    ActivityCompat.requestPermissions(ImageVpActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);

                } else {
                    //开始下载
                    downPic();

                }

                break;
        }
    }

    /*
     *执行图片下载
     * */
    private void downPic() {
        // Indexes paths directly because pages were built from paths in the same order.
        int currentItem = imagevp_vp.getCurrentItem();
        if (paths == null) return;
        if (paths.length == 0) return;
        final String imagePath = paths[currentItem].replace(" ", "");

        String[] split = imagePath.split("/");
        // The file name is the last "/" segment, so "dir/pic.png" gives "pic.png".
        final String name = split[split.length - 1];
        Log.i("ruin", "imagePath--  " + imagePath + "   name---  " + name);
        // The download runs off the main thread with this activity as its ShowProgress listener,
        // which is why the callbacks go through the handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                DownLoadUtils.downLoadFile(ImageVpActivity.this, imagePath, name, ImageVpActivity.this);

            }
        }.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 101) {
                //执行下载
                downPic();

            }
        }
    }

    @Override
    public void show(int p) {
        // The value is stored before the message is sent so the handler reads the new percentage.
        this.progress = p;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void change(int p) {
        this.progress = p;
        handler.sendEmptyMessage(2);

    }

    @Override
    public void dismiss() {
        // Needs no percentage; message 3 only shows a toast and closes the dialog.
        handler.sendEmptyMessage(3);

    }
}
