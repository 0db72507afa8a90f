/*
 * Handles the sex-selection step of a multi-screen sign-up flow. The values the previous screen
 * put in the intent are read in onCreate and held only so they can be passed on. A server request
 * fills a pie chart of the sex distribution. Tapping the man or woman button only records a value.
 * The next-step button then starts UserBirthActivity with every received value plus that sex, and
 * it refuses to go on until a button has been tapped.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.login.GetSex;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.PieChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择性别
 */
public class UserSexActivity extends BaseActivity {

    /**
     * Registration values from the previous screen. This class never changes them and only copies
     * them into the intent for UserBirthActivity.
     */
    private String mobile;

    private String password;

    private String code;

    private String invitedCode;

    private int diseaseId;

    private int diagnosisMoldsId;

    private String nickName;

    private String picturePath;

    /**
     * Holds -1 until a button is tapped, then 1 for the man button or 0 for the woman button. The
     * next step stays blocked while it is -1.
     */
    private int sex = -1;

    private PieChartView pieChartView;

    /**
     * Chart slices built from the server response and handed to the chart as one list once all
     * entries are added.
     */
    private List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();

    /**
     * Optional. When it is non-empty, userIcon and molds are also read from the intent and
     * forwarded together with it.
     */
    private String userId;

    private String userIcon;

    private int molds;

    private String start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sex);
        pieChartView = (PieChartView) findViewById(R.id.userSex_pie_chart);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        password = intent.getStringExtra("password");
        code = intent.getStringExtra("code");
        invitedCode = intent.getStringExtra("invitedCode");
        // Missing int extras default to 0.
        diseaseId = intent.getIntExtra("diseaseId", 0);
        diagnosisMoldsId = intent.getIntExtra("diagnosisMoldsId", 0);
        nickName = intent.getStringExtra("nickName");
        picturePath = intent.getStringExtra("picturePath");
        userId = intent.getStringExtra("userId");
        start = intent.getStringExtra("start");
        if (Utils.isNotEmpty(userId)) {
            userIcon = intent.getStringExtra("userIcon");
            molds = intent.getIntExtra("molds", 0);
        }
        // The chart request starts at once, and the buttons work whether or not it has answered.
        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        // Posts an empty parameter map. The reply is parsed below into a list of key/value
        // entries.
        okHttpUtils.postOkHttp("http://api.example/api/v1/account/sexpiechart", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // fastjson parses the whole body into GetSex. Each entry's value sets its slice
                // size, and its label is key plus value, so a key with value 60 gets its key
                // followed by "60".
                GetSex getSex = JSON.parseObject(response, GetSex.class);
                List<GetSex.SexBean> sexList = getSex.getSex();
                for (GetSex.SexBean bean : sexList) {
                    // Only an exact match on the male key gets the first opaque colour. Every
                    // other key, whatever its text, gets the second colour.
                    if (bean.getKey().equals("男")) {
                        pieceDataHolders.add(new PieChartView.PieceDataHolder(bean.getValue(),Color.argb(255, 99, 93, 174),bean.getKey()+bean.getValue()));
                    } else {
                        pieceDataHolders.add(new PieChartView.PieceDataHolder(bean.getValue(),Color.argb(255, 124, 201, 97),bean.getKey()+bean.getValue()));
                    }
                }
                pieChartView.setData(pieceDataHolders);
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * The back arrow and the previous-step text both just finish, which returns to the screen
     * below in the stack.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userSex_iv_back:
                finish();
                break;
            case R.id.userSex_tv_before:
                finish();
                break;
            case R.id.userSex_tv_after:
                if (sex != -1) {
                    Intent intent = new Intent(this, UserBirthActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("password", password);
                    intent.putExtra("code", code);
                    // Optional strings are only put into the intent when they are present. The
                    // next screen therefore reads them as absent.
                    if (invitedCode != null) {
                        intent.putExtra("invitedCode", invitedCode);
                    }
                    intent.putExtra("diseaseId", diseaseId);
                    intent.putExtra("diagnosisMoldsId", diagnosisMoldsId);
                    intent.putExtra("nickName", nickName);
                    if (picturePath != null) {
                        intent.putExtra("picturePath", picturePath);
                    }
                    intent.putExtra("sex", sex);
                    if (Utils.isNotEmpty(userId)){
                        intent.putExtra("userId",userId);
                        intent.putExtra("userIcon",userIcon);
                        intent.putExtra("molds",molds);
                    }
                    intent.putExtra("start",start);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请选择您的性别", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.userSex_bt_man:
                // Tapping a sex button only records the value and leaves the rest of the screen as
                // it is.
                sex = 1;
                break;
            case R.id.userSex_bt_woman:
                sex = 0;
                break;
            default:
                break;
        }
    }
}
