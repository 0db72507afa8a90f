package com.fentazo.wsd.kangaibang.ui.person.mycase;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHospitalActivity extends BaseActivity {

    private TextView hospital_tv_name, hospital_tv_chooseCity;
    private PopupWindow popupWindow;
    private int proviceId, hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hospital);

        initView();
    }

    private void okGetProvice() {
        OkHttpUtils build = OkHttpUtils.build();
        Map<String, String> map = new HashMap<>();
        build.postOkHttp("http://open.caseapp.example/api/v1/basevalue/provice", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {

                List<BaseValue> values = JSON.parseArray(response, BaseValue.class);

                popupWindow = new PopupWindow(AddHospitalActivity.this);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View inflate = LayoutInflater.from(AddHospitalActivity.this).inflate(R.layout.piece_wheelview, null);
                WheelView wheelView = inflate.findViewById(R.id.wheelView);
                TextView tv_ensure = inflate.findViewById(R.id.wheelView_tv_ensure);
                TextView tv_cancel = inflate.findViewById(R.id.wheelView_tv_cancel);
                popupWindow.setContentView(inflate);
                final ArrayList<String> list = new ArrayList<>();
                for (BaseValue v : values) {
                    list.add(v.getValue());
                }
                wheelView.setWheelAdapter(new ArrayWheelAdapter(AddHospitalActivity.this));
                wheelView.setSkin(WheelView.Skin.Holo);
                if (list.size() != 0) {
                    wheelView.setWheelData(list);
                }
                tv_ensure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = (String) wheelView.getSelectionItem();
                        hospital_tv_chooseCity.setText(str);

                        for (BaseValue value : values) {
                            if (str.equals(value.getValue())) {
                                proviceId = value.getKey();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                showPop();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddHospitalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        hospital_tv_chooseCity = findViewById(R.id.hospital_tv_chooseCity);
        hospital_tv_name = findViewById(R.id.hospital_tv_name);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hospital_iv_back:
                finish();
                break;

            case R.id.hospital_tv_chooseCity:
                okGetProvice();
                break;
            case R.id.hospital_tv_name:
                if (proviceId != 0) {
                    Intent intent = new Intent(this, SearchHospitalActivity.class);
                    intent.putExtra("proviceId", proviceId);
                    startActivityForResult(intent, 30);
                } else {
                    Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hospital_tv_ensure:
                String trim = hospital_tv_name.getText().toString().trim();
                if (hospitalId != 0) {
                    Intent data = new Intent();
                    data.putExtra("hospitalId", hospitalId);
                    data.putExtra("hospitalName", trim);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(this, "请完善内容", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            hospitalId = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            hospital_tv_name.setText(name);
        }
    }

    private void showPop() {

        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        View view = getWindow().getDecorView();
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
