/*
 * Shows the signed-in user's treatment records in a paged list that can be pulled down to reload
 * and pulled up for more. okLoadCure posts the user id and page number, and setCureData parses the
 * JSON reply and appends its entries to the adapter. Tapping an entry opens an edit screen, with
 * that record's fields passed as extras, and the four buttons open blank add screens. When any of
 * these screens returns RESULT_OK, reLoad clears the list and fetches page 1 again. page, total
 * and loadGeneration are shared between reLoad and the request callbacks, so replies that arrive
 * out of date are dropped.
 */
package com.fentazo.wsd.kangaibang.fragment.person.mycase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.cure.MyCureLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.MyCure;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.AddChemoActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.AddMedicineActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.AddOpActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.AddOtherActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CureFragment extends BaseFragment {
    private PullToRefreshListView ptrlv;
    private MyCureLvAdapter myCureLvAdapter;
    private String userId;
    /**
     * These radio buttons act as plain click targets, one for each treatment kind, and each opens
     * an add screen.
     */
    private RadioButton fg_mycase_bt_addoperation, fg_mycase_bt_chemotherapy, fg_mycase_bt_medicine, fg_mycase_bt_other;

    /**
     * 1-based index of the most recent page requested. A pull-up raises it before sending, and
     * onError lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * Page count from the latest reply. It starts at 1, so a pull-up before the first reply shows
     * the end-of-list toast instead of loading.
     */
    private int total = 1;
    /**
     * loadGeneration changes on every reload, so replies to requests sent before it are ignored.
     */
    private int loadGeneration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root parameters are not applied here.
        View view = inflater.inflate(R.layout.fragment_mycase_cure, null);
        // The display width is handed to the adapter so it can size its rows.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        initView(view);
        initListener();
        // Read before the first okLoadCure call below, which sends it as "userId".
        userId = Utils.getUserId();
        // The adapter starts empty and only grows through setCureData's addAll.
        myCureLvAdapter = new MyCureLvAdapter(new ArrayList<MyCure.CollectionBean>(), getActivity());
        myCureLvAdapter.setScreenWidth(screenWidth);
        ptrlv.setAdapter(myCureLvAdapter);
        // BOTH turns on pull-down, which reloads, and pull-up, which fetches the next page.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                reLoad();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // With total 3, a pull-up at page 2 sets page to 3 and requests it. A pull-up at
                // page 3 shows the toast instead.
                if (page < total) {
                    page++;
                    okLoadCure();
                } else {
                    Toast.makeText(getActivity(), "已经是所有内容了", Toast.LENGTH_SHORT).show();
                    // No request is sent on this branch, so the refresh indicator has to be
                    // stopped here or it keeps spinning.
                    Utils.finishRefresh(ptrlv);
                }
            }
        });
        // First load: page 1 into the empty adapter.
        okLoadCure();

        return view;
    }

    private void initView(View view) {
        ptrlv = (PullToRefreshListView) view.findViewById(R.id.fg_mycase_lv);
        fg_mycase_bt_addoperation = (RadioButton) view.findViewById(R.id.fg_mycase_bt_addoperation);
        fg_mycase_bt_chemotherapy = (RadioButton) view.findViewById(R.id.fg_mycase_bt_chemotherapy);
        fg_mycase_bt_medicine = (RadioButton) view.findViewById(R.id.fg_mycase_bt_medicine);
        fg_mycase_bt_other = (RadioButton) view.findViewById(R.id.fg_mycase_bt_other);
    }

    private void okLoadCure() {
        showProgress();
        // showProgress replaces pDialog on every call, so the dialog opened for this request is
        // captured to make sure its callbacks close that one.
        final LoadingDialog dialog = pDialog;
        // The generation and page at send time are captured so the callbacks can tell whether a
        // reLoad or another page request has happened since.
        final int generation = loadGeneration;
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The page number is sent as a decimal string, as required by the String-valued map.
        map.put("pageIndex", page + "");
        OkHttpUtils utils = OkHttpUtils.build();
        utils.postMD5OkHttp("http://open.service.example/api/v1/mycasehistory/treatments", map);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Utils.finishRefresh(ptrlv);
                dialog.dismiss();
                // Rolls back the page bump only if no reLoad has happened, the page was beyond the
                // first, and page has not moved since. A failed page 2 returns page to 1, so the
                // next pull-up asks for page 2 again. A failed page 1 leaves page at 1.
                if (generation == loadGeneration && requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin", "cure--" + response);
                // The indicator and this request's dialog are closed before the generation check,
                // so stale replies still clear their own UI.
                Utils.finishRefresh(ptrlv);
                dialog.dismiss();
                // After reLoad has cleared the list, a reply to an earlier request would otherwise
                // append old rows in front of the fresh page 1.
                if (generation != loadGeneration) {
                    return;
                }
                setCureData(response);
            }
        });
    }


    private void setCureData(String response) {
        // total is overwritten by every reply that gets through, so the pull-up limit follows the
        // server's latest count.
        MyCure myCure = JSON.parseObject(response, MyCure.class);
        total = myCure.getTotal();
        List<MyCure.CollectionBean> collection = myCure.getCollection();
        // Pages are appended in the order their replies arrive. The four click listeners below are
        // registered again on every reply and replace the previous ones.
        myCureLvAdapter.addAll(collection);
        //手术
        myCureLvAdapter.setOnOpListener(new MyCureLvAdapter.OnOpListener() {
            @Override
            public void opClick(View view, MyCure.CollectionBean.TreatmentsBean.SurgeryBean surgeryBean) {
                // Every field the edit screen needs is copied into an extra under the same name as
                // its getter. "type" marks the screen as editing a surgery record, and request
                // code 1 identifies this flow.
                String happenDate = surgeryBean.getHappenDate();
                String hospitalName = surgeryBean.getHospitalName();
                String baseSurgeryName = surgeryBean.getBaseSurgeryName();
                String effectMoldsName = surgeryBean.getEffectMoldsName();
                String acceptMoldsName = surgeryBean.getAcceptMoldsName();
                int baseSurgeryId = surgeryBean.getBaseSurgeryId();
                int effectMolds = surgeryBean.getEffectMolds();
                int acceptMolds = surgeryBean.getAcceptMolds();
                int hospitalId = surgeryBean.getHospitalId();
                Intent intent = new Intent(getActivity(), AddOpActivity.class);
                intent.putExtra("type", "编辑手术");
                intent.putExtra("surgeryId", surgeryBean.getSurgeryId());
                intent.putExtra("happenDate", happenDate);
                intent.putExtra("baseSurgeryId", baseSurgeryId);
                intent.putExtra("effectMolds", effectMolds);
                intent.putExtra("acceptMolds", acceptMolds);
                intent.putExtra("hospitalId", hospitalId);
                intent.putExtra("hospitalName", hospitalName);
                intent.putExtra("baseSurgeryName", baseSurgeryName);
                intent.putExtra("effectMoldsName", effectMoldsName);
                intent.putExtra("acceptMoldsName", acceptMoldsName);
                // onActivityResult checks only the result code, so request codes 1–4 here and
                // 21–24 for adds are not told apart.
                startActivityForResult(intent, 1);
            }
        });
        //放疗
        myCureLvAdapter.setOnFlListener(new MyCureLvAdapter.OnFlListener() {
            @Override
            public void flClick(View view, MyCure.CollectionBean.TreatmentsBean.TeletherapyBean teletherapyBean) {
                // The teletherapy record opens AddChemoActivity in edit mode. Mold ids and
                // side-effect ids travel as ints and a String, each next to its display name.
                int teletherapyId = teletherapyBean.getTeletherapyId();
                String happenDate = teletherapyBean.getHappenDate();
                String hospitalName = teletherapyBean.getHospitalName();
                String teletherapyMoldsName = teletherapyBean.getTeletherapyMoldsName();
                String effectMoldsName = teletherapyBean.getEffectMoldsName();
                String byeffectMoldNames = teletherapyBean.getByeffectMoldNames();
                String acceptMoldsName = teletherapyBean.getAcceptMoldsName();
                int hospitalId = teletherapyBean.getHospitalId();
                int teletherapyMolds = teletherapyBean.getTeletherapyMolds();
                int effectMolds = teletherapyBean.getEffectMolds();
                String byeffectMoldIds = teletherapyBean.getByeffectMoldIds();
                int acceptMolds = teletherapyBean.getAcceptMolds();
                Intent intent = new Intent(getActivity(), AddChemoActivity.class);
                intent.putExtra("type", "编辑放疗");
                intent.putExtra("teletherapyId", teletherapyId);
                intent.putExtra("happenDate", happenDate);
                intent.putExtra("hospitalName", hospitalName);
                intent.putExtra("teletherapyMoldsName", teletherapyMoldsName);
                intent.putExtra("effectMoldsName", effectMoldsName);
                intent.putExtra("byeffectMoldNames", byeffectMoldNames);
                intent.putExtra("acceptMoldsName", acceptMoldsName);
                intent.putExtra("hospitalId", hospitalId);
                intent.putExtra("teletherapyMolds", teletherapyMolds);
                intent.putExtra("effectMolds", effectMolds);
                intent.putExtra("byeffectMoldIds", byeffectMoldIds);
                intent.putExtra("acceptMolds", acceptMolds);
                // Request code 2 for the teletherapy edit.
                startActivityForResult(intent, 2);
            }
        });
        //药物
        myCureLvAdapter.setOnMedListener(new MyCureLvAdapter.OnMedListener() {
            @Override
            public void medClick(View view, MyCure.CollectionBean.TreatmentsBean.UseDosageBean useDosageBean) {
                // The medication record carries the most fields. stateMolds is passed as a boolean
                // extra, and medicineIds and sideEffectIds are passed as Strings.
                int useDosageId = useDosageBean.getUseDosageId();
                String medicineNames = useDosageBean.getMedicineNames();
                String stateMoldsName = useDosageBean.getStateMoldsName();
                String startDate = useDosageBean.getStartDate();
                String stopDate = useDosageBean.getStopDate();
                String effectMoldsName = useDosageBean.getEffectMoldsName();
                String sideEffectNames = useDosageBean.getSideEffectNames();
                String acceptMoldsName = useDosageBean.getAcceptMoldsName();
                String stopReasonName = useDosageBean.getStopReasonName();
                String otherMedicine = useDosageBean.getOtherMedicine();
                boolean stateMolds = useDosageBean.isStateMolds();
                int effectMolds = useDosageBean.getEffectMolds();
                int acceptMolds = useDosageBean.getAcceptMolds();
                int stopReason = useDosageBean.getStopReason();
                String medicineIds = useDosageBean.getMedicineIds();
                String sideEffectIds = useDosageBean.getSideEffectIds();
                Intent intent = new Intent(getActivity(), AddMedicineActivity.class);
                intent.putExtra("type", "编辑药物");
                intent.putExtra("useDosageId", useDosageId);
                intent.putExtra("medicineNames", medicineNames);
                intent.putExtra("stateMoldsName", stateMoldsName);
                intent.putExtra("startDate", startDate);
                intent.putExtra("stopDate", stopDate);
                intent.putExtra("effectMoldsName", effectMoldsName);
                intent.putExtra("sideEffectNames", sideEffectNames);
                intent.putExtra("acceptMoldsName", acceptMoldsName);
                intent.putExtra("stopReasonName", stopReasonName);
                intent.putExtra("otherMedicine", otherMedicine);
                intent.putExtra("stateMolds", stateMolds);
                intent.putExtra("effectMolds", effectMolds);
                intent.putExtra("acceptMolds", acceptMolds);
                intent.putExtra("stopReason", stopReason);
                intent.putExtra("medicineIds", medicineIds);
                intent.putExtra("sideEffectIds", sideEffectIds);
                // Request code 3 for the medication edit.
                startActivityForResult(intent, 3);
            }

            @Override
            public void medNameClick(View view, String id, String title) {
                // Tapping a medicine name opens a web page for that content id with type "4",
                // empty text and an empty image URL. It uses startActivity, so returning from it
                // never triggers a reload.
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("contentId", id);
                intent.putExtra("title", title);
                intent.putExtra("text", "");
                intent.putExtra("imageUrl", "");
                startActivity(intent);
            }
        });
        //其他
        myCureLvAdapter.setOnOtherListener(new MyCureLvAdapter.OnOtherListener() {
            @Override
            public void otherClick(View view, MyCure.CollectionBean.TreatmentsBean.OtherTreatBean otherTreatBean) {
                // Other treatments pass only name, date, effect and id, with request code 4.
                String name = otherTreatBean.getName();
                String happenDate = otherTreatBean.getHappenDate();
                String effectMoldsName = otherTreatBean.getEffectMoldsName();
                int effectMolds = otherTreatBean.getEffectMolds();
                int otherTreatId = otherTreatBean.getOtherTreatId();
                Intent intent = new Intent(getActivity(), AddOtherActivity.class);
                intent.putExtra("type", "编辑其他");
                intent.putExtra("name", name);
                intent.putExtra("happenDate", happenDate);
                intent.putExtra("effectMoldsName", effectMoldsName);
                intent.putExtra("effectMolds", effectMolds);
                intent.putExtra("otherTreatId", otherTreatId);
                startActivityForResult(intent, 4);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode alone: RESULT_OK from any screen started here reloads the
        // list, and RESULT_CANCELED or any other code leaves it unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                reLoad();
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    public void reLoad() {
        // Order matters: page goes back to 1 and the generation is bumped before the list is
        // cleared and page 1 is requested. Replies still in flight then fail the generation check,
        // and onError will not lower page.
        page = 1;
        loadGeneration++;
        myCureLvAdapter.clear();
        okLoadCure();
    }

    private void initListener() {
        // Each add button opens its screen with an "add" type string and no record fields, using
        // request codes 21–24.
        fg_mycase_bt_addoperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddOpActivity.class);
                intent.putExtra("type", "添加手术");
                startActivityForResult(intent, 21);
            }
        });
        fg_mycase_bt_chemotherapy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddChemoActivity.class);
                intent.putExtra("type", "添加放疗");
                startActivityForResult(intent, 22);
            }
        });
        fg_mycase_bt_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddMedicineActivity.class);
                intent.putExtra("type", "添加药物");
                startActivityForResult(intent, 23);
            }
        });
        fg_mycase_bt_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddOtherActivity.class);
                intent.putExtra("type", "添加其他");
                startActivityForResult(intent, 24);
            }
        });
    }

    /**
     * Set once in onCreateView and passed to the adapter.
     */
    private int screenWidth;
    /**
     * The most recently shown loading dialog. Callbacks dismiss the copy they captured, not this
     * field.
     */
    private LoadingDialog pDialog;

    /**
     * This replaces pDialog with a fresh dialog on every call. Each request's callbacks dismiss
     * the dialog that was opened for that request.
     */
    private void showProgress() {
        // A new dialog is created for each request, so overlapping requests each have their own
        // dialog to dismiss.
        pDialog = Utils.getProgress(getActivity());
        pDialog.show();
    }

}
