/*
 * Lists the user's saved addresses and lets the user pick a new default, edit an entry or delete
 * one. okLoadData fetches the list, and setList builds a fresh adapter, seeding the shared map
 * from row position to checked state with each address's default flag. The adapter's radio, edit
 * and delete callbacks then update that map, open AddressActivity for editing, or confirm and post
 * a delete. A default picked with the radio buttons is only remembered in defaultAddressId. It is
 * sent to the server when the finish button is tapped, and the screen then closes with RESULT_OK.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.shop.AddressManagerLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.shop.AddressBean;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManageActivity extends BaseActivity {

    private ListView addressManage_lv;
    private String userId;
    private AddressManagerLvAdapter addressManagerLvAdapter;
    /**
     * Maps each row position to the checked state the adapter uses for its radio buttons; the keys
     * are list indices, not address ids.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 means no radio button has been tapped since the screen opened; in that case the finish
     * button closes without a server call.
     */
    private int defaultAddressId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        addressManage_lv = (ListView) findViewById(R.id.addressManage_lv);

        userId = Utils.getUserId();
        okLoadData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the edit launch in setList. After an OK return the adapter is emptied
        // and the list is fetched again, so the changed entry shows.
        if (resultCode == RESULT_OK && requestCode == 4) {
            addressManagerLvAdapter.clear();
            okLoadData();
        }
    }

    /**
     * Posts the user id and hands the raw JSON array to setList on success. On failure only a
     * toast is shown and the current list stays.
     */
    private void okLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        final OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.shop.example/api/v1/exchange/myaddresses", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                setList(response);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddressManageActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter each time, so a reload after a delete or edit replaces the old rows
     * rather than appending to them. The parsed list is final so the listeners below can read rows
     * by the positions the adapter reports; for example, the edit callback at position 2 reads
     * addressBeen.get(2).
     */
    private void setList(String response) {
        final List<AddressBean> addressBeen = JSON.parseArray(response, AddressBean.class);
        for (int i = 0; i < addressBeen.size(); i++) {
            // Seeds the checked state from the server's default flag, so the current default shows
            // as selected before any tap.
            map.put(i, addressBeen.get(i).isIsDefault());
        }
        addressManagerLvAdapter = new AddressManagerLvAdapter(addressBeen, this);
        addressManagerLvAdapter.setStates(map);
        addressManage_lv.setAdapter(addressManagerLvAdapter);

        addressManagerLvAdapter.setListener(new AddressManagerLvAdapter.RadioButtonClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Rebuilds the map so that only the tapped row is checked. With three rows and a
                // tap on row 1, the map becomes {0:false, 1:true, 2:false}.
                map.clear();
                for (int i = 0; i < addressBeen.size(); i++) {
                    if (i == position) {
                        map.put(i, true);
                    } else {
                        map.put(i, false);
                    }
                }
                // Records the tapped row's address id, which is sent to the server only when
                // finish is tapped.
                for (int i = 0; i < addressBeen.size(); i++) {
                    if (map.get(position)) {
                        defaultAddressId = addressBeen.get(position).getAddressId();
                    }
                }
                // Pushes the new states and redraws, so the previously checked radio button
                // clears.
                addressManagerLvAdapter.setStates(map);
                addressManagerLvAdapter.notifyDataSetChanged();
            }
        });
        addressManagerLvAdapter.setEditListener(new AddressManagerLvAdapter.EditListener() {
            @Override
            public void editListener(View view, int position) {
                // Passes the row's current values so AddressActivity opens in edit mode,
                // pre-filled. Request code 4 makes onActivityResult reload the list on an OK
                // return.
                Intent intent = new Intent(AddressManageActivity.this, AddressActivity.class);
                intent.putExtra("type", "编辑地址");
                intent.putExtra("addressId", addressBeen.get(position).getAddressId());
                intent.putExtra("personalName", addressBeen.get(position).getPersonalName());
                intent.putExtra("mobile", addressBeen.get(position).getMobile());
                intent.putExtra("location", addressBeen.get(position).getLocation());
                intent.putExtra("content", addressBeen.get(position).getContent());
                startActivityForResult(intent, 4);
            }
        });
        addressManagerLvAdapter.setDeleteListener(new AddressManagerLvAdapter.DeleteListener() {
            @Override
            public void deleteListener(View view, final int position) {
                // Deletion waits for confirmation; cancelling dismisses the dialog without sending
                // any request.
                new AlertDialog.Builder(AddressManageActivity.this)
                        .setTitle("提示信息")
                        .setMessage("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                okDeleteAddress(addressBeen.get(position).getAddressId());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            }
        });

    }

    /**
     * Sends the remembered address id as Id. Only on success does it set RESULT_OK and close;
     * otherwise it shows the server's message or a failure toast and the screen stays open.
     */
    private void okSetDefaultAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("Id", "" + defaultAddressId);

        final OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.shop.example/api/v1/exchange/setdefaultaddress", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(AddressManageActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddressManageActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddressManageActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the given value as Id; the caller passes getAddressId() rather than a list index.
     * After a successful delete the list is reloaded.
     */
    private void okDeleteAddress(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("Id", "" + position);

        final OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.shop.example/api/v1/exchange/deleteaddress", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(AddressManageActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    okLoadData();
                } else {
                    Toast.makeText(AddressManageActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Both back and finish report RESULT_OK when they close, so the caller reloads its list;
     * finish first saves a changed default and closes only after the server accepts it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressManage_iv_back:
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.addressManage_tv_finish:
                if (defaultAddressId != -1) {
                    okSetDefaultAddress();
                } else {
                    Intent intent1=new Intent();
                    setResult(RESULT_OK,intent1);
                    finish();
                }
                break;
        }
    }
}
