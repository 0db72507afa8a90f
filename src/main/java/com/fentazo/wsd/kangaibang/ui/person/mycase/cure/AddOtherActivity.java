/*
 * Lets the user add, edit or delete one "other treatment" entry of a case history: a name, a date
 * and an effect picked from a server-supplied list. onCreate reads the "type" extra, which is both
 * the screen title and the mode switch; the edit-mode title pre-fills the form from extras and
 * shows the delete icon. okLoadData fills baseValues, which the effect picker needs and which also
 * maps the picked text back to a numeric key in effectMolds. The confirm button routes to
 * okChangeOther in edit mode and okAddOther otherwise; these and okDeleteOther end the screen with
 * RESULT_OK when the server reports success.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.DateUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddOtherActivity extends BaseActivity {

    private TextView other_tv_time;
    private TextView other_tv_result;
    private ImageView other_iv_trash;
    private EditText other_et_name;
    private SVProgressHUD pDialog;
    private String userId;
    /**
     * Record id from the "otherTreatId" extra in edit mode; stays 0 in add mode, which okAddOther
     * reads as "no Id to send".
     */
    private int otherTreatId;
    private String otherName;
    private String happenDate;

    private View popView;
    private PopupWindow popupWindow;
    private List<BaseValue> baseValues;
    /**
     * Key of the chosen effect option; 0 means none has been chosen yet.
     */
    private int effectMolds;

    private TextView other_tv_title;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other);

        initView();
        userId = Utils.getUserId();
        Intent intent = getIntent();
        // The "type" extra is required: equals is called on it directly, and only the exact
        // edit-mode title selects edit mode.
        type = intent.getStringExtra("type");
        other_tv_title.setText(type);

        if (type.equals("编辑其他")) {
            otherTreatId = intent.getIntExtra("otherTreatId", 0);
            otherName = intent.getStringExtra("name");
            other_et_name.setText(otherName);
            happenDate = intent.getStringExtra("happenDate");
            other_tv_time.setText(happenDate);
            // Only the display name of the effect arrives here; its key comes separately below so
            // that a save without reopening the picker still sends the original effect.
            other_tv_result.setText(intent.getStringExtra("effectMoldsName"));
            effectMolds = intent.getIntExtra("effectMolds", 0);
            other_iv_trash.setVisibility(View.VISIBLE);
        } else {
            other_iv_trash.setVisibility(View.GONE);
        }

        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        // Posts an empty form and expects a JSON array of key/value options; onError does nothing,
        // so a failed load leaves baseValues null and the effect picker never opens.
        okHttpUtils.postOkHttp("https://open.api-host.example/api/v1/casehistory/othertreatdata", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                baseValues = JSON.parseArray(response, BaseValue.class);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void initView() {
        pDialog = new SVProgressHUD(this);
        // One PopupWindow is built here and reused; each time the picker opens, its content view
        // is replaced with a freshly inflated wheel.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        other_iv_trash = (ImageView) findViewById(R.id.other_iv_trash);
        other_et_name = (EditText) findViewById(R.id.other_et_name);
        other_tv_time = (TextView) findViewById(R.id.other_tv_time);
        other_tv_result = (TextView) findViewById(R.id.other_tv_result);
        other_tv_title = (TextView) findViewById(R.id.other_tv_title);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.other_iv_back:
                finish();
                break;
            case R.id.other_layout_time:
                // The current text of the date field is handed to the date dialog as its starting
                // value, so an edited record opens on its stored date.
                DateUtils.showDate(AddOtherActivity.this, other_tv_time.getText().toString(), new DateUtils.DateClick() {
                    @Override
                    public void dateClick(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1, and nothing is zero-padded:
                        // monthOfYear 2 and dayOfMonth 5 give the tail "-3-5".
                        String time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        other_tv_time.setText(time);
                    }
                });
                break;
            case R.id.other_layout_result:
                // Null until the options request has returned, so taps before that are ignored.
                if (baseValues != null) {
                    popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
                    final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
                    TextView wheelView_tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
                    TextView wheelView_tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);
                    popupWindow.setContentView(popView);
                    List<String> string = new ArrayList<>();
                    for (BaseValue baseValue : baseValues) {
                        string.add(baseValue.getValue());
                    }
                    ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(this);
                    wheelView.setWheelAdapter(arrayWheelAdapter);
                    wheelView.setSkin(WheelView.Skin.Holo);
                    // An empty option list leaves the wheel with no data rather than passing it an
                    // empty list.
                    if (string.size() != 0) {
                        wheelView.setWheelData(string);
                    }

                    wheelView_tv_ensure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The wheel holds only display strings, so the key is found again by
                            // matching text; if two options share a value the last one wins, and
                            // if none matches effectMolds keeps its previous key.
                            String item = (String) wheelView.getSelectionItem();
                            other_tv_result.setText(item);
                            for (BaseValue baseValue : baseValues) {
                                if (item.equals(baseValue.getValue())) {
                                    effectMolds = baseValue.getKey();
                                }
                            }
                            popupWindow.dismiss();
                        }
                    });
                    wheelView_tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });
                    showPop();
                }
                break;
            case R.id.other_tv_ensure:
                otherName = other_et_name.getText().toString().trim();
                happenDate = other_tv_time.getText().toString().trim();

                // Only the name is required; date and effect may stay empty and are handled per
                // request below.
                if (!otherName.equals("")) {
                    if (type.equals("编辑其他")) {
                        okChangeOther();
                    } else {
                        okAddOther();
                    }
                } else {
                    Toast.makeText(this, "请填写名称", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.other_iv_trash:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否确认删除？");
                builder.setNegativeButton("取消", null);
                // Deletion runs only after the user confirms in this dialog; the negative button
                // just closes it.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        okDeleteOther();
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Builds the add request, leaving out each optional field that is 0 or reported empty by
     * Utils.isNotEmpty, so the server sees absent fields rather than blanks or zeros.
     */
    private void okAddOther() {
        showProgress();

        Map<String, String> map = new HashMap<>();
        if (otherTreatId != 0) {
            map.put("Id", "" + otherTreatId);
        }
        map.put("UserId", userId);
        if (Utils.isNotEmpty(otherName)) {
            map.put("Name", otherName);
        }
        if (Utils.isNotEmpty(happenDate)) {
            map.put("HappenDate", happenDate);
        }
        if (effectMolds != 0) {
            map.put("EffectMolds", "" + effectMolds);
        }
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        // On success the screen returns RESULT_OK with an empty Intent, so the caller learns only
        // that something changed and has to reload; on failure the server's message is shown and
        // the screen stays open.
        okHttpUtils.postMD5OkHttp("https://open.api-host.example/api/v1/casehistory/addothertreat", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                // A network error only hides the progress HUD; no message is shown.
                pDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                boolean success = interaction.isSuccess();
                if (success) {
                    Toast.makeText(AddOtherActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(AddOtherActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }

                // Dismissed on both branches, after finish() has been called in the success case.
                pDialog.dismiss();
            }
        });
    }

    /**
     * Sends only the record id; the trash icon is visible only in edit mode, where otherTreatId
     * came from the extras.
     */
    private void okDeleteOther() {
        showProgress();

        Map<String, String> map = new HashMap<>();
        map.put("Id", "" + otherTreatId);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("https://open.api-host.example/api/v1/casehistory/removeothertreat", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                boolean success = interaction.isSuccess();
                if (success) {
                    Toast.makeText(AddOtherActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(AddOtherActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }

                pDialog.dismiss();
            }
        });
    }

    /**
     * Unlike okAddOther, every field is sent unconditionally, so an empty date or an effect of 0
     * reaches the server as "" or "0".
     */
    private void okChangeOther() {
        showProgress();

        Map<String, String> map = new HashMap<>();
        map.put("Id", "" + otherTreatId);
        map.put("UserId", "" + userId);
        map.put("Name", otherName);
        map.put("HappenDate", happenDate);
        map.put("EffectMolds", "" + effectMolds);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("https://open.api-host.example/api/v1/casehistory/modifyothertreat", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                boolean success = interaction.isSuccess();
                if (success) {
                    Toast.makeText(AddOtherActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(AddOtherActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }

                pDialog.dismiss();
            }
        });
    }

    /**
     * Being focusable and outside-touchable with a background drawable set lets a tap outside the
     * popup or the back key dismiss it.
     */
    private void showPop() {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable());

        View inflate = getWindow().getDecorView();

        // Anchored to the window's decor view and pinned to the bottom centre, so the wheel slides
        // up over the whole screen regardless of which row was tapped.
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showProgress() {
        pDialog.showWithStatus("正在提交..");
    }
}
