/*
 * Shows the user's single symptom record and lets them add or edit it. A POST with the user id
 * returns either the literal text null, which shows only the add prompt, or a MySymptom JSON that
 * fills the symptom text, the add date and a bar list of distribution entries. Tapping the prompt
 * or the record opens AddSymptomActivity in add or edit mode. An OK result from either mode
 * triggers reLoad. setSysptom fills symptomid, baseSymptomIds and otherSymptom, and the edit
 * listener reads them, so editing passes on whatever the last successful load stored.
 */
package com.fentazo.wsd.kangaibang.fragment.person.mycase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.BarLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.BaseData;
import com.fentazo.wsd.kangaibang.bean.person.mycase.symptom.MySymptom;
import com.fentazo.wsd.kangaibang.ui.person.mycase.symptom.AddSymptomActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that owns the symptom views, the bar list adapter and the values carried into the
 * editor.
 */
public class SymptomFragment extends BaseFragment {

    private ListView fg_mycaseSymptom_lv;
    private RelativeLayout fg_mycaseSymptom_layout;
    private RelativeLayout fg_mycaseSymptom_layout_symptomDistribute;
    private TextView fg_mycaseSymptom_tv_add;
    private TextView fg_mycaseSymptom_tv_symptom;
    private TextView fg_mycaseSymptom_tv_time;
    private TextView fg_mycaseSymptom_tv_timeTitle;
    private String userId;
    private LoadingDialog pDialog;//进度dialog
    private int screenWidth;
    /**
     * Copied from the response and passed to the editor unchanged as the baseSymptomIds extra.
     */
    private String baseSymptomIds;
    /**
     * Server id of the loaded record. It stays 0 until a non-null response arrives and is sent to
     * the editor as symptomid.
     */
    private int symptomid;
    private BarLvAdapter barLvAdapter;
    /**
     * Kept as a field as well as shown, so the edit listener can send it on its own, apart from
     * the combined display text.
     */
    private String otherSymptom;//其他症状

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycase_symptom, null);
        // Display width in pixels. It is handed to the adapter through setScreenWidth before the
        // adapter is attached to the list.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        initView(view);
        // Read once per view creation and sent as userId on every load.
        userId = Utils.getUserId();
        //监听
        initListener();
        //配置适配器
        barLvAdapter = new BarLvAdapter(new ArrayList<BaseData>(),getActivity());
        barLvAdapter.setScreenWidth(screenWidth);
        fg_mycaseSymptom_lv.setAdapter(barLvAdapter);
        //获取主诉/症状
        okLoadSysptom();
        return view;
    }

    //获取主诉/症状
    private void okLoadSysptom() {
        //显示加载框
        showProgress();
        //数据
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        //网络请求
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.app.example/api/v1/mycasehistory/symptoms",map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // The dialog is dismissed on failure as well, and the views keep whatever the
                // previous load showed.
                pDialog.dismiss();
            }
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                Log.i("ruin", "sy-- "+response);
                // The raw body is passed on as a string; setSysptom does the parsing and rebuilds
                // the views.
                setSysptom(response);
            }
        });
    }

    /**
     * Rebuilds the screen from one response: it empties the bar list, then shows either the add
     * prompt or the record with its bars.
     */
    private void setSysptom(String response) {
        //清空数据
        barLvAdapter.clear();
        barLvAdapter.notifyDataSetChanged();
        // The exact four-character body null means no record exists. Any other body is parsed as
        // MySymptom.
        if (!response.equals("null")){
            //隐藏添加按钮
            fg_mycaseSymptom_tv_add.setVisibility(View.GONE);
            //展示症状布局
            fg_mycaseSymptom_layout.setVisibility(View.VISIBLE);
            fg_mycaseSymptom_layout_symptomDistribute.setVisibility(View.VISIBLE);
            //解析数据
            MySymptom mySymptom = JSON.parseObject(response, MySymptom.class);
            symptomid = mySymptom.getId();
            //基础症状ids
            baseSymptomIds = mySymptom.getBaseSymptomIds();
            //基础症状
            String baseSymptoms = mySymptom.getBaseSymptoms();
            //其它症状
            otherSymptom = mySymptom.getOtherSymptom();
            //添加时间
            String addDate = mySymptom.getAddDate();
            // Joins the two parts with a comma, so base A and other B give "A,B", only A gives "A"
            // and only B gives "B".
            if (Utils.isNotEmpty(baseSymptoms)&&Utils.isNotEmpty(otherSymptom)){
                fg_mycaseSymptom_tv_symptom.setText(baseSymptoms+","+otherSymptom);
            }else if (!Utils.isNotEmpty(baseSymptoms)&&Utils.isNotEmpty(otherSymptom)){
                fg_mycaseSymptom_tv_symptom.setText(otherSymptom);
            }else if (Utils.isNotEmpty(baseSymptoms)&&!Utils.isNotEmpty(otherSymptom)){
                fg_mycaseSymptom_tv_symptom.setText(baseSymptoms);
            }
            // The date and its title are shown or hidden together, so an empty date leaves no
            // orphan label.
            if (Utils.isNotEmpty(addDate)){
                fg_mycaseSymptom_tv_time.setText(addDate);
                fg_mycaseSymptom_tv_time.setVisibility(View.VISIBLE);
                fg_mycaseSymptom_tv_timeTitle.setVisibility(View.VISIBLE);
            }else {
                fg_mycaseSymptom_tv_time.setVisibility(View.GONE);
                fg_mycaseSymptom_tv_timeTitle.setVisibility(View.GONE);
            }
            //症状列表
            if (mySymptom.getDistributionBar()!=null){
                // The total is set only when the data list is non-empty, so an empty or missing
                // list leaves the adapter's earlier total in place.
                int total = mySymptom.getDistributionBar().getTotal();
                List<MySymptom.DistributionBarBean.DataBean> data = mySymptom.getDistributionBar().getData();
                if (data!=null&&data.size()!=0){
                    // Each DataBean is copied into a BaseData with the same key and value, because
                    // the adapter holds BaseData items.
                    List<BaseData> dataList = new ArrayList<>();
                    for (MySymptom.DistributionBarBean.DataBean datum : data) {
                        BaseData baseData = new BaseData();
                        baseData.setKey(datum.getKey());
                        baseData.setValue(datum.getValue());
                        dataList.add(baseData);
                    }
                    barLvAdapter.setTotal(total);
                    barLvAdapter.addAll(dataList);
                }
            }
        }else {
            //展示添加布局
            fg_mycaseSymptom_tv_add.setVisibility(View.VISIBLE);
            //隐藏条形数列
            fg_mycaseSymptom_layout.setVisibility(View.GONE);
            fg_mycaseSymptom_layout_symptomDistribute.setVisibility(View.GONE);
            //主诉状态
            fg_mycaseSymptom_tv_symptom.setText("");
            fg_mycaseSymptom_tv_time.setText("");
        }
    }

    //症状添加、更新后刷新数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Request codes 11 and 12 are not told apart, so an OK result from either add or edit
        // causes a reload.
        if (resultCode == activity.RESULT_OK){
            reLoad();
        }
    }
    /**
     * Public entry for refreshing. It clears the list at once and then fetches, and setSysptom
     * clears it again when the response arrives.
     */
    public void reLoad(){
        barLvAdapter.clear();
        okLoadSysptom();
    }

    private void initListener() {
        //编辑症状
        fg_mycaseSymptom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the text as displayed, so with both parts present the editor gets the
                // combined "base,other" string, along with the date exactly as shown.
                String symptom = fg_mycaseSymptom_tv_symptom.getText().toString().trim();
                String time = fg_mycaseSymptom_tv_time.getText().toString().trim();
                Intent intent = new Intent(getActivity(), AddSymptomActivity.class);
                intent.putExtra("type","编辑");
                intent.putExtra("baseSymptomIds",baseSymptomIds);
                intent.putExtra("symptomName",symptom);
                // The otherSymptom extra is added only when it is non-empty, so the editor sees it
                // as absent rather than empty.
                if (!TextUtils.isEmpty(otherSymptom)){
                    intent.putExtra("otherSymptom",otherSymptom);
                }
                intent.putExtra("time",time);
                intent.putExtra("symptomid",symptomid);
                // Request code 12 marks an edit, and the add prompt uses 11.
                startActivityForResult(intent, 12);
            }
        });
        //添加症状
        fg_mycaseSymptom_tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddSymptomActivity.class);
                intent.putExtra("type","添加");
                startActivityForResult(intent, 11);
            }
        });
    }

    private void initView(View view) {
        //主诉列表
        fg_mycaseSymptom_lv = view.findViewById(R.id.fg_mycaseSymptom_lv);
        fg_mycaseSymptom_layout = view.findViewById(R.id.fg_mycaseSymptom_layout);
        fg_mycaseSymptom_layout_symptomDistribute = view.findViewById(R.id.fg_mycaseSymptom_layout_symptomDistribute);
        //添加主诉
        fg_mycaseSymptom_tv_add = view.findViewById(R.id.fg_mycaseSymptom_tv_add);
        //症状
        fg_mycaseSymptom_tv_symptom = view.findViewById(R.id.fg_mycaseSymptom_tv_symptom);
        fg_mycaseSymptom_tv_time = view.findViewById(R.id.fg_mycaseSymptom_tv_time);
        fg_mycaseSymptom_tv_timeTitle = view.findViewById(R.id.fg_mycaseSymptom_tv_timeTitle);
    }

    private void showProgress() {
        // Each load creates a new dialog and stores it in pDialog, and the request callbacks
        // dismiss whichever dialog pDialog holds at that moment.
        pDialog = Utils.getProgress(getActivity());
        pDialog.show();
    }
}
