/*
 * Fetches similar-case statistics for the current user, parses the JSON reply into a SimilarMore
 * bean and fills fourteen sections of one screen: ten bar lists and four pie charts. onCreate
 * binds the views and reads the screen width and user id, then starts the request; the success
 * callback passes the body to setAll, which toggles the upload-case prompt and calls one setter
 * per section. Each setter hides its section's title, and for pies the chart as well, when its
 * bean part or data list is null or empty; otherwise bar setters copy entries into BaseData rows
 * on a new BarLvAdapter, and pie setters turn each value into a whole-number percentage of the
 * section total. The list, barLvAdapter and pieceDataHolders fields are rebuilt by each setter in
 * turn, so after setAll they hold only the last section built.
 */
package com.fentazo.wsd.kangaibang.ui.similar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.BarLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.BaseData;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarMore;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.person.mycase.MyCaseActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.PieChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for the more-data screen; its sections are filled once per creation from a single
 * network reply, and nothing reloads them later.
 */
public class MoreDataActivity extends BaseActivity {

    /**
     * Upload-case prompt; setAll hides it when the reply says the user has a case record and shows
     * it otherwise, and its button is handled in onClick.
     */
    private RelativeLayout moreData_layout_upCase;
    private LinearLayout moreData_layout_portUserSee;

    // 症状分布（lv）
    private ListView moreData_lv_symptom;
    // 检查项目（lv）
    private ListView moreData_lv_examineProject;
    // 基因检测（lv）
    private ListView moreData_lv_jiance;
    // 突变基因（lv）
    private ListView moreData_lv_tubian;
    // 诊断分布（lv）
    private ListView moreData_lv_diagnose;
    // 手术名称（pie）
    private PieChartView moreData_pieChart_opName;
    // 手术效果（lv）
    private ListView moreData_lv_opResult;
    // 放疗状态（pie）
    private PieChartView moreData_pieChart_fangliao;
    // 放疗效果（lv）
    private ListView moreData_lv_fangliaoResult;
    // 放疗副作用（lv）
    private ListView moreData_lv_fangliaoFu;
    // 药物名称（pie）
    private PieChartView moreData_pieChart_med;
    // 用药效果（lv）
    private ListView moreData_lv_mediResult;
    // 用药副作用（lv）
    private ListView moreData_lv_medFu;
    // 转移分析（pie）
    private PieChartView moreData_pieChart_move;
    /**
     * Section titles, one per chart; a setter hides the matching title when the reply has no data
     * for that section.
     */
    private TextView moreData_pieChart_opNameTitle;
    private TextView moreData_lv_opResultTitle;
    private TextView moreData_pieChart_fangliaoTitle;
    private TextView moreData_lv_fangliaoResultTitle;
    private TextView moreData_lv_fangliaoFuTitle;
    private TextView moreData_pieChart_medTitle;
    private TextView moreData_lv_mediResultTitle;
    private TextView moreData_lv_medFuTitle;
    private TextView moreData_lv_symptomTitle;
    private TextView moreData_lv_examineProjectTitle;
    private TextView moreData_lv_jianceTitle;
    private TextView moreData_lv_tubianTitle;
    private TextView moreData_lv_diagnoseTitle;
    private TextView moreData_pieChart_moveTitle;

    /**
     * Shown when the request starts and dismissed in onResponse before the charts are filled, or
     * in onError.
     */
    private SVProgressHUD pDialog;
    /**
     * Parsed reply; it stays null until setAll runs, and every section setter reads from it, so
     * the setters can only run after the parse.
     */
    private SimilarMore similarMore;
    /**
     * User id taken from Utils in onCreate and sent as the only request parameter.
     */
    private String userId;
    // 用于存储饼状图的份数
    private List<PieChartView.PieceDataHolder> pieceDataHolders;
    // 柱状图
    private BarLvAdapter barLvAdapter;
    // 柱状图数据
    private List<BaseData> list;
    // 判断该用户是否建立了病案
    private boolean hasTreatment;
    // 屏幕宽度
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls look views up in
        // this layout.
        setContentView(R.layout.activity_more_data);
        // Width of the default display in pixels; it is read before any data arrives because every
        // bar adapter is given it.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // initView also creates pDialog, which okLoadData shows straight away, so it must run
        // before the request starts.
        initView();
        userId = Utils.getUserId();
        okLoadData();
    }

    /**
     * Shows the progress dialog, posts the userId parameter and registers a callback; on success
     * the dialog closes and the body goes to setAll, and on failure the dialog closes and a short
     * toast reports the failure, leaving every section as the layout defined it.
     */
    private void okLoadData() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.similar.example/api/v1/similarity/morechart", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String body) {
                // Dismissing before setAll means the dialog is already closed even if parsing or
                // drawing later throws.
                pDialog.dismiss();
                setAll(body);
            }

            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                Toast.makeText(MoreDataActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the body with fastjson and fills every section in a fixed order; the setters do not
     * depend on one another beyond sharing the list, barLvAdapter and pieceDataHolders fields,
     * which each one rebuilds from scratch.
     */
    private void setAll(String json) {
        similarMore = JSON.parseObject(json, SimilarMore.class);
        // 如果没有创建病案，则显示上传病案
        hasTreatment = similarMore.isHasTreatment();
        if (hasTreatment) {
            moreData_layout_upCase.setVisibility(View.GONE);
        } else {
            moreData_layout_upCase.setVisibility(View.VISIBLE);
        }
        // 设置症状分析
        setSymptomDistribution();
        // 检查项目
        setCheckProject();
        // 是否基因检测
        setIsGeneMutation();
        // 检测出基因突变
        setGeneMutation();
        // 诊断分布
        setDiagnosisDistribution();
        // 转移分析
        setTransferPie();
        // 手术名称饼状图
        setSurgeryPie();
        // 手术效果柱状图
        setSurgeryEffect();
        // 放疗状态饼状图
        setTeletherapyStatu();
        // 放疗效果柱状图
        setTeletherapyEffectBar();
        // 放疗副作用
        setTeletherapyByeffect();
        // 用药名称饼状图
        setUseDosagePie();
        // 用药效果柱状图
        setUseDosageEffectBar();
        // 用药副作用柱状图
        setUseDosageByeffectBar();
    }

    /*
     * 用药副作用柱状图
     */
    private void setUseDosageByeffectBar() {
        // Bar list of drug side effects; on a null bean or empty data it hides the title and
        // returns before any adapter is built.
        SimilarMore.UseDosageByeffectBarBean useDosageByeffectBar = similarMore.getUseDosageByeffectBar();
        moreData_lv_medFu.setVisibility(View.VISIBLE);
        if (useDosageByeffectBar == null) {
            moreData_lv_medFuTitle.setVisibility(View.GONE);
            return;
        }
        int total = useDosageByeffectBar.getTotal();
        List<SimilarMore.UseDosageByeffectBarBean.DataBean> data = useDosageByeffectBar.getData();
        // A fresh list per section keeps rows from an earlier section out of this one.
        list = new ArrayList<>();
        if (data == null || data.size() == 0) {
            moreData_lv_medFuTitle.setVisibility(View.GONE);
            return;
        }
        // Copies each key/value pair into a BaseData row in reply order; for example data
        // [(A,5),(B,2)] gives row A=5 followed by row B=2.
        for (SimilarMore.UseDosageByeffectBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        // The adapter starts empty and is bound before rows are added; because the ListView keeps
        // its own reference to it, replacing the barLvAdapter field in the next setter does not
        // detach this one.
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_medFu.setAdapter(barLvAdapter);
        // The reply's total is set before addAll, so the adapter already has it when the rows
        // arrive.
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /*
     * 用药效果柱状图
     */
    private void setUseDosageEffectBar() {
        SimilarMore.UseDosageEffectBarBean useDosageEffectBar = similarMore.getUseDosageEffectBar();
        // The title is shown first and hidden again on missing or empty data, so its final state
        // depends only on this reply.
        moreData_lv_mediResultTitle.setVisibility(View.VISIBLE);
        if (useDosageEffectBar == null) {
            moreData_lv_mediResultTitle.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.UseDosageEffectBarBean.DataBean> data = useDosageEffectBar.getData();
        int total = useDosageEffectBar.getTotal();
        // Rebuilt here rather than reused, so it never holds the previous section's rows.
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_mediResultTitle.setVisibility(View.GONE);
            return;
        }
        for (SimilarMore.UseDosageEffectBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        // Same adapter sequence as the other bar sections: create empty, pass the screen width,
        // bind to the list, set the total, then add the rows.
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_mediResult.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /*
     * 用药名称饼状图
     */
    private void setUseDosagePie() {
        // A fresh slice list, so slices from the pies built earlier in setAll are not carried into
        // this chart.
        pieceDataHolders = new ArrayList<>();
        // Chart and title are shown first and both hidden again if the pie bean or its data is
        // missing, so a section shown by an earlier reply cannot stay visible without data.
        moreData_pieChart_med.setVisibility(View.VISIBLE);
        moreData_pieChart_medTitle.setVisibility(View.VISIBLE);
        if (similarMore.getUseDosagePie() == null) {
            moreData_pieChart_med.setVisibility(View.GONE);
            moreData_pieChart_medTitle.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.UseDosagePieBean.DataBean> data = similarMore.getUseDosagePie().getData();
        if (data == null || data.size() == 0) {
            moreData_pieChart_med.setVisibility(View.GONE);
            moreData_pieChart_medTitle.setVisibility(View.GONE);
            return;
        }
        // The total is read only after the data check passes and serves as the denominator for
        // every slice.
        int total = similarMore.getUseDosagePie().getTotal();
        for (int i = 0; i < data.size(); i++) {
            // Integer division truncates: a value of 3 out of a total of 8 gives 300 / 8 = 37,
            // labelled key(37%); truncated shares can add up to less than 100, since three values
            // of 1 out of 3 give 33 each, 99 in all.
            int per = data.get(i).getValue() * 100 / total;
            // Colours are taken from Flag.color by index modulo its length, so slices past the end
            // of the palette reuse colours from its start.
            pieceDataHolders.add(new PieChartView.PieceDataHolder(per, Flag.color[i % Flag.color.length], data.get(i).getKey() + "(" + per + "%)"));
        }
        moreData_pieChart_med.setData(pieceDataHolders);
    }

    /**
     * 放疗副作用柱状图
     */
    private void setTeletherapyByeffect() {
        SimilarMore.TeletherapyByeffectBarBean teletherapyByeffectBar = similarMore.getTeletherapyByeffectBar();
        // The title is reset to visible before the checks, so only missing or empty data for this
        // section hides it.
        moreData_lv_fangliaoFuTitle.setVisibility(View.VISIBLE);
        if (teletherapyByeffectBar == null) {
            moreData_lv_fangliaoFuTitle.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.TeletherapyByeffectBarBean.DataBean> data = teletherapyByeffectBar.getData();
        int total = teletherapyByeffectBar.getTotal();
        // Replaces the shared row list before the empty check, so even an early return leaves the
        // field holding an empty list rather than another section's rows.
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_fangliaoFuTitle.setVisibility(View.GONE);
            return;
        }
        for (SimilarMore.TeletherapyByeffectBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        // Each section gets its own adapter; the field only ever points at the one built most
        // recently.
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_fangliaoFu.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /**
     * 放疗效果柱状图
     */
    private void setTeletherapyEffectBar() {
        SimilarMore.TeletherapyEffectBarBean teletherapyEffectBar = similarMore.getTeletherapyEffectBar();
        // Visibility is reset first and then hidden on missing data, the same way as the other
        // effect sections.
        moreData_lv_fangliaoResultTitle.setVisibility(View.VISIBLE);
        if (teletherapyEffectBar == null) {
            moreData_lv_fangliaoResultTitle.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.TeletherapyEffectBarBean.DataBean> data = teletherapyEffectBar.getData();
        int total = teletherapyEffectBar.getTotal();
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_fangliaoResultTitle.setVisibility(View.GONE);
            return;
        }
        for (SimilarMore.TeletherapyEffectBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        // The adapter is bound to the list before the total and rows are set, in the same order as
        // every other bar section.
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_fangliaoResult.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /**
     * Builds the status pie in the same way as setUseDosagePie: fresh slices, show chart and
     * title, hide both on missing data, otherwise one truncated percentage slice per entry.
     */
    private void setTeletherapyStatu() {
        pieceDataHolders = new ArrayList<>();
        SimilarMore.TeletherapyStatuPieBean teletherapyStatuPie = similarMore.getTeletherapyStatuPie();
        moreData_pieChart_fangliao.setVisibility(View.VISIBLE);
        moreData_pieChart_fangliaoTitle.setVisibility(View.VISIBLE);
        if (teletherapyStatuPie == null) {
            moreData_pieChart_fangliao.setVisibility(View.GONE);
            moreData_pieChart_fangliaoTitle.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.TeletherapyStatuPieBean.DataBean> data = teletherapyStatuPie.getData();
        if (data == null || data.size() == 0) {
            moreData_pieChart_fangliao.setVisibility(View.GONE);
            moreData_pieChart_fangliaoTitle.setVisibility(View.GONE);
            return;
        }
        int total = teletherapyStatuPie.getTotal();
        for (int i = 0; i < data.size(); i++) {
            // Same truncating percentage as the other pies; for example 1 out of 6 gives 100 / 6 =
            // 16, labelled key(16%).
            int per = data.get(i).getValue() * 100 / total;
            pieceDataHolders.add(new PieChartView.PieceDataHolder(per, Flag.color[i % Flag.color.length], data.get(i).getKey() + "(" + per + "%)"));
        }
        moreData_pieChart_fangliao.setData(pieceDataHolders);
    }

    /**
     * 手术效果柱状图
     */
    private void setSurgeryEffect() {
        SimilarMore.SurgeryEffectBarBean surgeryEffectBar = similarMore.getSurgeryEffectBar();
        // Unlike the effect sections above, the title is not set visible first, so this method can
        // only hide it.
        if (surgeryEffectBar == null) {
            moreData_lv_opResultTitle.setVisibility(View.GONE);
            return;
        }
        int total = surgeryEffectBar.getTotal();
        List<SimilarMore.SurgeryEffectBarBean.DataBean> data = surgeryEffectBar.getData();
        // The row list is rebuilt before the data check, so the field never keeps the previous
        // section's rows.
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_opResultTitle.setVisibility(View.GONE);
            return;
        }
        for (SimilarMore.SurgeryEffectBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_opResult.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /**
     * 手术名称饼状图
     */
    private void setSurgeryPie() {
        // Fresh slice list; the chart and title are shown before the checks and hidden together if
        // the surgery pie or its data is missing.
        pieceDataHolders = new ArrayList<>();
        moreData_pieChart_opName.setVisibility(View.VISIBLE);
        moreData_pieChart_opNameTitle.setVisibility(View.VISIBLE);
        if (similarMore.getSurgeryPie() == null) {
            moreData_pieChart_opName.setVisibility(View.GONE);
            moreData_pieChart_opNameTitle.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.SurgeryPieBean.DataBean> data = similarMore.getSurgeryPie().getData();
        if (data == null || data.size() == 0) {
            moreData_pieChart_opName.setVisibility(View.GONE);
            moreData_pieChart_opNameTitle.setVisibility(View.GONE);
            return;
        }
        int total = similarMore.getSurgeryPie().getTotal();
        for (int i = 0; i < data.size(); i++) {
            // Truncating percentage of the section total; 5 out of 20 gives 25.
            int per = data.get(i).getValue() * 100 / total;
            // The key is read once and reused in the label, so key X with 25 percent becomes
            // X(25%).
            String key = data.get(i).getKey();
            pieceDataHolders.add(new PieChartView.PieceDataHolder(per, Flag.color[i % Flag.color.length], key + "(" + per + "%)"));
        }
        moreData_pieChart_opName.setData(pieceDataHolders);
    }

    /**
     * 转移分析饼状图
     */
    private void setTransferPie() {
        // The chart and title are not set visible first, so this method only ever hides them; a
        // valid reply leaves them as the layout defines them.
        pieceDataHolders = new ArrayList<>();
        SimilarMore.TransferPieBean transferPie = similarMore.getTransferPie();
        if (transferPie == null) {
            moreData_pieChart_moveTitle.setVisibility(View.GONE);
            moreData_pieChart_move.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.TransferPieBean.DataBean> data = transferPie.getData();
        if (data == null || data.size() == 0) {
            moreData_pieChart_moveTitle.setVisibility(View.GONE);
            moreData_pieChart_move.setVisibility(View.GONE);
            return;
        }
        int total = transferPie.getTotal();
        for (int i = 0; i < data.size(); i++) {
            // Each slice gets value * 100 / total, truncated, with a colour cycled by index and a
            // key(percent%) label.
            int per = data.get(i).getValue() * 100 / total;
            pieceDataHolders.add(new PieChartView.PieceDataHolder(per, Flag.color[i % Flag.color.length], data.get(i).getKey() + "(" + per + "%)"));
        }
        moreData_pieChart_move.setData(pieceDataHolders);
    }

    /**
     * 诊断分布
     */
    private void setDiagnosisDistribution() {
        // Bar list of the diagnosis distribution; only the title is hidden on missing data, and
        // the list simply gets no adapter and shows no rows.
        SimilarMore.DiagnosisDistributionBarBean diagnosisDistributionBar = similarMore.getDiagnosisDistributionBar();
        if (diagnosisDistributionBar == null) {
            moreData_lv_diagnoseTitle.setVisibility(View.GONE);
            return;
        }
        int total = diagnosisDistributionBar.getTotal();
        List<SimilarMore.DiagnosisDistributionBarBean.DataBean> data = diagnosisDistributionBar.getData();
        // New list for this section's rows, built before the empty-data check.
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_diagnoseTitle.setVisibility(View.GONE);
            return;
        }
        for (SimilarMore.DiagnosisDistributionBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        // The adapter is created empty, then given the width, bound, given the total and filled,
        // so it displays exactly this section's entries.
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_diagnose.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /**
     * 突变基因
     */
    private void setGeneMutation() {
        // Bar list of mutated genes; the title is hidden when the bean is null or its data list is
        // null or empty.
        SimilarMore.GeneMutationBarBean geneMutationBar = similarMore.getGeneMutationBar();
        if (geneMutationBar == null) {
            moreData_lv_tubianTitle.setVisibility(View.GONE);
            return;
        }
        int total = geneMutationBar.getTotal();
        List<SimilarMore.GeneMutationBarBean.DataBean> data = geneMutationBar.getData();
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_tubianTitle.setVisibility(View.GONE);
            return;
        }
        // One BaseData row per entry, keeping the reply's order and its key and value unchanged.
        for (SimilarMore.GeneMutationBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_tubian.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /**
     * 是否基因检测
     */
    private void setIsGeneMutation() {
        // Bar list of whether gene testing was done; it has the same null and empty handling as
        // the other bar sections.
        SimilarMore.IsGeneMutationBarBean isGeneMutationBar = similarMore.getIsGeneMutationBar();
        if (isGeneMutationBar == null) {
            moreData_lv_jianceTitle.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.IsGeneMutationBarBean.DataBean> data = isGeneMutationBar.getData();
        int total = isGeneMutationBar.getTotal();
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_jianceTitle.setVisibility(View.GONE);
            return;
        }
        // Copies entries in order, so the first key in the reply becomes the first row of the
        // list.
        for (SimilarMore.IsGeneMutationBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_jiance.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /**
     * 检查项目
     */
    private void setCheckProject() {
        // Bar list of examination items; a null bean or empty data hides the title and leaves the
        // list without an adapter.
        SimilarMore.CheckProjectBarBean checkProjectBar = similarMore.getCheckProjectBar();
        if (checkProjectBar == null) {
            moreData_lv_examineProjectTitle.setVisibility(View.GONE);
            return;
        }
        int total = checkProjectBar.getTotal();
        List<SimilarMore.CheckProjectBarBean.DataBean> data = checkProjectBar.getData();
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_examineProjectTitle.setVisibility(View.GONE);
            return;
        }
        for (SimilarMore.CheckProjectBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            // Setting the key before the value here makes no difference to the resulting row.
            baseData.setKey(dataBean.getKey());
            baseData.setValue(dataBean.getValue());
            list.add(baseData);
        }
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_examineProject.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /**
     * 症状分布
     */
    private void setSymptomDistribution() {
        // Bar list of the symptom distribution; it is the first section setAll fills.
        SimilarMore.SymptomDistributionBarBean symptomDistributionBar = similarMore.getSymptomDistributionBar();
        if (symptomDistributionBar == null) {
            moreData_lv_symptomTitle.setVisibility(View.GONE);
            return;
        }
        List<SimilarMore.SymptomDistributionBarBean.DataBean> data = symptomDistributionBar.getData();
        list = new ArrayList<>();
        // 如果后台返回数据是空
        if (data == null || data.size() == 0) {
            moreData_lv_symptomTitle.setVisibility(View.GONE);
            return;
        }
        for (SimilarMore.SymptomDistributionBarBean.DataBean dataBean : data) {
            BaseData baseData = new BaseData();
            baseData.setValue(dataBean.getValue());
            baseData.setKey(dataBean.getKey());
            list.add(baseData);
        }
        // The total is read after the rows are built; the loop only reads the bean, so it has the
        // same value it would have had earlier.
        int total = symptomDistributionBar.getTotal();
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), this);
        barLvAdapter.setScreenWidth(screenWidth);
        moreData_lv_symptom.setAdapter(barLvAdapter);
        barLvAdapter.setTotal(total);
        barLvAdapter.addAll(list);
    }

    /**
     * Dispatches by the clicked view's id: the back icon finishes the activity and the upload-case
     * text opens MyCaseActivity; any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moreData_iv_back:
                finish();
                break;
            case R.id.moreData_tv_upCase:
                // Opens the case screen on top of this one without finishing it; returning shows
                // the sections unchanged because the request only runs from onCreate.
                Intent cIntent = new Intent(MoreDataActivity.this, MyCaseActivity.class);
                startActivity(cIntent);
                break;
        }
    }

    /**
     * Creates the progress dialog and binds every view field by id; each cast assumes the layout
     * declares that id with the matching view type, and a type mismatch throws ClassCastException.
     */
    private void initView() {
        pDialog = new SVProgressHUD(this);
        moreData_layout_upCase = (RelativeLayout) findViewById(R.id.moreData_layout_upCase);
        moreData_layout_portUserSee = (LinearLayout) findViewById(R.id.moreData_layout_portUserSee);
        moreData_lv_symptom = (ListView) findViewById(R.id.moreData_lv_symptom);
        moreData_lv_examineProject = (ListView) findViewById(R.id.moreData_lv_examineProject);
        moreData_lv_jiance = (ListView) findViewById(R.id.moreData_lv_jiance);
        moreData_lv_tubian = (ListView) findViewById(R.id.moreData_lv_tubian);
        moreData_lv_diagnose = (ListView) findViewById(R.id.moreData_lv_diagnose);
        moreData_lv_opResult = (ListView) findViewById(R.id.moreData_lv_opResult);
        moreData_lv_fangliaoResult = (ListView) findViewById(R.id.moreData_lv_fangliaoResult);
        moreData_lv_fangliaoFu = (ListView) findViewById(R.id.moreData_lv_fangliaoFu);
        moreData_lv_mediResult = (ListView) findViewById(R.id.moreData_lv_mediResult);
        moreData_lv_medFu = (ListView) findViewById(R.id.moreData_lv_medFu);
        moreData_pieChart_move = (PieChartView) findViewById(R.id.moreData_pieChart_move);
        moreData_pieChart_opName = (PieChartView) findViewById(R.id.moreData_pieChart_opName);
        moreData_pieChart_fangliao = (PieChartView) findViewById(R.id.moreData_pieChart_fangliao);
        moreData_pieChart_med = (PieChartView) findViewById(R.id.moreData_pieChart_med);
        moreData_pieChart_opNameTitle = (TextView) findViewById(R.id.moreData_pieChart_opNameTitle);
        moreData_lv_opResultTitle = (TextView) findViewById(R.id.moreData_lv_opResultTitle);
        moreData_pieChart_fangliaoTitle = (TextView) findViewById(R.id.moreData_pieChart_fangliaoTitle);
        moreData_lv_fangliaoResultTitle = (TextView) findViewById(R.id.moreData_lv_fangliaoResultTitle);
        moreData_lv_fangliaoFuTitle = (TextView) findViewById(R.id.moreData_lv_fangliaoFuTitle);
        moreData_pieChart_medTitle = (TextView) findViewById(R.id.moreData_pieChart_medTitle);
        moreData_lv_mediResultTitle = (TextView) findViewById(R.id.moreData_lv_mediResultTitle);
        moreData_lv_medFuTitle = (TextView) findViewById(R.id.moreData_lv_medFuTitle);
        moreData_lv_symptomTitle = (TextView) findViewById(R.id.moreData_lv_symptomTitle);
        moreData_lv_examineProjectTitle = (TextView) findViewById(R.id.moreData_lv_examineProjectTitle);
        moreData_lv_jianceTitle = (TextView) findViewById(R.id.moreData_lv_jianceTitle);
        moreData_lv_tubianTitle = (TextView) findViewById(R.id.moreData_lv_tubianTitle);
        moreData_lv_diagnoseTitle = (TextView) findViewById(R.id.moreData_lv_diagnoseTitle);
        moreData_pieChart_moveTitle = (TextView) findViewById(R.id.moreData_pieChart_moveTitle);
    }

    /**
     * progressBar
     */
    private void showProgress() {
        // Shown once per request; closed in onResponse or onError.
        pDialog.showWithStatus("正在加载..");
    }
}
