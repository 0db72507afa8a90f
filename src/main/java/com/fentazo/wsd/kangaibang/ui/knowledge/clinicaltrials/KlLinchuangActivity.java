/*
 * Lists clinical-trial entries page by page, with pull-to-refresh and scroll-to-load, filtered by
 * three single-choice dropdowns for disease, location and status. onCreate wires the views, then
 * requests the filter options and the first page. The options response sets up the three
 * checked-state maps, and only after that are the checkbox listeners attached. Picking or clearing
 * an option sets diseaseId, locationId or state and calls reloadContent, which resets paging and
 * fetches again through okLoadContentData. Fetched rows go into both clinicalTrialsList and the
 * adapter, and item clicks read clinicalTrialsList to open WebviewActivity.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.clinicaltrials;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.ClinicalTrials.ClinicalTrialsLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.pop.PopDiseaseGvAdapter;
import com.fentazo.wsd.kangaibang.adapter.pop.PopLocationGvAdapter;
import com.fentazo.wsd.kangaibang.adapter.pop.PopStatusLvAdapter;
import com.fentazo.wsd.kangaibang.bean.knowledge.clinicaltrials.ClinicalTrials;
import com.fentazo.wsd.kangaibang.bean.knowledge.pop.PopLinchuang;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 临床试验研究页面
 */
public class KlLinchuangActivity extends BaseActivity {

    /**
     * These checkboxes act as dropdown toggles: checking one opens its popup, and closing the
     * popup unchecks it again. Their text shows the chosen option or a default label.
     */
    private CheckBox kl_linchuang_bt_disease;
    private CheckBox kl_linchuang_bt_location;
    private CheckBox kl_linchuang_bt_status;

    private ListView refresh_lv;
    private PtrFrameLayout refresh_ptrLayout;
    private PtrClassicDefaultHeader header;
    /**
     * Page number sent as pageIndex, starting at 1. reloadContent sets it back to 1, the scroll
     * callback raises it, and it is lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Page count from the last response; load-more fetches only while page < total. Because it
     * starts at 1, no second page is requested before the first answer arrives.
     */
    private int total = 1;
    private ClinicalTrialsLvAdapter clinicalTrialsLvAdapter;
    private ScrollListener scrollListener;
    private RelativeLayout kl_linchuang_layout_title;
    private LoadingDialog progress;
    /**
     * Holds the same rows as the adapter and is indexed by list position on item click, so it must
     * be cleared and appended together with the adapter.
     */
    private List<ClinicalTrials.ClinicalTrialsBean> clinicalTrialsList = new ArrayList<>();
    /**
     * The three filter values all use 0 to mean unset, and an unset filter is left out of the
     * request.
     */
    private int diseaseId;
    private int locationId;
    private int state;
    /**
     * Checked state for each filter, keyed by the option's position in its list and passed to the
     * popup adapters. The callbacks below keep at most one entry true.
     */
    private Map<Integer, Boolean> isDiseaseCheckedMap = new HashMap<>();
    private Map<Integer, Boolean> isLocationCheckedMap = new HashMap<>();
    private Map<Integer, Boolean> isStatusCheckedMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kl_linchuang);
        // initView must run first, because the adapter, the refresh setup and both loaders use the
        // views and the progress dialog it assigns.
        initView();
        clinicalTrialsLvAdapter = new ClinicalTrialsLvAdapter(new ArrayList<ClinicalTrials.ClinicalTrialsBean>(), this);
        refresh_lv.setAdapter(clinicalTrialsLvAdapter);
        initRefresh();
        // Until the options response arrives, the three checkboxes have no listeners; the error
        // callback attaches none.
        okLoadTitleData();
        okLoadContentData();
    }

    private void initRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadContent();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to its top, using the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        //滑动监听加载
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Example: with total 3 and page 2, page becomes 3 and that page is fetched; at
                // page 3 the next trigger shows the end-of-content toast instead.
                if (page < total) {
                    page++;
                    okLoadContentData();
                } else {
                    Toast.makeText(KlLinchuangActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    /**
     * 重新加载默认界面数据
     */
    private void reloadContent() {
        progress.show();
        page = 1;
        // Both the backing list and the adapter are emptied before the fetch because the response
        // appends. Without this, page 1 of the new filter would be added after the old rows.
        clinicalTrialsList.clear();
        clinicalTrialsLvAdapter.clear();
        clinicalTrialsLvAdapter.notifyDataSetChanged();
        okLoadContentData();
    }

    private void okLoadTitleData() {
        OkHttpUtils build = OkHttpUtils.build();
        Map<String, String> params = new HashMap<>();
        // An empty parameter map is posted, and the response is parsed for the disease, location
        // and status option lists.
        build.postOkHttp("http://open.healthapp.example/api/v1/clinicaltrial/search", params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                final PopLinchuang popLinchuang = JSON.parseObject(result, PopLinchuang.class);
                // Every option index starts unchecked, so each popup first opens with no option
                // highlighted.
                setDiseaseMapFalse(popLinchuang.getDisease(), isDiseaseCheckedMap);
                setLocationMapFalse(popLinchuang.getLocation(), isLocationCheckedMap);
                setStatusMapFalse(popLinchuang.getStatus(), isStatusCheckedMap);
                initListener(popLinchuang);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void initListener(final PopLinchuang popLinchuang) {
        kl_linchuang_bt_disease.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Kept on the listener so the per-item callback can refresh the adapter of the popup
            // that is currently showing.
            private PopDiseaseGvAdapter popDiseaseGvAdapter;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new PopupWindow is built on every toggle, so nothing from an earlier opening
                // is reused.
                final PopupWindow diseasePop = new PopupWindow(KlLinchuangActivity.this);
                if (isChecked) {
                    diseasePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    diseasePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    View view = LayoutInflater.from(KlLinchuangActivity.this).inflate(R.layout.pop_search_gv, null);
                    GridView popDiseaseGv = (GridView) view.findViewById(R.id.pop_gv);
                    List<PopLinchuang.DiseaseBean> diseaseList = popLinchuang.getDisease();
                    popDiseaseGvAdapter = new PopDiseaseGvAdapter(diseaseList, KlLinchuangActivity.this);
                    popDiseaseGvAdapter.setIsCheckedMap(isDiseaseCheckedMap);
                    popDiseaseGvAdapter.setListener(new PopDiseaseGvAdapter.PopDiseaseOnCheckedChangeListener() {
                        @Override
                        public void diseaseCheckedChange(CompoundButton buttonView, boolean isChecked, int position) {
                            // Picking an option clears every entry and then marks only this
                            // position, giving a single choice. For example, with four diseases,
                            // choosing position 2 leaves {0:false, 1:false, 2:true, 3:false}.
                            if (isChecked) {
                                kl_linchuang_bt_disease.setText(popLinchuang.getDisease().get(position).getValue());
                                setDiseaseMapFalse(popLinchuang.getDisease(), isDiseaseCheckedMap);
                                isDiseaseCheckedMap.put(position, true);
                                popDiseaseGvAdapter.setIsCheckedMap(isDiseaseCheckedMap);
                                popDiseaseGvAdapter.notifyDataSetChanged();
                                //请求数据
                                diseaseId = popLinchuang.getDisease().get(position).getKey();
                                reloadContent();
                                diseasePop.dismiss();
                            } else {
                                // Unchecking the chosen option restores the default label and sets
                                // diseaseId to 0, which drops the filter from the next request.
                                kl_linchuang_bt_disease.setText("疾病");
                                setDiseaseMapFalse(popLinchuang.getDisease(), isDiseaseCheckedMap);
                                isDiseaseCheckedMap.put(position, false);
                                popDiseaseGvAdapter.setIsCheckedMap(isDiseaseCheckedMap);
                                popDiseaseGvAdapter.notifyDataSetChanged();
                                //请求数据，疾病id置空
                                diseaseId = 0;
                                reloadContent();
                                diseasePop.dismiss();
                            }
                        }
                    });
                    popDiseaseGv.setAdapter(popDiseaseGvAdapter);
                    diseasePop.setContentView(view);
                    diseasePop.setFocusable(true);
                    diseasePop.setOutsideTouchable(true);
                    // The empty ColorDrawable gives the popup a background, which PopupWindow
                    // relies on to dismiss itself on outside touches and the back key.
                    diseasePop.setBackgroundDrawable(new ColorDrawable());
                    diseasePop.showAsDropDown(buttonView);
                    // Outside touches close the popup; returning false leaves the event to normal
                    // handling.
                    diseasePop.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                diseasePop.dismiss();
                            }
                            return false;
                        }
                    });
                    // Unchecking on dismiss returns the toggle to its off state, so the next tap
                    // checks it again and opens a fresh popup.
                    diseasePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            kl_linchuang_bt_disease.setChecked(false);
                        }
                    });
                } else {
                    diseasePop.dismiss();
                }
            }
        });
        // The location dropdown follows the same flow as the disease one, writing the chosen key
        // to locationId and the option text to the label.
        kl_linchuang_bt_location.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private PopLocationGvAdapter popLocationGvAdapter;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final PopupWindow locationPop = new PopupWindow(KlLinchuangActivity.this);
                if (isChecked) {
                    View view = LayoutInflater.from(KlLinchuangActivity.this).inflate(R.layout.pop_search_gv, null);
                    locationPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    locationPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    GridView popLocationGv = (GridView) view.findViewById(R.id.pop_gv);
                    List<PopLinchuang.LocationBean> locationList = popLinchuang.getLocation();
                    popLocationGvAdapter = new PopLocationGvAdapter(locationList, KlLinchuangActivity.this);
                    popLocationGvAdapter.setIsCheckedMap(isLocationCheckedMap);
                    popLocationGvAdapter.setListener(new PopLocationGvAdapter.PopLocationOnCheckedChangeListener() {
                        @Override
                        public void locationCheckedChange(CompoundButton buttonView, boolean isChecked, int position) {
                            if (isChecked) {
                                kl_linchuang_bt_location.setText(popLinchuang.getLocation().get(position).getValue());
                                setLocationMapFalse(popLinchuang.getLocation(), isLocationCheckedMap);
                                isLocationCheckedMap.put(position, true);
                                popLocationGvAdapter.setIsCheckedMap(isLocationCheckedMap);
                                popLocationGvAdapter.notifyDataSetChanged();
                                //请求数据，地点id
                                locationId = popLinchuang.getLocation().get(position).getKey();
                                reloadContent();
                                locationPop.dismiss();
                            } else {
                                kl_linchuang_bt_location.setText("地点");
                                setLocationMapFalse(popLinchuang.getLocation(), isLocationCheckedMap);
                                isLocationCheckedMap.put(position, false);
                                popLocationGvAdapter.setIsCheckedMap(isLocationCheckedMap);
                                popLocationGvAdapter.notifyDataSetChanged();
                                //请求数据，id置空
                                locationId = 0;
                                reloadContent();
                                locationPop.dismiss();
                            }
                        }
                    });
                    popLocationGv.setAdapter(popLocationGvAdapter);
                    locationPop.setContentView(view);
                    locationPop.setFocusable(true);
                    locationPop.setOutsideTouchable(true);
                    locationPop.setBackgroundDrawable(new ColorDrawable());
                    locationPop.showAsDropDown(buttonView);
                    locationPop.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                locationPop.dismiss();
                            }
                            return false;
                        }
                    });
                    locationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            kl_linchuang_bt_location.setChecked(false);
                        }
                    });
                } else {
                    locationPop.dismiss();
                }
            }
        });
        // The status dropdown follows the same flow, writing the chosen key to state and the
        // option text to the label.
        kl_linchuang_bt_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private PopStatusLvAdapter popStatusLvAdapter;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final PopupWindow statusPop = new PopupWindow(KlLinchuangActivity.this);
                if (isChecked) {
                    View view = LayoutInflater.from(KlLinchuangActivity.this).inflate(R.layout.pop_search_gv, null);
                    statusPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    statusPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    GridView statusGv = (GridView) view.findViewById(R.id.pop_gv);
                    List<PopLinchuang.StatusBean> statusList = popLinchuang.getStatus();
                    popStatusLvAdapter = new PopStatusLvAdapter(statusList, KlLinchuangActivity.this);
                    popStatusLvAdapter.setIsCheckedMap(isStatusCheckedMap);
                    popStatusLvAdapter.setListener(new PopStatusLvAdapter.PopStatusOnCheckedChangeListener() {
                        @Override
                        public void statusCheckedChange(CompoundButton buttonView, boolean isChecked, int position) {
                            if (isChecked) {
                                kl_linchuang_bt_status.setText(popLinchuang.getStatus().get(position).getValue());
                                setStatusMapFalse(popLinchuang.getStatus(), isStatusCheckedMap);
                                isStatusCheckedMap.put(position, true);
                                popStatusLvAdapter.setIsCheckedMap(isStatusCheckedMap);
                                popStatusLvAdapter.notifyDataSetChanged();
                                //请求数据
                                state = popLinchuang.getStatus().get(position).getKey();
                                reloadContent();
                                statusPop.dismiss();
                            } else {
                                kl_linchuang_bt_status.setText("研究状态");
                                setStatusMapFalse(popLinchuang.getStatus(), isStatusCheckedMap);
                                isStatusCheckedMap.put(position, false);
                                popStatusLvAdapter.setIsCheckedMap(isStatusCheckedMap);
                                popStatusLvAdapter.notifyDataSetChanged();
                                //请求数据，状态置0
                                state = 0;
                                reloadContent();
                                statusPop.dismiss();
                            }
                        }
                    });
                    statusGv.setAdapter(popStatusLvAdapter);
                    statusPop.setContentView(view);
                    statusPop.setFocusable(true);
                    statusPop.setOutsideTouchable(true);
                    statusPop.setBackgroundDrawable(new ColorDrawable());
                    statusPop.showAsDropDown(buttonView);
                    statusPop.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                statusPop.dismiss();
                            }
                            return false;
                        }
                    });
                    statusPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            kl_linchuang_bt_status.setChecked(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置所有选中都为False
     */
    private void setDiseaseMapFalse(List<PopLinchuang.DiseaseBean> list, Map<Integer, Boolean> map) {
        // Writes false for indices 0 to size-1. An empty list writes nothing, and any keys at or
        // beyond the current size keep their old values.
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * 设置所有选中都为False
     */
    private void setLocationMapFalse(List<PopLinchuang.LocationBean> list, Map<Integer, Boolean> map) {
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * 设置所有选中都为False
     */
    private void setStatusMapFalse(List<PopLinchuang.StatusBean> list, Map<Integer, Boolean> map) {
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Builds the request from the current filters and page. For example, diseaseId 5, locationId
     * 0, state 2 and page 1 send diseaseId=5, state=2 and pageIndex=1, with no locationId.
     */
    private void okLoadContentData() {
        //请求默认界面数据
        Map<String, String> params = new HashMap<>();
        if (diseaseId != 0) {
            params.put("diseaseId", "" + diseaseId);
        }
        if (locationId != 0) {
            params.put("locationId", "" + locationId);
        }
        if (state != 0) {
            params.put("state", "" + state);
        }
        params.put("pageIndex", "" + page);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.healthapp.example/api/v1/clinicaltrial/index", params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // The spinner, pull header and scroll guard are all released before the rows are
                // parsed and added.
                progress.hide();
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                ClinicalTrials clinicalTrials = JSON.parseObject(result, ClinicalTrials.class);
                // total is overwritten on each page, so the load-more bound follows the latest
                // count from the server.
                total = clinicalTrials.getTotal();
                List<ClinicalTrials.ClinicalTrialsBean> list = clinicalTrials.getClinicalTrials();
                // The same rows go into both lists, so a position in the list view matches an
                // index in clinicalTrialsList for the click handler.
                clinicalTrialsList.addAll(list);
                clinicalTrialsLvAdapter.addAll(list);
                // The click listener is attached again on every response; each version reads the
                // current clinicalTrialsList, so they all behave the same.
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ClinicalTrials.ClinicalTrialsBean bean = clinicalTrialsList.get(position);
                        int clinicalTrialId = bean.getClinicalTrialId();
                        String name = bean.getName();
                        String description = bean.getDescription();

                        Intent intent = new Intent(KlLinchuangActivity.this, WebviewActivity.class);
                        // WebviewActivity receives type "2", the trial id as a string, the name as
                        // title, the description as text and an empty image address.
                        intent.putExtra("type", "2");
                        intent.putExtra("contentId", "" + clinicalTrialId);
                        intent.putExtra("title", name);
                        intent.putExtra("text", description);
                        intent.putExtra("imageUrl", "");
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // The loading indicators are closed, the load-more guard is released and the
                // failed page is given back; the list and total stay as they were.
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);
                // Example: a failure on page 3 sets page back to 2, so the next scroll asks for
                // page 3 again; page 1 is never lowered.
                if (page > 1) page--;
                progress.hide();
            }
        });
    }

    private void initView() {
        // The loading dialog comes from Utils; reloadContent shows it, and both content callbacks
        // hide it.
        progress = Utils.getProgress(this);
        kl_linchuang_layout_title = (RelativeLayout) findViewById(R.id.kl_linchuang_layout_title);
        // The title bar is asked for focus and made focusable in touch mode, so other views in the
        // layout don't take focus when the screen opens.
        kl_linchuang_layout_title.requestFocus();
        kl_linchuang_layout_title.setFocusable(true);
        kl_linchuang_layout_title.setFocusableInTouchMode(true);
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrFrameLayout) findViewById(R.id.refresh_ptrLayout);
        header = new PtrClassicDefaultHeader(this);
        // The classic header gets 15 dp of top padding and is registered both as the header view
        // and as a UI handler, so it redraws its pull states.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
        kl_linchuang_bt_disease = (CheckBox) findViewById(R.id.kl_linchuang_bt_disease);
        kl_linchuang_bt_location = (CheckBox) findViewById(R.id.kl_linchuang_bt_location);
        kl_linchuang_bt_status = (CheckBox) findViewById(R.id.kl_linchuang_bt_status);
    }


    /**
     * Only the back icon is handled; it finishes the activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kl_linchuang_iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so its window does not outlive the activity.
        progress.dismiss();
    }
}
