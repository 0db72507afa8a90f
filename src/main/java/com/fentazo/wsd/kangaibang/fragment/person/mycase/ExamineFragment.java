/*
 * Shows the signed-in user's examination record and lets them add one or edit it. onCreateView
 * binds the views, installs the click listeners, gives the two bar lists and the photo grid empty
 * adapters, and then calls okLoadExmine. okLoadExmine resets those adapters, posts the user id and
 * passes the response body to setExamine. setExamine either shows only the add prompt, or fills
 * the project bars, gene bars, result, gene status, tumour markers and photos and keeps the
 * record's ids. The add prompt and the record card both open AddExamineActivity for a result, and
 * any OK result reloads the record.
 */
package com.fentazo.wsd.kangaibang.fragment.person.mycase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.BarLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.examine.ExaminePicGvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.BaseData;
import com.fentazo.wsd.kangaibang.bean.person.mycase.examin.MyExamine;
import com.fentazo.wsd.kangaibang.ui.ImageVpActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.examine.AddExamineActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查fg
 */

public class ExamineFragment extends BaseFragment {
    /**
     * Project check bars and gene mutation bars, each fed by its own BarLvAdapter.
     */
    private ListView fg_mycaseExamine_lv_project, fg_mycaseExamine_lv_gene;
    private GridView fg_mycaseExamine_gv_pic;

    /**
     * Read once in onCreateView and sent as the only request parameter.
     */
    private String userId;
    private BarLvAdapter checkProjectBarLvAdapter, geneMutationBarLvAdapter;
    private ExaminePicGvAdapter examinePicGvAdapter;
    /**
     * Holds the dialog from the latest showProgress call; both network callbacks dismiss it, so
     * showProgress has to run before each request.
     */
    private LoadingDialog pDialog;

    /**
     * The first layout is the record card: it is hidden and disabled when there is no record, and
     * clicking it opens the editor. The other two wrap the bar lists and are shown only when their
     * bar data is non-empty.
     */
    private RelativeLayout fg_mycaseExamine_layout,
            fg_mycaseExamine_layout_geneJC,
            fg_mycaseExamine_layout_projectXM;

    /**
     * The edit listener reads project, result, gene and tubian back from their displayed text, so
     * whatever setExamine writes here is what the editor receives.
     */
    private TextView fg_mycaseExamine_tv_add,
            fg_mycaseExamine_tv_tubianTitle,
            fg_mycaseExamine_tv_project,
            fg_mycaseExamine_tv_result,
            fg_mycaseExamine_tv_gene,
            fg_mycaseExamine_tv_tubian,
            fg_mycaseExamine_tv_time,
            fg_mycaseExamine_tv_markerContent,
            fg_mycaseExamine_tv_resultTitle,
            fg_mycaseExamine_tv_geneTitle,
            fg_mycaseExamine_tv_marker;

    /**
     * These ids and examineId hold values from the last loaded record and are passed to the editor
     * unchanged. geneTbId is cleared when the record has no gene detection.
     */
    private String geneTbId, geneJcId, projectId;
    /**
     * Stays 0 until a record has loaded, so an edit before that would send 0.
     */
    private int examineId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycase_examine, null);
        initView(view);
        initListener();
        // The adapters must exist before okLoadExmine runs, because it clears them before anything
        // else.
        examinePicGvAdapter = new ExaminePicGvAdapter(new ArrayList<MyExamine.FilesBean>(), getActivity());
        fg_mycaseExamine_gv_pic.setAdapter(examinePicGvAdapter);
        checkProjectBarLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), getActivity());
        fg_mycaseExamine_lv_project.setAdapter(checkProjectBarLvAdapter);
        geneMutationBarLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(), getActivity());
        fg_mycaseExamine_lv_gene.setAdapter(geneMutationBarLvAdapter);
        // Must be set before okLoadExmine, which puts it in the request.
        userId = Utils.getUserId();

        okLoadExmine();
        return view;
    }

    /**
     * 网络请求检查信息
     */
    public void okLoadExmine() {
        // Before each request every list and both bar layouts are reset, so a reload after an add
        // or edit replaces the old rows and photos instead of appending to them.
        showProgress();
        examinePicGvAdapter.clear();
        examinePicGvAdapter.notifyDataSetChanged();
        fg_mycaseExamine_layout_projectXM.setVisibility(View.GONE);
        fg_mycaseExamine_layout_geneJC.setVisibility(View.GONE);
        geneMutationBarLvAdapter.clear();
        geneMutationBarLvAdapter.notifyDataSetChanged();
        checkProjectBarLvAdapter.clear();
        checkProjectBarLvAdapter.notifyDataSetChanged();

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.health-app.example/api/v1/mycasehistory/diseasechecks", map);
        // On error only the dialog closes: the lists stay empty and the text fields keep the
        // previous record's values.
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }

            @Override
            public void onResponse(String string) {
                pDialog.dismiss();
                setExamine(string);
            }
        });
    }


    /**
     * 设置Detail
     *
     * @param string
     */
    private void setExamine(String string) {
        // The server answers with the literal text null when the user has no record. In that case
        // only the add prompt is visible, and the card is disabled so it cannot open the editor.
        if (string.equals("null")) {//表示没有检查记录
            fg_mycaseExamine_tv_add.setVisibility(View.VISIBLE);
            fg_mycaseExamine_layout.setEnabled(false);
            fg_mycaseExamine_layout.setVisibility(View.GONE);
            fg_mycaseExamine_layout_projectXM.setVisibility(View.GONE);
            fg_mycaseExamine_layout_geneJC.setVisibility(View.GONE);
        } else {//有检查记录
            fg_mycaseExamine_tv_add.setVisibility(View.GONE);
            fg_mycaseExamine_layout.setEnabled(true);
            fg_mycaseExamine_layout.setVisibility(View.VISIBLE);
            // fastjson maps the body onto MyExamine; the bar, marker and file sections below are
            // read from it in turn.
            MyExamine examine = JSON.parseObject(string, MyExamine.class);

            //检查项目
            MyExamine.CheckProjectBarBean checkProjectBar = examine.getCheckProjectBar();
            // The adapter gets the bar total before its rows. An empty data list hides the whole
            // project layout instead.
            int projectTotal = checkProjectBar.getTotal();
            List<MyExamine.CheckProjectBarBean.DataBean> data = checkProjectBar.getData();
            if (data.size() != 0) {
                List<BaseData> datas = new ArrayList<BaseData>();
                // Each key/value pair is copied into a generic BaseData, which lets both bar lists
                // use the same BarLvAdapter type.
                for (MyExamine.CheckProjectBarBean.DataBean dataBean : data) {
                    BaseData baseData = new BaseData();
                    baseData.setKey(dataBean.getKey());
                    baseData.setValue(dataBean.getValue());
                    datas.add(baseData);
                }
                checkProjectBarLvAdapter.setTotal(projectTotal);
                checkProjectBarLvAdapter.addAll(datas);
                fg_mycaseExamine_layout_projectXM.setVisibility(View.VISIBLE);
            } else {
                fg_mycaseExamine_layout_projectXM.setVisibility(View.GONE);
            }

            //基因检查
            MyExamine.GeneMutationBarBean geneMutationBar = examine.getGeneMutationBar();
            int geneTotal = geneMutationBar.getTotal();
            List<MyExamine.GeneMutationBarBean.DataBean> data2 = geneMutationBar.getData();
            if (data2.size() != 0) {
                List<BaseData> datas = new ArrayList<BaseData>();
                for (MyExamine.GeneMutationBarBean.DataBean dataBean : data2) {
                    BaseData baseData = new BaseData();
                    baseData.setKey(dataBean.getKey());
                    baseData.setValue(dataBean.getValue());
                    datas.add(baseData);
                }
                geneMutationBarLvAdapter.setTotal(geneTotal);
                geneMutationBarLvAdapter.addAll(datas);
                fg_mycaseExamine_layout_geneJC.setVisibility(View.VISIBLE);
            } else {
                fg_mycaseExamine_layout_geneJC.setVisibility(View.GONE);
            }

           //修改接口
            examineId = examine.getId();
            projectId = examine.getProjectIds();

            //检查项目
            fg_mycaseExamine_tv_project.setText(examine.getProjects());

            //检查结果
            if (Utils.isNotEmpty(examine.getCheckResult())) {
                fg_mycaseExamine_tv_result.setVisibility(View.VISIBLE);
                fg_mycaseExamine_tv_resultTitle.setVisibility(View.VISIBLE);
                fg_mycaseExamine_tv_result.setText(examine.getCheckResult());
            } else {
                fg_mycaseExamine_tv_result.setText("");
                fg_mycaseExamine_tv_result.setVisibility(View.GONE);
                fg_mycaseExamine_tv_resultTitle.setVisibility(View.GONE);
            }

            //基因突变
            if (examine.isIsGeneDetection()) {
                fg_mycaseExamine_tv_gene.setText("是");
                geneTbId = examine.getGeneMutationIds();
                fg_mycaseExamine_tv_tubian.setVisibility(View.VISIBLE);
                fg_mycaseExamine_tv_tubianTitle.setVisibility(View.VISIBLE);
                String geneMutations = examine.getGeneMutations();
                if (Utils.isNotEmpty(geneMutations)) {
                    fg_mycaseExamine_tv_tubian.setText(geneMutations);
                } else {
                    fg_mycaseExamine_tv_tubian.setText("");
                }
            } else {
                fg_mycaseExamine_tv_gene.setText("否");
                geneTbId = null;
                fg_mycaseExamine_tv_tubian.setText("");
                fg_mycaseExamine_tv_tubian.setVisibility(View.GONE);
                fg_mycaseExamine_tv_tubianTitle.setVisibility(View.GONE);
            }

            //肿瘤标志物
            MyExamine.TumorMarkerBean tumorMarker = examine.getTumorMarker();
            String date = tumorMarker.getDate();
            // The marker date and the marker title are shown or hidden together.
            if (Utils.isNotEmpty(date)) {
                fg_mycaseExamine_tv_time.setText(date);
                fg_mycaseExamine_tv_time.setVisibility(View.VISIBLE);
                fg_mycaseExamine_tv_marker.setVisibility(View.VISIBLE);
            } else {
                fg_mycaseExamine_tv_time.setVisibility(View.GONE);
                fg_mycaseExamine_tv_marker.setVisibility(View.GONE);
            }

            List<MyExamine.TumorMarkerBean.TumorMarkersBean> tumorMarkers = tumorMarker.getTumorMarkers();
            if (tumorMarkers.size() != 0) {
                fg_mycaseExamine_tv_markerContent.setVisibility(View.VISIBLE);
                String markContent = "";
                // Joins every marker into one line. For example, marker A at 5 ng/mL and marker B
                // at 12 U/mL give "A：5ng/mL   B：12U/mL   ", including the trailing three spaces.
                for (MyExamine.TumorMarkerBean.TumorMarkersBean tumorMarkersBean : tumorMarkers) {
                    markContent += tumorMarkersBean.getName() + "：" + tumorMarkersBean.getVolume() + tumorMarkersBean.getUnit() + "   ";
                }
                fg_mycaseExamine_tv_markerContent.setText(markContent);
            } else {
                fg_mycaseExamine_tv_markerContent.setVisibility(View.GONE);
            }

            //照片
            final List<MyExamine.FilesBean> files = examine.getFiles();
            // A null or empty file list hides the grid. pathList collects each file's original
            // path in grid order, so a tapped position points at the same picture.
            if (files != null && files.size() != 0) {
                final List<String> pathList = new ArrayList<String>();
                for (MyExamine.FilesBean filesBean : files) {
                    pathList.add(filesBean.getOriginal());
                }
                fg_mycaseExamine_gv_pic.setVisibility(View.VISIBLE);
                examinePicGvAdapter.addAll(files);
                // The listener is set again on each load and captures that load's pathList.
                fg_mycaseExamine_gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), ImageVpActivity.class);
                        // All paths travel as one string in ArrayList's "[a, b]" form, together
                        // with the tapped index.
                        intent.putExtra("paths", pathList.toString());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            } else {
                fg_mycaseExamine_gv_pic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置监听
     */
    private void initListener() {
        //添加
        fg_mycaseExamine_tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddExamineActivity.class);
                intent.putExtra("type", "添加");
                // 13 marks add and 14 marks edit, but onActivityResult does not tell them apart.
                startActivityForResult(intent, 13);
            }
        });

        //修改
        fg_mycaseExamine_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is pre-filled from the visible text, trimmed. Fields hidden by
                // setExamine were blanked there, so they arrive as empty strings.
                String project = fg_mycaseExamine_tv_project.getText().toString().trim();
                String result = fg_mycaseExamine_tv_result.getText().toString().trim();
                String isGene = fg_mycaseExamine_tv_gene.getText().toString().trim();
                String tubian = fg_mycaseExamine_tv_tubian.getText().toString().trim();
                Intent intent = new Intent(getActivity(), AddExamineActivity.class);
                intent.putExtra("type", "编辑");

                intent.putExtra("project", project);
                intent.putExtra("result", result);
                intent.putExtra("isGene", isGene);
                intent.putExtra("tubian", tubian);
                intent.putExtra("geneTbId", geneTbId);
                intent.putExtra("geneJcId", geneJcId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("examineId", examineId);
                startActivityForResult(intent, 14);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Any request code with RESULT_OK reloads the whole record; a cancelled editor leaves the
        // display as it is.
        if (resultCode == activity.RESULT_OK) {
            okLoadExmine();
        }
    }

    /**
     * 实例化类中的控件的引用
     *
     * @param view
     */
    private void initView(View view) {
        fg_mycaseExamine_lv_project = (ListView) view.findViewById(R.id.fg_mycaseExamine_lv_project);
        fg_mycaseExamine_lv_gene = (ListView) view.findViewById(R.id.fg_mycaseExamine_lv_gene);
        fg_mycaseExamine_gv_pic = (GridView) view.findViewById(R.id.fg_mycaseExamine_gv_pic);
        fg_mycaseExamine_layout = (RelativeLayout) view.findViewById(R.id.fg_mycaseExamine_layout);
        fg_mycaseExamine_tv_add = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_add);
        fg_mycaseExamine_tv_tubianTitle = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_tubianTitle);
        fg_mycaseExamine_tv_project = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_project);
        fg_mycaseExamine_tv_result = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_result);
        fg_mycaseExamine_tv_gene = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_gene);
        fg_mycaseExamine_tv_tubian = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_tubian);
        fg_mycaseExamine_tv_time = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_time);
        fg_mycaseExamine_tv_markerContent = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_markerContent);
        fg_mycaseExamine_tv_resultTitle = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_resultTitle);
        fg_mycaseExamine_tv_geneTitle = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_geneTitle);
        fg_mycaseExamine_tv_marker = (TextView) view.findViewById(R.id.fg_mycaseExamine_tv_marker);

        fg_mycaseExamine_layout_projectXM = (RelativeLayout) view.findViewById(R.id.fg_mycaseExamine_layout_projectXM);
        fg_mycaseExamine_layout_geneJC = (RelativeLayout) view.findViewById(R.id.fg_mycaseExamine_layout_geneJC);
    }

    /**
     * 等待对话框
     */
    private void showProgress() {
        // A new dialog is made on each call and replaces the one in the field.
        pDialog = Utils.getProgress(getActivity());
        pDialog.show();
    }
}
