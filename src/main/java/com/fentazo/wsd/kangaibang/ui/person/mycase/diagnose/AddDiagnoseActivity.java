/*
 * Lets the user create or edit one diagnosis entry: disease, stage, diagnosis type, transfer sites
 * and past history. In edit mode the starting values come from the launching Intent. In add mode
 * the user's profile is fetched first. Both paths then call okLoadData, which fetches the option
 * lists, turns stored keys into labels and wires the three wheel pickers. The pickers, the two
 * child screens and the submit and delete requests all read and write the same key fields and
 * share one PopupWindow. A successful submit or delete finishes with RESULT_OK.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.diagnose;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonBaseMsg;
import com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose.DiagnosisOption;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDiagnoseActivity extends BaseActivity {

    /**
     * Full disease option list from the server, each entry with a key, a label and its own list of
     * stages.
     */
    private List<DiagnosisOption.DiseaseBean> disease;
    /**
     * Stages of the currently selected disease; replaced whenever the disease changes.
     */
    private List<DiagnosisOption.DiseaseBean.AggregateBean> aggregate;
    /**
     * moveId and otherMove are sent on submit; move, qixing, diseaseName and diagnoseType only
     * feed the displayed text.
     */
    private String userId, diagnoseType, type, qixing, diseaseName, move, otherMove, moveId;
    /**
     * Zero means "not chosen": okAddDiagnose omits IssuesMolds and TypeMolds when they are 0, and
     * id is what okDeleteDiagnose sends.
     */
    private int issuesMolds, typeMolds, diseaseId, id;
    private TextView diagnose_tv_title, diagnose_tv_period, diagnose_tv_type, diagnose_tv_disease, diagnose_tv_move, diagnose_tv_history;
    private RelativeLayout diagnose_layout_period, diagnose_layout_type, diagnose_layout_disease;
    /**
     * A single PopupWindow serves all three pickers; each tap replaces its content view with a
     * freshly inflated wheel layout.
     */
    private PopupWindow popupWindow;
    private View popView;
    private ImageView diagnose_iv_trash;
    private SVProgressHUD pDialog;//提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diagnose);
        // initView must run first, because every later step reads the view fields it assigns.
        initView();
        userId = Utils.getUserId();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // The caller must supply a "type" extra. The value "编辑" selects edit mode and shows the
        // delete icon; any other value selects add mode.
        if (type.equals("编辑")) {
            diagnose_tv_title.setText(type);
            diagnose_iv_trash.setVisibility(View.VISIBLE);
            // getIntExtra falls back to 0, so a missing extra leaves that key unset.
            id = intent.getIntExtra("Id", 0);
            diseaseName = intent.getStringExtra("diseaseName");
            qixing = intent.getStringExtra("qixing");
            diagnoseType = intent.getStringExtra("diagnoseType");
            String moveName = intent.getStringExtra("move");
            String home = intent.getStringExtra("home");
            diseaseId = intent.getIntExtra("diseaseId", 0);
            issuesMolds = intent.getIntExtra("issuesMolds", 0);
            typeMolds = intent.getIntExtra("typeMolds", 0);
            // Kept as is and resubmitted unless the user picks transfers again, which overwrites
            // it in onActivityResult.
            moveId = intent.getStringExtra("diseaseTransferIds");
            diagnose_tv_disease.setText(diseaseName);
            diagnose_tv_period.setText(qixing);
            diagnose_tv_type.setText(diagnoseType);
            diagnose_tv_move.setText(moveName);
            diagnose_tv_history.setText(home);
            // Still needed in edit mode: it wires the picker rows and swaps the labels passed in
            // for the server's labels.
            okLoadData();
        } else {
            diagnose_iv_trash.setVisibility(View.GONE);
            // A new diagnosis is prefilled from the user's profile before the option lists load.
            okLoadPersonInfo();
        }
    }

    //网络请求-请求个人信息
    private void okLoadPersonInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);


        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.service.example/api/v1/member/info", params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                setPersonInfo(json);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddDiagnoseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the profile's disease, stage and type keys and labels into the same fields the submit
     * uses, so an untouched form submits the profile values. It then chains into okLoadData.
     */
    private void setPersonInfo(String json) {
        PersonBaseMsg personBaseMsg = JSON.parseObject(json, PersonBaseMsg.class);
        diseaseName = personBaseMsg.getDiseaseNames();
        // The profile's getSymptoms value is used as the disease key matched later against the
        // option list.
        diseaseId = personBaseMsg.getSymptoms();
        qixing = personBaseMsg.getByStagesName();
        issuesMolds = personBaseMsg.getByStages();
        typeMolds = personBaseMsg.getDiagnosisMolds();
        diagnoseType = personBaseMsg.getDiagnosisMoldsName();
        diagnose_tv_disease.setText(diseaseName);
        diagnose_tv_period.setText(qixing);
        diagnose_tv_type.setText(diagnoseType);
        okLoadData();
    }


    //网络请求-请求数据，疾病，类型等
    private void okLoadData() {


        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils build = OkHttpUtils.build();
        // No parameters are sent; the same option lists serve every user.
        build.postOkHttp("http://open.service.example/api/v1/casehistory/diagnosisdata", params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {

                DiagnosisOption diagnosisOption = JSON.parseObject(json, DiagnosisOption.class);
                disease = diagnosisOption.getDisease();
                // Finds the disease whose key equals diseaseId, shows its server label and loads
                // its stages. Example: diseaseId 5 matches the entry with key 5, its stages become
                // the period picker's list, and issuesMolds 2 picks the stage with key 2 for the
                // period text. If no key matches (for example diseaseId 0), the texts stay as set
                // before and setIssues is not called here.
                for (DiagnosisOption.DiseaseBean diseaseBean : disease) {
                    if (diseaseId == diseaseBean.getKey()) {
                        diseaseName = diseaseBean.getValue();
                        diagnose_tv_disease.setText(diseaseName);
                        aggregate = diseaseBean.getAggregate();
                        // Called before the stage lookup so the period row's visibility and
                        // listener reflect this disease even when it has no stages.
                        setIssues(aggregate);
                        if (aggregate != null) {
                            for (DiagnosisOption.DiseaseBean.AggregateBean aggregateBean : aggregate) {
                                if (issuesMolds == aggregateBean.getKey()) {
                                    qixing = aggregateBean.getValue();
                                    diagnose_tv_period.setText(qixing);
                                }
                            }
                        }
                    }
                }
                // This local list shadows the activity's type field, which holds the edit/add mode
                // string.
                List<DiagnosisOption.TypeBean> type = diagnosisOption.getType();
                // The disease and type rows receive their click listeners only here, after the
                // option lists arrive.
                setDisease(disease);
                setType(type);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddDiagnoseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //类型
    private void setType(final List<DiagnosisOption.TypeBean> type) {
        // Every tap rebuilds the wheel from the type labels. On confirm, the chosen label is
        // mapped back to its key by string comparison.
        diagnose_layout_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView = LayoutInflater.from(AddDiagnoseActivity.this).inflate(R.layout.piece_wheelview, null);
                final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
                TextView wheelView_tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
                TextView wheelView_tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);
                popupWindow.setContentView(popView);
                final List<String> data = new ArrayList<>();
                for (DiagnosisOption.TypeBean testbean : type) {
                    data.add(testbean.getValue());
                }
                wheelView.setWheelAdapter(new ArrayWheelAdapter(AddDiagnoseActivity.this)); // 文本数据源

                wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
                // setWheelData is skipped for an empty list, leaving the wheel with no items.
                if (data.size() != 0) {
                    wheelView.setWheelData(data);//数据集合
                }

                wheelView_tv_ensure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String item = (String) wheelView.getSelectionItem();
                        diagnose_tv_type.setText(item);
                        // The loop does not stop at the first hit, so if two types share a label
                        // the last one's key wins.
                        for (DiagnosisOption.TypeBean typeBean : type) {
                            if (item.equals(typeBean.getValue())) {
                                typeMolds = typeBean.getKey();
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
        });
    }


    //疾病期
    private void setIssues(final List<DiagnosisOption.DiseaseBean.AggregateBean> aggregate) {

        // A disease without stages hides the period row. Otherwise the row gets a listener bound
        // to this particular list, replacing the one from any earlier disease.
        if (aggregate == null || aggregate.size() == 0) {
            diagnose_layout_period.setVisibility(View.GONE);
        } else {
            diagnose_layout_period.setVisibility(View.VISIBLE);
            diagnose_layout_period.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popView = LayoutInflater.from(AddDiagnoseActivity.this).inflate(R.layout.piece_wheelview, null);

                    final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
                    TextView wheelView_tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
                    TextView wheelView_tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);
                    popupWindow.setContentView(popView);
                    final List<String> data = new ArrayList<>();
                    // Reads the captured parameter, not the aggregate field, so the list shown is
                    // the one passed when the listener was set.
                    for (DiagnosisOption.DiseaseBean.AggregateBean testbean : aggregate) {
                        data.add(testbean.getValue());
                    }

                    wheelView.setWheelAdapter(new ArrayWheelAdapter(AddDiagnoseActivity.this)); // 文本数据源
                    wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤

                    if (data.size() != 0) {
                        wheelView.setWheelData(data);//数据集合
                    }

                    wheelView_tv_ensure.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String item = (String) wheelView.getSelectionItem();
                            diagnose_tv_period.setText(item);
                            for (DiagnosisOption.DiseaseBean.AggregateBean aggregateBean : aggregate) {
                                if (item.equals(aggregateBean.getValue())) {
                                    // Same label-to-key lookup as the type picker; the last
                                    // duplicate label wins.
                                    issuesMolds = aggregateBean.getKey();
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
            });

        }

    }

    //疾病
    private void setDisease(final List<DiagnosisOption.DiseaseBean> disease) {
        // Same wheel flow as setType, but confirming a disease also resets everything that depends
        // on it.
        diagnose_layout_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView = LayoutInflater.from(AddDiagnoseActivity.this).inflate(R.layout.piece_wheelview, null);
                final WheelView wheelView = (WheelView) popView.findViewById(R.id.wheelView);
                TextView wheelView_tv_ensure = (TextView) popView.findViewById(R.id.wheelView_tv_ensure);
                TextView wheelView_tv_cancel = (TextView) popView.findViewById(R.id.wheelView_tv_cancel);
                popupWindow.setContentView(popView);
                final List<String> data = new ArrayList<>();
                for (DiagnosisOption.DiseaseBean testbean : disease) {
                    data.add(testbean.getValue());
                }
                wheelView.setWheelAdapter(new ArrayWheelAdapter(AddDiagnoseActivity.this)); // 文本数据源

                wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
                if (data.size() != 0) {
                    wheelView.setWheelData(data);//数据集合
                }

                wheelView_tv_ensure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String item = (String) wheelView.getSelectionItem();
                        diagnose_tv_disease.setText(item);
                        for (DiagnosisOption.DiseaseBean diseaseBean : disease) {
                            if (item.equals(diseaseBean.getValue())) {
                                diseaseId = diseaseBean.getKey();
                                // Switching disease loads that disease's stages and rewires or
                                // hides the period row through setIssues.
                                aggregate = diseaseBean.getAggregate();
                                setIssues(aggregate);
                                // The old stage is cleared and issuesMolds reset to 0, so a stage
                                // from the previous disease is not submitted (0 is omitted from
                                // the request). typeMolds is left as it was.
                                diagnose_tv_period.setText("");
                                issuesMolds = 0;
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
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the child screen returned RESULT_OK; the request codes match
        // those used in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 38://转运
                    // The transfer screen returns the chosen labels (move), free text (otherMove)
                    // and the id string that is later sent as DiseaseTransferIds.
                    otherMove = data.getStringExtra("otherMove");
                    moveId = data.getStringExtra("id");
                    move = data.getStringExtra("move");

                    // Joins whichever parts are non-empty. Example: move "A" and otherMove "B"
                    // shows "A,B"; only move "A" shows "A"; neither clears the text.
                    if (Utils.isNotEmpty(otherMove) && Utils.isNotEmpty(move)) {
                        diagnose_tv_move.setText(move + "," + otherMove);
                    } else if (!Utils.isNotEmpty(otherMove) && Utils.isNotEmpty(move)) {
                        diagnose_tv_move.setText(move);
                    } else if (Utils.isNotEmpty(otherMove) && !Utils.isNotEmpty(move)) {
                        diagnose_tv_move.setText(otherMove);
                    } else {
                        diagnose_tv_move.setText("");
                    }
                    break;
                case 39://既往史
                    // Only the returned label is shown; the history is not kept in a field.
                    String homeName = data.getStringExtra("homeName");
                    diagnose_tv_history.setText(homeName);
                    break;
            }
        }
    }


    private void initView() {
        pDialog = new SVProgressHUD(this);
        // The popup spans the full width and sizes its height to the wheel layout.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        diagnose_iv_trash = (ImageView) findViewById(R.id.diagnose_iv_trash);
        diagnose_layout_disease = (RelativeLayout) findViewById(R.id.diagnose_layout_disease);
        diagnose_layout_period = (RelativeLayout) findViewById(R.id.diagnose_layout_period);
        diagnose_layout_type = (RelativeLayout) findViewById(R.id.diagnose_layout_type);


        diagnose_tv_disease = (TextView) findViewById(R.id.diagnose_tv_disease);
        diagnose_tv_period = (TextView) findViewById(R.id.diagnose_tv_period);
        diagnose_tv_type = (TextView) findViewById(R.id.diagnose_tv_type);
        diagnose_tv_move = (TextView) findViewById(R.id.diagnose_tv_move);
        diagnose_tv_history = (TextView) findViewById(R.id.diagnose_tv_history);
        diagnose_tv_title = (TextView) findViewById(R.id.diagnose_tv_title);

    }

    /**
     * Handles taps by view id for the back button, delete icon, transfer and history rows, and
     * confirm.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diagnose_iv_back:
                // Back always reports RESULT_OK, even when nothing was changed.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.diagnose_iv_trash://删除确诊
                // Deletion needs confirmation; the negative button has no listener and only closes
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否确认删除？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okDeleteDiagnose();
                    }
                });
                builder.show();
                break;
            case R.id.diagnose_layout_move://转运
                Intent moveIntent = new Intent(this, AddMoveActivity.class);
                // Request code 38 routes the result to the transfer branch of onActivityResult.
                startActivityForResult(moveIntent, 38);
                break;
            case R.id.diagnose_layout_history://既往史
                Intent historyIntent = new Intent(this, HomeHistoryActivity.class);
                startActivityForResult(historyIntent, 39);
                break;
            case R.id.diagnose_tv_ensure://确认
                // Disease is the only required field, checked on the displayed text rather than on
                // diseaseId.
                if (!diagnose_tv_disease.getText().toString().trim().equals("")) {
                    okAddDiagnose();
                } else {
                    Toast.makeText(AddDiagnoseActivity.this, "疾病为必填项，完善内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }




    //删除确诊
    private void okDeleteDiagnose() {
        // Sends the Id taken from the edit-mode Intent. The delete icon is shown only in edit
        // mode, where that id was read.
        showProgress();
        //参数
        Map<String, String> params = new HashMap<>();
        params.put("Id", id + "");
        //请求
        OkHttpUtils build = OkHttpUtils.build();
        build.postMD5OkHttp("http://open.service.example/api/v1/casehistory/removediagnosis", params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {

                Interaction interaction = JSON.parseObject(json, Interaction.class);
                // On success the screen closes with RESULT_OK; on failure the server message is
                // shown and the screen stays open.
                if (interaction.isSuccess()) {
                    Toast.makeText(AddDiagnoseActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddDiagnoseActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // The progress HUD is dismissed after the response whether or not the delete
                // succeeded.
                pDialog.dismiss();
            }

            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }
        });
    }


    //网络请求添加确诊
    private void okAddDiagnose() {
        // Builds the submit request from the shared fields that the prefill, pickers and child
        // screens have filled in.
        showProgress();
        //参数
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        // Always sent. The confirm check guarantees a disease label is shown, but not that
        // diseaseId is non-zero.
        params.put("DiseaseId", diseaseId + "");
        if (issuesMolds != 0) {
            params.put("IssuesMolds", issuesMolds + "");
        }
        if (typeMolds != 0) {
            params.put("TypeMolds", typeMolds + "");
        }
        // Both transfer values are sent only when non-empty, so a form whose transfers were never
        // set omits them.
        if (Utils.isNotEmpty(moveId)) {
            params.put("DiseaseTransferIds", moveId + "");
        }
        if (Utils.isNotEmpty(otherMove)) {
            params.put("OtherTransfer", otherMove);
        }
        //请求
        OkHttpUtils build = OkHttpUtils.build();
        build.postMD5OkHttp("http://open.service.example/api/v1/casehistory/adddiagnosis", params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                // Dismissed first so the HUD is gone before the Toast appears or the screen
                // finishes.
                pDialog.dismiss();
                Log.i("ruin", "add---" + json);
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(AddDiagnoseActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddDiagnoseActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                Toast.makeText(AddDiagnoseActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgress() {
        // Delete and submit share this status text.
        pDialog.showWithStatus("正在提交..");
    }


    //显示popupWindow
    private void showPop() {
        // Focusable together with a background drawable lets Back and touches outside the popup
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());


        // 在底部居中显示
        popupWindow.showAtLocation(LayoutInflater.from(AddDiagnoseActivity.this).inflate(R.layout.activity_add_diagnose, null),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }
}
