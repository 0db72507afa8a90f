/*
 * Builds a service screen that shows three horizontally or grid-arranged lists (hospitals,
 * doctors, hot products) and a set of entry tiles that open other activities. onCreateView looks
 * up and wires the views first, then setData attaches adapters and starts one HTTP request per
 * list; each callback parses the JSON reply with fastjson and appends the items to its adapter.
 * The hospital list is the only one that is refetched: the home and abroad radio buttons clear it,
 * change the shared location field and request again. A request counter, hospitalRequest, makes
 * sure only the newest hospital reply is shown. All failures are swallowed, so a failed or empty
 * reply simply leaves its list blank.
 */
package com.fentazo.wsd.kangaibang.fragment.service2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.service2.DoctorHRAdapter;
import com.fentazo.wsd.kangaibang.adapter.service2.HospitalHRAdapter;
import com.fentazo.wsd.kangaibang.adapter.service2.Service2ShopGvAdapter;
import com.fentazo.wsd.kangaibang.bean.service2.DoctorsBean;
import com.fentazo.wsd.kangaibang.bean.service2.DoctorsListBean;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsBean;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsListBean;
import com.fentazo.wsd.kangaibang.bean.service2.ShopsBean;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.service2.DoctorDetailActivity;
import com.fentazo.wsd.kangaibang.ui.service2.DoctorListActivity;
import com.fentazo.wsd.kangaibang.ui.service2.HospitalDetailActivity;
import com.fentazo.wsd.kangaibang.ui.service2.HospitalListActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Service2Fg extends BaseFragment implements View.OnClickListener {
    private RadioButton fg_ser2_rb_home, fg_ser2_rb_abroad;
    private TextView fg_ser2_tv_hospitalTotal;
    private TextView fg_ser2_tv_doctorTotal;
    private RecyclerView fg_ser2_rv_hospital, fg_ser2_rv_doctor;
    private GridView fg_ser2_gv;
    private HospitalHRAdapter hospitalHRAdapter;
    private DoctorHRAdapter doctorHRAdapter;
    private Service2ShopGvAdapter service2ShopGvAdapter;
    /**
     * pageIndex and pageSize are only read in the shown code, so both the hospital and doctor
     * requests always ask for the first page of 4 items.
     */
    private int pageIndex = 1;
    private int pageSize = 4;
    private RelativeLayout fg_service2_rl_gene, fg_service2_rl_med;
    /**
     * Starts at 1 to match the home radio button that initView checks; onClick sets it to 1 or 2
     * before each hospital refetch. Only okGetHospital sends it, because the doctor request always
     * sends a fixed "0".
     */
    private int location = 1;
    /**
     * Incremented once per hospital request and compared in the callback. For example, tapping
     * home and then abroad quickly issues ids 2 and 3; if reply 2 arrives after request 3 was
     * sent, it no longer equals hospitalRequest and is dropped.
     */
    private int hospitalRequest = 0;
    private LinearLayout fg_ser2_ll_shop, fg_ser2_ll_abroad, fg_ser2_ll_exam, fg_ser2_ll_advisory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_service2, null);
        // initView must run before setData, because setData dereferences the RecyclerViews and the
        // GridView it fills in.
        initView(view);
        setData();
        return view;
    }

    private void setData() {
        hospitalHRAdapter = new HospitalHRAdapter(getActivity());
        doctorHRAdapter = new DoctorHRAdapter(getActivity());
        service2ShopGvAdapter = new Service2ShopGvAdapter(getActivity());
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fg_ser2_rv_hospital.setLayoutManager(layoutManager);
        fg_ser2_rv_hospital.setAdapter(hospitalHRAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        fg_ser2_rv_doctor.setLayoutManager(layoutManager1);
        fg_ser2_rv_doctor.setAdapter(doctorHRAdapter);
        // The clicked bean's hospitalId is the only data handed to the detail screen; the detail
        // activity reads it from the "hospitalId" extra.
        hospitalHRAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HospitalsBean>() {
            @Override
            public void onItemClick(View view, int position, HospitalsBean item) {
                Intent intent = new Intent(getActivity(), HospitalDetailActivity.class);
                intent.putExtra("hospitalId", item.getHospitalId());
                startActivity(intent);
            }
        });
        doctorHRAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DoctorsBean>() {
            @Override
            public void onItemClick(View view, int position, DoctorsBean item) {
                Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
                intent.putExtra("doctorId", item.getDoctorId());
                startActivity(intent);
            }
        });
        fg_ser2_gv.setAdapter(service2ShopGvAdapter);
        // The three requests are independent and their callbacks may finish in any order, so each
        // one touches only its own adapter.
        okGetHospital();
        okGetDoctor();
        okGetShop();
    }

    /**
     * 获取热销商城
     */
    private void okGetShop() {
        // A plain GET with no parameters. The reply is expected to be a bare JSON array of
        // products, not an object wrapping a list.
        OkHttpUtils.build().getokHttp("http://open.api-host.example/api/v2/service/GetHotProducts")
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            final List<ShopsBean> shopsBeans = JSON.parseArray(result, ShopsBean.class);
                            // A null, empty or empty-array reply leaves the grid empty, and the
                            // item click listener below is then never installed.
                            if (shopsBeans != null && shopsBeans.size() != 0) {
                                service2ShopGvAdapter.addAll(shopsBeans);
                                // The listener indexes the captured shopsBeans list, not the
                                // adapter. Positions line up only because this request runs once,
                                // into an adapter that was still empty before addAll. groupId is
                                // turned into a String extra with "" + before it is sent.
                                fg_ser2_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                    {
                                        ShopsBean shopBean = shopsBeans.get(position);
                                        Intent intent = new Intent(getActivity(), ServiceProductActivity.class);
                                        intent.putExtra("proName", shopBean.getGroupName());
                                        intent.putExtra("groupId", "" + shopBean.getGroupId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 获取医院
     */
    private void okGetHospital() {
        // Every parameter is sent as a string, so the ints are concatenated with "".
        Map<String, String> parameter = new HashMap<>();
        parameter.put("pageIndex", "" + pageIndex);
        parameter.put("pageSize", "" + pageSize);
        parameter.put("location", "" + location);
        // The id is taken before the request goes out and captured as final, so the callback
        // compares against the value for its own request.
        final int requestId = ++hospitalRequest;
        OkHttpUtils.build().postOkHttp("http://open.api-host.example/api/v2/service/GetRegistrationHospitals", parameter)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        // The raw reply is logged before the stale check, so dropped replies also
                        // show up in the log.
                        Utils.longLogI("ruin--",result);
                        // A reply is used only if no newer hospital request was started after it
                        // and its body is not empty.
                        if (requestId == hospitalRequest && !TextUtils.isEmpty(result)) {
                            final HospitalsListBean hospitalsListBean = JSON.parseObject(result, HospitalsListBean.class);
                            List<HospitalsBean> hospitals = hospitalsListBean.getHospitals();
                            if (hospitals != null && hospitals.size() != 0) {
                                // addAll appends rather than replaces. Showing only the current
                                // location's hospitals depends on onClick calling clear() before
                                // each refetch.
                                hospitalHRAdapter.addAll(hospitals);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 获取医生
     */
    private void okGetDoctor() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("pageIndex", "" + pageIndex);
        parameter.put("pageSize", "" + pageSize);
        // The doctor list ignores the location field, and this request has no stale-reply check
        // because it is only started once, from setData.
        parameter.put("location", "0");
        OkHttpUtils.build().postOkHttp("http://open.api-host.example/api/v2/service/GetRegistrationDoctors", parameter)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            DoctorsListBean doctorsListBean = JSON.parseObject(result, DoctorsListBean.class);
                            List<DoctorsBean> doctors = doctorsListBean.getDoctors();
                            if (doctors != null && doctors.size() != 0) {
                                doctorHRAdapter.addAll(doctors);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fg_ser2_rb_home:
                // The list is cleared immediately, so the previous location's hospitals are not
                // shown while the new request is pending. If the new reply is empty, the list
                // stays blank. Tapping the radio button that is already checked still clears the
                // list and refetches.
                hospitalHRAdapter.clear();
                location = 1;
                okGetHospital();
                break;
            case R.id.fg_ser2_rb_abroad:
                hospitalHRAdapter.clear();
                location = 2;
                okGetHospital();
                break;
            case R.id.fg_ser2_tv_hospitalTotal:
                startActivity(new Intent(getActivity(), HospitalListActivity.class));
                break;
            case R.id.fg_ser2_tv_doctorTotal:
                startActivity(new Intent(getActivity(), DoctorListActivity.class));
                break;
            // The four LinearLayout tiles and the gene tile all open ServiceListActivity and
            // differ only in the "title" and "type" string extras they pass.
            case R.id.fg_ser2_ll_shop:
                //热销商城
                Intent intent8 = new Intent(getActivity(), ServiceListActivity.class);
                intent8.putExtra("title", "\u70ed\u5356\u5546\u57ce");
                intent8.putExtra("type", "8");
                startActivity(intent8);
                break;
            case R.id.fg_ser2_ll_abroad:
                //海外就医
                Intent intent9 = new Intent(getActivity(), ServiceListActivity.class);
                intent9.putExtra("title", "\u6d77\u5916\u5c31\u533b");
                intent9.putExtra("type", "2");
                startActivity(intent9);
                break;
            case R.id.fg_ser2_ll_exam:
                //日本体检
                Intent intent10 = new Intent(getActivity(), ServiceListActivity.class);
                intent10.putExtra("title", "\u65e5\u672c\u4f53\u68c0");
                intent10.putExtra("type", "7");
                startActivity(intent10);
                break;
            case R.id.fg_ser2_ll_advisory:
                //远程会诊
                Intent intent11 = new Intent(getActivity(), ServiceListActivity.class);
                intent11.putExtra("title", "\u8fdc\u7a0b\u4f1a\u8bca");
                intent11.putExtra("type", "4");
                startActivity(intent11);
                break;
            case R.id.fg_service2_rl_med:
                // Without a stored user id, the login dialog is shown and the method returns
                // without opening the web page.
                if (TextUtils.isEmpty(Utils.getUserId())) {
                    Utils.showLoginDialog(getActivity());
                    return;
                }
                // WebviewActivity receives a type, a url and two text extras; "title" and "text"
                // carry the same string.
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("url", "http://www.clinical-trials.example/home/partner");
                intent.putExtra("title", "\u7cbe\u51c6\u5339\u914d\u4e34\u5e8a\u8bd5\u9a8c\u524d\u6cbf\u7684\u6cbb\u7597\u65b9\u6cd5\u548c\u836f\u7269\u5bfb\u627e\u65b0\u7684\u5e0c\u671b");
                intent.putExtra("text", "\u7cbe\u51c6\u5339\u914d\u4e34\u5e8a\u8bd5\u9a8c\u524d\u6cbf\u7684\u6cbb\u7597\u65b9\u6cd5\u548c\u836f\u7269\u5bfb\u627e\u65b0\u7684\u5e0c\u671b");
                startActivity(intent);
                break;
            case R.id.fg_service2_rl_gene:
                Intent intent2 = new Intent(getActivity(), ServiceListActivity.class);
                intent2.putExtra("title", "\u57fa\u56e0\u68c0\u6d4b");
                // This "3" is passed to ServiceListActivity. It is the same value the web page
                // tile passes to WebviewActivity, but it goes to a different activity.
                intent2.putExtra("type", "3");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Each of the ten views that gets this fragment as its click listener has a matching case in
     * onClick. A new clickable view needs both a setOnClickListener call here and a case there.
     */
    private void initView(View view) {
        fg_ser2_rb_home = (RadioButton) view.findViewById(R.id.fg_ser2_rb_home);
        fg_ser2_rb_abroad = (RadioButton) view.findViewById(R.id.fg_ser2_rb_abroad);
        // Checking the button in code does not call onClick, and the listener is not attached yet
        // anyway. The first hospital load therefore comes from setData, not from this line.
        fg_ser2_rb_home.setChecked(true);
        fg_ser2_tv_hospitalTotal = (TextView) view.findViewById(R.id.fg_ser2_tv_hospitalTotal);
        fg_ser2_tv_doctorTotal = (TextView) view.findViewById(R.id.fg_ser2_tv_doctorTotal);
        fg_ser2_rv_hospital = (RecyclerView) view.findViewById(R.id.fg_ser2_rv_hospital);
        fg_ser2_rv_doctor = (RecyclerView) view.findViewById(R.id.fg_ser2_rv_doctor);
        fg_ser2_gv = (GridView) view.findViewById(R.id.fg_ser2_gv);

        fg_ser2_ll_shop = (LinearLayout) view.findViewById(R.id.fg_ser2_ll_shop);
        fg_ser2_ll_abroad = (LinearLayout) view.findViewById(R.id.fg_ser2_ll_abroad);
        fg_ser2_ll_exam = (LinearLayout) view.findViewById(R.id.fg_ser2_ll_exam);
        fg_ser2_ll_advisory = (LinearLayout) view.findViewById(R.id.fg_ser2_ll_advisory);
        fg_service2_rl_med = (RelativeLayout) view.findViewById(R.id.fg_service2_rl_med);
        fg_service2_rl_gene = (RelativeLayout) view.findViewById(R.id.fg_service2_rl_gene);
        fg_ser2_rb_home.setOnClickListener(this);
        fg_ser2_rb_abroad.setOnClickListener(this);
        fg_ser2_tv_hospitalTotal.setOnClickListener(this);
        fg_ser2_tv_doctorTotal.setOnClickListener(this);
        fg_ser2_ll_shop.setOnClickListener(this);
        fg_ser2_ll_abroad.setOnClickListener(this);
        fg_ser2_ll_exam.setOnClickListener(this);
        fg_ser2_ll_advisory.setOnClickListener(this);
        fg_service2_rl_med.setOnClickListener(this);
        fg_service2_rl_gene.setOnClickListener(this);
    }
}
