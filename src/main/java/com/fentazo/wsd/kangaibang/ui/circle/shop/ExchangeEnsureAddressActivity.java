/*
 * Confirms an exchange order for one product. It shows the product name and its points cost from
 * the launching intent, shows a delivery address, and places the order after a confirmation
 * dialog. The address shown and the addressId field come from the first entry of the user's
 * address list. That list is fetched on create and fetched again whenever a launched screen
 * returns. okTried refuses to post while addressId is still 0, the value that means no address is
 * known.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.shop.AddressBean;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeEnsureAddressActivity extends BaseActivity {

    private TextView ensureOrder_tv_name, ensureOrder_tv_score, ensureOrder_tv_personName, ensureOrder_tv_tel, ensureOrder_tv_addressContent;

    /**
     * productId is read once from the intent. addressId starts from the intent and is overwritten
     * by the first address each time the list loads; 0 means none.
     */
    private int productId, addressId;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_ensure_address);

        initView();

        userId = Utils.getUserId();

        Intent intent = getIntent();
        productId = intent.getIntExtra("productId", -1);
        // The default 0 is the value okTried treats as "no address selected".
        addressId = intent.getIntExtra("addressId", 0);
        int integral = intent.getIntExtra("integral", -1);
        String productName = intent.getStringExtra("productName");

        ensureOrder_tv_name.setText(productName);
        // The points cost is shown as plain text; a missing integral extra displays as -1.
        ensureOrder_tv_score.setText("" + integral);

        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        final OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.shop.example/api/v1/exchange/myaddresses", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                List<AddressBean> addressBeen = JSON.parseArray(response, AddressBean.class);
                // An empty or null list leaves addressId and the address views unchanged. With no
                // saved address and no id from the intent, ordering stays blocked.
                if (addressBeen != null && addressBeen.size() != 0) {
                    // Only the first entry is used, and the id taken here is the one sent when
                    // ordering.
                    AddressBean addressBean = addressBeen.get(0);
                    addressId = addressBean.getAddressId();
                    ensureOrder_tv_personName.setText(addressBean.getPersonalName());
                    ensureOrder_tv_tel.setText("" + addressBean.getMobile());
                    // Location and street are joined with one space; for example, "AB" and "No. 5"
                    // show as "AB No. 5".
                    ensureOrder_tv_addressContent.setText(addressBean.getLocation() + " " + addressBean.getContent());
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void initView() {
        ensureOrder_tv_name = (TextView) findViewById(R.id.ensureOrder_tv_name);
        ensureOrder_tv_score = (TextView) findViewById(R.id.ensureOrder_tv_score);
        ensureOrder_tv_personName = (TextView) findViewById(R.id.ensureOrder_tv_personName);
        ensureOrder_tv_tel = (TextView) findViewById(R.id.ensureOrder_tv_tel);
        ensureOrder_tv_addressContent = (TextView) findViewById(R.id.ensureOrder_tv_addressContent);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensureOrder_iv_back:
                finish();
                break;
            // Tapping the address area opens the picker, and onActivityResult refreshes the shown
            // address whatever the picker returns.
            case R.id.ensureOrder_layout_defaultAddress:
                Intent intent1 = new Intent(this, ChooseAddressActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.ensureOrder_tv_order:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("提示");
                builder.setMessage("是否确认立即下单？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order is posted only after the user confirms in the dialog.
                        okTried();
                    }
                });
                builder.show();
                break;
        }
    }

    private void okTried() {
        // This check runs after confirmation, so the user sees the dialog before being told to
        // pick an address.
        if (addressId == 0) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The ids are sent as decimal text along with the current user's id.
        params.put("ProductId", "" + productId);
        params.put("UserId", userId);
        params.put("AddressId", "" + addressId);

        final OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.shop.example/api/v1/exchange/tried2", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(ExchangeEnsureAddressActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                    // The screen closes only on server success. A rejection keeps it open and
                    // shows the server's message, so the user can retry.
                    finish();
                } else {
                    Toast.makeText(ExchangeEnsureAddressActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(ExchangeEnsureAddressActivity.this, "下单失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads for every request code and result, including a cancelled picker, so the shown
        // address always follows the current first entry of the list.
        okLoadData();
    }
}
