/*
 * Shows a paged, filterable list of doctors and opens follow-up screens from each row. The filter
 * fields `duty` and `location` and the page counters `pageIndex` and `total` are shared by the
 * request method, the refresh listener and both filter popups. Pull-to-refresh or `autoRefresh`
 * clears the adapter, resets to page 1 and calls `okGetDoctor`; load-more asks for the next page
 * until `pageIndex` reaches `total`. Each response appends its doctors to the adapter. Picking a
 * filter in a popup stores the row position as the filter value and starts a fresh refresh, so
 * results always match the current filters.
 */
package com.fentazo.wsd.kangaibang.ui.service2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.service2.OptionLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.service2.Service2DoctorRvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.service2.DoctorsBean;
import com.fentazo.wsd.kangaibang.bean.service2.DoctorsListBean;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;
import com.zyyoona7.lib.EasyPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class DoctorListActivity extends BaseActivity {
    /**
     * pageIndex	当前页
     * pageSize
     * duty	值为全部时不传
     * location
     */
    private SmoothRefreshLayout refresh_srl;
    private RecyclerView refresh_rv;
    private Service2DoctorRvAdapter service2DoctorRvAdapter;
    /**
     * One-based page to request next. It is reset to 1 on refresh, raised before a load-more
     * request and lowered again when that request fails.
     */
    private int pageIndex=1;
    private int pageSize=10;
    /**
     * Position code chosen in the sift popup. 0 means "all" and is left out of the request.
     */
    private int duty;
    /**
     * Position chosen in the location popup, 0 to 2. Unlike `duty`, it is sent even when 0.
     */
    private int location;
    /**
     * `onLoadingMore` compares this with `pageIndex`, so it serves as a page count. It starts at
     * 1, so load-more does nothing until the first response sets the real value.
     */
    private int total=1;
    private CheckBox docList_cb_sift;
    private CheckBox docList_cb_location;
    /**
     * Both popups are built once in `initView`. Their list content is rebuilt every time they are
     * shown.
     */
    private EasyPopup siftPop;
    private EasyPopup locationPop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        initView();
        setData();
    }

    private void setData() {
        // Must run after `initView`, because `refresh_rv` and `refresh_srl` are looked up there.
        service2DoctorRvAdapter=new Service2DoctorRvAdapter(this);
        refresh_rv.setAdapter(service2DoctorRvAdapter);
        service2DoctorRvAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DoctorsBean>() {
            @Override
            public void onItemClick(View item, int position, DoctorsBean data) {
                Intent intent=new Intent(activity,DoctorDetailActivity.class);
                intent.putExtra("doctorId",data.getDoctorId());
                startActivity(intent);
            }
        });
        service2DoctorRvAdapter.setOnCallback(new Service2DoctorRvAdapter.OnCallback() {
            @Override
            public void register(DoctorsBean data) {
                Intent intent=new Intent(activity,LvtongActivity.class);
                intent.putExtra("hospital",data.getRegistrationHospitalName());
                intent.putExtra("doctor",data.getDoctorName());
                // `dutyId` carries the raw position code as text, and `duty` carries its label.
                // Codes other than 1 to 3, including 0, get an empty label.
                intent.putExtra("dutyId",data.getPosition()+"");
                String duty;//职务	0"", 1"主任医师", 2"副主任医师", 3"主治医师"
                switch (data.getPosition()){
                    case 1:
                        duty="主任医师";
                        break;
                    case 2:
                        duty="副主任医师";
                        break;
                    case 3:
                        duty="主治医师";
                        break;
                    default:
                        duty="";
                        break;
                }
                intent.putExtra("duty",duty);
                startActivity(intent);
            }

            @Override
            public void consultation(DoctorsBean data) {
                Intent intent=new Intent(activity,ServiceListActivity.class);
                intent.putExtra("title","远程会诊");
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });
        refresh_srl.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // The list is cleared and the page is reset before the request, so the first-page
                // response is appended to an empty list rather than after stale rows.
                service2DoctorRvAdapter.clear();
                pageIndex=1;
                okGetDoctor();
            }

            @Override
            public void onLoadingMore() {
                // For example, with `total` 3 and `pageIndex` 2, page 3 is fetched. At `pageIndex`
                // 3 no request is made, and `refreshComplete` is still needed to end the footer's
                // loading state.
                if (pageIndex<total){
                    pageIndex++;
                    okGetDoctor();
                }else {
                    refresh_srl.refreshComplete();
                    showToast("已经是所有内容了！");
                }
            }
        });
        // Fires `onRefreshing` above, which triggers the first page load.
        refresh_srl.autoRefresh();
    }

    /**
     * 请求后台数据
     * 获取权威专家
     */
    private void okGetDoctor() {
        Map<String,String> params = new HashMap<>();
        params.put("pageIndex", pageIndex+"");
        params.put("pageSize", pageSize+"");
        // Leaving `position` out for 0 means no position filter is applied.
        if (duty!=0){
        params.put("position", duty+"");
        }
        params.put("location",location+"");
        OkHttpUtils.build().postOkHttp("http://open.api.example/api/v2/service/GetRegistrationDoctors", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                // Undoes the increment from `onLoadingMore`, so the next load-more retries the
                // same page. Page 1 is never lowered below 1.
                if (pageIndex>1){
                    pageIndex--;
                }
                refresh_srl.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                // Called before parsing, so the refresh indicator stops even when the body is
                // empty.
                refresh_srl.refreshComplete();
                if (!TextUtils.isEmpty(response)){
                    final DoctorsListBean doctorsListBean = JSON.parseObject(response, DoctorsListBean.class);

                    // `total` is updated from every response, even one with no doctors.
                    total=doctorsListBean.getTotal();

                    final List<DoctorsBean> doctors = doctorsListBean.getDoctors();
                    // An empty page adds nothing and leaves the rows already loaded in place.
                    if (doctors==null||doctors.size()==0){
                        return;
                    }
                    service2DoctorRvAdapter.addAll(doctors);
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
            case R.id.docList_cb_sift:
                showSiftPop(view);
                break;
            case R.id.docList_cb_location:
                showLocationPop(view);
                break;
        }
    }

    /**
     * 显示职务
     * @param view
     */
    private void showSiftPop(View view) {
        // A new adapter is made on each opening, with the current `duty` passed as the highlighted
        // index.
        ListView lv=siftPop.getView(R.id.pop_type_lv_main);
        final OptionLvAdapter optionLvAdapter=new OptionLvAdapter(this);
        optionLvAdapter.setIndex(duty);
        lv.setAdapter(optionLvAdapter);
        // The array's positions 0 to 3 equal its `Key` values, which is why the row position can
        // be stored directly as `duty`.
        String s="[{\"Key\":0,\n" +
                "\"Value\":\"全部\"},\n" +
                "{\"Key\":1,\n" +
                "\"Value\":\"主任医师\"},\n" +
                "{\"Key\":2,\n" +
                "\"Value\":\"副主任医师\"},\n" +
                "{\"Key\":3,\n" +
                "\"Value\":\"主治医师\"}]";
        final List<BaseValue> baseValues = JSON.parseArray(s, BaseValue.class);
        optionLvAdapter.addAll(baseValues);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, tapping the third row (i=2) sets `duty` to 2 and the checkbox text
                // to that row's label. Row 0 puts back the default label. `autoRefresh` then
                // reloads from page 1 with the new filter.
                duty=i;
                if (i==0){
                docList_cb_sift.setText("筛选");
                }else {
                    docList_cb_sift.setText(baseValues.get(i).getValue());
                }
                refresh_srl.autoRefresh();
                siftPop.dismiss();
            }
        });
        siftPop.showAtAnchorView(view, 2,0);
    }

    /**
     * 显示地区
     * @param view
     */
    private void showLocationPop(View view) {
        ListView lv=locationPop.getView(R.id.pop_type_lv_main);
        final OptionLvAdapter optionLvAdapter=new OptionLvAdapter(this);
        // The currently stored `location` is highlighted, the same way the sift popup highlights
        // `duty`.
        optionLvAdapter.setIndex(location);
        lv.setAdapter(optionLvAdapter);
        String s="[{\"Key\":0,\n" +
                "\"Value\":\"全部\"},\n" +
                "{\"Key\":1,\n" +
                "\"Value\":\"国内\"},\n" +
                "{\"Key\":2,\n" +
                "\"Value\":\"国外\"}]";
        // As with the sift list, positions 0 to 2 equal the `Key` values, so `location` takes the
        // row position as is.
        final List<BaseValue> baseValues = JSON.parseArray(s, BaseValue.class);
        optionLvAdapter.addAll(baseValues);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 puts back the default label, and any other row shows its label. The
                // refresh below then reloads page 1 using the new `location`.
                location=i;
                if (i==0){
                docList_cb_location.setText("地区");
                }else {
                    docList_cb_location.setText(baseValues.get(i).getValue());
                }
                refresh_srl.autoRefresh();
                locationPop.dismiss();
            }
        });
        locationPop.showAtAnchorView(view, 2,0);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTitle("权威专家");
        refresh_rv=findViewById(R.id.refresh_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //显示的方向，默认垂直
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refresh_rv.setLayoutManager(linearLayoutManager);

        // The refresh layout is looked up here, so it is available to `setData` and to both
        // popups' refresh calls.
        refresh_srl = findViewById(R.id.refresh_srl);
        //禁止过度拉伸
        refresh_srl.setEnableOverScroll(false);
        ClassicHeader<IIndicator> viewClassicHeader = new ClassicHeader<IIndicator>(this);
        refresh_srl.setHeaderView(viewClassicHeader);
        refresh_srl.setFooterView(new ClassicFooter<IIndicator>(this));

        docList_cb_sift=findViewById(R.id.docList_cb_sift);
        docList_cb_location=findViewById(R.id.docList_cb_location);
        // The dismiss listener unchecks the sift checkbox, so its checked state follows whether
        // the popup is open. Only `refresh_rv` is dimmed while the popup is shown.
        siftPop=new EasyPopup(activity)
                .setContentView(R.layout.pop_lv_wrap)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        docList_cb_sift.setChecked(false);
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.3f)
                .setDimColor(Color.BLACK)
                .setDimView(refresh_rv)
                .createPopup();
        // Built the same way as `siftPop`, but its dismiss listener unchecks the location checkbox
        // instead.
        locationPop=new EasyPopup(activity)
                .setContentView(R.layout.pop_lv_wrap)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        docList_cb_location.setChecked(false);
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.3f)
                .setDimColor(Color.BLACK)
                .setDimView(refresh_rv)
                .createPopup();
    }
}
