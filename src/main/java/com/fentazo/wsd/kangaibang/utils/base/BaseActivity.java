package com.fentazo.wsd.kangaibang.utils.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

/**
 * Activity 基类. Subclasses set their own layout in onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity activity;

    private LoadingDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void goneView(View view) {
        view.setVisibility(View.GONE);
    }

    //显示加载框
    protected void showPg(String msg) {
        if (progress == null) {
            progress = Utils.getProgress(this);
        }
        progress.show();
        if (Utils.isNotEmpty(msg)) {
            progress.setmMessage(msg);
        }
    }

    protected void dismissPg() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    //标题栏绘制: the status bar above the content
    protected void showBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    //透明状态栏, for screens whose header runs under it
    protected void hideBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Dials customer service. Without the call permission it asks for it with request code 100;
     * subclasses call callUp again when it is granted.
     */
    protected void callUp() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Utils.TEL)));
        }
    }
}
