/*
 * Lets the user enter a recipient name, phone, region and street address, either to create a new
 * address or to change an existing one, and posts it to the shop API. onCreate reads the launching
 * intent's "type" extra to pick the mode and, when editing, fills the fields from the other
 * extras. The mode and the address id are kept in fields that onClick reads when save is tapped.
 * The region comes from a three-level picker. The network callbacks set RESULT_OK and close the
 * screen only after the server reports success.
 */
package com.fentazo.wsd.kangaibang.ui.circle.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class AddressActivity extends BaseActivity {

    private EditText addAddress_et_name, addAddress_et_tel, addAddress_et_address;
    private TextView addAddress_tv_chooseLocation;
    private TextView addAddress_tv_title;

    private String userId;
    /**
     * True when the screen was opened with type 添加地址 (add address); it chooses which endpoint the
     * save button posts to.
     */
    private boolean isAdd;
    /**
     * Server id of the address being edited. It is -1 when the intent carries none, and is forced
     * to -2 in add mode so the save check, which rejects -1, lets a new address through.
     */
    private int addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        initView();

        userId = Utils.getUserId();

        Intent intent = getIntent();
        String title = intent.getStringExtra("type");
        String name = intent.getStringExtra("personalName");
        String mobile = intent.getStringExtra("mobile");
        String location = intent.getStringExtra("location");
        String content = intent.getStringExtra("content");
        // The default -1 marks that no id was supplied. In edit mode a missing id stays -1, and
        // save is then refused with the incomplete-information toast.
        addressId = intent.getIntExtra("addressId", -1);
        // The title string doubles as the mode switch: 添加地址 means add and 编辑地址 means edit. Any
        // other value leaves isAdd false and the fields empty, but the text is still shown as the
        // title.
        if (title.equals("添加地址")) {
            addressId = -2;
            isAdd = true;
        } else if (title.equals("编辑地址")) {
            isAdd = false;

            // Edit mode only: every field is pre-filled with the values the list screen passed, so
            // the user changes them rather than retyping them.
            addAddress_et_name.setText(name);
            addAddress_et_tel.setText(mobile);
            addAddress_tv_chooseLocation.setText(location);
            addAddress_et_address.setText(content);
        }
        addAddress_tv_title.setText(title);
    }

    private void initView() {
        addAddress_tv_title = (TextView) findViewById(R.id.addAddress_tv_title);
        addAddress_tv_chooseLocation = (TextView) findViewById(R.id.addAddress_tv_chooseLocation);

        addAddress_et_name = (EditText) findViewById(R.id.addAddress_et_name);
        addAddress_et_tel = (EditText) findViewById(R.id.addAddress_et_tel);
        addAddress_et_address = (EditText) findViewById(R.id.addAddress_et_address);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addAddress_iv_back://返回
                finish();
                break;
            case R.id.addAddress_tv_chooseLocation://选择省市区
                // The keyboard is hidden first so it does not cover the picker wheel while a text
                // field still has focus.
                InputMethodManager imm = (InputMethodManager) addAddress_tv_chooseLocation.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(addAddress_tv_chooseLocation.getApplicationWindowToken(), 0);

                CityPickerView cityPickerView = new CityPickerView(this);
                cityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        // The picker delivers province, city and district in that order, and they
                        // are joined with no separator; for example A, B and C become "ABC".
                        String province = citySelected[0];
                        String city = citySelected[1];
                        String area = citySelected[2];

                        addAddress_tv_chooseLocation.setText(province + city + area);
                    }
                });
                //显示
                cityPickerView.setTextColor(Color.BLACK);
                cityPickerView.setTextSize(18);
                cityPickerView.setVisibleItems(5);
                cityPickerView.setIsCyclic(false);
                cityPickerView.show();
                break;
            case R.id.addAddress_tv_save://提交
                String name = addAddress_et_name.getText().toString().trim();
                String tel = addAddress_et_tel.getText().toString().trim();
                String location = addAddress_tv_chooseLocation.getText().toString().trim();
                String content = addAddress_et_address.getText().toString().trim();
                // Name, phone and street must be non-empty after trimming, the id must not be -1,
                // and the region text must differ from 请选择 (please select).
                if (Utils.isNotEmpty(name) && Utils.isNotEmpty(tel) && Utils.isNotEmpty(content)
                        && addressId != -1 && !location.equals("请选择")) {
                    if (isAdd) {
                        okLoadAddData(name, tel, location, content);
                    } else {
                        okLoadEditData(name, tel, location, content);
                    }
                } else {
                    Toast.makeText(this, "请您输入完整信息", Toast.LENGTH_SHORT).show();
                }
                setResult(RESULT_OK, new Intent());
                break;
        }
    }

    /**
     * Creates a new address for the current user. The body carries UserId and no address id. On
     * success it shows a toast, sets RESULT_OK and closes. On a server-side failure it shows the
     * server's message and stays open, so the user can correct the entry and retry.
     */
    private void okLoadAddData(String name, String tel, String location, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("PersonalName", name);
        params.put("Mobile", tel);
        params.put("Location", location);
        params.put("Addesss", content);

        final OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://api.shop.example/api/v1/exchange/addaddress", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(AddressActivity.this, "添加成功", Toast.LENGTH_SHORT).show();

                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(AddressActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddressActivity.this, "网络错误，添加失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same flow as okLoadAddData, but it posts to the edit endpoint and identifies the record by
     * AddressId instead of UserId. The id is sent as decimal text, so 17 becomes "17".
     */
    private void okLoadEditData(String name, String tel, String location, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("AddressId", "" + addressId);
        params.put("PersonalName", name);
        params.put("Mobile", tel);
        params.put("Location", location);
        params.put("Addesss", content);

        final OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://api.shop.example/api/v1/exchange/editaddress", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(AddressActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(AddressActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddressActivity.this, "网络错误，保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
