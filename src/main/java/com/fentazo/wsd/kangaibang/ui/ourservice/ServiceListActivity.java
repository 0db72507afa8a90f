/*
 * Shows a paged list of service products for a type passed in the intent, with pull-to-refresh and
 * load-more on scroll. setData reads the title and type, attaches the adapter, installs the
 * refresh and scroll handlers and fetches page 1. Each response appends its groups both to
 * groupsList and to the adapter, so a tapped row position indexes the same item in groupsList.
 * Paging state lives in page and total, which refresh resets and errors roll back.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct.SerproductLvAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.ServiceProduct;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceListActivity extends NormalBaseActivity {

    private TextView title_tv_title;
    private ListView refresh_lv;
    private PtrHTFrameLayout refresh_ptrLayout;
    private SerproductLvAdapter serproductLvAdapter;

    private String title;
    private String type;
    private ScrollListener scrollListener;
    /**
     * Page count reported by the last response; starts at 1 so load-more does nothing until a page
     * has loaded.
     */
    private int total = 1;
    private int page = 1;
    /**
     * Mirror of the adapter's rows, used only to look up the tapped item in the click handler.
     */
    private List<ServiceProduct.GroupsBean> groupsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initView() {
        // Runs before setData, which relies on the views found here.
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_lv.setDividerHeight(0);
        refresh_lv.setPadding(10, 10, 10, 10);
        refresh_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
        refresh_ptrLayout.setViewPager(true);
    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        title_tv_title.setText(title);
        serproductLvAdapter = new SerproductLvAdapter(ServiceListActivity.this);
        refresh_lv.setAdapter(serproductLvAdapter);
        initRefresh();
        okLoad();
    }

    private void initRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 1 and empties both lists before fetching, so
                // pages are not duplicated.
                page = 1;
                groupsList.clear();
                serproductLvAdapter.clearAndNotfy();
                okLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // With total 3, scrolling to the end loads pages 2 and then 3; after that each
                // further scroll only shows the end-of-list toast.
                if (page < total) {
                    page++;
                    okLoad();
                } else {
                    Toast.makeText(ServiceListActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }

            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    private void okLoad() {
        //加载网络
        Map<String, String> info = new HashMap<>();
        // Request parameters are the type from the intent and the 1-based page index as a string.
        info.put("type", type);
        info.put("pageIndex", page + "");
        OkHttpUtils.build()
                .postOkHttp("http://open.example/api/v1/serviceproduct/index", info)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String string) {
                        // Ends the refresh animation and marks the scroll load as finished before
                        // parsing, so both end even when the response is empty.
                        scrollListener.setLoadFinish(true);
                        refresh_ptrLayout.refreshComplete();
                        final ServiceProduct serviceProduct = JSON.parseObject(string, ServiceProduct.class);
                        total = serviceProduct.getTotal();
                        List<ServiceProduct.GroupsBean> list = serviceProduct.getGroups();
                        groupsList.addAll(list);
                        serproductLvAdapter.addAll(list);

                        // Set again on every response; it opens the product screen, passing the
                        // group id as a string.
                        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                ServiceProduct.GroupsBean groupsBean = groupsList.get(i);
                                String name = groupsBean.getName();
                                int groupId = groupsBean.getGroupId();
                                Intent intent = new Intent(ServiceListActivity.this, ServiceProductActivity.class);
                                intent.putExtra("proName", name);
                                intent.putExtra("groupId", groupId + "");
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        refresh_ptrLayout.refreshComplete();
                        scrollListener.setLoadFinish(true);
                        // Rolls back the page increment from load-more so the next scroll asks for
                        // the same page again; page 1 is never lowered.
                        if (page > 1) page--;
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
        }
    }
}
