/*
 * Lists exchangeable products in a paged grid with pull-to-refresh and shows the logged-in user's
 * points. onCreate attaches an empty adapter and the refresh listeners, loads the user's info if
 * there is a userId, and requests page 1. Pulling down calls reLoad, which clears the lists and
 * starts again from page 1; pulling up requests the next page while page is below total. Each page
 * response is appended to both productsTotal and the adapter. A tapped item opens GoodsActivity
 * for result, and a RESULT_OK reply reloads everything. Leaving by the back button or back key
 * returns RESULT_OK when the activity was started with the "exchange" extra.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.shop.ShopGvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.shop.ProductsList;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopActivity extends BaseActivity {

	private PullToRefreshScrollView shop_scrollview;
	private GridView shop_gv;
	private ShopGvAdapter shopGvAdapter;
	/**
	 * page is the last requested 1-based page; total is the server's page count, 0 until a
	 * response arrives.
	 */
	private int page = 1;
	private int total = 0;
	private TextView shop_tv_scoreNum;
	private String userId;
	private boolean exchange;	// 返回时是否回传结果
	/**
	 * -1 means the points are not known; it is forwarded to GoodsActivity only after
	 * okLoadPersonInfo has set it.
	 */
	private int userIntegral = -1;
	/**
	 * Holds the same items in the same order as the adapter, so a grid position indexes into it;
	 * reLoad clears both together.
	 */
	private List<ProductsList.ProductsBean> productsTotal = new ArrayList<ProductsList.ProductsBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shop);
		
		initView();
		// 获取登陆时候的userid
		userId = Utils.getUserId();
		
		Intent intent = getIntent();
		exchange = intent.getBooleanExtra("exchange", false);
		
		shopGvAdapter = new ShopGvAdapter(new ArrayList<ProductsList.ProductsBean>(), this);
		shop_gv.setAdapter(shopGvAdapter);
		
		initListener();
		if (Utils.isNotEmpty(userId)) {	// 已登录
			okLoadPersonInfo();
		}
		okLoadProductData();
	}

	private void okLoadPersonInfo() {
		Map<String,String> params = new HashMap<>();
		params.put("userId", userId);
		OkHttpUtils okHttp = OkHttpUtils.build();
		okHttp.postOkHttp("http://open.shopapp.example/api/v1/person/info", params);
		okHttp.setCallback(new OkHttpUtils.OkHttpCallback() {
			
			@Override
			public void onResponse(String string) {
				PersonInfo personInfo = JSON.parseObject(string, PersonInfo.class);
				userIntegral = personInfo.getIntegralNum();
				shop_tv_scoreNum.setText(userIntegral+"");
			}
			
			@Override
			public void onError(Exception e) {
				
			}
		});
	}

	private void initListener() {
		// BOTH enables pull-down refresh and pull-up paging on the scroll view.
		shop_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		shop_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			/**
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				reLoad();
			}

			/**
			 * 上拉加载
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// A total of 0 means no page has loaded yet, so the pull only stops its animation.
				// Example: page 2 with total 3 loads page 3; at page 3 the toast says all content
				// is shown.
				if (total != 0) {
					if (page < total) {
						page += 1;
						okLoadProductData();
					} else {
						// 停止刷新效果
						shop_scrollview.onRefreshComplete();
						Toast.makeText(ShopActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
					}
				} else {
					// 停止刷新效果
					shop_scrollview.onRefreshComplete();
				}
			}
		});
	}

	private void reLoad() {
		// Clearing before resetting page keeps the page 1 reply from being appended to stale
		// items.
		shopGvAdapter.clear();
		productsTotal.clear();
		page = 1;
		okLoadProductData();
		if (Utils.isNotEmpty(userId)) {
			okLoadPersonInfo();
		}
	}

	private void okLoadProductData() {
		Map<String, String> params = new HashMap<>();
		params.put("pageIndex", page + "");

		OkHttpUtils okHttp = OkHttpUtils.build();
		okHttp.postOkHttp("http://open.shopapp.example/api/v1/exchange/products", params);
		okHttp.setCallback(new OkHttpUtils.OkHttpCallback() {

			@Override
			public void onResponse(String string) {

				ProductsList productsList = JSON.parseObject(string, ProductsList.class);
				total = productsList.getTotal();
				final List<ProductsList.ProductsBean> products = productsList.getProducts();
				// Pages are appended, not replaced, so the list grows as the user pulls up.
				productsTotal.addAll(products);
				
				shopGvAdapter.addAll(products);

				// The listener is installed again on each response; it reads productsTotal at
				// click time, so it sees every page loaded so far.
				shop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						int productId = productsTotal.get(position).getProductId();
						boolean isCoupon = productsTotal.get(position).isIsCoupon();
						Intent intent = new Intent(ShopActivity.this,GoodsActivity.class);
						intent.putExtra("productId", productId);
						intent.putExtra("isCoupon", isCoupon);
						if(userIntegral != -1){	// 登录
							intent.putExtra("userIntegral", userIntegral);
						}
						// Request code 102 is matched in onActivityResult to reload after a
						// successful exchange.
						startActivityForResult(intent, 102);
					}
				});

				shop_scrollview.onRefreshComplete();
			}

			@Override
			public void onError(Exception e) {
				// Undoes the increment made by a pull-up, so the next pull retries the same page;
				// page never drops below 1.
				if (page > 1) {
					page -= 1;
				}
				shop_scrollview.onRefreshComplete();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// GoodsActivity returns RESULT_OK after a successful coupon exchange; reloading refreshes
		// both the product list and the user's points.
		if(resultCode == RESULT_OK && requestCode == 102){
			reLoad();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_iv_back:
			if(exchange){
				Intent data = new Intent();
				setResult(RESULT_OK, data);
			}
			finish();
			break;
		case R.id.shop_layout_record:
			// userId is read again at click time instead of using the value from onCreate, so a
			// login made since then counts.
			userId = Utils.getUserId();
			if (Utils.isNotEmpty(userId)) {	// 已登录
				Intent intent = new Intent(ShopActivity.this, ShopRecordActivity.class);
				startActivity(intent);
			}else{
				Utils.showLoginDialog(this);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key event of a press is handled, with the same result logic as the back
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(exchange){
				Intent data = new Intent();
				setResult(RESULT_OK, data);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initView() {
		shop_scrollview = (PullToRefreshScrollView) findViewById(R.id.shop_scrollview);
		shop_gv = (GridView) findViewById(R.id.shop_gv);
		shop_tv_scoreNum = (TextView) findViewById(R.id.shop_tv_scoreNum);
	}

}
