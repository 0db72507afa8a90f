/*
 * Product-group screen with a goods tab and a details tab. Both fragments receive the groupId from
 * the launching intent. setData also stores the group id and name through SPUtils.setPaySer, so
 * the payment success screen can reopen this group. It sends a broadcast when a "start" extra is
 * present. Buying is two steps: the buy button, after a login check, hands a callback to the goods
 * fragment. When the fragment calls goumai, okGoumai asks the server for the product details and
 * opens PaySerproActivity with them.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct.ServiceProductVpAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.GoumaiSer;
import com.fentazo.wsd.kangaibang.fragment.ourservice.serviceproduct.ServiceDetialFragment;
import com.fentazo.wsd.kangaibang.fragment.ourservice.serviceproduct.ServiceProductFragment;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.utils.KefuUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceProductActivity extends NormalBaseActivity {



    /**
     * Tab titles are paired with fragmentList by position, so "商品" labels the goods fragment and
     * "详情" the details fragment.
     */
    private String[] titles = new String[]{"商品", "详情"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private ServiceProductVpAdapter serviceProductVpAdapter;
    private ServiceProductFragment serviceProductFragment;
    private ServiceDetialFragment serviceDetialFragment;

    private TextView title_tv_title;

    private ViewPager serPro_vp;
    private TabLayout serPro_tablayout;
    /**
     * start is the intent's "start" extra; setData and onKeyDown both branch on whether it holds
     * text.
     */
    private String groupId, start;
    private boolean pingjia;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_product;
    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        start = intent.getStringExtra("start");
        String proName = intent.getStringExtra("proName");
        groupId = intent.getStringExtra("groupId");
        pingjia = intent.getBooleanExtra("pingjia", false);

        title_tv_title.setText(proName);

        // The broadcast goes out only when the "start" extra is non-empty, i.e. when a launcher
        // supplied that value.
        if (!TextUtils.isEmpty(start)) {
            Intent intent1 = new Intent();
            intent1.setAction("com.fentazo.wsd.kangaibang.ui.StartActivity");
            sendBroadcast(intent1);
        }

        // Saved every time this screen opens, so the success screen's back navigation always
        // targets the most recently opened group.
        SPUtils.setPaySer(groupId, proName);

        serviceProductFragment = new ServiceProductFragment();
        serviceProductFragment.setGroupId(groupId);

        serviceDetialFragment = new ServiceDetialFragment();
        serviceDetialFragment.setGroupId(groupId);

        fragmentList.add(serviceProductFragment);
        fragmentList.add(serviceDetialFragment);
        // The adapter gets the same list and titles arrays, so page 0 is the goods tab and page 1
        // the details tab.
        serviceProductVpAdapter = new ServiceProductVpAdapter(getSupportFragmentManager(), fragmentList, titles);
        serPro_vp.setAdapter(serviceProductVpAdapter);

        serPro_tablayout.setupWithViewPager(serPro_vp);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            // Customer service opens only for a logged-in user; an empty user id shows the login
            // dialog instead.
            case R.id.serPro_layout_kefu:
                userId = Utils.getUserId();
                if(TextUtils.isEmpty(userId)){
                    Utils.showLoginDialog(this);
                }else{
                    KefuUtils.getInstance().startKefu(this);
                }
                break;
            case R.id.serPro_layout_phone:
                Utils.showCall(this, new Utils.OnCallListener() {
                    @Override
                    public void onCall(DialogInterface dialog, int which) {
                        callUp();
                    }
                });
                break;
            case R.id.serPro_layout_goumai:
                if (TextUtils.isEmpty(Utils.getUserId())){
                    Utils.showLoginDialog(this);
                    return;
                }else{
                    // This click starts no request itself; okGoumai runs only when the goods
                    // fragment invokes the callback with a product id and quantity.
                    serviceProductFragment.setSerProCallback(new ServiceProductFragment.SerProCallback() {
                        @Override
                        public void goumai(int productId, int num) {
                            okGoumai(productId, num);
                        }
                    });
                }
                break;
        }

    }

    private void loadToken() {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        OkHttpUtils build = OkHttpUtils.build();
        build.postMD5OkHttp("https://open.shop.example/api/v1/account/rongcloudtoken", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                SPUtils.setRongToken(json);
                Log.i("ruin", "token-- received");
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }


    /**
     * Posts the chosen product and quantity, then starts the checkout screen with the returned
     * details. The extras are strings because PaySerproActivity reads them with getStringExtra.
     */
    private void okGoumai(final int productId, final int num) {
        Map map = new HashMap();
        map.put("productId", productId + "");
        map.put("quantity", num + "");
        OkHttpUtils.build().postOkHttp("https://open.shop.example/api/v1/serviceproduct/quantityproduct", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                GoumaiSer goumaiSer = JSON.parseObject(json, GoumaiSer.class);
                Intent intent = new Intent(ServiceProductActivity.this, PaySerproActivity.class);
                intent.putExtra("productId", goumaiSer.getProductId() + "");
                // Concatenating with "" turns a null field into the text "null" instead of a null
                // extra.
                intent.putExtra("name", goumaiSer.getName()+"");
                intent.putExtra("specName", goumaiSer.getSpecName()+"");
                intent.putExtra("price", goumaiSer.getPrice());
                // The quantity comes from the fragment's callback, not from the server reply.
                intent.putExtra("num", num + "");
                startActivity(intent);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    protected void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);

        serPro_vp = (ViewPager) findViewById(R.id.serPro_vp);
        // A limit of 3 is more than the two pages, so both fragments stay alive when the user
        // switches tabs.
        serPro_vp.setOffscreenPageLimit(3);
        serPro_tablayout = (TabLayout) findViewById(R.id.serPro_tablayout);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When start is absent per Utils.isNotEmpty, back opens MainActivity before finishing, so
            // the page never exits to nothing. Otherwise it just finishes.
            if (Utils.isNotEmpty(start)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            // Both branches consume the key, so the default back handling never runs on top of
            // them.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
