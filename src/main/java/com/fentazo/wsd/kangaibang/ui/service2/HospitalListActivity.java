/*
 * Shows a paged list of hospitals filtered by region, either home or abroad. The current region is
 * set by the radio buttons and defaults to home. Refresh clears the adapter and loads page 1, and
 * load-more steps `pageIndex` toward `total`. Each response appends its hospitals and updates
 * `total`. Tapping a row opens the hospital's detail screen by id, and the register button opens
 * the registration screen with the hospital name.
 */
package com.fentazo.wsd.kangaibang.ui.service2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.service2.Service2HospitalLvAdapter;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsBean;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsListBean;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class HospitalListActivity extends BaseActivity {
    /**pageIndex	当前页
     * pageSize
     * location	1：国内 2：国外
     * */
    private SmoothRefreshLayout refresh_srl;
    private RecyclerView refresh_rv;
    private Service2HospitalLvAdapter service2HospitalLvAdapter;
    private int pageIndex=1;
    private int pageSize=10;
    /**
     * Starts at 1 to match the home radio button, which `initView` checks.
     */
    private int location=1;
    private RadioButton hosList_rb_home;
    /**
     * Compared with `pageIndex` in `onLoadingMore`, so it serves as a page count. The initial 1
     * blocks load-more until the first response arrives.
     */
    private int total=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        initView();
        setData();
    }

    private void setData() {
        service2HospitalLvAdapter =new Service2HospitalLvAdapter(this);
        refresh_rv.setAdapter(service2HospitalLvAdapter);
        service2HospitalLvAdapter.setCallback(new Service2HospitalLvAdapter.OnRegisterCallback() {
            @Override
            public void register(HospitalsBean hospitalsBean) {
                // Only the hospital name is forwarded to the registration screen.
                Intent intent=new Intent(activity,LvtongActivity.class);
                intent.putExtra("hospital",hospitalsBean.getHospitalName());
                startActivity(intent);
            }
        });
        service2HospitalLvAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HospitalsBean>() {
            @Override
            public void onItemClick(View item, int position, HospitalsBean data) {

                Intent intent=new Intent(activity,HospitalDetailActivity.class);
                intent.putExtra("hospitalId",data.getHospitalId());
                startActivity(intent);
            }
        });
        refresh_srl.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Clearing the list and resetting the page before the request makes the response
                // fill an empty list.
                service2HospitalLvAdapter.clear();
                pageIndex=1;
                okGetHospital();
            }

            @Override
            public void onLoadingMore() {
                // For example, with `total` 2, load-more at page 1 fetches page 2, and the next
                // attempt only ends the footer and shows the toast.
                if (pageIndex<total){
                    pageIndex++;
                    okGetHospital();
                }else {
                    refresh_srl.refreshComplete();
                    showToast("已经是所有内容了！");
                }
            }
        });
        refresh_srl.autoRefresh();
    }

    /**
     * 请求后台数据
     * 获取权威医院
     */
    private void okGetHospital() {
        Map<String,String> params = new HashMap<>();
        params.put("pageIndex", pageIndex+"");
        params.put("pageSize", pageSize+"");
        params.put("location",location+"");
        // Captures the page this call asked for, so `onError` can check whether `pageIndex` has
        // changed since the request was sent.
        final int requestedPage = pageIndex;
        OkHttpUtils.build().postOkHttp("http://open.api.example/api/v2/service/GetRegistrationHospitals", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                // The rollback happens only when a page above 1 failed and `pageIndex` still
                // equals it. For example, if page 3 fails, `pageIndex` goes back to 2, but if a
                // refresh has since reset it to 1, it is left alone.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
                refresh_srl.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                refresh_srl.refreshComplete();
                if (!TextUtils.isEmpty(response)){
                    final HospitalsListBean hospitalsListBean = JSON.parseObject(response, HospitalsListBean.class);
                    // `total` is replaced on every non-empty response, even when the hospital list
                    // is empty.
                    total=hospitalsListBean.getTotal();

                    final List<HospitalsBean> hospitals = hospitalsListBean.getHospitals();
                    if (hospitals==null||hospitals.size()==0){
                        return;
                    }
                    service2HospitalLvAdapter.addAll(hospitals);
                }
            }
        });
    }

    /**
     * 点击事件
     * @param view
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_iv_back:
                finish();
                break;
            // Switching region stores the new `location`, and `autoRefresh` reloads from page 1 so
            // earlier rows are cleared.
            case R.id.hosList_rb_home:
                location=1;
                refresh_srl.autoRefresh();
                break;
            case R.id.hosList_rb_abroad:
                location=2;
                refresh_srl.autoRefresh();
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTitle("权威医院");
        hosList_rb_home=findViewById(R.id.hosList_rb_home);
        // Checked here so the visible selection matches the default `location` of 1.
        hosList_rb_home.setChecked(true);
        refresh_rv=findViewById(R.id.refresh_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //显示的方向，默认垂直
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refresh_rv.setLayoutManager(linearLayoutManager);

        refresh_srl = findViewById(R.id.refresh_srl);
        //禁止过度拉伸
        refresh_srl.setEnableOverScroll(false);
        ClassicHeader<IIndicator> viewClassicHeader = new ClassicHeader<IIndicator>(this);
        refresh_srl.setHeaderView(viewClassicHeader);
        refresh_srl.setFooterView(new ClassicFooter<IIndicator>(this));

    }
}
