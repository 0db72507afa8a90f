/*
 * Shows one exchangeable product and starts its exchange. onCreate reads the product id, the
 * user's points (passed only for a logged-in user) and the coupon flag, then okLoadData fetches
 * the product and fills its name, required points, HTML description and image. The exchange
 * button's state is set from login status and points. A click on it shows the login dialog when
 * there is no userId, a confirmation overlay for coupon products, or otherwise runs
 * okExchangeGood. okExchangeGood fetches the user's addresses and opens the no-address form when
 * the list is empty, or the confirm-address screen with the first address id. A successful coupon
 * exchange returns RESULT_OK to the caller.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.shop.AddressBean;
import com.fentazo.wsd.kangaibang.bean.circle.shop.Product;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsActivity extends BaseActivity {

	private ImageView goods_iv_icon;
	private TextView goods_tv_name;
	private TextView goods_tv_needScore;
	private TextView goods_tv_exchange;
	/**
	 * Empty when not logged in; refreshed in okLoadData's response, and the exchange click reads
	 * this field.
	 */
	private String userId;
	private WebView goods_wv_content;
	private TextView goods_tv_dialog2;
	private RelativeLayout goods_layout_dialog;
	private int productId;
	/**
	 * productName and integral are set only by okLoadData's response and forwarded to the exchange
	 * screens; before that response they are null and 0.
	 */
	private String productName;
	/**
	 * Stays -1 when the caller passed no points, which the points check treats as too few for any
	 * product.
	 */
	private int userIntegral;
	private int integral;
	/**
	 * Chooses the path on exchange: true shows the coupon overlay, false runs the address lookup.
	 */
	private boolean isCoupon;
	private LoadingDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_goods);
		
		// 获取传递过来的productId
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, and that 0 is still sent as the product id.
		productId = intent.getIntExtra("productId", 0);
		userIntegral = intent.getIntExtra("userIntegral", -1);// 登录才会传,用来判断积分是否够兑换物品
		isCoupon = intent.getBooleanExtra("isCoupon", false);
		
		// 获取userId
		userId = Utils.getUserId();
		
		// initView must run first, because okLoadData shows the progress dialog and fills views
		// that initView creates.
		initView();
		okLoadData();

		
	}

	private void okLoadData() {
		progress.show();
		Map<String,String> params = new HashMap<>();
		params.put("id", productId+"");
		
		OkHttpUtils okHttp = OkHttpUtils.build();
		okHttp.postOkHttp("http://open.shopapp.example/api/v1/exchange/product", params);
		okHttp.setCallback(new OkHttpUtils.OkHttpCallback() {
			
			@Override
			public void onResponse(String string) {
				progress.hide();
				Product product = JSON.parseObject(string, Product.class);

				productName = product.getProductName();
				integral = product.getIntegral();
				goods_tv_name.setText(productName);
				goods_tv_needScore.setText(integral+"贡献值");
				goods_tv_dialog2.setText(integral+"贡献值");
				goods_wv_content.loadDataWithBaseURL(null, product.getIntro(), "text/html", "utf-8", null);
				Glide.with(GoodsActivity.this).load(product.getImageUrl().replace("[model]", "m")).into(goods_iv_icon);
				
				// 积分兑换
				userId = Utils.getUserId();
				if(Utils.isNotEmpty(userId)){
					// 登录，判断积分够不够
					if(userIntegral >= product.getIntegral()){
						goods_tv_exchange.setEnabled(true);
						goods_tv_exchange.setText("立即兑换");
					}else{
						goods_tv_exchange.setEnabled(false);
						goods_tv_exchange.setText("积分不足");
					}
				}else{
					// The button stays enabled here, so a click can still reach the login dialog
					// in onClick.
					goods_tv_exchange.setText("还未登录");
				}
			}
			
			@Override
			public void onError(Exception e) {
				// A failed load disables the button, so no exchange can start without product
				// data.
				goods_tv_exchange.setEnabled(false);
				progress.hide();
			}
		});
	}

	private void initView() {
		progress = Utils.getProgress(this);

		goods_iv_icon = (ImageView) findViewById(R.id.goods_iv_icon);
		goods_tv_name = (TextView) findViewById(R.id.goods_tv_name);
		goods_tv_needScore = (TextView) findViewById(R.id.goods_tv_needScore);
		goods_tv_exchange = (TextView) findViewById(R.id.goods_tv_exchange);
		goods_tv_dialog2 = (TextView) findViewById(R.id.goods_tv_dialog2);
		goods_wv_content = (WebView) findViewById(R.id.goods_wv_content);
		goods_layout_dialog = (RelativeLayout) findViewById(R.id.goods_layout_dialog);
		
		// The coupon confirmation overlay stays hidden until a coupon product's exchange is
		// clicked.
		goneView(goods_layout_dialog);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_iv_back:
			finish();
			break;
		// Login is judged from the userId field, which okLoadData refreshed when the product
		// loaded.
		case R.id.goods_tv_exchange:
			// 判断是否登录
			if(Utils.isNotEmpty(userId)){
				// 判断是不是只有优惠券
				if(isCoupon){
					showView(goods_layout_dialog);
				}else{
					// 去兑换
					okExchangeGood();
				}
			}else{
				// 出弹窗
				Utils.showLoginDialog(this);
			}
			break;
		case R.id.goods_tv_couponCancle:
			goneView(goods_layout_dialog);
			break;
		case R.id.goods_tv_couponEnsure:
			// The overlay is hidden before the request is sent, so a second tap cannot arrive
			// while it is in flight.
			goneView(goods_layout_dialog);
			okExchangeCoupon();
			break;
		}
	}

	/**
	 * Posts the product and user ids to the coupon exchange endpoint and shows the server's
	 * message whatever the outcome.
	 */
	private void okExchangeCoupon() {
		Map<String,String> params = new HashMap<>();
		params.put("ProductId", productId+"");
		params.put("UserId", userId);
		
		OkHttpUtils okHttp = OkHttpUtils.build();
		okHttp.postOkHttp("http://open.shopapp.example/api/v1/exchange/triedcoupon", params);
		okHttp.setCallback(new OkHttpUtils.OkHttpCallback() {
			
			@Override
			public void onResponse(String string) {
				Log.i("ruin", "兑换优惠券--- "+string);
				Interaction interaction = JSON.parseObject(string, Interaction.class);
				// On success RESULT_OK is set before finish so the calling list can reload; the
				// server message toast is shown on both branches.
				if(interaction.isSuccess()){
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
				Toast.makeText(GoodsActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onError(Exception e) {
				Toast.makeText(GoodsActivity.this, "网络错误，兑换失败", Toast.LENGTH_SHORT).show();
			}
		});
		
	}

	/**
	 * Looks up the user's saved addresses to decide which order screen to open, forwarding the
	 * product id, name and points loaded earlier.
	 */
	private void okExchangeGood() {
		Map<String,String> params = new HashMap<>();
		params.put("userId", userId);
		
		OkHttpUtils okHttp = OkHttpUtils.build();
		okHttp.postOkHttp("http://open.shopapp.example/api/v1/exchange/myaddresses",params);
		okHttp.setCallback(new OkHttpUtils.OkHttpCallback() {
			
			@Override
			public void onResponse(String string) {
				List<AddressBean> addressList = JSON.parseArray(string, AddressBean.class);
				// An empty array means no saved address, so the form that collects one is opened
				// instead.
				if(addressList.size() == 0){	// 页面不存在地址时
					Intent intent = new Intent(GoodsActivity.this, ExchangeNoAddressActivity.class);
					intent.putExtra("productId", productId);
					intent.putExtra("productName", productName);
					intent.putExtra("integral", integral);
					startActivity(intent);
				}else{
					// 页面存在地址，则取出第一个地址的id
					int addressId = addressList.get(0).getAddressId();
					// 跳转到'确认地址'页面
					Intent intent2 = new Intent(GoodsActivity.this, ExchangeEnsureAddressActivity.class);
					intent2.putExtra("productId", productId);
					intent2.putExtra("productName", productName);
					intent2.putExtra("integral", integral);
					intent2.putExtra("addressId", addressId);
					startActivity(intent2);
				}
			}
			
			@Override
			public void onError(Exception e) {
				Toast.makeText(GoodsActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
