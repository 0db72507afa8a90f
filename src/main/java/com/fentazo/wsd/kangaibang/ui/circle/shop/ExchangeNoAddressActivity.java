/*
 * Shows a form for the recipient's name, phone, region and street address when a product is
 * exchanged and no saved address exists, then posts the exchange order. onCreate reads the product
 * id, points and name from the launching Intent and shows the name and points. onClick handles the
 * back button, opens a city picker that writes the chosen region into the location text, and
 * checks the order button's input. Only after every field is filled and the user confirms a dialog
 * does okTriedNoAdd send the order. The activity finishes when the reply reports success and stays
 * open with a toast otherwise.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lljjcoder.citypickerview.widget.CityPickerView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ExchangeNoAddressActivity extends BaseActivity {

	private TextView exchangeGoods_tv_name;
	private TextView exchangeGoods_tv_score;
	private TextView exchangeGoods_tv_location;
	private EditText exchangeGoods_et_name;
	/**
	 * Read from the "productId" extra, -1 when absent, and sent as the ProductId parameter of the
	 * order.
	 */
	private int productId;
	private EditText exchangeGoods_et_tel;
	private EditText exchangeGoods_et_address;
	/**
	 * Read once in onCreate and reused unchanged for the order request.
	 */
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_exchange_no_address);
		
		initView();
		userId = Utils.getUserId();
		Intent intent = getIntent();
		// Both extras default to -1 when missing; integral is only displayed here and never sent.
		productId = intent.getIntExtra("productId", -1);
		final int integral = intent.getIntExtra("integral", -1);
		String productName = intent.getStringExtra("productName");
		
		exchangeGoods_tv_name.setText(productName);
		exchangeGoods_tv_score.setText(integral + "");
	}

	private void initView() {
		exchangeGoods_tv_name = (TextView) findViewById(R.id.exchangeGoods_tv_name);
		exchangeGoods_tv_score = (TextView) findViewById(R.id.exchangeGoods_tv_score);
		exchangeGoods_tv_location = (TextView) findViewById(R.id.exchangeGoods_tv_location);
		exchangeGoods_et_name = (EditText) findViewById(R.id.exchangeGoods_et_name);
		exchangeGoods_et_tel = (EditText) findViewById(R.id.exchangeGoods_et_tel);
		exchangeGoods_et_address = (EditText) findViewById(R.id.exchangeGoods_et_address);
	}

	/**
	 * Dispatches on the clicked view's id: back, region picker, or place order.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchangeGoods_iv_back:
			finish();
			break;
		case R.id.exchangeGoods_tv_location:
			CityPickerView cityPickerView = new CityPickerView(this);
			cityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
				@Override
				public void onSelected(String... citySelected) {
					String province = citySelected[0];
					String city = citySelected[1];
					String district = citySelected[2];
					exchangeGoods_tv_location.setText(province+city+district);
				}
				
			});
			cityPickerView.setTextColor(Color.BLACK);
			cityPickerView.setTextSize(18);
			cityPickerView.setVisibleItems(5);
			cityPickerView.setIsCyclic(false);
			cityPickerView.show();
			break;
		case R.id.exchangeGoods_tv_order:
			
			final String name = exchangeGoods_et_name.getText().toString().trim();
			final String tel = exchangeGoods_et_tel.getText().toString().trim();
			final String location = exchangeGoods_tv_location.getText().toString().trim();
			final String address = exchangeGoods_et_address.getText().toString().trim();
			
			// The location counts as chosen only when its text differs from the literal prompt
			// "请选择"; any text set by the picker passes, while blank name, phone or address blocks
			// the order with a toast.
			if(!(Utils.isNotEmpty(name)&&Utils.isNotEmpty(tel)&&Utils.isNotEmpty(address)&&!location.equals("请选择"))){
				Toast.makeText(this, "请您输入完整信息", Toast.LENGTH_SHORT).show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.mipmap.ic_launcher);
				builder.setTitle("提示");
				builder.setMessage("是否确认立即下单？");
				// The negative button has a null listener, so cancelling only closes the dialog
				// and sends nothing.
				builder.setNegativeButton("取消", null);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The four values are final locals captured as they were at the click, so
						// edits made while the dialog is open are not sent.
						okTriedNoAdd(name,tel,location,address);
					}
				});
				builder.show();
			}
			
			break;
		}
	}

	/**
	 * Builds the order from the product id, the cached userId and the four form values, and posts
	 * it; the reply is parsed as an Interaction whose success flag decides between finishing and a
	 * failure toast.
	 */
	private void okTriedNoAdd(String name, String tel, String location,
			String address) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("ProductId", productId+"");
		params.put("UserId", userId);
		params.put("PersonalName", name);
		params.put("Mobile", tel);
		params.put("Location", location);
		params.put("Addesss", address);
		
		OkHttpUtils build = OkHttpUtils.build();
		build.postOkHttp("http://open.shopapp.example/api/v1/exchange/tried", params);
		build.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onResponse(String string) {
				Interaction interaction = JSON.parseObject(string, Interaction.class);
				boolean success = interaction.isSuccess();
				// On success the activity finishes and returns to the previous screen; on failure
				// the form stays filled so the user can retry.
				if(success){
					Toast.makeText(ExchangeNoAddressActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(ExchangeNoAddressActivity.this, "失败", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onError(Exception e) {
				Toast.makeText(ExchangeNoAddressActivity.this, "下单失败，请检查网络", Toast.LENGTH_SHORT).show();
				
			}
		});
	}

}
