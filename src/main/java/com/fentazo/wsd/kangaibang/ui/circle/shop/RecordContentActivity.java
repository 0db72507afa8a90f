/*
 * Shows the details of one exchange record. onCreate builds the views, then reads the product
 * name, small image URL and points from the launching Intent. It puts the name in two text views,
 * shows the points, and loads the image with Glide; the back button only finishes.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

public class RecordContentActivity extends BaseActivity {

	private ImageView recordConetent_iv_icon;
	private TextView recordConetent_tv_upName;
	private TextView recordConetent_tv_num;
	private TextView recordConetent_tv_integral;
	private TextView recordConetent_tv_downName;
	private String imageUrlSmall;
	private int integral;
	private String productName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_record_content);
		
		// Views must exist before the Intent values are written into them below.
		initView();

		Intent intent = getIntent();
		productName = intent.getStringExtra("productName");
		imageUrlSmall = intent.getStringExtra("imageUrlSmall");
		// Defaults to 0 when the caller passes no points.
		integral = intent.getIntExtra("integral", 0);

		recordConetent_tv_upName.setText(productName);
		recordConetent_tv_downName.setText(productName);
		recordConetent_tv_integral.setText(integral+"");
		
		// Glide loads the image into the icon view using this activity as the lifecycle owner.
		Glide.with(this).load(imageUrlSmall).into(recordConetent_iv_icon);
	}

	private void initView() {
		recordConetent_iv_icon = (ImageView) findViewById(R.id.recordConetent_iv_icon);
		recordConetent_tv_upName = (TextView) findViewById(R.id.recordConetent_tv_upName);
		recordConetent_tv_num = (TextView) findViewById(R.id.recordConetent_tv_num);
		recordConetent_tv_integral = (TextView) findViewById(R.id.recordConetent_tv_integral);
		recordConetent_tv_downName = (TextView) findViewById(R.id.recordConetent_tv_downName);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recordConetent_iv_back:
			finish();
			break;
		}
	}

}
