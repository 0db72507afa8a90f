/*
 * Shows the user's addresses for picking one; tapping a row makes it the server-side default and
 * returns its id to the caller. The list starts empty, and okLoadData fills it once the address
 * request answers. The row click handler is attached only then, because it needs the parsed list.
 * Adding and managing addresses open AddressActivity and AddressManageActivity for a result, and
 * any RESULT_OK return clears and reloads the list.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.shop.ChooseAddressLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.shop.AddressBean;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAddressActivity extends BaseActivity {

    private String userId;
    private ChooseAddressLvAdapter chooseAddressLvAdapter;
    private ListView chooseAddress_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);

        userId = Utils.getUserId();
        chooseAddress_lv = (ListView) findViewById(R.id.chooseAddress_lv);

        // Starts with an empty adapter so the list view exists before the request returns; rows
        // arrive later through addAll.
        chooseAddressLvAdapter = new ChooseAddressLvAdapter(new ArrayList<AddressBean>(), this);
        chooseAddress_lv.setAdapter(chooseAddressLvAdapter);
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
                final List<AddressBean> addressBeen = JSON.parseArray(response, AddressBean.class);
                // Rows are appended, so a reload must clear the adapter first. The click handler
                // is replaced on each load and reads from the latest parsed list.
                chooseAddressLvAdapter.addAll(addressBeen);
                chooseAddress_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        okSetDefaultAddress(addressBeen, position);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(ChooseAddressActivity.this, "加载地址失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes the list and a position rather than an id, so the success path can put the same
     * address id into the result. For example, tapping the row whose id is 12 posts Id=12 and
     * returns addressId=12.
     */
    private void okSetDefaultAddress(final List<AddressBean> addressBeen, final int position) {

        Map<String, String> params = new HashMap<>();
        params.put("Id", "" + addressBeen.get(position).getAddressId());

        final OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.shop.example/api/v1/exchange/setdefaultaddress", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {

                    Intent intent = new Intent();
                    intent.putExtra("addressId", addressBeen.get(position).getAddressId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(ChooseAddressActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseAddress_iv_back:
                finish();
                break;
            // Request codes 3 (add) and 2 (manage) are not told apart on return; both lead to a
            // reload.
            case R.id.ensureOrder_tv_addAddress:
                Intent intentAdd = new Intent(this, AddressActivity.class);
                intentAdd.putExtra("type", "添加地址");
                startActivityForResult(intentAdd, 3);
                break;
            case R.id.chooseAddress_tv_manage:
                Intent intent = new Intent(this, AddressManageActivity.class);
                startActivityForResult(intent, 2);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result triggers a reload. The adapter is cleared first because okLoadData only
        // appends.
        if (resultCode == RESULT_OK) {
            chooseAddressLvAdapter.clear();
            okLoadData();
        }
    }
}
