/*
 * Shows a list of hospitals fetched from the service and opens a web page for one of them when it
 * is tapped. onCreateView inflates the layout, puts an empty ServiceHpLvAdapter on the list and
 * then starts the request. The response is parsed into ServiceHospital objects and added to the
 * adapter. Only after that is the click listener set on the adapter, so this class handles no taps
 * until the first reply has arrived.
 */
package com.fentazo.wsd.kangaibang.fragment.ourservice.goabroadcure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.abroadcure.ServiceHpLvAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.abroadcure.ServiceHospital;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsBean;
import com.fentazo.wsd.kangaibang.callback.ServiceHpListener;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceWebActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbroadHpFragment extends BaseFragment {

    private ListView service_lv;
    private List<ServiceHospital> serviceHospitals;
    private ServiceHpLvAdapter serviceHpLvAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_service_lv,null);
        //初始化控件
        initView(view);
        // The adapter starts empty so the list can be shown before the reply arrives; loadHpData
        // fills it later.
        serviceHpLvAdapter = new ServiceHpLvAdapter(new ArrayList<>(),getActivity());
        service_lv.setAdapter(serviceHpLvAdapter);
        //联网加载数据
        loadHpData();
        return view;
    }

    private void loadHpData() {
        // The request sends no parameters; the map stays empty.
        Map<String,String> params = new HashMap();
        //参数集合
        OkHttpUtils.build().postOkHttp("http://open.service-api.example/api/v1/service/hospitals",params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                //医院列表
                serviceHospitals = JSON.parseArray(result, ServiceHospital.class);

                serviceHpLvAdapter.addAll(serviceHospitals);

                serviceHpLvAdapter.setListener(new ServiceHpListener() {
                    @Override
                    public void clickHp(AdapterView<?> parent, View view, int position, long id, ServiceHospital serviceHp) {
                        //点击了一个医院条目 跳转网页
                        HospitalsBean hospitalsBean = serviceHp.getHospitals().get(position);


                        Intent i  = new Intent(getActivity(),ServiceWebActivity.class);
                        //医院网址
                        i.putExtra("webUrl",hospitalsBean.getLink());
                        //医院id和名称
                        i.putExtra("hospitalId",hospitalsBean.getHospitalId()+"");
                        i.putExtra("name",hospitalsBean.getHospitalName());
                        // ServiceWebActivity receives the link, the hospital id as a string, the
                        // name and the type "1".
                        i.putExtra("type","1");
                        startActivity(i);
                    }
                });

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void initView(View v) {
        service_lv = v.findViewById(R.id.service_lv);
    }
}
