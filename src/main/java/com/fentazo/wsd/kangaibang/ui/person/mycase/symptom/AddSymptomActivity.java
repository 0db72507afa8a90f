/*
 * One form serves both to record a new symptom and to edit or delete an existing one, chosen by
 * the type extra: 添加 means add, and any other value means edit. The symptom label is filled either
 * from the edit extras or from the ChooseSymptomActivity result, which also sets the symptoms ids
 * and the othersymptom text that are sent on save. The date comes from a picker via
 * DateUtils.showDate. Saving and deleting post through OkHttpUtils, show the SVProgressHUD while
 * waiting, and finish with RESULT_OK on success.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.symptom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.DateUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加症状信息
 */
public class AddSymptomActivity extends BaseActivity {
    private TextView addsymptom_tv_symptom;             //症状
    private TextView addsymptom_tv_time;                //时间
    private ImageView addsymptom_iv_delete;             //删除
    private TextView addsymptom_tv_title;               //标题
    private String type;  //"添加" 为添加，其余为编辑
    private String userId;
    private String symptomName;
    private String othersymptom;
    private String symptoms;    //传递症状
    private String time;
    /**
     * Set only in edit mode, from the symptomid extra, with a default of 0. okDeleteSymptom sends
     * it as Id.
     */
    private int symptomid;    //症状id
    private SVProgressHUD progressDialog;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_symptom);
        initView();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // The launching intent must carry a type extra, since equals is called on it directly.
        if(type.equals("添加")){
            addsymptom_tv_title.setText("添加症状");
            addsymptom_iv_delete.setVisibility(View.GONE);
        }else {
            addsymptom_tv_title.setText("编辑症状");
            // In edit mode the label text and the date come from extras. baseSymptomIds and
            // otherSymptom are kept so that a save made without reopening the picker sends them
            // unchanged.
            symptomName = intent.getStringExtra("symptomName");
            othersymptom = intent.getStringExtra("otherSymptom");
            time = intent.getStringExtra("time");
            symptoms = intent.getStringExtra("baseSymptomIds");
            symptomid = intent.getIntExtra("symptomid",0);
            addsymptom_tv_symptom.setText(symptomName);
            addsymptom_tv_time.setText(time);
            addsymptom_iv_delete.setVisibility(View.VISIBLE);
        }
        userId = Utils.getUserId();
    }

    private void initView() {
        progressDialog = new SVProgressHUD(this);
        addsymptom_iv_delete = (ImageView) findViewById(R.id.addsymptom_iv_delete);
        addsymptom_tv_time = (TextView) findViewById(R.id.addsymptom_tv_time);
        addsymptom_tv_symptom = (TextView) findViewById(R.id.addsymptom_tv_symptom);
        addsymptom_tv_title = (TextView) findViewById(R.id.addsymptom_tv_title);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addsymptom_iv_back:          //返回
                // Back also returns RESULT_OK with an empty intent, even when nothing was saved.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.addsymptom_iv_delete:          //删除
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否确认删除症状信息？");
                // Passing null as the negative listener means 取消 just closes the dialog.
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okDeleteSymptom();
                    }
                });
                builder.show();
                break;
            case R.id.addsymptom_layout_time:        //选择时间
                // The current label text is handed to showDate as the starting value.
                DateUtils.showDate(this, addsymptom_tv_time.getText().toString(), new DateUtils.DateClick() {
                    @Override
                    public void dateClick(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Parts are not zero-padded, so
                        // month index 2 and day 7 give year-3-7.
                        String symptomdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        addsymptom_tv_time.setText(symptomdate);
                    }
                });
                break;
            case R.id.addsymptom_layout_zhengzhuang:           //选择症状
                Intent chooseSymptomIntent = new Intent(this, ChooseSymptomActivity.class);
                startActivityForResult(chooseSymptomIntent, 32);
                break;
            case R.id.addsymptom_tv_ensure:          //确定
                // Only the symptom label is checked. The date may be blank, in which case
                // HappenDate is left out of the request.
                if (!addsymptom_tv_symptom.getText().toString().trim().equals("")) {
                    okAddSymptom();
                } else {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void okDeleteSymptom() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        // symptomid is sent as a decimal string, and is 0 when no symptomid extra was given.
        params.put("Id", symptomid+"");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://open.casebook.example/api/v1/casehistory/removesymptom", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                boolean success = interaction.isSuccess();
                // The dialog is dismissed after either branch is handled; on success the screen
                // finishes with RESULT_OK.
                if (success) {
                    Toast.makeText(AddSymptomActivity.this, "症状删除成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddSymptomActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onError(Exception e) {
                progressDialog.dismiss();
            }
        });
    }

    private void showProgress() {
        progressDialog.showWithStatus("正在提交..");
    }

    private void okAddSymptom() {
        // time is read again from the label, so a date picked after the form opened is the one
        // that gets sent.
        time = addsymptom_tv_time.getText().toString().trim();
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        // Each optional field is added only when Utils.isNotEmpty accepts it. Add and edit mode
        // post the same request here, and symptomid is not part of it.
        if(Utils.isNotEmpty(symptoms)){
            params.put("Symptoms", symptoms);
        }if(Utils.isNotEmpty(othersymptom)){
            params.put("Othersymptom", othersymptom);
        }if(Utils.isNotEmpty(time)){
            params.put("HappenDate", time);
        }
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://open.casebook.example/api/v1/casehistory/addsymptom", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // Unlike okDeleteSymptom, this callback dismisses the dialog before the reply is
                // parsed.
                progressDialog.dismiss();
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                boolean success = interaction.isSuccess();
                if (success) {
                    Toast.makeText(AddSymptomActivity.this, "症状录入成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Toast.makeText(AddSymptomActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed request only closes the dialog, and the form stays open.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 32 is the request code used when ChooseSymptomActivity is started. symptoms and
            // othersymptom are replaced even when the extra is missing, in which case
            // getStringExtra leaves them null.
            if (requestCode == 32) {   //症状选择
                symptoms = data.getStringExtra("symptomId");
                String symptomName = data.getStringExtra("symptomName");
                othersymptom = data.getStringExtra("otherSymptom");

                // The label shows the picked names, the typed text, or both joined by a comma. If
                // both are empty the label keeps its old text.
                if (Utils.isNotEmpty(symptomName) && !Utils.isNotEmpty(othersymptom)) {
                    addsymptom_tv_symptom.setText(symptomName);
                } else if (!Utils.isNotEmpty(symptomName) && Utils.isNotEmpty(othersymptom)) {
                    addsymptom_tv_symptom.setText(othersymptom);
                } else if(Utils.isNotEmpty(symptomName) && Utils.isNotEmpty(othersymptom)){
                    addsymptom_tv_symptom.setText(symptomName+","+othersymptom);
                }
            }
        }
    }
}
