/*
 * Screen for adding or editing one medication entry of a case history. onCreate reads the mode
 * from the "type" extra. In edit mode it fills the form and the stored ids from intent extras and
 * shows the delete icon; in both modes it then loads the option lists with okLoadData. Effect,
 * tolerance and stop-reason pickers share one PopupWindow holding a wheel, and each maps the
 * chosen label back to a numeric key. Medicine names and side effects come back from other
 * activities through request codes 31 and 42. Confirm posts the collected fields to an add or
 * modify endpoint, delete posts the entry id, and a successful response sets RESULT_OK and
 * finishes.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.MedicineOption;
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

public class AddMedicineActivity extends BaseActivity {

    private TextView medicine_tv_name;
    private RelativeLayout medicine_layout_state;
    private RelativeLayout medicine_layout_result;
    private RelativeLayout medicine_layout_tolerate;
    private TextView medicine_tv_start;
    private ImageView medicine_iv_trash;
    private TextView medicine_tv_result;
    private TextView medicine_tv_fuzuoyong;
    private TextView medicine_tv_tolerate;
    private RadioButton medicine_bt_ing;
    private RadioButton medicine_bt_end;
    private RelativeLayout medicine_layout_cause;
    private TextView medicine_tv_cause;
    private RelativeLayout medicine_layout_stop;
    private TextView medicine_tv_stop;
    private TextView medicine_tv_title;


    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Single popup shared by the three wheel pickers; each picker replaces its content view before
     * showPop displays it.
     */
    private PopupWindow popupWindow;
    /**
     * Progress HUD shown by showProgress before the add, modify and delete requests, and dismissed
     * in both callbacks of those requests.
     */
    private SVProgressHUD pDialog;
    private View popView;
    /**
     * Title text from the "type" extra, also used as the mode switch: it is compared with the add
     * and edit title strings in onCreate, in the options callback and on confirm.
     */
    private String type;
    /**
     * Entry id used for modify and delete; it stays 0 in add mode, and okAddMedicine leaves Id out
     * of the request when it is 0.
     */
    private int id;
    private String userId;
    /**
     * Ids string from the name picker or the edit extras; it is sent unchanged and must pass
     * Utils.isNotEmpty before the side-effect picker opens.
     */
    private String medicineIds;
    private String medicineName;
    private String sideEffectIds;
    /**
     * True pairs with medicine_bt_ing and hides the stop-cause and stop-date rows; false pairs
     * with medicine_bt_end and shows them. It is sent as "true" or "false".
     */
    private boolean stateMolds = true;
    /**
     * True once the user has tapped one of the state radio buttons, so the default from the
     * options response no longer applies.
     */
    private boolean stateChosen;
    /**
     * Keys chosen in the pickers or passed in for editing; 0 means unset, and okAddMedicine leaves
     * a key out of the request while it is 0.
     */
    private int effectMolds;
    private int acceptMolds;
    private int stopReasonId;
    private String startDate;
    private String stopDate;
    private String otherMedicine;
    private String otherSideEffect;
    /**
     * Option lists from the options response. They stay null until a response arrives, and onClick
     * checks this before it opens a picker.
     */
    private List<MedicineOption.StatuBean> statu;
    private List<MedicineOption.AcceptBean> accept;
    private List<MedicineOption.EffectBean> effect;
    private List<MedicineOption.StopReasonBean> stopReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);

        // initView must run before the extras are applied, because the edit branch writes into the
        // views it looks up.
        initView();

        userId = Utils.getUserId();

        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        medicine_tv_title.setText(type);
        // Edit mode: the form is filled from extras that the caller passes for the existing entry.
        if (type.equals("编辑药物")) {
            id = intent.getIntExtra("useDosageId", 0);
            medicineName = intent.getStringExtra("medicineNames");
            otherMedicine = intent.getStringExtra("otherMedicine");
            // The name label joins picked names and free-text names with a comma, e.g. "A" and "B"
            // give "A,B". When both fail Utils.isNotEmpty, the label keeps its layout text.
            if (Utils.isNotEmpty(medicineName) && Utils.isNotEmpty(otherMedicine)) {
                medicine_tv_name.setText(medicineName + "," + otherMedicine);
            } else if (!Utils.isNotEmpty(medicineName) && Utils.isNotEmpty(otherMedicine)) {
                medicine_tv_name.setText(otherMedicine);
            } else if (Utils.isNotEmpty(medicineName) && !Utils.isNotEmpty(otherMedicine)) {
                medicine_tv_name.setText(medicineName);
            }

            startDate = intent.getStringExtra("startDate");

            medicine_tv_result.setText(intent.getStringExtra("effectMoldsName"));
            medicine_tv_fuzuoyong.setText(intent.getStringExtra("sideEffectNames"));
            medicine_tv_tolerate.setText(intent.getStringExtra("acceptMoldsName"));

            // Missing int extras default to 0, which okAddMedicine treats as unset.
            effectMolds = intent.getIntExtra("effectMolds", 0);
            acceptMolds = intent.getIntExtra("acceptMolds", 0);
            stopReasonId = intent.getIntExtra("stopReason", 0);
            // A missing flag defaults to true, so the entry shows as ongoing and the stop rows
            // stay hidden.
            stateMolds = intent.getBooleanExtra("stateMolds", true);
            if (stateMolds) {
                medicine_bt_ing.setChecked(true);
            } else {
                medicine_bt_end.setChecked(true);
            }

            medicineIds = intent.getStringExtra("medicineIds");
            sideEffectIds = intent.getStringExtra("sideEffectIds");

            // The delete icon appears only in edit mode, so okDelete runs only with an id taken
            // from the extras.
            medicine_iv_trash.setVisibility(View.VISIBLE);
            if (stateMolds) {
                medicine_layout_cause.setVisibility(View.GONE);
                medicine_layout_stop.setVisibility(View.GONE);
            } else {
                medicine_layout_cause.setVisibility(View.VISIBLE);
                medicine_layout_stop.setVisibility(View.VISIBLE);
                medicine_tv_cause.setText(intent.getStringExtra("stopReasonName"));

                stopDate = intent.getStringExtra("stopDate");
                medicine_tv_stop.setText(stopDate);
            }

            medicine_tv_start.setText(startDate);

        } else {
            medicine_iv_trash.setVisibility(View.GONE);
        }

        // Options load in both modes. In edit mode the callback leaves the state alone, because it
        // only resets the state in add mode.
        okLoadData();
    }

    /**
     * Fetches the choices for status, effect, tolerance and stop reason. On error nothing is set,
     * so the lists stay null and opening a picker requests them again.
     */
    private void okLoadData() {
        // Empty parameter map; the options endpoint gets no fields.
        Map<String, String> map0 = new HashMap<>();

        OkHttpUtils okhttp = OkHttpUtils.build();
        okhttp.postOkHttp("http://api.example/api/v1/casehistory/usedosagedata", map0);
        okhttp.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String string) {
                // Each call builds its own OkHttpUtils. Repeated taps while the options are
                // missing can start several requests, and the last response to arrive overwrites
                // all four lists.
                MedicineOption option = JSON.parseObject(string, MedicineOption.class);

                statu = option.getStatu();
                accept = option.getAccept();
                effect = option.getEffect();
                stopReason = option.getStopReason();

                if (type.equals("添加药物") && !stateChosen) {
                    // In add mode the initial state comes from the first status option, unless
                    // the user already chose one. The response must therefore hold at least one
                    // status entry. The radio buttons and rows are updated to match.
                    stateMolds = statu.get(0).isKey();
                    medicine_bt_ing.setChecked(stateMolds);
                    medicine_bt_end.setChecked(!stateMolds);
                    medicine_layout_cause.setVisibility(stateMolds ? View.GONE : View.VISIBLE);
                    medicine_layout_stop.setVisibility(stateMolds ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {
                //请求失败
                Toast.makeText(AddMedicineActivity.this, "选项加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 停用原因
     */
    private void setReason() {
        // A new wheel layout is inflated on each open, so listeners and data from an earlier
        // picker do not carry over.
        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);

        popupWindow.setContentView(popView);

        // Wheel labels follow the order in which the server lists the stop reasons.
        List<String> data = new ArrayList<>();
        for (MedicineOption.StopReasonBean bean : stopReason) {
            data.add(bean.getValue());
        }

        wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // With an empty option list, no data is set on the wheel.
        if (data.size() != 0) {
            wheelView.setWheelData(data);  // 数据集合
        }

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is mapped back to its key by scanning every option. With duplicate
                // labels the last match wins; with no match, stopReasonId keeps its old value.
                String name = (String) wheelView.getSelectionItem();
                medicine_tv_cause.setText(name);

                for (MedicineOption.StopReasonBean bean : stopReason) {
                    if (name.equals(bean.getValue())) {
                        stopReasonId = bean.getKey();
                    }
                }

                popupWindow.dismiss();
            }
        });

        /**
         * 点击取消按钮
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Shown only after the content and listeners are in place, since showPop only configures
        // and displays the popup.
        showPop();
    }

    /**
     * 疗效
     */
    private void setEffect() {
        // Same flow as setReason, but it fills the effect label and effectMolds from the effect
        // list.
        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);

        popupWindow.setContentView(popView);

        List<String> data = new ArrayList<>();
        for (MedicineOption.EffectBean bean : effect) {
            data.add(bean.getValue());
        }

        wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (data.size() != 0) {
            wheelView.setWheelData(data);  // 数据集合
        }

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup has no break, so the last option whose value equals the label sets
                // effectMolds. If nothing matches, the previous key stays.
                String name = (String) wheelView.getSelectionItem();
                medicine_tv_result.setText(name);

                for (MedicineOption.EffectBean bean : effect) {
                    if (name.equals(bean.getValue())) {
                        effectMolds = bean.getKey();
                    }
                }

                popupWindow.dismiss();
            }
        });

                /*
                 * 点击取消按钮
                 */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }

    /**
     * 耐受
     */
    private void setAccept() {
        // Same flow as setReason, but it fills the tolerance label and acceptMolds from the accept
        // list.
        popView = LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
        TextView tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);

        popupWindow.setContentView(popView);

        List<String> data = new ArrayList<>();
        for (MedicineOption.AcceptBean bean : accept) {
            data.add(bean.getValue());
        }

        wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (data.size() != 0) {
            wheelView.setWheelData(data);  // 数据集合
        }

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the other pickers, the last option whose label matches sets acceptMolds;
                // if none matches, the key keeps its value.
                String name = (String) wheelView.getSelectionItem();
                medicine_tv_tolerate.setText(name);

                for (MedicineOption.AcceptBean bean : accept) {
                    if (name.equals(bean.getValue())) {
                        acceptMolds = bean.getKey();
                    }
                }

                popupWindow.dismiss();
            }
        });

        /**
         * 点击取消按钮
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 31://选择药物
                    // A new pick replaces the ids and both name parts. If both names fail the
                    // check, the label is not updated.
                    medicineIds = data.getStringExtra("medicineIds");
                    medicineName = data.getStringExtra("medicineName");
                    otherMedicine = data.getStringExtra("otherMedicine");

                    if (Utils.isNotEmpty(medicineName) && Utils.isNotEmpty(otherMedicine)) {
                        medicine_tv_name.setText(medicineName + "," + otherMedicine);
                    } else if (Utils.isNotEmpty(medicineName) && !Utils.isNotEmpty(otherMedicine)) {
                        medicine_tv_name.setText(medicineName);
                    } else if (!Utils.isNotEmpty(medicineName) && Utils.isNotEmpty(otherMedicine)) {
                        medicine_tv_name.setText(otherMedicine);
                    }
                    break;
                case 42://选择副作用
                    sideEffectIds = data.getStringExtra("sideEffectIds");
                    String names = data.getStringExtra("sideEffectNames");
                    otherSideEffect = data.getStringExtra("otherSideEffect");
                    // When the names fail the Utils.isNotEmpty check, the text and the ids are both
                    // cleared so the old side-effect ids are not submitted. otherSideEffect is
                    // still kept from the result.
                    if (Utils.isNotEmpty(names)) {
                        medicine_tv_fuzuoyong.setText(names);
                    } else {
                        medicine_tv_fuzuoyong.setText("");
                        sideEffectIds = "";
                    }
                    break;
            }
        }
    }


    private void initView() {
        pDialog = new SVProgressHUD(this);

        // Width fills the screen and height wraps the wheel layout, so the picker appears as a
        // bottom sheet.
        popupWindow = new PopupWindow(AddMedicineActivity.this);   //用于显示弹出的界面
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);   //界面的宽度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);   //界面的高度

        medicine_layout_state = (RelativeLayout) findViewById(R.id.medicine_layout_state);
        medicine_layout_result = (RelativeLayout) findViewById(R.id.medicine_layout_result);
        medicine_layout_tolerate = (RelativeLayout) findViewById(R.id.medicine_layout_tolerate);
        medicine_layout_cause = (RelativeLayout) findViewById(R.id.medicine_layout_cause);
        medicine_layout_stop = (RelativeLayout) findViewById(R.id.medicine_layout_stop);

        medicine_tv_name = (TextView) findViewById(R.id.medicine_tv_name);
        medicine_tv_start = (TextView) findViewById(R.id.medicine_tv_start);

        medicine_tv_stop = (TextView) findViewById(R.id.medicine_tv_stop);
        medicine_tv_result = (TextView) findViewById(R.id.medicine_tv_result);
        medicine_tv_fuzuoyong = (TextView) findViewById(R.id.medicine_tv_fuzuoyong);
        medicine_tv_tolerate = (TextView) findViewById(R.id.medicine_tv_tolerate);
        medicine_tv_cause = (TextView) findViewById(R.id.medicine_tv_cause);
        medicine_tv_title = (TextView) findViewById(R.id.medicine_tv_title);
        medicine_bt_ing = (RadioButton) findViewById(R.id.medicine_bt_ing);
        medicine_bt_end = (RadioButton) findViewById(R.id.medicine_bt_end);
        // The ongoing button starts checked, matching the initial stateMolds value of true.
        medicine_bt_ing.setChecked(true);
        medicine_iv_trash = (ImageView) findViewById(R.id.medicine_iv_trash);


    }

    /**
     * Handles clicks by view id. Pickers that need server options fall back to reloading them, and
     * the name and side-effect rows open other activities for a result.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.medicine_iv_back:
                finish();
                break;
            case R.id.medicine_layout_start:
                // The current label text is passed as the picker's starting value.
                DateUtils.showDate(this, medicine_tv_start.getText().toString(), new DateUtils.DateClick() {
                    @Override
                    public void dateClick(DatePicker dp, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1. Parts are not
                        // zero-padded, so year Y, month 0 and day 5 give "Y-1-5".
                        String date = year + "-" + (month + 1) + "-" + day;
                        medicine_tv_start.setText(date);
                    }
                });


                break;
            case R.id.medicine_layout_stop:

                DateUtils.showDate(this, medicine_tv_stop.getText().toString(), new DateUtils.DateClick() {
                    @Override
                    public void dateClick(DatePicker dp, int year, int month, int day) {
                        String date = year + "-" + (month + 1) + "-" + day;
                        medicine_tv_stop.setText(date);
                    }
                });
                break;
            case R.id.medicine_bt_ing:
                // Marks a manual choice, so a later options response in add mode does not
                // overwrite it.
                stateChosen = true;
                stateMolds = true;
                medicine_layout_cause.setVisibility(View.GONE);
                medicine_layout_stop.setVisibility(View.GONE);
                break;
            case R.id.medicine_bt_end:
                stateChosen = true;
                stateMolds = false;
                medicine_layout_cause.setVisibility(View.VISIBLE);
                medicine_layout_stop.setVisibility(View.VISIBLE);
                break;
            case R.id.medicine_layout_result:
                // If the options have not arrived, or the last request failed, the fetch is
                // retried and a hint is shown instead of opening a picker.
                if (effect != null) {
                    setEffect();
                } else {
                    okLoadData();
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.medicine_layout_fuzuoyong:
                Intent intent = new Intent(this, MedicineByeffectActivity.class);
                // The side-effect picker gets the chosen medicine ids and opens only when some are
                // set; its result returns under code 42.
                if (Utils.isNotEmpty(medicineIds)) {
                    intent.putExtra("medicineIds", medicineIds);
                    startActivityForResult(intent, 42);
                } else {
                    Toast.makeText(this, "请至少选择一项药物名称", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.medicine_layout_tolerate:
                if (accept != null) {
                    setAccept();
                } else {
                    okLoadData();
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.medicine_layout_cause:
                if (stopReason != null) {
                    setReason();
                } else {
                    okLoadData();
                    Toast.makeText(this, "正在加载选项，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.medicine_layout_name:

                Intent intent2 = new Intent(this, AddMedicinenameNewActivity.class);
                startActivityForResult(intent2, 31);
                break;
            case R.id.medicine_tv_ensure:
                // Values are read back from the labels. medicineName now holds the displayed text,
                // which may be the joined name and other name, and serves only the required-field
                // check because it is not sent.
                medicineName = medicine_tv_name.getText().toString().trim();
                startDate = medicine_tv_start.getText().toString().trim();
                stopDate = medicine_tv_stop.getText().toString().trim();

                // The add endpoint is used when type equals the add title; any other type goes to
                // modify.
                if (!medicineName.equals("")) {
                    if (type.equals("添加药物")) {
                        okAddMedicine("http://api.example/api/v1/casehistory/addusedosage");
                    } else {
                        okAddMedicine("http://api.example/api/v1/casehistory/modifyusedosage");
                    }

                } else {
                    Toast.makeText(this, "药物名称为必填项", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.medicine_iv_trash:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("提示");
                dialog.setMessage("是否确认删除？");
                dialog.setNegativeButton("取消", null);
                // Deletion runs only after the positive button of the confirm dialog.
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okDelete();
                    }
                });
                dialog.show();
                break;

            default:
                break;
        }
    }

    private void okDelete() {
        showProgress();

        Map<String, String> map0 = new HashMap<>();
        // The id is sent as a decimal string under "Id".
        map0.put("Id", id + "");

        OkHttpUtils okhttp = OkHttpUtils.build();
        // Posts through postMD5OkHttp, as okAddMedicine does, while the options request uses
        // postOkHttp.
        okhttp.postMD5OkHttp("http://api.example/api/v1/casehistory/removeusedosage", map0);
        okhttp.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String string) {
                Interaction bean = JSON.parseObject(string, Interaction.class);

                // On success the caller receives RESULT_OK with an empty intent; on failure the
                // server message is shown and the screen stays open.
                if (bean.isSuccess()) {
                    Toast.makeText(AddMedicineActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddMedicineActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // The HUD is dismissed on both response branches, after finish() has been called
                // on success.
                pDialog.dismiss();
            }

            @Override
            public void onError(Exception e) {
                //请求失败
                pDialog.dismiss();
            }

        });
    }

    /**
     * Builds the request only from values that are set. Zero keys and strings that fail
     * Utils.isNotEmpty are left out. Stop date and stop reason are included whenever they hold a
     * value, even when stateMolds is true.
     */
    private void okAddMedicine(String urlString) {
        // The HUD stays up until the response or error callback dismisses it.
        showProgress();
        Map<String, String> map0 = new HashMap<>();
        // Id is present only when editing an existing entry, which separates the modify payload
        // from the add payload.
        if (id != 0) {
            map0.put("Id", id + "");
        }
        // UserId is always sent, taken once from Utils.getUserId in onCreate.
        map0.put("UserId", userId);
        // String concatenation turns the boolean into "true" or "false".
        map0.put("StateMolds", stateMolds + "");
        if (effectMolds != 0) {
            map0.put("EffectMolds", effectMolds + "");
        }
        if (acceptMolds != 0) {
            map0.put("AcceptMolds", acceptMolds + "");
        }
        if (Utils.isNotEmpty(startDate)) {
            map0.put("StartDate", startDate);
        }
        if (Utils.isNotEmpty(stopDate)) {
            map0.put("StopDate", stopDate);
        }
        if (stopReasonId != 0) {
            map0.put("StopReason", stopReasonId + "");
        }
        if (Utils.isNotEmpty(medicineIds)) {
            map0.put("MedicineIds", medicineIds);
        }
        if (Utils.isNotEmpty(sideEffectIds)) {
            map0.put("SideEffectIds", sideEffectIds);
        }
        if (Utils.isNotEmpty(otherMedicine)) {
            map0.put("OtherMedicine", otherMedicine);
        }
        if (Utils.isNotEmpty(otherSideEffect)) {
            map0.put("OtherSideEffect", otherSideEffect);
        }


        OkHttpUtils okhttp = OkHttpUtils.build();
        // The URL is chosen by the caller, so one payload builder serves both the add and the
        // modify endpoints.
        okhttp.postMD5OkHttp(urlString, map0);
        okhttp.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String string) {
                // Same handling as okDelete: on success it sets RESULT_OK and finishes, otherwise
                // it shows the server message.
                Interaction bean = JSON.parseObject(string, Interaction.class);

                if (bean.isSuccess()) {
                    Toast.makeText(AddMedicineActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddMedicineActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

                pDialog.dismiss();
            }

            @Override
            public void onError(Exception e) {
                //请求失败
                pDialog.dismiss();
            }

        });
    }

    private void showProgress() {
        // The same status text is shown for the delete request as well as for submit.
        pDialog.showWithStatus("正在提交..");
    }


    /**
     * 展示PopupWindow
     */
    private void showPop() {
        // These settings are reapplied on every show. The background drawable is set together with
        // outside-touch dismissal so that a tap outside closes the popup.
        popupWindow.setFocusable(true); //可响应点击事件
        popupWindow.setOutsideTouchable(true); //点击外部可关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable());   //想要点击外部关闭popupwindow，需要设置背景

        // A freshly inflated copy of the activity layout serves only as the view passed to
        // showAtLocation. The popup sits at the bottom, centred horizontally, with zero offsets.
        final View v = getLayoutInflater().inflate(R.layout.activity_add_medicine, null);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
