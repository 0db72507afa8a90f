/*
 * Lets the user add a surgery record to a case history, or edit or delete one, through a form.
 * When editing, the form is first filled from the launching intent. In both modes it then fetches
 * the choice lists for surgery name, outcome and tolerance from the server. Three wheel pickers
 * share one popup window, and each writes both the shown label and a numeric key into fields that
 * okAddOp later turns into request parameters. The hospital comes from a separate screen through
 * onActivityResult. Submit and delete show a progress HUD, and on success the activity sets
 * RESULT_OK and finishes.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.cure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.OpOption;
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

public class AddOpActivity extends BaseActivity {

    private RelativeLayout op_layout_tolerate, op_layout_name, op_layout_result;
    private PopupWindow popupWindow;
    private View popView;
    private TextView op_tv_time, op_tv_hospital, op_tv_title;
    private SVProgressHUD pDialog;
    private TextView op_tv_name;
    private TextView op_tv_result;
    private TextView op_tv_tolerate;
    /**
     * Server keys for the chosen items, where 0 means nothing chosen. okAddOp leaves out Id,
     * EffectMolds, AcceptMolds and HospitalId while they are 0. id is the record being edited and
     * stays 0 in add mode.
     */
    private int id, effectMolds, acceptMolds, hospitalId, surgeryId;
    private String time, type, userId;

    /**
     * Option lists filled by okLoadData's response. They stay null until it arrives, and onClick
     * shows a wait message instead of opening a picker while they are null.
     */
    private List<OpOption.EffectBean> effect;
    private List<OpOption.SurgeryBean> surgery;
    private List<OpOption.AcceptBean> accept;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    private ImageView op_iv_trash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_op);
        // Must run before the intent values below are written, because it looks up the label views
        // they go into.
        initView();
        userId = Utils.getUserId();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        op_tv_title.setText(type);
        // In edit mode the intent carries both the stored keys and their display names: the labels
        // show the names, while the int fields keep the keys so they can be sent again unchanged.
        // The delete icon is shown only here, because okDelete needs an existing id.
        if (type.equals("编辑手术")) {
            op_iv_trash.setVisibility(View.VISIBLE);
            id = intent.getIntExtra("surgeryId", 0);
            time = intent.getStringExtra("happenDate");
            op_tv_time.setText(time);
            surgeryId = intent.getIntExtra("baseSurgeryId", 0);
            effectMolds = intent.getIntExtra("effectMolds", 0);
            acceptMolds = intent.getIntExtra("acceptMolds", 0);
            hospitalId = intent.getIntExtra("hospitalId", 0);
            op_tv_hospital.setText(intent.getStringExtra("hospitalName"));
            op_tv_name.setText(intent.getStringExtra("baseSurgeryName"));
            op_tv_result.setText(intent.getStringExtra("effectMoldsName"));
            op_tv_tolerate.setText(intent.getStringExtra("acceptMoldsName"));
        } else {
            op_iv_trash.setVisibility(View.GONE);
        }
        // The lists are fetched in both modes, and no picker can open until this reply has been
        // parsed.
        okLoadData();
    }

    /**
     * Posts the user id and parses the reply into the three option lists. On error the lists stay
     * null, so each picker row keeps showing the wait toast.
     */
    private void okLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.sample-app.example/api/v1/casehistory/surgerydata", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                OpOption option = JSON.parseObject(response, OpOption.class);
                accept = option.getAccept();
                effect = option.getEffect();
                surgery = option.getSurgery();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddOpActivity.this, "选项加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Inflates a fresh picker view for the tolerance list and sets it into the shared popup,
     * replacing whichever picker was there before. The wheel shows each bean's value. On confirm,
     * the selected text is matched back to a key, and if two beans share a value the later one's
     * key wins, because the loop does not stop at the first match. Cancel only dismisses, so the
     * label and key stay as they were.
     */
    private void setAccept(final List<OpOption.AcceptBean> accept) {
        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView wheelView_tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView wheelView_tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);
        popupWindow.setContentView(popView);
        List<String> stringList = new ArrayList<>();
        for (OpOption.AcceptBean acceptBean : accept) {
            stringList.add(acceptBean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setSkin(WheelView.Skin.Holo);
        // With an empty list setWheelData is skipped, so the wheel is shown with no items.
        if (stringList.size() != 0) {
            wheelView.setWheelData(stringList);
        }
        wheelView_tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) wheelView.getSelectionItem();
                op_tv_tolerate.setText(text);
                for (OpOption.AcceptBean acceptBean : accept) {
                    if (text.equals(acceptBean.getValue())) {
                        acceptMolds = acceptBean.getKey();
                    }
                }
                popupWindow.dismiss();
            }
        });
        wheelView_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }

    /**
     * Same flow as setAccept, applied to the outcome list: the confirmed text goes to op_tv_result
     * and its key to effectMolds.
     */
    private void setEffect(final List<OpOption.EffectBean> effect) {
        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView wheelView_tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView wheelView_tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);
        popupWindow.setContentView(popView);
        List<String> stringList = new ArrayList<>();
        for (OpOption.EffectBean effectBean : effect) {
            stringList.add(effectBean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setSkin(WheelView.Skin.Holo);
        if (stringList.size() != 0) {
            wheelView.setWheelData(stringList);
        }
        wheelView_tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) wheelView.getSelectionItem();
                op_tv_result.setText(text);
                for (OpOption.EffectBean effectBean : effect) {
                    if (text.equals(effectBean.getValue())) {
                        effectMolds = effectBean.getKey();
                    }
                }
                popupWindow.dismiss();
            }
        });
        wheelView_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }

    /**
     * Same flow for surgery names. The key goes to surgeryId, which okAddOp always sends, and the
     * label is what the confirm button checks before it submits.
     */
    private void setName(final List<OpOption.SurgeryBean> surgery) {
        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView wheelView_tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView wheelView_tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);
        popupWindow.setContentView(popView);
        List<String> stringList = new ArrayList<>();
        for (OpOption.SurgeryBean surgeryBean : surgery) {
            stringList.add(surgeryBean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setSkin(WheelView.Skin.Holo);
        if (stringList.size() != 0) {
            wheelView.setWheelData(stringList);
        }
        wheelView_tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) wheelView.getSelectionItem();
                op_tv_name.setText(text);
                for (OpOption.SurgeryBean surgeryBean : surgery) {
                    if (text.equals(surgeryBean.getValue())) {
                        surgeryId = surgeryBean.getKey();
                    }
                }
                popupWindow.dismiss();
            }
        });
        wheelView_tv_cancel.setOnClickListener(new View.OnClickListener() {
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
        if (resultCode == RESULT_OK) {
            hospitalId = data.getIntExtra("hospitalId", 0);
            String hospitalName = data.getStringExtra("hospitalName");
            op_tv_hospital.setText(hospitalName);
        }
    }

    /**
     * Click handler for the screen's views, dispatched by view id.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.op_iv_back:
                finish();
                break;
            case R.id.op_layout_time:
                // The current label text is passed in as the date the dialog starts from.
                DateUtils.showDate(this,op_tv_time.getText().toString(), new DateUtils.DateClick() {
                    @Override
                    public void dateClick(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1. Parts are not zero-padded,
                        // so month index 2 on day 5 ends in -3-5. This label text is what okAddOp
                        // later sends as HappenDate.
                        String Year = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        op_tv_time.setText(Year);
                    }
                });
                break;
            case R.id.op_layout_hospital:
                intent = new Intent(this, AddHospitalActivity.class);
                // 29 is the request code, and the reply arrives in onActivityResult.
                startActivityForResult(intent, 29);
                break;
            case R.id.op_layout_tolerate:
                if (accept != null) {
                    setAccept(accept);
                } else {
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.op_layout_result:
                if (effect != null) {
                    setEffect(effect);
                } else {
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.op_layout_name:
                if (surgery != null) {
                    setName(surgery);
                } else {
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.op_iv_trash:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否确认删除？");
                // A null listener means the cancel button only closes the dialog.
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okDelete();
                    }
                });
                builder.show();
                break;
            case R.id.op_tv_ensure:
                // Only the surgery name is required, and the check is on the label text, not on
                // surgeryId. Any type other than the add title goes to the modify endpoint.
                if (!op_tv_name.getText().toString().trim().equals("")) {
                    if (type.equals("添加手术")) {
                        okAddOp("http://open.sample-app.example/api/v1/casehistory/addsurgery");
                    } else {
                        okAddOp("http://open.sample-app.example/api/v1/casehistory/modifysurgery");
                    }
                } else {
                    Toast.makeText(this, "请选择手术名称", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends the edited record's id to the remove endpoint through the MD5 post variant. On success
     * it sets RESULT_OK and finishes. If the server refuses, it shows the server's message and the
     * screen stays open. The HUD is dismissed on both the error and the response path.
     */
    private void okDelete() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("Id", "" + id);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://open.sample-app.example/api/v1/casehistory/removesurgery", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin", "del---" + response);
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(AddOpActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddOpActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }
        });
    }

    /**
     * Reads the date label at submit time, so a date picked after launch is included. Optional
     * fields are added only when they hold a value. For example, an add with just a name and no
     * date sends only UserId and SurgeryId.
     */
    private void okAddOp(String url) {
        showProgress();
        time = op_tv_time.getText().toString();
        Map<String, String> params = new HashMap<>();
        // id is nonzero only in edit mode, so only modify requests carry Id.
        if (id != 0) {
            params.put("Id", "" + id);
        }
        params.put("UserId", userId);
        if (Utils.isNotEmpty(time)) params.put("HappenDate", time);
        if (effectMolds != 0) params.put("EffectMolds", effectMolds + "");
        if (acceptMolds != 0) params.put("AcceptMolds", acceptMolds + "");
        if (hospitalId != 0) params.put("HospitalId", hospitalId + "");
        // Sent even when 0. Submit only checks that the name label is not empty.
        params.put("SurgeryId", surgeryId + "");
        Log.i("ruin", "op--" + params.toString());
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp(url, params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                Toast.makeText(AddOpActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin", "result-- " + response);
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                // RESULT_OK with an empty intent: the caller gets the result code but no data.
                if (interaction.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    Toast.makeText(AddOpActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddOpActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }
        });
    }

    /**
     * Focusable plus outside-touchable lets a back press or a tap outside close the popup. The
     * background drawable is set so that outside touches can dismiss it. It is anchored at the
     * bottom centre of the window's decor view, at the full width set in initView.
     */
    private void showPop() {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * One HUD serves both submit and delete, and each caller's callbacks dismiss it.
     */
    private void showProgress() {
        pDialog.showWithStatus("正在提交..");
    }

    /**
     * Creates the HUD and the single PopupWindow that all three pickers reuse, at full width with
     * height fitted to its content, then binds the views. It must run after setContentView, since
     * findViewById reads that layout.
     */
    private void initView() {
        pDialog = new SVProgressHUD(this);
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        op_layout_tolerate = (RelativeLayout) findViewById(R.id.op_layout_tolerate);
        op_layout_name = (RelativeLayout) findViewById(R.id.op_layout_name);
        op_layout_result = (RelativeLayout) findViewById(R.id.op_layout_result);
        op_tv_time = (TextView) findViewById(R.id.op_tv_time);
        op_tv_hospital = (TextView) findViewById(R.id.op_tv_hospital);
        op_tv_name = findViewById(R.id.op_tv_name);
        op_tv_result = findViewById(R.id.op_tv_result);
        op_tv_tolerate = findViewById(R.id.op_tv_tolerate);
        op_tv_title = findViewById(R.id.op_tv_title);
        op_iv_trash=findViewById(R.id.op_iv_trash);
    }
}
