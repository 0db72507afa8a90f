/*
 * Shows the user's invite record: the number of successful invites, the points they earned, and a
 * paged list of invite codes. page and total are shared between the pull-to-refresh listener and
 * okLoadData. A pull-down empties the list and asks for page 1. A pull-up asks for the next page
 * only while page is below total. Each response overwrites both counters and appends its codes to
 * the list, and a failed request rolls page back.
 */
package com.fentazo.wsd.kangaibang.fragment.person.mycontribute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycontribute.ContributeRecordAdapter;
import com.fentazo.wsd.kangaibang.bean.person.integral.InviteCodes;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordFragment extends BaseFragment {
    /**
     * Count of successful invites, rewritten by every response.
     */
    private TextView record_tv_inviteNum;
    /**
     * Points earned from invites, rewritten by every response.
     */
    private TextView record_tv_contributeValue;
    private PullToRefreshListView record_layout_lv;
    /**
     * One-based page number, sent as pageIndex.
     */
    private int page = 1;
    /**
     * Upper bound that page is compared against before loading more. It starts at 1.
     */
    private int total = 1;
    private String userId;
    private ContributeRecordAdapter contributeRecordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contribute_record, null);
        initView(view);
        userId = Utils.getUserId();
        //适配器
        contributeRecordAdapter = new ContributeRecordAdapter(new ArrayList<InviteCodes.InviteCodesBean>(),getActivity());
        record_layout_lv.setAdapter(contributeRecordAdapter);
        //设置刷新
        record_layout_lv.setMode(PullToRefreshBase.Mode.BOTH);
        record_layout_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first means the page 1 response replaces the old rows instead of adding
                // to them.
                contributeRecordAdapter.clear();
                page = 1;
                okLoadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With page 1 and total 1, a pull-up skips the request and shows the end toast.
                if (page<total){
                    page++;
                    okLoadData();
                }else {
                    Toast.makeText(getActivity(),"已经是所有内容了",Toast.LENGTH_SHORT).show();
                    // The refresh is finished here because no request will end it.
                    Utils.finishRefresh(record_layout_lv);
                }

            }
        });
        //加载数据
        okLoadData();
        return view;
    }

    private void okLoadData() {
        //加载数据
        Map<String,String> map = new HashMap();
        map.put("userId",userId);
        map.put("pageIndex",page+"");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.app.example/api/v1/member/invitecode",map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Steps back from the page a pull-up just advanced to, so the next pull-up asks
                // for it again. It never goes below 1.
                if (page > 1) {
                    page--;
                }
                Utils.finishRefresh(record_layout_lv);
            }

            @Override
            public void onResponse(String response) {
                InviteCodes inviteCodes = JSON.parseObject(response, InviteCodes.class);
                //展示信息
                //邀请成功人数
                record_tv_inviteNum.setText(inviteCodes.getInviteCount()+"");
                //邀请贡献值
                record_tv_contributeValue.setText(inviteCodes.getInviteIntegral()+"");
                List<InviteCodes.InviteCodesBean> codesBeanList = inviteCodes.getInviteCodes();
                //添加数据
                contributeRecordAdapter.addAll(codesBeanList);
                // The refresh is finished only after the rows are added, so the indicator stays up
                // until the list has changed.
                Utils.finishRefresh(record_layout_lv);
            }
        });
    }

    private void initView(View view) {
        //邀请成功人数
        record_tv_inviteNum = view.findViewById(R.id.record_tv_inviteNum);
        //邀请贡献值
        record_tv_contributeValue = view.findViewById(R.id.record_tv_contributeValue);
        //列表
        record_layout_lv = view.findViewById(R.id.record_layout_lv);
    }
}
