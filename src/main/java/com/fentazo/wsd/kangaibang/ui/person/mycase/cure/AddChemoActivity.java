/*
 * Adds, edits or deletes one radiotherapy (放疗) entry of a case record; the title string passed as
 * "type" decides whether it is in add or edit mode. In edit mode the intent pre-fills both the
 * visible labels and the ids that will be submitted. The type, effect and acceptance pickers share
 * one bottom PopupWindow filled from an option list fetched at start-up; the hospital and
 * side-effect choices come back from child activities through onActivityResult. Each choice
 * updates a label and its matching id field. On confirm, okaddFangliao rebuilds a form from those
 * fields and posts it to the add or modify endpoint, while the trash icon posts a delete. A
 * successful reply closes the screen with RESULT_OK.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.cure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.TeletherapyOption;
import com.fentazo.wsd.kangaibang.ui.person.mycase.AddHospitalActivity;
import com.fentazo.wsd.kangaibang.utils.DateUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 病例详情中——>添加/编辑  ——>放疗
 */
public class AddChemoActivity extends BaseActivity {


    /**
     * Shown only in edit mode, so a delete always has an id that came from the intent.
     */
    private ImageView chemo_iv_trash;
    private TextView chemo_tv_time, chemo_tv_hospital, chemo_tv_type, chemo_tv_result, chemo_tv_fuzuoyon, chemo_tv_tolerate;
    private TextView chemo_tv_title;

    /**
     * One window, created in initView, serves all three pickers; each picker swaps in a newly
     * inflated content view before showing it.
     */
    private PopupWindow popupWindow;
    private View popView;
    private SVProgressHUD pDialog;

    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Option lists from okLoadData. Each bean pairs a key (sent to the server) with a value (shown
     * in the wheel). The labels on the pickers and on the fields below them name different
     * options.
     */
    private List<TeletherapyOption.AcceptBean> accept;//病人对治疗接收情况
    private List<TeletherapyOption.EffectBean> effect;//病人对治疗效果反应
    private List<TeletherapyOption.StatuBean> statu;//放疗类型

    private String userId;//用户ID
    /**
     * Set only by a failed option request and cleared by retryLoad just before it asks again, so
     * repeated taps while a retry is pending do not send duplicates.
     */
    private boolean loadFailed;//选项加载失败

    /**
     * Set only in edit mode; it stays 0 when adding, which keeps "Id" out of the submitted form.
     */
    private int id;//放疗ID
    /**
     * Also the title text. Confirm sends to the add endpoint only when this is "添加放疗"; any other
     * value goes to the modify endpoint.
     */
    private String type;//添加or编辑
    /**
     * Overwritten from the date label at submit time, because the date picker writes only to the
     * label.
     */
    private String time;//放疗时间
    private int hospitalId;//放疗医院id
    /**
     * 0 means no type chosen; confirm refuses to submit while it is 0, since it is the one
     * required field.
     */
    private int teletherapyMolds;//放疗类型
    private int effectMolds;//放疗效果
    /**
     * Kept as the string returned by the side-effect screen or the intent, and sent as-is when not
     * empty.
     */
    private String byeffectId;//副作用type
    private int acceptMolds;//病人对治疗接收情况

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chemo);

        initView();

        userId = Utils.getUserId();

        Intent it = getIntent();
        type = it.getStringExtra("type");
        chemo_tv_title.setText(type);

        //编辑放疗
        if (type.equals("编辑放疗")) {
            // Each id below defaults to 0 (or null for the side-effect ids) when its extra is
            // missing; okaddFangliao then leaves that field out of the form.
            id = it.getIntExtra("teletherapyId", 0);
            time = it.getStringExtra("happenDate");
            chemo_tv_time.setText(time);
            chemo_tv_hospital.setText(it.getStringExtra("hospitalName"));
            chemo_tv_type.setText(it.getStringExtra("teletherapyMoldsName"));
            chemo_tv_result.setText(it.getStringExtra("effectMoldsName"));
            chemo_tv_fuzuoyon.setText(it.getStringExtra("byeffectMoldNames"));
            chemo_tv_tolerate.setText(it.getStringExtra("acceptMoldsName"));

            hospitalId = it.getIntExtra("hospitalId", 0);
            teletherapyMolds = it.getIntExtra("teletherapyMolds", 0);
            effectMolds = it.getIntExtra("effectMolds", 0);
            byeffectId = it.getStringExtra("byeffectMoldIds");
            acceptMolds = it.getIntExtra("acceptMolds", 0);

            chemo_iv_trash.setVisibility(View.VISIBLE);
        } else {
            //添加放疗
            chemo_iv_trash.setVisibility(View.GONE);
        }

        // Options load asynchronously. Until the reply arrives, accept, effect and statu stay null
        // and the pickers refuse to open. After an error, the next tap on a picker requests them
        // again.
        okLoadData();


    }

    //加载数据
    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/casehistory/teletherapydata", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // All three lists are set from the same reply, so each picker can open once the
                // reply is parsed.
                TeletherapyOption teletherapyOption = JSON.parseObject(result, TeletherapyOption.class);
                accept = teletherapyOption.getAccept();
                effect = teletherapyOption.getEffect();
                statu = teletherapyOption.getStatu();
            }

            @Override
            public void onError(Exception e) {
                loadFailed = true;
            }
        });
    }

    /**
     * Asks again only after a recorded failure. While the first request is still pending, a picker
     * tap only shows the waiting toast.
     */
    private void retryLoad() {
        if (loadFailed) {
            loadFailed = false;
            okLoadData();
        }
    }

    /**
     * Opens the type wheel. It must only run when statu is non-null, which onClick checks. The
     * effect and acceptance pickers below follow the same steps on their own lists and fields.
     */
    private void setStatu() {

        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView tvEnsure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tvCancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);

        popupWindow.setContentView(popView);

        List<String> list = new ArrayList<>();
        for (TeletherapyOption.StatuBean statuBean : statu) {
            list.add(statuBean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));

        wheelView.setSkin(WheelView.Skin.Holo);
        // An empty option list leaves the wheel without data instead of passing it an empty list.
        if (list.size() != 0) {
            wheelView.setWheelData(list);
        }

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The wheel yields only the display string, so the key is found by matching
                // values. If two options share a value, the last match wins; if none matches, the
                // previous key stays.
                String data = (String) wheelView.getSelectionItem();
                chemo_tv_type.setText(data);
                for (TeletherapyOption.StatuBean statuBean : statu) {
                    if (data.equals(statuBean.getValue())) {
                        teletherapyMolds = statuBean.getKey();
                    }
                }
                popupWindow.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        showPop();
    }

    //放疗效果
    private void setEffect() {
        // Same steps as setStatu, for the effect list; the selection writes the result label and
        // effectMolds.
        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView tvEnsure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tvCancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);

        popupWindow.setContentView(popView);

        List<String> list = new ArrayList<>();
        for (TeletherapyOption.EffectBean effectBean : effect) {
            list.add(effectBean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));

        wheelView.setSkin(WheelView.Skin.Holo);
        if (list.size() != 0) {
            wheelView.setWheelData(list);
        }

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String data = (String) wheelView.getSelectionItem();

                chemo_tv_result.setText(data);
                for (TeletherapyOption.EffectBean effectBean : effect) {
                    if (data.equals(effectBean.getValue())) {
                        effectMolds = effectBean.getKey();
                    }
                }

                popupWindow.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        showPop();
    }

    //病人对放疗接受情况
    private void setAccept() {
        // Same steps as setStatu, for the acceptance list; the selection writes the tolerance
        // label and acceptMolds.
        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView tvEnsure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tvCancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);

        popupWindow.setContentView(popView);

        List<String> list = new ArrayList<>();
        for (TeletherapyOption.AcceptBean acceptBean : accept) {
            list.add(acceptBean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));

        wheelView.setSkin(WheelView.Skin.Holo);
        if (list.size() != 0) {
            wheelView.setWheelData(list);
        }

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String data = (String) wheelView.getSelectionItem();
                chemo_tv_tolerate.setText(data);
                for (TeletherapyOption.AcceptBean acceptBean : accept) {
                    if (data.equals(acceptBean.getValue())) {
                        acceptMolds = acceptBean.getKey();
                    }
                }
                popupWindow.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        showPop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child closed with back returns without RESULT_OK and may carry no data, so it is
        // dropped before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }

        String value;
        switch (requestCode) {
            // Matches the request code given to the hospital screen in onClick. That screen
            // returns "hospitalId" and "hospitalName".
            case 29:
                hospitalId = data.getIntExtra("hospitalId", 0);
                value = data.getStringExtra("hospitalName");
                chemo_tv_hospital.setText(value);
                break;

            // Matches the request code given to the side-effect screen. The ids come back as one
            // string under "byeffectId", with the display text under "byeffectName".
            case 41:
                byeffectId = data.getStringExtra("byeffectId");
                value = data.getStringExtra("byeffectName");
                chemo_tv_fuzuoyon.setText(value);
                break;


        }

    }

    private void initView() {
        pDialog = new SVProgressHUD(this);

        // Full width and content height; showPop pins it to the bottom of the screen.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        chemo_iv_trash = (ImageView) findViewById(R.id.chemo_iv_trash);
        chemo_tv_time = (TextView) findViewById(R.id.chemo_tv_time);
        chemo_tv_hospital = (TextView) findViewById(R.id.chemo_tv_hospital);
        chemo_tv_type = (TextView) findViewById(R.id.chemo_tv_type);
        chemo_tv_result = (TextView) findViewById(R.id.chemo_tv_result);
        chemo_tv_fuzuoyon = (TextView) findViewById(R.id.chemo_tv_fuzuoyon);
        chemo_tv_tolerate = (TextView) findViewById(R.id.chemo_tv_tolerate);
        chemo_tv_title = (TextView) findViewById(R.id.chemo_tv_title);


    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.chemo_iv_back:
                finish();
                break;
            case R.id.chemo_layout_time:
                // Passes the current label so the dialog can start from the date already shown.
                DateUtils.showDate(AddChemoActivity.this, chemo_tv_time.getText().toString(), new DateUtils.DateClick() {
                    @Override
                    public void dateClick(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence +1. Parts are joined without zero
                        // padding, so month index 2 and day 5 give "…-3-5".
                        String thisTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        chemo_tv_time.setText(thisTime);
                    }
                });
                break;
            case R.id.chemo_layout_hospital:
                Intent hospital = new Intent(this, AddHospitalActivity.class);
                startActivityForResult(hospital, 29);
                break;
            case R.id.chemo_layout_type:
                // A null list means the options have not arrived or their request failed; the tap
                // then triggers a retry if needed and tells the user to wait.
                if (statu != null) {
                    setStatu();
                } else {
                    retryLoad();
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chemo_layout_result:
                if (effect != null) {
                    setEffect();
                } else {
                    retryLoad();
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chemo_layout_fuzuoyon:
                Intent byeffect = new Intent(this, FlByeffectActivity.class);
                startActivityForResult(byeffect, 41);
                break;
            case R.id.chemo_layout_tolerate:
                if (accept != null) {
                    setAccept();
                } else {
                    retryLoad();
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.chemo_iv_trash:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("提示");
                alertDialog.setMessage("是否确认删除？");
                alertDialog.setNegativeButton("取消", null);
                // Deletes only after the user confirms with the positive button; the negative
                // button just closes the dialog.
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okDelete();
                    }
                });
                alertDialog.show();
                break;
            case R.id.chemo_tv_ensure:
                // Only the type is required; every other field may be empty and is then left out
                // of the form.
                if (teletherapyMolds != 0) {
                    if (type.equals("添加放疗")) {
                        okaddFangliao("http://api.example/api/v1/casehistory/addteletherapy");
                    } else {
                        okaddFangliao("http://api.example/api/v1/casehistory/modifyteletherapy");
                    }
                } else {
                    Toast.makeText(this, "放疗类型为必填项", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    //删除放疗
    private void okDelete() {

        // Covers the screen until the reply or error callback dismisses it.
        showProgress();

        Map<String, String> map = new HashMap<>();
        map.put("Id", id + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://api.example/api/v1/casehistory/removeteletherapy", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                pDialog.dismiss();
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                // On success the caller receives RESULT_OK with an empty intent and can refresh.
                // On failure the server message is shown and the screen stays open.
                if (interaction.isSuccess()) {
                    Toast.makeText(AddChemoActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    Intent it = new Intent();
                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    Toast.makeText(AddChemoActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                // On error only the progress indicator is hidden; the screen stays open for
                // another attempt.
                pDialog.dismiss();
            }
        });
    }


    private void okaddFangliao(String url) {

        showProgress();

        // Read here, not from the date callback, so a pre-filled or newly picked date is both
        // submitted.
        time = chemo_tv_time.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        // Non-zero only in edit mode, so a new entry is posted without an Id.
        if (id != 0) {
            map.put("Id", id + "");
        }
        // Always sent, unlike the optional fields below, which are added only when set (non-zero
        // ids, non-empty strings).
        map.put("UserId", userId);
        if (!time.equals("")) {
            map.put("HappenDate", time);
        }
        if (hospitalId != 0) {
            map.put("HospitalId", hospitalId + "");
        }
        if (teletherapyMolds != 0) {
            map.put("TeletherapyMolds", teletherapyMolds + "");
        }
        if (effectMolds != 0) {
            map.put("EffectMolds", effectMolds + "");
        }
        if (Utils.isNotEmpty(byeffectId)) {
            map.put("ByeffectMoldIds", byeffectId);
        }
        if (acceptMolds != 0) {
            map.put("AcceptMolds", acceptMolds + "");
        }

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        // Both the add and modify endpoints receive the same form; only the url chosen in onClick
        // differs.
        okHttpUtils.postMD5OkHttp(url, map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                pDialog.dismiss();
                Interaction interaction = JSON.parseObject(result, Interaction.class);

                if (interaction.isSuccess()) {
                    Toast.makeText(AddChemoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

                    Intent it = new Intent();
                    setResult(RESULT_OK, it);
                    finish();

                } else {
                    Toast.makeText(AddChemoActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                // Only the progress indicator is hidden; every field keeps its value, so the user
                // can submit again.
                pDialog.dismiss();
            }
        });


    }

    /**
     * Focusable and outside-touchable, together with a background drawable, let the back key or a
     * tap outside close the picker.
     */
    private void showPop() {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Bottom-centred with no offset; the anchor is a freshly inflated copy of this screen's
        // layout, not the view on screen.
        popupWindow.showAtLocation(this.getLayoutInflater().inflate(R.layout.activity_add_chemo, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showProgress() {

        // Used for both saving and deleting, so the same "submitting" status text appears for
        // each.
        pDialog.showWithStatus("正在提交..");

    }

}
