/*
 * Fetches the user's points and grade summary once per view creation and fills three parts of the
 * screen. Labels show the current and next grade with their point levels, the points still needed,
 * and the cumulative and remaining points. A half-circle arc shows the percent value. A list shows
 * the task entries. initPg builds the arc's colors from three string-array resources and uses only
 * the first entry of two of them.
 */
package com.fentazo.wsd.kangaibang.fragment.person.mycontribute;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycontribute.IntegralRuleLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.integral.IntegralRule;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewRuleFragment extends BaseFragment {
    private ArcProgressStackView newRule_pg;
    private ListView newRule_lv;
    private ImageView newRule_iv_line;
    private TextView newRule_tv_lastLv;
    private TextView newRule_tv_nextLv;
    private TextView newRule_tv_need;
    /**
     * Sized 4 and filled in initPg from the first four entries of two color arrays. Only index 0
     * of mStartColors is used by the arc.
     */
    private int[] mStartColors = new int[4];
    private int[] mEndColors = new int[4];
    private TextView newRule_tv_level;
    private TextView newRule_tv_aggregate;
    private TextView newRule_tv_remain;
    private IntegralRuleLvAdapter integralRuleLvAdapter;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contribute_newrule, null);
        initView(view);
        userId = Utils.getUserId();
        //适配器
        integralRuleLvAdapter = new IntegralRuleLvAdapter(new ArrayList<IntegralRule.TasksBean>(),getActivity());
        newRule_lv.setAdapter(integralRuleLvAdapter);
        //加载数据
        loadData();
        return view;
    }

    private void loadData() {
        //数据
        Map<String,String> map = new HashMap();
        map.put("UserId",userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.app.example/api/v1/integral/info",map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The response can arrive after the fragment is detached, and the later
                // getResources call in initPg throws when the fragment is not attached.
                if (!isAdded()) return;
                IntegralRule integralRule = JSON.parseObject(response, IntegralRule.class);
                // Each grade label puts the grade name and its points on two lines.
                newRule_tv_lastLv.setText(integralRule.getBeginGradeName()+"\n"+integralRule.getBeginIntegral());
                newRule_tv_nextLv.setText(integralRule.getEndGradeName()+"\n"+integralRule.getEndIntegral());
                newRule_tv_need.setText("还需："+integralRule.getSurplusIntegral());
                newRule_tv_aggregate.setText(integralRule.getCumulateIntegral()+"");
                newRule_tv_remain.setText(integralRule.getIntegral()+"");
                newRule_tv_level.setText("当前等级："+integralRule.getBeginGradeName());
                initPg(integralRule.getPercent());
                List<IntegralRule.TasksBean> tasks = integralRule.getTasks();
                // A missing task list leaves the list empty instead of passing null to addAll.
                if (tasks!=null){
                    integralRuleLvAdapter.addAll(tasks);
                }
            }
        });
    }

    /**
     * Rebuilds the arc with one model whose progress value is the given percent.
     */
    private void initPg(int percent) {
        // Each of the first two arrays must hold at least four strings that Color.parseColor
        // accepts, and the third at least one, or this method throws.
        String[] bgColors = getResources().getStringArray(R.array.polluted_waves);
        String[] foColors = getResources().getStringArray(R.array.default_preview);
        String[] models = getResources().getStringArray(R.array.medical_express);
        for (int i = 0; i < 4; i++) {
            mStartColors[i] = Color.parseColor(bgColors[i]);
            mEndColors[i] = Color.parseColor(foColors[i]);
        }
        final ArrayList<ArcProgressStackView.Model> data = new ArrayList<>();
        // The single model has an empty title, the percent as progress, the first color of
        // medical_express, and mStartColors[0].
        data.add(new ArcProgressStackView.Model("", percent, Color.parseColor(models[0]), mStartColors[0]));
        newRule_pg.setModels(data);
        // A start angle of 180 and a sweep of 180 draw half a circle instead of a full ring.
        newRule_pg.setStartAngle(180);
        newRule_pg.setSweepAngle(180);
        newRule_pg.setIsShadowed(false);
        // Sets the stroke width of the arc to 0.23 as a draw-width fraction.
        newRule_pg.setDrawWidthFraction(0.23f);
    }

    private void initView(View view) {
        //弧形
        newRule_pg = view.findViewById(R.id.newRule_pg);
        //列表
        newRule_lv = view.findViewById(R.id.newRule_lv);
        //线
        newRule_iv_line = view.findViewById(R.id.newRule_iv_line);
        newRule_iv_line.requestFocus();
        newRule_iv_line.setFocusable(true);
        newRule_iv_line.setFocusableInTouchMode(true);
        //上一级等级
        newRule_tv_lastLv = view.findViewById(R.id.newRule_tv_lastLv);
        //下一级等级
        newRule_tv_nextLv = view.findViewById(R.id.newRule_tv_nextLv);
        //差多少积分
        newRule_tv_need = view.findViewById(R.id.newRule_tv_need);
        //当前等级
        newRule_tv_level = view.findViewById(R.id.newRule_tv_level);
        //总积分
        newRule_tv_aggregate = view.findViewById(R.id.newRule_tv_aggregate);
        //剩余积分
        newRule_tv_remain = view.findViewById(R.id.newRule_tv_remain);
    }
}
