/*
 * Loads one user's examination record from the server and shows it in a form whose optional rows
 * appear only when they have data. onCreateView runs initView, which creates the loading dialog
 * and finds every view, then installs an empty image adapter, then calls loadExamineData, so this
 * order must hold. loadExamineData posts the user id, shows the dialog until the callback fires,
 * and parses the JSON reply into MyExamine. setExamine then fills the text rows, joins the tumor
 * markers into one string, and loads the attached images into the grid. Tapping an image opens a
 * viewer at that position.
 */
package com.fentazo.wsd.kangaibang.fragment.similar.friendcure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.examine.ExaminePicGvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.examin.MyExamine;
import com.fentazo.wsd.kangaibang.ui.ImageVpActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FexamFragment extends BaseFragment {

    private TextView fcaseExa_title_examine;
    private RelativeLayout fcaseExa_layout_examine;
    private TextView fcaseExa_tv_projectTitle;
    private TextView fcaseExa_tv_project;
    private TextView fcaseExa_tv_resultTitle;
    private TextView fcaseExa_tv_result;
    private TextView fcaseExa_tv_geneTitle;
    private TextView fcaseExa_tv_gene;
    private TextView fcaseExa_tv_tubianTitle;
    private TextView fcaseExa_tv_tubian;
    private TextView fcaseExa_tv_marker;
    private TextView fcaseExa_examine_tv_time;
    private TextView fcaseExa_tv_markerContent;
    private GridView fcaseExa_gv;
    private ExaminePicGvAdapter examinePicGvAdapter;
    /**
     * Created in initView and shown only while the examination request is in flight.
     */
    private LoadingDialog pDialog;
    /**
     * Overwritten in onCreateView from the arguments bundle, so the value stored there is the one
     * that counts.
     */
    private int userId;
    public FexamFragment() {
    }
    public FexamFragment(int userId) {
        this.userId = userId;
        // Kept in the arguments as well, so a fragment that Android re-creates shows the same user.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads back the id that the one-argument constructor stored.
        userId = getArguments().getInt("userId");
        View view = inflater.inflate(R.layout.fg_fcase_exam, null);
        initView(view);
        // The adapter starts empty; setExamine fills it once the reply has been parsed.
        examinePicGvAdapter = new ExaminePicGvAdapter(new ArrayList<MyExamine.FilesBean>(), getActivity());
        fcaseExa_gv.setAdapter(examinePicGvAdapter);
        // Must run after initView, because it shows pDialog, which initView creates.
        loadExamineData();
        return view;
    }

    /**
     * 初始化检查数据
     */
    public void loadExamineData() {
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId+"");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.service.example/api/v1/person/diseasechecks", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On failure only the dialog closes; the section keeps the visibility it had after
                // inflation.
                pDialog.hide();

            }

            @Override
            public void onResponse(String response) {
                pDialog.hide();
                // A null parse result hides both the section heading and its layout instead of
                // filling empty fields.
                MyExamine myExamine = JSON.parseObject(response, MyExamine.class);
                if (myExamine != null) {
                    setExamine(myExamine);
                    fcaseExa_title_examine.setVisibility(View.VISIBLE);
                    fcaseExa_layout_examine.setVisibility(View.VISIBLE);
                } else {
                    fcaseExa_layout_examine.setVisibility(View.GONE);
                    fcaseExa_title_examine.setVisibility(View.GONE);
                }

            }
        });
    }

    private void setExamine(MyExamine myExamine) {
        fcaseExa_tv_project.setText(myExamine.getProjects());
        // The result text and its title are shown or hidden as a pair, so a title never appears
        // without a value.
        if (Utils.isNotEmpty(myExamine.getCheckResult())) {
            fcaseExa_tv_result.setText(myExamine.getCheckResult());
            fcaseExa_tv_result.setVisibility(View.VISIBLE);
            fcaseExa_tv_resultTitle.setVisibility(View.VISIBLE);
        } else {
            fcaseExa_tv_result.setVisibility(View.GONE);
            fcaseExa_tv_resultTitle.setVisibility(View.GONE);
        }
        // The boolean is shown as one of two fixed strings rather than as true or false.
        if (myExamine.isIsGeneDetection()) {
            fcaseExa_tv_gene.setText("是");
        } else {
            fcaseExa_tv_gene.setText("否");
        }
        if (Utils.isNotEmpty(myExamine.getGeneMutations())) {
            fcaseExa_tv_tubian.setText(myExamine.getGeneMutations());
            fcaseExa_tv_tubian.setVisibility(View.VISIBLE);
            fcaseExa_tv_tubianTitle.setVisibility(View.VISIBLE);
        } else {
            fcaseExa_tv_tubian.setVisibility(View.GONE);
            fcaseExa_tv_tubianTitle.setVisibility(View.GONE);
        }
        // The test date row is hidden when the date is empty.
        if (Utils.isNotEmpty(myExamine.getTumorMarker().getDate())) {
            fcaseExa_examine_tv_time.setText(myExamine.getTumorMarker().getDate());
            fcaseExa_examine_tv_time.setVisibility(View.VISIBLE);
        } else {
            fcaseExa_examine_tv_time.setVisibility(View.GONE);
        }
        List<MyExamine.TumorMarkerBean.TumorMarkersBean> tumorMarkers = myExamine.getTumorMarker().getTumorMarkers();
        // With no markers, both the marker label and its content are hidden.
        if (tumorMarkers.size() != 0) {
            fcaseExa_tv_marker.setVisibility(View.VISIBLE);
            fcaseExa_tv_markerContent.setVisibility(View.VISIBLE);
            String markers = "";
            for (MyExamine.TumorMarkerBean.TumorMarkersBean markersBean : tumorMarkers) {
                // Each marker adds name, full-width colon, volume and unit with no space, then
                // three spaces. For example, name "A", volume "5" and unit "u" add "A：5u   ".
                markers += (markersBean.getName() + "：" +
                        markersBean.getVolume() +
                        markersBean.getUnit() + "   ");
            }
            fcaseExa_tv_markerContent.setText(markers);
        } else {
            fcaseExa_tv_marker.setVisibility(View.GONE);
            fcaseExa_tv_markerContent.setVisibility(View.GONE);
        }
        // Clearing first means a second call replaces the images instead of appending to the old
        // ones.
        examinePicGvAdapter.clear();
        examinePicGvAdapter.notifyDataSetChanged();
        final List<MyExamine.FilesBean> files = myExamine.getFiles();
        if (files != null && files.size() != 0) {
            // The paths are built in the same order as files, so a grid position indexes both
            // lists.
            final List<String> pathList = new ArrayList<>();
            for (MyExamine.FilesBean fileBean : files) {
                pathList.add(fileBean.getOriginal());
            }
            fcaseExa_gv.setVisibility(View.VISIBLE);
            examinePicGvAdapter.addAll(files);
            fcaseExa_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), ImageVpActivity.class);
                    // The list is passed as its toString form, for example "[p1, p2]", together
                    // with the tapped index.
                    intent.putExtra("paths", pathList.toString());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        } else {
            // With no files the whole grid is hidden, so no empty space is left.
            fcaseExa_gv.setVisibility(View.GONE);
        }
    }
    private void initView(View view) {
        pDialog = Utils.getProgress(getActivity());
        fcaseExa_layout_examine = (RelativeLayout) view.findViewById(R.id.fcaseExa_layout_examine);
        fcaseExa_title_examine = (TextView) view.findViewById(R.id.fcaseExa_title_examine);
        fcaseExa_tv_projectTitle = (TextView) view.findViewById(R.id.fcaseExa_tv_projectTitle);
        fcaseExa_tv_project = (TextView) view.findViewById(R.id.fcaseExa_tv_project);
        fcaseExa_tv_resultTitle = (TextView) view.findViewById(R.id.fcaseExa_tv_resultTitle);
        fcaseExa_tv_result = (TextView) view.findViewById(R.id.fcaseExa_tv_result);
        fcaseExa_tv_geneTitle = (TextView) view.findViewById(R.id.fcaseExa_tv_geneTitle);
        fcaseExa_tv_gene = (TextView) view.findViewById(R.id.fcaseExa_tv_gene);
        fcaseExa_tv_tubianTitle = (TextView) view.findViewById(R.id.fcaseExa_tv_tubianTitle);
        fcaseExa_tv_tubian = (TextView) view.findViewById(R.id.fcaseExa_tv_tubian);
        fcaseExa_tv_marker = (TextView) view.findViewById(R.id.fcaseExa_tv_marker);
        fcaseExa_examine_tv_time = (TextView) view.findViewById(R.id.fcaseExa_examine_tv_time);
        fcaseExa_tv_markerContent = (TextView) view.findViewById(R.id.fcaseExa_tv_markerContent);
        fcaseExa_gv = (GridView) view.findViewById(R.id.fcaseExa_gv);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so that it does not outlive the fragment.
        pDialog.dismiss();
    }
}
