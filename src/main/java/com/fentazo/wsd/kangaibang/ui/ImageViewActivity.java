/*
 * Shows a single image whose location arrives in the "image" string extra, loading it into the
 * ImageView with Glide, and closes when the back control is tapped.
 */
package com.fentazo.wsd.kangaibang.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

/**
 * @ClassName: ImageViewActivity
 * @Description: 图片查看
 */
public class ImageViewActivity extends BaseActivity {

    private ImageView image_iv_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        // Must run before the Glide call so that image_iv_pic is bound.
        initView();

        String image = getIntent().getStringExtra("image");
        Log.i("ruin", "image-- " + image);
        // Using the application context ties the Glide load to the app rather than to this
        // activity's lifecycle.
        Glide.with(getApplicationContext())
                .load(image)
                .into(image_iv_pic);
    }

    private void initView() {
        image_iv_pic = findViewById(R.id.image_iv_pic);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_iv_back:
                //点击返回
                finish();
                break;
        }
    }
}
