/*
 * Shows a booking form for the hospital, and optionally the doctor and position, passed in by the
 * launching Intent. It lets the user pick a date no earlier than today, checks the name and phone,
 * and posts the form. onCreate looks up the views, then setData fills them from the extras. The
 * commit branch of onClick copies the field text into member fields, and okLoadCommit builds the
 * request only from those fields. A successful reply closes the screen; any other outcome keeps it
 * open with a message.
 */
package com.fentazo.wsd.kangaibang.ui.service2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.DateUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class LvtongActivity extends BaseActivity {

    /**
     * The first four come from the Intent extras and the next four from the form. okLoadCommit
     * reads only these fields, not the views, so the commit branch refreshes them before calling
     * it.
     */
    private String hospital, doctor, duty, dutyId, name, tel, idcard, time;
    private TextView lvtong_tv_hospital;
    private TextView lvtong_tv_doctor;
    private TextView lvtong_tv_duty;
    private TextView lvtong_tv_time;
    private EditText lvtong_et_name;
    private EditText lvtong_et_tel;
    private EditText lvtong_et_idcard;
    private LinearLayout lvtong_ll_doctor;
    private LinearLayout lvtong_ll_duty;
    private View lvtong_iv_line1;
    private View lvtong_iv_line2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lvtong);
        // initView must run first, because setData writes into the views that initView looks up.
        initView();
        setData();
    }

    private void setData() {
        Intent intent = getIntent();
        hospital = intent.getStringExtra("hospital");
        doctor = intent.getStringExtra("doctor");
        duty = intent.getStringExtra("duty");
        dutyId = intent.getStringExtra("dutyId");

        lvtong_tv_hospital.setText(hospital);
        // A missing or empty doctor extra hides both its row and the divider below it, and
        // okLoadCommit then leaves Doctor out of the request.
        if (TextUtils.isEmpty(doctor)) {
            goneView(lvtong_ll_doctor);
            goneView(lvtong_iv_line1);
        } else {
            lvtong_tv_doctor.setText(doctor);
        }
        // The duty text is only displayed. The request sends dutyId as Position, so an empty duty
        // hides the row while a non-empty dutyId is still sent.
        if (TextUtils.isEmpty(duty)) {
            goneView(lvtong_ll_duty);
            goneView(lvtong_iv_line2);
        } else {
            lvtong_tv_duty.setText(duty);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.lvtong_ll_time:
                // The label's current text becomes the picker's start date, so a second opening
                // starts on the last pick. Empty text opens the picker on today, and showMinDate
                // stops it going earlier than today.
                time = lvtong_tv_time.getText().toString();
                DateUtils.showMinDate(LvtongActivity.this, time, new DateUtils.DateClick() {
                    @Override
                    public void dateClick(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The month arrives 0-based; the text is 1-based and without padding, e.g.
                        // 2024-3-5. This text is fed back into the picker and also sent as Time.
                        lvtong_tv_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                });
                break;
            case R.id.lvtong_tv_commit:
                name = lvtong_et_name.getText().toString();
                tel = lvtong_et_tel.getText().toString();
                idcard = lvtong_et_idcard.getText().toString();
                // Only name and tel are required; an empty idcard or time is left out of the
                // request rather than sent blank.
                time = lvtong_tv_time.getText().toString();

                if(TextUtils.isEmpty(name)){
                    showToast("姓名为必填项！");
                    return;
                }
                if(TextUtils.isEmpty(tel)){
                    showToast("手机号为必填项！");
                    return;
                }
                // The phone check is on length only: 11 characters pass, while 10 or 12 are
                // rejected with a toast before any request is made.
                if(tel.length()!=11){
                    showToast("手机号格式错误");
                    return;
                }

                okLoadCommit();
                break;

            default:
                break;
        }
    }

    private void okLoadCommit() {
        // Both callbacks dismiss this progress indicator first, so it never stays up after a reply
        // or an error.
        showPg("");
        Map<String, String> params = new HashMap<>();
        params.put("Name", name);
        params.put("Mobile", tel);
        if (!TextUtils.isEmpty(idcard)) {
            params.put("IDCard", idcard);
        }
        // Hospital is the only extra sent without an emptiness check.
        params.put("Hospital", hospital);
        if (!TextUtils.isEmpty(doctor)) {
            params.put("Doctor", doctor);
        }
        if (!TextUtils.isEmpty(dutyId)) {
            params.put("Position", dutyId);
        }
        if (!TextUtils.isEmpty(time)) {
            params.put("Time", time);
        }

        OkHttpUtils.build()
                .postOkHttp("https://open.app.example/api/v2/service/VipRegistration", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        dismissPg();
                        showToast("提交失败，请检查网络后重试！");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissPg();
                        // A reply that parses to null is handled like a failure; otherwise
                        // isSuccess decides between closing the screen and showing the server's
                        // msg.
                        Interaction interaction = JSON.parseObject(response, Interaction.class);
                        if (interaction == null) {
                            showToast("提交失败，请稍后重试！");
                            return;
                        }
                        if (interaction.isSuccess()) {
                            finish();
                            showToast("提交成功！");
                        } else {
                            showToast(interaction.getMsg());
                        }
                    }
                });
    }

    private void initView() {
        setTitle("绿通挂号");
        lvtong_tv_hospital = (TextView) findViewById(R.id.lvtong_tv_hospital);
        lvtong_tv_doctor = (TextView) findViewById(R.id.lvtong_tv_doctor);
        lvtong_tv_duty = (TextView) findViewById(R.id.lvtong_tv_duty);
        lvtong_tv_time = (TextView) findViewById(R.id.lvtong_tv_time);

        lvtong_et_name = (EditText) findViewById(R.id.lvtong_et_name);
        lvtong_et_tel = (EditText) findViewById(R.id.lvtong_et_tel);
        lvtong_et_idcard = (EditText) findViewById(R.id.lvtong_et_idcard);

        lvtong_ll_doctor = (LinearLayout) findViewById(R.id.lvtong_ll_doctor);
        lvtong_ll_duty = (LinearLayout) findViewById(R.id.lvtong_ll_duty);

        lvtong_iv_line1 = findViewById(R.id.lvtong_iv_line1);
        lvtong_iv_line2 = findViewById(R.id.lvtong_iv_line2);
    }
}
