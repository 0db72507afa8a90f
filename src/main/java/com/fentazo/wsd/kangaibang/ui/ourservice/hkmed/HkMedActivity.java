/*
 * Lists Hong Kong medicines page by page, with pull-to-refresh and loading of further pages on
 * scroll, and lets tabs switch the same list view to FAQ entries. type records the active tab (1
 * medicines, 2, 3 FAQ), and pull-to-refresh is allowed only on tab 1. Each loaded page is appended
 * both to medicineAll and to the medicine adapter, so returning to the medicine tab can rebuild
 * the list from medicineAll. page, total and refresh make scroll loading wait for the previous
 * answer and stop at the last page. FAQ data is fetched once at creation and kept in faqs until
 * the FAQ tab is chosen.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.hkmed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.FAQAdapter;
import com.fentazo.wsd.kangaibang.adapter.ourservice.hkmed.HkmedLvAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.FAQ;
import com.fentazo.wsd.kangaibang.bean.ourservice.hkmed.HKMedicine;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;
import com.fentazo.wsd.kangaibang.utils.customview.TopSuspendScrollView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HkMedActivity extends BaseActivity {
    private RadioButton hkMed_bt_med;
    private TextView title_tv_title;
    private ListView hkMed_lv;
    private TopSuspendScrollView hkMed_sv;
    private PtrHTFrameLayout hkMed_ptrLayout;
    private LinearLayout hkMed_svlayout;
    /**
     * Page index sent as "pageIndex"; it starts at 1.
     */
    private int page = 1;
    /**
     * Page count from the latest medicine response.
     */
    private int total = 1;
    /**
     * True only after a medicine request has answered or failed. It starts false, so scrolling
     * cannot load more before page 1 arrives.
     */
    private boolean refresh;
    private HkmedLvAdapter hkmedLvAdapter;
    private int type = 1;
    private List<HKMedicine.MedicinesBean> medicines;
    private List<FAQ> faqs = new ArrayList<>();
    private FAQAdapter faqAdapter;
    private String medicineId;
    /**
     * Every page loaded since the last pull-to-refresh, used to rebuild the list when the medicine
     * tab is selected.
     */
    private List<HKMedicine.MedicinesBean> medicineAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hk_med);
        initView();
        faqAdapter = new FAQAdapter(new ArrayList(), this);
        hkmedLvAdapter = new HkmedLvAdapter(new ArrayList<HKMedicine.MedicinesBean>(), this);
        hkMed_lv.setAdapter(hkmedLvAdapter);
        setRefresh();
        loadMed();
        loadHp();
        loadFAQ();
        initListener();
    }

    private void setRefresh() {
        hkMed_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull clears both the accumulated pages and the adapter and restarts at page 1.
                medicineAll.clear();
                hkmedLvAdapter.clear();
                page = 1;
                loadMed();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Any tab other than medicines returns false, so the header cannot be pulled
                // there.
                if (type == 1) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return false;
            }
        });
        hkMed_sv.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The bottom is reached when the offset plus the visible height equals the inner
                // layout's height; with a 2000 px layout and an 800 px viewport that is scrollY
                // 1200.
                if (scrollY + hkMed_sv.getHeight() == hkMed_svlayout.getHeight()) {
                    // With total 3, scrolling loads page 2, then page 3; at page 3 the test fails
                    // and a toast says all content is already shown.
                    if (page < total) {
                        if (refresh) {
                            // Cleared before the request so further scroll events cannot start
                            // another load until a callback sets it again.
                            refresh = false;
                            page++;
                            loadMed();
                        }
                    } else {
                        Toast.makeText(HkMedActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void initListener() {
        hkMed_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void loadMed() {
        Map params = new HashMap();
        params.put("pageIndex", page + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/service/medicines", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                // Called on every response, ending the header animation whether the request came
                // from a pull or from scrolling.
                hkMed_ptrLayout.refreshComplete();
                refresh = true;
                HKMedicine hkMedicine = JSON.parseObject(s, HKMedicine.class);
                total = hkMedicine.getTotal();
                medicines = hkMedicine.getMedicines();
                // Appended to both lists: medicineAll restores the tab later, while the adapter
                // displays the page now.
                medicineAll.addAll(medicines);
                hkmedLvAdapter.addAll(medicines);
            }

            @Override
            public void onError(Exception e) {
                refresh = true;
                // A failed page is rolled back so the next scroll to the bottom retries it; page 1
                // stays at 1.
                if (page > 1) page--;
                hkMed_ptrLayout.refreshComplete();
            }
        });
    }

    private void loadHp() {

    }

    private void loadFAQ() {
        Map<String, String> params = new HashMap<>();
        // Fixed FAQ set "2".
        params.put("id", "2");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/service/problem", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                // The list is replaced but not given to the adapter here. It appears only when the
                // FAQ tab is clicked, so an answer that arrives while that tab is already open
                // shows only after the tab is chosen again.
                faqs = JSON.parseArray(s, FAQ.class);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        hkMed_bt_med = (RadioButton) findViewById(R.id.hkMed_bt_med);
        title_tv_title.setText("香港购药");
        hkMed_bt_med.setChecked(true);
        hkMed_lv = (ListView) findViewById(R.id.hkMed_lv);
        hkMed_sv = (TopSuspendScrollView) findViewById(R.id.hkMed_sv);
        hkMed_svlayout = (LinearLayout) findViewById(R.id.hkMed_svlayout);
        hkMed_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.hkMed_ptrLayout);
        // The classic header gets a 15 dp top padding and is registered both as the header view
        // and as a UI handler, so it follows the pull progress.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        hkMed_ptrLayout.setHeaderView(header);
        hkMed_ptrLayout.addPtrUIHandler(header);
        hkMed_ptrLayout.setViewPager(true);
        title_tv_title.requestFocus();
        title_tv_title.setFocusable(true);
        title_tv_title.setFocusableInTouchMode(true);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.hkMed_bt_med:
                // Re-attaches the medicine adapter and refills it from medicineAll, because the
                // other tabs empty it.
                type = 1;
                faqAdapter.clear();
                hkMed_lv.setAdapter(hkmedLvAdapter);
                hkmedLvAdapter.clear();
                hkmedLvAdapter.addAll(medicineAll);
                break;
            case R.id.hkMed_bt_ask:
                // Swaps the list to the FAQ adapter; the medicine adapter is emptied, but
                // medicineAll keeps the loaded pages.
                type = 3;
                hkmedLvAdapter.clear();
                hkMed_lv.setAdapter(faqAdapter);
                // faqs holds whatever the last FAQ response parsed, and is empty until one arrives.
                faqAdapter.clear();
                faqAdapter.addAll(faqs);
                break;
            case R.id.hkMed_bt_hp:
                // Empties both adapters and leaves whichever one is attached, so the list shows
                // nothing.
                type = 2;
                faqAdapter.clear();
                hkmedLvAdapter.clear();
                break;
        }
    }
}
