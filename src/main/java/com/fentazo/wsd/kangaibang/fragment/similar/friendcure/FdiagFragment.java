/*
 * Loads one user's diagnosis record once the view is created and fills a fixed set of label and
 * value rows. onCreateView reads the user id from the arguments, binds the views and creates the
 * progress dialog in initView, then calls loadDiagnosisData. The parsed response goes to
 * setDiagnosis, which shows or hides each row by whether its value is empty, while a null parse
 * result hides the whole section. The staging row has an info icon that opens a web page using the
 * title and URL saved from the same response.
 */
package com.fentazo.wsd.kangaibang.fragment.similar.friendcure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose.MyDiagnosis;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class FdiagFragment extends BaseFragment{
    private RelativeLayout fcaseDia_layout_diagnose;
    private ImageView fcaseDia_iv_lookNci;
    /**
     * Each value view has a matching Title view; the two are always shown or hidden together.
     */
    private TextView fcaseDia_title_diagnose,fcaseDia_tv_name,fcaseDia_tv_qixing,fcaseDia_tv_type,fcaseDia_tv_move,fcaseDia_tv_home,
            fcaseDia_tv_nameTitle,fcaseDia_tv_qixingTitle,fcaseDia_tv_typeTitle,fcaseDia_tv_moveTitle,fcaseDia_tv_homeTitle;

    /**
     * Created in initView, shown when the request starts, hidden in both callbacks and dismissed
     * in onDestroy.
     */
    private LoadingDialog pDialog;
    /**
     * Saved from the latest response and read only when the info icon is tapped.
     */
    private String nciTitle,nciUrl;
    private int userId;

    /**
     * Needed when the framework re-creates the fragment; the userId then comes from the restored
     * arguments.
     */
    public FdiagFragment() {
    }

    public FdiagFragment(int userId) {
        this.userId=userId;
        // Kept in the arguments as well, so a fragment that Android re-creates shows the same user.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments rather than the field, so a re-created instance gets the same
        // id.
        userId = getArguments().getInt("userId");
        View view=inflater.inflate(R.layout.fg_fcase_diag,null);
        initView(view);

        loadDiagnosisData();
        return view;
    }

    /**
     * Posts only the user id; there is no paging, and each call re-fills the same rows.
     */
    public void loadDiagnosisData(){
        pDialog.show();
        Map<String,String> params=new HashMap<>();
        params.put("userId",userId+"");

        OkHttpUtils okHttpUtils=OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/person/diagnosises",params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On failure only the dialog is hidden; the rows keep their layout defaults.
                pDialog.hide();
            }

            @Override
            public void onResponse(String json) {
                pDialog.hide();

                MyDiagnosis diagnosis = JSON.parseObject(json, MyDiagnosis.class);
                // A null parse result hides both the section and its title.
                if (diagnosis != null) {
                    setDiagnosis(diagnosis);
                    fcaseDia_layout_diagnose.setVisibility(View.VISIBLE);
                    fcaseDia_title_diagnose.setVisibility(View.VISIBLE);
                } else {
                    fcaseDia_layout_diagnose.setVisibility(View.GONE);
                    fcaseDia_title_diagnose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each row is filled and shown when its value is non-empty and hidden together with its label
     * otherwise.
     */
    private void setDiagnosis(MyDiagnosis diagnosis){
        //疾病名称
        if(Utils.isNotEmpty(diagnosis.getDiseaseName())){
            fcaseDia_tv_name.setText(diagnosis.getDiseaseName());
            fcaseDia_tv_name.setVisibility(View.VISIBLE);
            fcaseDia_tv_nameTitle.setVisibility(View.VISIBLE);
        }else{
            fcaseDia_tv_name.setVisibility(View.GONE);
            fcaseDia_tv_nameTitle.setVisibility(View.GONE);
        }
        //NcI分期
        if(Utils.isNotEmpty(diagnosis.getIssuesMoldsName())) {
            // The link title and URL are stored only when a staging name exists, as the icon is
            // shown only then.
            nciTitle=diagnosis.getNciTitle();
            nciUrl=diagnosis.getNciUrl();
            fcaseDia_tv_qixing.setText(diagnosis.getIssuesMoldsName());
            fcaseDia_tv_qixing.setVisibility(View.VISIBLE);
            fcaseDia_tv_qixingTitle.setVisibility(View.VISIBLE);
            fcaseDia_iv_lookNci.setVisibility(View.VISIBLE);
            fcaseDia_iv_lookNci.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    // Opens WebviewActivity as type "46", passing the saved title both as the page
                    // title and as nciTitle.
                    intent.putExtra("type", "46");
                    intent.putExtra("title", nciTitle);
                    intent.putExtra("nciUrl", nciUrl);
                    intent.putExtra("nciTitle", nciTitle);
                    startActivity(intent);
                }
            });
        }else{
            fcaseDia_tv_qixing.setVisibility(View.GONE);
            fcaseDia_tv_qixingTitle.setVisibility(View.GONE);
            fcaseDia_iv_lookNci.setVisibility(View.GONE);
        }

        //type
        if(Utils.isNotEmpty(diagnosis.getTypeMoldsName())){
            fcaseDia_tv_type.setText(diagnosis.getTypeMoldsName());
            fcaseDia_tv_type.setVisibility(View.VISIBLE);
            fcaseDia_tv_typeTitle.setVisibility(View.VISIBLE);
        }else{
            fcaseDia_tv_type.setVisibility(View.GONE);
            fcaseDia_tv_typeTitle.setVisibility(View.GONE);
        }

        //转移
        String diseaseTransferNames=diagnosis.getDiseaseTransferNames();
        String otherTransfer=diagnosis.getOtherTransfer();
        // Shown first so the three filled cases need no visibility call; the last branch hides the
        // row when both values are empty.
        fcaseDia_tv_move.setVisibility(View.VISIBLE);
        fcaseDia_tv_moveTitle.setVisibility(View.VISIBLE);
        if(Utils.isNotEmpty(diseaseTransferNames)&&Utils.isNotEmpty(otherTransfer)){
            fcaseDia_tv_move.setText(diseaseTransferNames+","+otherTransfer);
        }else if(!Utils.isNotEmpty(diseaseTransferNames)&&Utils.isNotEmpty(otherTransfer)){
            fcaseDia_tv_move.setText(otherTransfer);
        }else if(Utils.isNotEmpty(diseaseTransferNames)&&!Utils.isNotEmpty(otherTransfer)){
            fcaseDia_tv_move.setText(diseaseTransferNames);
        }else{
            fcaseDia_tv_move.setVisibility(View.GONE);
            fcaseDia_tv_moveTitle.setVisibility(View.GONE);
        }

        //家族病史
        if(Utils.isNotEmpty(diagnosis.getGeneticHistoryNames())){
            fcaseDia_tv_home.setText(diagnosis.getGeneticHistoryNames());
            fcaseDia_tv_home.setVisibility(View.VISIBLE);
            fcaseDia_tv_homeTitle.setVisibility(View.VISIBLE);
        }else{
            fcaseDia_tv_home.setVisibility(View.GONE);
            fcaseDia_tv_homeTitle.setVisibility(View.GONE);
        }

    }

    private void initView(View view) {
        // The dialog is created here, before loadDiagnosisData can show it.
        pDialog= Utils.getProgress(getActivity());

        fcaseDia_iv_lookNci= (ImageView) view.findViewById(R.id.fcaseDia_iv_lookNci);
        fcaseDia_layout_diagnose= (RelativeLayout) view.findViewById(R.id.fcaseDia_layout_diagnose);

        fcaseDia_title_diagnose= (TextView) view.findViewById(R.id.fcaseDia_title_diagnose);

        fcaseDia_tv_nameTitle= (TextView) view.findViewById(R.id.fcaseDia_tv_nameTitle);
        fcaseDia_tv_name= (TextView) view.findViewById(R.id.fcaseDia_tv_name);

        fcaseDia_tv_qixingTitle= (TextView) view.findViewById(R.id.fcaseDia_tv_qixingTitle);
        fcaseDia_tv_qixing= (TextView) view.findViewById(R.id.fcaseDia_tv_qixing);

        fcaseDia_tv_typeTitle= (TextView) view.findViewById(R.id.fcaseDia_tv_typeTitle);
        fcaseDia_tv_type= (TextView) view.findViewById(R.id.fcaseDia_tv_type);

        fcaseDia_tv_moveTitle= (TextView) view.findViewById(R.id.fcaseDia_tv_moveTitle);
        fcaseDia_tv_move= (TextView) view.findViewById(R.id.fcaseDia_tv_move);

        fcaseDia_tv_homeTitle= (TextView) view.findViewById(R.id.fcaseDia_tv_homeTitle);
        fcaseDia_tv_home= (TextView) view.findViewById(R.id.fcaseDia_tv_home);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog is not left showing after the fragment is destroyed.
        pDialog.dismiss();
    }
}
