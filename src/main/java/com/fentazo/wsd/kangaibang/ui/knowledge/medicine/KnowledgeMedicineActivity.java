/*
 * Shows a paged, filterable list of medicines fetched over HTTP, with pull-down refresh and
 * load-more on scroll. On creation it requests the filter options and the first page. Once the
 * options arrive, three checkboxes each open a popup grid, and a choice there sets diseaseId,
 * typeId or isChinaAllow and restarts loading from page one. reLoad and okLoadData share page,
 * total and requestSeq: reLoad clears the list and bumps requestSeq so callbacks of earlier
 * requests are dropped, while load-more only advances page. Each page is appended to both
 * medicineList and the adapter, and tapping an entry opens a web detail screen for it.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.medicine;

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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.Medicine.MedicineAdapter;
import com.fentazo.wsd.kangaibang.adapter.pop.PopSearchAdapter;
import com.fentazo.wsd.kangaibang.bean.knowledge.medicine.Medicine;
import com.fentazo.wsd.kangaibang.bean.knowledge.medicine.MedicineSearch;
import com.fentazo.wsd.kangaibang.bean.knowledge.medicine.MedicinesBean;
import com.fentazo.wsd.kangaibang.ui.SearchActivity;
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
 * 知识模块-用药
 */

public class KnowledgeMedicineActivity extends BaseActivity{

    /**
     * Rebuilt each time the disease popup opens; kept in a field so the grid's click handler can
     * push the new checked state to it and refresh it.
     */
    private PopSearchAdapter diseaseAdapter;
    private PopSearchAdapter typeAdapter;
    private MedicineAdapter medicineAdapter;

    /**
     * Filter toggles: becoming checked opens that filter's popup, and dismissing the popup
     * unchecks the box again.
     */
    private CheckBox kl_medicine_bt_fit;
    private CheckBox kl_medicine_bt_type;
    private CheckBox kl_medicine_bt_market;

    /**
     * Shown by reLoad and dismissed only from the callback of the current request.
     */
    private LoadingDialog progress;

    //刷新
    private PtrFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    /**
     * Calls load() when the user scrolls for more; it is told setLoadFinish(true) after each
     * current request succeeds or fails.
     */
    private ScrollListener scrollListener;        //滑动监听

    /**
     * -1 means no filter, and okLoadData then leaves that key out of the request; otherwise each
     * holds the key of the option picked in its popup.
     */
    private int diseaseId = -1; //疾病分类Id
    private int typeId = -1;    //用药类型Id
    private int isChinaAllow = -1;//上市情况
    /**
     * page is 1-based and sent as pageIndex; total is the page count from the last response,
     * starting at 1 so a load-more before any response only shows the toast.
     */
    private int page = 1;
    private int total = 1;
    //请求序号
    private int requestSeq = 0;

    /**
     * Holds the same items in the same order as the adapter, so a clicked list position indexes
     * straight into it.
     */
    private List<MedicinesBean> medicineList = new ArrayList<MedicinesBean>();

    //是否选中
    private Map<Integer,Boolean> diseaseCheckedMap = new HashMap<Integer, Boolean>();
    /**
     * Each map goes from a popup grid position to whether that option is selected; it is handed to
     * PopSearchAdapter and reset by setFalse before each new selection.
     */
    private Map<Integer,Boolean> typeCheckedMap = new HashMap<Integer, Boolean>();
    private Map<Integer,Boolean> listCheckedMap = new HashMap<Integer, Boolean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_medicine);
        //初始化控件
        initView();
        // initView has to run first: it looks up refresh_lv and creates progress, which reLoad
        // shows straight away.
        medicineAdapter = new MedicineAdapter(this);
        refresh_lv.setAdapter(medicineAdapter);
        initRefresh();
        //加载搜索
        okLoadSearch();
        //加载数据
        reLoad();
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts from page one with the current filters.
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Lets the pull start only when the list content can be pulled down, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        //底部刷新
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // E.g. with total 3: from page 2 this moves to page 3 and requests it; at page 3
                // only the toast appears. On failure okLoadData steps page back.
                if (page < total){
                    page++;
                    okLoadData();
                }else {
                    Toast.makeText(KnowledgeMedicineActivity.this,"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    /**
     * 加载搜索
     */
    private void okLoadSearch() {
        // The filter options request carries no parameters.
        Map<String,String> map = new HashMap<String,String>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/medicine/search", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                // The checkboxes get their popups only after this succeeds; until then, or after a
                // failure, toggling them shows nothing.
                MedicineSearch medicineSearch = JSON.parseObject(json, MedicineSearch.class);
                //监听
                initListener(medicineSearch);
                //设置是否选中
                setFalse(medicineSearch.getDisease(),diseaseCheckedMap);
                setFalse(medicineSearch.getType(),typeCheckedMap);
                setFalse(medicineSearch.getListed(),listCheckedMap);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(KnowledgeMedicineActivity.this,"筛选条件加载失败",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 加载数据
     */
    private void reLoad() {
        // The adapter and medicineList are cleared together so positions stay aligned, and
        // requestSeq is bumped before okLoadData so the new request captures the new value while
        // any earlier in-flight response sees a mismatch.
        progress.show();
        medicineAdapter.clearAndNotfy();
        medicineList.clear();
        page = 1;
        requestSeq++;
        okLoadData();
    }
    /**
        加载数据
     */
    private void okLoadData() {
        Map<String,String> map = new HashMap<String ,String>();
        // Only set filters are sent; e.g. with just diseaseId 5 on page 1 the body is DiseaseId=5
        // and pageIndex=1.
        if (diseaseId != -1){
            map.put("DiseaseId",""+diseaseId);
        }
        if (typeId != -1){
            map.put("TypeId",""+typeId);
        }
        if (isChinaAllow != -1){
            map.put("IsChinaAllow",""+isChinaAllow);
        }
        map.put("pageIndex",""+page);

        // Snapshot of the sequence this request belongs to, compared in both callbacks.
        final int seq = requestSeq;
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api.example/api/v1/medicine/index", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                // A response from before the latest reLoad is dropped entirely, including the
                // progress and refresh updates, which the current request handles instead.
                if (seq != requestSeq) {
                    return;
                }
                //取消进度条
                progress.dismiss();
                //刷新完成
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                setData(json);
            }

            @Override
            public void onError(Exception e) {
                if (seq != requestSeq) {
                    return;
                }
                //取消进度条
                progress.dismiss();
                scrollListener.setLoadFinish(true);
                // Undoes the increment from load(): e.g. if page 3 fails, page returns to 2 and
                // the next load-more asks for page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refresh_ptrLayout.refreshComplete();
            }
        });

    }

    /**
     * 设置数据
     * @param json
     */
    private void setData(String json){
        // total is overwritten from every page's response.
        Medicine medicine = JSON.parseObject(json, Medicine.class);
        //总页数
        total = medicine.getTotal();
        List<MedicinesBean> medicinesBeanList = medicine.getMedicines();
        // Appended to both in one step so list positions keep matching medicineList indexes.
        medicineList.addAll(medicinesBeanList);
        medicineAdapter.addAll(medicinesBeanList);

        // The listener is replaced on every page, but it reads medicineList at tap time, so it
        // covers every page loaded so far.
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MedicinesBean medicinesBean = medicineList.get(position);
                int contentId = medicinesBean.getMedicineId();
                String title = medicinesBean.getMedicineName();
                String imageUrl = medicinesBean.getSmallPicture();
                String text = medicinesBean.getIndication();
                Intent intent = new Intent(KnowledgeMedicineActivity.this,MedFriendWebActivity.class);
                // All extras are passed as strings, with contentId turned into text by
                // concatenation.
                intent.putExtra("type","4");
                intent.putExtra("contentId",""+contentId);
                intent.putExtra("title",title);
                intent.putExtra("text",text);
                intent.putExtra("imageUrl",imageUrl);
                startActivity(intent);
            }
        });
    }
    /**
     * 监听
     */
    private void initListener(final MedicineSearch request) {
        kl_medicine_bt_fit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A PopupWindow is built on every change, but it is configured and shown only when
                // the box becomes checked.
                final PopupWindow popupWindow = new PopupWindow(KnowledgeMedicineActivity.this);
                if (isChecked){
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    View view = LayoutInflater.from(KnowledgeMedicineActivity.this).inflate(R.layout.pop_search_gv,null);
                    GridView gridView = (GridView) view.findViewById(R.id.pop_gv);

                    final List<MedicineSearch.DiseaseBean> disease = request.getDisease();
                    List<String> listDisease = new ArrayList<String>();
                    // Labels are collected in the same order as disease, so a grid position maps
                    // back to the same option.
                    for (int i = 0; i < disease.size(); i++) {
                        listDisease.add(disease.get(i).getValue());
                    }
                    diseaseAdapter = new PopSearchAdapter(listDisease, KnowledgeMedicineActivity.this);
                    diseaseAdapter.setIsCheckedMap(diseaseCheckedMap);
                    diseaseAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
                        @Override
                        public void click(View v, int position) {
                            // Clearing every flag before setting the clicked one keeps exactly one
                            // option selected.
                            setFalse(disease,diseaseCheckedMap);
                            diseaseCheckedMap.put(position,true);
                            //文字
                            kl_medicine_bt_fit.setText(disease.get(position).getValue());
                            // The option's key becomes the filter, reLoad fetches page one with
                            // it, and the dismiss that follows unchecks the checkbox.
                            diseaseId = disease.get(position).getKey();
                            diseaseAdapter.setIsCheckedMap(diseaseCheckedMap);
                            diseaseAdapter.notifyDataSetChanged();
                            reLoad();
                            popupWindow.dismiss();
                        }
                    });
                    gridView.setAdapter(diseaseAdapter);
                    popupWindow.setContentView(view);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A transparent ColorDrawable background is set along with focusable and
                    // outside-touchable for this popup.
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.showAsDropDown(buttonView);

                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // An outside touch dismisses the popup; returning false leaves the
                            // event unconsumed.
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                popupWindow.dismiss();
                            }
                            return false;

                        }
                    });
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Unchecking fires this checkbox's change listener with false, which
                            // shows nothing, so the box is ready to reopen.
                            kl_medicine_bt_fit.setChecked(false);
                        }
                    });
                }
            }
        });
        //用药类型
        kl_medicine_bt_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same flow as the disease filter, using the type options, typeCheckedMap and typeId.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final PopupWindow popupWindow = new PopupWindow(KnowledgeMedicineActivity.this);
                if (isChecked){
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    View view = LayoutInflater.from(KnowledgeMedicineActivity.this).inflate(R.layout.pop_search_gv,null);
                    GridView gridView = (GridView) view.findViewById(R.id.pop_gv);

                    final List<MedicineSearch.TypeBean> type = request.getType();
                    List<String> listType = new ArrayList<String>();
                    for (int i = 0; i < type.size(); i++) {
                        listType.add(type.get(i).getValue());
                    }
                    typeAdapter = new PopSearchAdapter(listType, KnowledgeMedicineActivity.this);
                    typeAdapter.setIsCheckedMap(typeCheckedMap);
                    typeAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
                        @Override
                        public void click(View v, int position) {
                            setFalse(type,typeCheckedMap);
                            typeCheckedMap.put(position,true);
                            kl_medicine_bt_type.setText(type.get(position).getValue());
                            typeId = type.get(position).getKey();
                            typeAdapter.setIsCheckedMap(typeCheckedMap);
                            typeAdapter.notifyDataSetChanged();
                            reLoad();
                            popupWindow.dismiss();
                        }
                    });
                    gridView.setAdapter(typeAdapter);
                    popupWindow.setContentView(view);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.showAsDropDown(buttonView);
                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                popupWindow.dismiss();
                            }
                            return false;
                        }
                    });
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            kl_medicine_bt_type.setChecked(false);
                        }
                    });
                }
            }
        });
        //上市情况
        kl_medicine_bt_market.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same flow again for the listing options, using listCheckedMap and setting
            // isChinaAllow.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final PopupWindow popupWindow = new PopupWindow(KnowledgeMedicineActivity.this);
                if (isChecked){
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    View view = LayoutInflater.from(KnowledgeMedicineActivity.this).inflate(R.layout.pop_search_gv,null);
                    GridView gridView = (GridView) view.findViewById(R.id.pop_gv);

                    final List<MedicineSearch.ListedBean> listed = request.getListed();
                    List<String> listListed = new ArrayList<String>();
                    for (int i = 0; i < listed.size(); i++) {
                        listListed.add(listed.get(i).getValue());
                    }
                    // The grid here shows the listing labels in option order and uses
                    // listCheckedMap for its checked state.
                    typeAdapter = new PopSearchAdapter(listListed, KnowledgeMedicineActivity.this);
                    typeAdapter.setIsCheckedMap(listCheckedMap);
                    typeAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
                        @Override
                        public void click(View v, int position) {
                            setFalse(listed,listCheckedMap);
                            listCheckedMap.put(position,true);
                            kl_medicine_bt_market.setText(listed.get(position).getValue());
                            isChinaAllow = listed.get(position).getKey();
                            typeAdapter.setIsCheckedMap(listCheckedMap);
                            typeAdapter.notifyDataSetChanged();
                            reLoad();
                            popupWindow.dismiss();
                        }
                    });
                    gridView.setAdapter(typeAdapter);
                    popupWindow.setContentView(view);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.showAsDropDown(buttonView);
                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                popupWindow.dismiss();
                            }
                            return false;
                        }
                    });
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            kl_medicine_bt_market.setChecked(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Created here, before onCreate calls reLoad, which shows it.
        progress = Utils.getProgress(this);
        kl_medicine_bt_fit = (CheckBox) findViewById(R.id.kl_medicine_bt_fit);
        kl_medicine_bt_type = (CheckBox) findViewById(R.id.kl_medicine_bt_type);
        kl_medicine_bt_market = (CheckBox) findViewById(R.id.kl_medicine_bt_market);
        //刷新
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrFrameLayout)findViewById(R.id.refresh_ptrLayout);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // Gives the pull-to-refresh header 15dp of top padding, converted to pixels.
        header.setPadding(0, PtrLocalDisplay.dp2px(15),0,0);
        refresh_ptrLayout.setHeaderView(header);
        // Registered as a UI handler so the header reacts to the layout's pull and refresh states.
        refresh_ptrLayout.addPtrUIHandler(header);
    }


    /**
     * Dispatches by view id: the back button finishes, and the search button opens SearchActivity
     * with the int extras type and molds both set to 4.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.kl_medicine_iv_back:
                finish();
                break;
            case R.id.kl_medicine_iv_seach:
                Intent intent = new Intent(this,SearchActivity.class);
                intent.putExtra("type",4);
                intent.putExtra("molds",4);
                startActivity(intent);
                break;

        }
    }

    /**
     * 设置是否选中
     * @param list
     * @param map
     */
    private void setFalse(List list,Map<Integer,Boolean> map) {
        // Writes false for indices 0 to size-1, e.g. a three-item list sets keys 0, 1 and 2; an
        // empty list leaves the map unchanged, and higher keys from an earlier, longer list stay
        // as they were.
        for (int i = 0; i < list.size(); i++) {
            map.put(i,false);
        }
    }
}
