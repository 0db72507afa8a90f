/*
 * Shows the signed-in user's diagnosis summary. onCreateView binds the views, reads the user id,
 * wires the click listeners and starts a load. The load posts the user id to the server, parses
 * the reply into MyDiagnosis with fastjson and hands it to setDiagnoseData. That method fills the
 * text rows, two bar-chart lists and a transfer pie chart, hiding any section that has no data.
 * The add and edit clicks open AddDiagnoseActivity for a result, and any RESULT_OK reply triggers
 * a fresh load. Fields such as id, diseaseId and issuesMolds are written by each load and read by
 * the edit click, so edit carries whatever the latest successful load stored.
 */
package com.fentazo.wsd.kangaibang.fragment.person.mycase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.BarLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.BaseData;
import com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose.MyDiagnosis;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.diagnose.AddDiagnoseActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.fentazo.wsd.kangaibang.utils.customview.PieChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the views and the edit parameters of the last loaded record as instance state, so every
 * load overwrites what the edit screen will receive.
 */
public class DiagnoseFragment extends BaseFragment {

    private RelativeLayout fg_mycaseDiagnose_layout_Top;//正文布局
    private RelativeLayout fg_mycaseSymptom_layout_title;//症状标题
    private RelativeLayout fg_mycaseSymptom_layout_transferTitle;//转移标题
    private RelativeLayout fg_mycaseSymptom_layout_geneTitle;//基因突变标题
    private ListView fg_mycaseSymptom_lv;
    private ListView fg_mycaseSymptom_lv_gene;
    private PieChartView fg_mycaseSymptom_pie_transfer;//转移饼状图
    private ImageView fg_mycaseDiagnose_iv_lookNci;
    private TextView fg_mycaseDiagnose_tv_add;
    private TextView fg_mycaseDiagnose_tv_name;//病名
    private TextView fg_mycaseDiagnose_tv_qixing;//期型
    private TextView fg_mycaseDiagnose_tv_type;//类型
    private TextView fg_mycaseDiagnose_tv_move;//转移
    private TextView fg_mycaseDiagnose_tv_home;//家族史
    private TextView fg_mycaseDiagnose_tv_qixingTitle;//期型标题
    private TextView fg_mycaseDiagnose_tv_typeTitle;//类型标题
    private TextView fg_mycaseDiagnose_tv_moveTitle;//转移标题
    private TextView fg_mycaseDiagnose_tv_homeTitle;//家族史标题
    private TextView fg_mycaseDiagnose_tv_tubian;//突变
    private TextView fg_mycaseDiagnose_tv_tubianTitle;//突变标题

    /**
     * Replaced by a new dialog on each showProgress call; the network callbacks dismiss whichever
     * dialog this field holds at that moment.
     */
    private LoadingDialog pDialog;
    private String userId;
    /**
     * Measured once in onCreateView and handed to every BarLvAdapter built in setDiagnoseData.
     */
    private int screenWidth;//屏幕宽度
    private String nciUrl;
    private String nciTitle;

    /**
     * Record id from the last non-null response, sent as the "Id" extra on edit; it stays 0 until
     * such a response arrives.
     */
    private int id = 0;
    private int diseaseId = 0;//疾病Id
    /**
     * These ids are copied from the response near the end of setDiagnoseData and passed unchanged
     * to the edit screen.
     */
    private int issuesMolds = 0;//期型
    private int typeMolds = 0;//类型
    private String diseaseTransferIds;//转移
    /**
     * Rebuilt as a new list on every load, so slices from an earlier response are not kept.
     */
    private List<PieChartView.PieceDataHolder> pieceDataHolders;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycase_diagnose,null);
        // Taken from the hosting activity's default display, so it is the full display width in
        // pixels rather than this fragment's width.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // initView must run before initListenenr and okLoadDiagnose, because both use the bound
        // view fields.
        initView(view);//初始化
        // Read before okLoadDiagnose because the request sends this value as its only parameter.
        userId = Utils.getUserId();
        initListenenr();
        okLoadDiagnose();
        return view;
    }

    private void initListenenr() {
        //添加摘要
        fg_mycaseDiagnose_tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 36 marks the add flow; onActivityResult does not check the code and
                // reloads on RESULT_OK from either flow.
                Intent intent=new Intent(getActivity(),AddDiagnoseActivity.class);
                intent.putExtra("type", "添加");
                startActivityForResult(intent, 36);
            }
        });
        //编辑摘要
        fg_mycaseDiagnose_layout_Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row texts as currently shown and trimmed. setDiagnoseData sets a
                // hidden row's text to "", so an empty field reaches the edit screen as an empty
                // string.
                String diseaseName=fg_mycaseDiagnose_tv_name.getText().toString().trim();
                String qixing=fg_mycaseDiagnose_tv_qixing.getText().toString().trim();
                String diagnoseType=fg_mycaseDiagnose_tv_type.getText().toString().trim();
                String move=fg_mycaseDiagnose_tv_move.getText().toString().trim();
                String home=fg_mycaseDiagnose_tv_home.getText().toString().trim();
                // Sends the numeric ids together with their display names, both taken from the
                // last load; request code 37 marks the edit flow.
                Intent intent=new Intent(getActivity(),AddDiagnoseActivity.class);
                intent.putExtra("type", "编辑");
                intent.putExtra("Id",id);
                intent.putExtra("diseaseId",diseaseId);
                intent.putExtra("issuesMolds",issuesMolds);
                intent.putExtra("typeMolds",typeMolds);
                intent.putExtra("diseaseTransferIds",diseaseTransferIds);
                intent.putExtra("diseaseName",diseaseName);
                intent.putExtra("qixing",qixing);
                intent.putExtra("diagnoseType",diagnoseType);
                intent.putExtra("move",move);
                intent.putExtra("home",home);
                startActivityForResult(intent, 37);
            }
        });
        //Nci页面连接
        fg_mycaseDiagnose_iv_lookNci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nciUrl and nciTitle are null until a load succeeds, but the icon is only made
                // visible when a stage name is present in the response.
                Intent intent=new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("type", "46");//判断进哪个Activity
                // The same nciTitle value is sent under both the "title" and the "nciTitle" keys.
                intent.putExtra("title", nciTitle);
                intent.putExtra("nciUrl", nciUrl);
                intent.putExtra("nciTitle", nciTitle);
                startActivity(intent);
            }
        });
    }

    /**
     * 摘要数据
     */
    public void okLoadDiagnose() {
        // The dialog opens before the request and is closed in both callbacks, so a failed request
        // does not leave it on screen.
        showProgress();//加载框
        // The form body carries a single field, the user id read in onCreateView.
        Map<String,String> mapParameters=new HashMap<>();
        mapParameters.put("userId",userId);
        OkHttpUtils okHttpUtils= OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.app-host.example/api/v1/mycasehistory/diagnosises",mapParameters);
        // The callback is attached after postOkHttp is called; which thread it runs on depends on
        // OkHttpUtils.
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On error only the dialog is closed; the views keep whatever the previous load
                // showed and no message is given.
                pDialog.dismiss();
            }
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                setDiagnoseData(response);
            }
        });
    }

    /**
     * 加载诊断数据
     *
     * @param response
     */
    private void setDiagnoseData(String response) {
        // When parsing yields null, the add button is shown and every content section is hidden.
        // The method then returns without touching the stored edit parameters.
        MyDiagnosis myDiagnosis=JSON.parseObject(response,MyDiagnosis.class);
        if(myDiagnosis==null){
            fg_mycaseDiagnose_tv_add.setVisibility(View.VISIBLE);
            fg_mycaseDiagnose_layout_Top.setVisibility(View.GONE);
            fg_mycaseSymptom_layout_geneTitle.setVisibility(View.GONE);
            fg_mycaseSymptom_layout_title.setVisibility(View.GONE);
            fg_mycaseSymptom_layout_transferTitle.setVisibility(View.GONE);
            fg_mycaseSymptom_lv.setVisibility(View.GONE);
            fg_mycaseSymptom_pie_transfer.setVisibility(View.GONE);
            fg_mycaseSymptom_lv_gene.setVisibility(View.GONE);
            return;
        }else{
            // nciUrl, nciTitle and id are refreshed only on this non-null path.
            nciUrl = myDiagnosis.getNciUrl();
            nciTitle=myDiagnosis.getNciTitle();
            id=myDiagnosis.getId();
            // These visibilities are only defaults; the checks below hide the mutation text, the
            // pie section and the gene section again when their data is empty.
            fg_mycaseDiagnose_tv_add.setVisibility(View.GONE);
            fg_mycaseDiagnose_layout_Top.setVisibility(View.VISIBLE);//正文布局
            fg_mycaseSymptom_layout_geneTitle.setVisibility(View.VISIBLE);//基因突变标题
            fg_mycaseSymptom_layout_title.setVisibility(View.VISIBLE);//症状标题
            fg_mycaseSymptom_layout_transferTitle.setVisibility(View.VISIBLE);//转移标题
            fg_mycaseSymptom_lv.setVisibility(View.VISIBLE);
            fg_mycaseSymptom_pie_transfer.setVisibility(View.VISIBLE);//转移饼状图
            fg_mycaseSymptom_lv_gene.setVisibility(View.VISIBLE);
        }
        //如果数据不为空则显示
        if(Utils.isNotEmpty(myDiagnosis.getGeneMutations())) {
            fg_mycaseDiagnose_tv_tubian.setText(myDiagnosis.getGeneMutations());
            fg_mycaseDiagnose_tv_tubian.setVisibility(View.VISIBLE);//突变
            fg_mycaseDiagnose_tv_tubianTitle.setVisibility(View.VISIBLE);//突变标题
        }else{
            fg_mycaseDiagnose_tv_tubian.setVisibility(View.GONE);//突变
            fg_mycaseDiagnose_tv_tubianTitle.setVisibility(View.GONE);//突变标题
        }
        // Each bar entry is copied into a BaseData key/value pair. If the list is null or empty,
        // no adapter is set and the list view keeps any adapter from an earlier load.
        MyDiagnosis.DistributionBarBean distributionBarBean=myDiagnosis.getDistributionBar();
        int total=distributionBarBean.getTotal();
        List<MyDiagnosis.DistributionBarBean.DataBean> dataBeanList=distributionBarBean.getData();
        List<BaseData> baseDataList=new ArrayList<>();
        if(dataBeanList!=null&&dataBeanList.size()!=0){
            for (MyDiagnosis.DistributionBarBean.DataBean dataBean:dataBeanList) {
                BaseData baseData=new BaseData();
                baseData.setKey(dataBean.getKey());
                baseData.setValue(dataBean.getValue());
                baseDataList.add(baseData);
            }
            // The adapter starts from an empty list and receives the total and the screen width
            // before addAll supplies the rows.
            BarLvAdapter barLvAdapter=new BarLvAdapter(new ArrayList<BaseData>(),getActivity());
            barLvAdapter.setTotal(total);
            barLvAdapter.setScreenWidth(screenWidth);
            barLvAdapter.addAll(baseDataList);
            fg_mycaseSymptom_lv.setAdapter(barLvAdapter);
        }
        MyDiagnosis.TransferPieBean transferPieBean=myDiagnosis.getTransferPie();
        List<MyDiagnosis.TransferPieBean.DataBean> transferPieBeanData=transferPieBean.getData();
        int transferTotal=transferPieBean.getTotal();
        pieceDataHolders=new ArrayList<>();
        // When no transfer data exists, both the chart and its title are hidden, overriding the
        // VISIBLE set above.
        if(transferPieBeanData!=null&&transferPieBeanData.size()!=0) {
            for(int i=0;i<transferPieBeanData.size();i++){
                //动态赋值
                int value=transferPieBeanData.get(i).getValue()*100/transferTotal;
                // Colours are taken from Flag.color in order and wrap with i % length. The label
                // joins the key with the percent, for example "key(37%)".
                pieceDataHolders.add(new PieChartView.PieceDataHolder(value,Flag.color[i%Flag.color.length],transferPieBeanData.get(i).getKey()+"("+value+"%)"));
            }
            fg_mycaseSymptom_pie_transfer.setData(pieceDataHolders);
        }else{
            fg_mycaseSymptom_pie_transfer.setVisibility(View.GONE);//转移饼状图
            fg_mycaseSymptom_layout_transferTitle.setVisibility(View.GONE);//转移标题
        }
        // Follows the same copy-into-BaseData pattern as the distribution bars, but sets the list
        // and title visibility explicitly in both branches.
        MyDiagnosis.GeneMutationBarBean geneMutationBarBean=myDiagnosis.getGeneMutationBar();
        List<MyDiagnosis.GeneMutationBarBean.DataBean> geneMutationBarBeanData=geneMutationBarBean.getData();
        int geneTotal=geneMutationBarBean.getTotal();
        List<BaseData> geneDataList=new ArrayList<>();
        if(geneMutationBarBeanData!=null&&geneMutationBarBeanData.size()!=0){
            for (MyDiagnosis.GeneMutationBarBean.DataBean dataBean:geneMutationBarBeanData) {
                BaseData baseData=new BaseData();
                baseData.setKey(dataBean.getKey());
                baseData.setValue(dataBean.getValue());
                geneDataList.add(baseData);
            }
            BarLvAdapter barLvAdapter=new BarLvAdapter(new ArrayList<BaseData>(),getActivity());
            barLvAdapter.setTotal(geneTotal);
            barLvAdapter.setScreenWidth(screenWidth);
            barLvAdapter.addAll(geneDataList);
            fg_mycaseSymptom_lv_gene.setAdapter(barLvAdapter);
            fg_mycaseSymptom_lv_gene.setVisibility(View.VISIBLE);//基因突变
            fg_mycaseSymptom_layout_geneTitle.setVisibility(View.VISIBLE);//基因突变标题
        }else{
            fg_mycaseSymptom_lv_gene.setVisibility(View.GONE);//基因突变
            fg_mycaseSymptom_layout_geneTitle.setVisibility(View.GONE);//基因突变标题
        }
        //点击编辑时，传的参数id值
        diseaseId=myDiagnosis.getDiseaseId();
        issuesMolds=myDiagnosis.getIssuesMolds();
        typeMolds=myDiagnosis.getTypeMolds();
        diseaseTransferIds=myDiagnosis.getDiseaseTransferIds();
        // Resets the four detail rows and their titles to visible before the checks below. Without
        // this, a row hidden by an earlier empty response would stay hidden after data arrived.
        showView();//显示数据
        String diseaseName=myDiagnosis.getDiseaseName();
        // The disease name row has no empty check and is always shown inside the content layout.
        fg_mycaseDiagnose_tv_name.setText(diseaseName);//病名
        Log.i("ruin","期型--  "+issuesMolds+" -- "+myDiagnosis.getIssuesMoldsName());
        //如果数据不为空则显示
        if(Utils.isNotEmpty(myDiagnosis.getIssuesMoldsName())) {
            fg_mycaseDiagnose_tv_qixing.setText(myDiagnosis.getIssuesMoldsName());//期型
            fg_mycaseDiagnose_iv_lookNci.setVisibility(View.VISIBLE);
        }else{
            fg_mycaseDiagnose_tv_qixing.setText("");
            fg_mycaseDiagnose_tv_qixingTitle.setVisibility(View.GONE);//期型标题
            fg_mycaseDiagnose_tv_qixing.setVisibility(View.GONE);//期型
            fg_mycaseDiagnose_iv_lookNci.setVisibility(View.GONE);
        }
        //如果数据不为空则显示
        if(Utils.isNotEmpty(myDiagnosis.getTypeMoldsName())) {
            fg_mycaseDiagnose_tv_type.setText(myDiagnosis.getTypeMoldsName());//类型
        }else{
            fg_mycaseDiagnose_tv_type.setText("");
            fg_mycaseDiagnose_tv_type.setVisibility(View.GONE);//类型
            fg_mycaseDiagnose_tv_typeTitle.setVisibility(View.GONE);//类型标题
        }
        String diseaseTransferNames=myDiagnosis.getDiseaseTransferNames();
        String  otherTransfer= myDiagnosis.getOtherTransfer();
        //如果数据不为空则显示
        if (Utils.isNotEmpty(diseaseTransferNames)&&Utils.isNotEmpty(otherTransfer)){
            fg_mycaseDiagnose_tv_move.setText(diseaseTransferNames+","+otherTransfer);//转移
        }else if (!Utils.isNotEmpty(diseaseTransferNames)&&Utils.isNotEmpty(otherTransfer)){
            fg_mycaseDiagnose_tv_move.setText(otherTransfer);//转移
        }else if (Utils.isNotEmpty(diseaseTransferNames)&&!Utils.isNotEmpty(otherTransfer)){
            fg_mycaseDiagnose_tv_move.setText(diseaseTransferNames);//转移
        }else {
            fg_mycaseDiagnose_tv_move.setText("");
            fg_mycaseDiagnose_tv_move.setVisibility(View.GONE);//转移
            fg_mycaseDiagnose_tv_moveTitle.setVisibility(View.GONE);//转移标题
        }
        //如果数据不为空则显示
        if(Utils.isNotEmpty(myDiagnosis.getGeneticHistoryNames())) {
            fg_mycaseDiagnose_tv_home.setText(myDiagnosis.getGeneticHistoryNames());//家族史
        }else{
            fg_mycaseDiagnose_tv_home.setText("");
            fg_mycaseDiagnose_tv_home.setVisibility(View.GONE);//家族史
            fg_mycaseDiagnose_tv_homeTitle.setVisibility(View.GONE);//家族史标题
        }
    }
    /**
     * 回调刷新
     * @param requestCode
     * @param resultCode    返回码
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so a RESULT_OK from either the add or the edit screen
        // reloads everything and shows the progress dialog again.
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode标示请求的标示   resultCode表示有数据
        if (resultCode == Activity.RESULT_OK) {
            //刷新布局
            okLoadDiagnose();
        }
    }

    /**
     * Binds every field from the inflated layout by id; any field left unbound would make the
     * later listener setup or setDiagnoseData fail.
     */
    private void initView(View view){
        fg_mycaseDiagnose_layout_Top=(RelativeLayout)view.findViewById(R.id.fg_mycaseDiagnose_layout_Top);//正文布局
        fg_mycaseSymptom_layout_title=(RelativeLayout)view.findViewById(R.id.fg_mycaseSymptom_layout_title);//症状
        fg_mycaseSymptom_layout_transferTitle=(RelativeLayout)view.findViewById(R.id.fg_mycaseSymptom_layout_transferTitle);//转移标题
        fg_mycaseSymptom_layout_geneTitle=(RelativeLayout)view.findViewById(R.id.fg_mycaseSymptom_layout_geneTitle);//基因突变标题
        fg_mycaseSymptom_lv=(ListView) view.findViewById(R.id.fg_mycaseSymptom_lv);
        fg_mycaseSymptom_lv_gene=(ListView)view.findViewById(R.id.fg_mycaseSymptom_lv_gene);//基因突变
        fg_mycaseSymptom_pie_transfer=(PieChartView)view.findViewById(R.id.fg_mycaseSymptom_pie_transfer);//转移
        fg_mycaseDiagnose_iv_lookNci=(ImageView)view.findViewById(R.id.fg_mycaseDiagnose_iv_lookNci);
        fg_mycaseDiagnose_tv_add=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_add);//添加
        fg_mycaseDiagnose_tv_name=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_name);//病名
        fg_mycaseDiagnose_tv_qixing=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_qixing);//期型
        fg_mycaseDiagnose_tv_type=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_type);//类型
        fg_mycaseDiagnose_tv_move=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_move);//转移
        fg_mycaseDiagnose_tv_home=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_home);//家族史
        fg_mycaseDiagnose_tv_qixingTitle=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_qixingTitle);//期型标题
        fg_mycaseDiagnose_tv_typeTitle=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_typeTitle);//类型标题
        fg_mycaseDiagnose_tv_moveTitle=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_moveTitle);//转移标题
        fg_mycaseDiagnose_tv_homeTitle=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_homeTitle);//家族史标题
        fg_mycaseDiagnose_tv_tubian=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_tubian);//突变
        fg_mycaseDiagnose_tv_tubianTitle=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_tubianTitle);//突变标题
        fg_mycaseDiagnose_tv_homeTitle=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_homeTitle);//家族史标题
        fg_mycaseDiagnose_tv_homeTitle=(TextView)view.findViewById(R.id.fg_mycaseDiagnose_tv_homeTitle);//家族史标题
    }

    /**
     * Touches only the stage, type, transfer and family history rows and their titles; the chart
     * sections are controlled in setDiagnoseData.
     */
    private void showView() {

        fg_mycaseDiagnose_tv_qixingTitle.setVisibility(View.VISIBLE);//期型标题
        fg_mycaseDiagnose_tv_qixing.setVisibility(View.VISIBLE);
        fg_mycaseDiagnose_tv_type.setVisibility(View.VISIBLE);//类型
        fg_mycaseDiagnose_tv_typeTitle.setVisibility(View.VISIBLE);//类型标题
        fg_mycaseDiagnose_tv_move.setVisibility(View.VISIBLE);//转移
        fg_mycaseDiagnose_tv_moveTitle.setVisibility(View.VISIBLE);//转移标题
        fg_mycaseDiagnose_tv_home.setVisibility(View.VISIBLE);//家族史
        fg_mycaseDiagnose_tv_homeTitle.setVisibility(View.VISIBLE);//家族史标题
    }

    /**
     * 进度框
     */
    private void showProgress() {
        // Builds a new dialog from the hosting activity on each call and shows it at once.
        pDialog = Utils.getProgress(getActivity());
        pDialog.show();
    }
}
