/*
 * Displays a patient's treatment records as list rows of four kinds: surgery, radiotherapy,
 * medicine and other. getItemViewType picks the row kind from each record's molds value, and
 * getView inflates or recycles the matching layout, with its view holder kept as the view tag.
 * Each bind fills paired title and value views that collapse to GONE when there is no text. It
 * also builds fresh nested ListView adapters (ClickBarLvAdapter, BarLvAdapter, ColorBarAdapter)
 * for any chart data. Taps on a row's content area go to whichever of the four optional listeners
 * the host has set, while taps on chart entries start ChartActivity directly. setScreenWidth and
 * setHideBack are read only inside getView, so they affect only rows bound after they are called.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.cure;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.BarLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.ClickBarLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.ColorBarAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.BaseData;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.ColorBean;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.DataBean;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.MyCure;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.ChartActivity;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;

import java.util.ArrayList;
import java.util.List;

/**
* 手术，放疗，药物，其他
*/

public class MycureContentLvAdapter extends MyBaseAdapter<MyCure.CollectionBean.TreatmentsBean> {

    /**
     * Scratch list rebuilt by the radiotherapy branch whenever a row has side-effect chart data;
     * each chart entry is copied into a BaseData before the list goes to BarLvAdapter. It always
     * holds the data of whichever radiotherapy row was bound last, so it is not per-row state and
     * should not be read outside getView.
     */
    private List<BaseData> list;
    /**
     * Scratch chart total, overwritten just before every setTotal call in getView. Each nested
     * adapter gets the total of its own chart: a surgery chart with total 20 gets setTotal(20)
     * even if the row bound before it stored 35 from a medicine chart.
     */
    private int total;
    /**表示显示还是隐藏item右侧向后的箭头*/
    private boolean hideBack = false;

    /**
     * Kept from the constructor for the nested adapters, the medicine label inflation, the toast
     * and the ChartActivity intents. Because startActivity is called on it directly, an Activity
     * context is expected here.
     */
    private Context context;
    /**
     * Holder of the surgery row currently being bound. getView reassigns it from a new inflate or
     * from the recycled view's tag before any use, so it is meaningful only during a single
     * getView call.
     */
    private OpViewHolder opViewHolder;
    /**
     * Radiotherapy holder, reassigned on each radiotherapy bind in the same way as opViewHolder.
     */
    private FangliaoViewHolder fangliaoViewHolder;
    /**
     * Medicine holder, reassigned on each medicine bind in the same way as opViewHolder.
     */
    private MedicineViewHolder medicineViewHolder;
    /**
     * Other-treatment holder, reassigned on each other-treatment bind in the same way as
     * opViewHolder.
     */
    private OtherViewHolder otherViewHolder;
    /**
     * Value from setScreenWidth. It is passed only to the BarLvAdapter of the radiotherapy
     * side-effect chart, and it stays 0 until the setter is called.
     */
    private int screenWidth;
    /**
     * Assigned only by the medicine branch, which replaces it with a new ClickBarLvAdapter each
     * time a medicine row with medicine-chart data binds. The surgery and radiotherapy branches
     * use local adapters instead, so this field always refers to the last medicine chart built.
     */
    private ClickBarLvAdapter clickBarLvAdapter;
    /**
     * Assigned only by the medicine branch, once for the acceptance chart and again for the effect
     * chart. After a medicine bind with both charts, it therefore refers to the effect chart's
     * adapter. The surgery branch declares a local variable of the same name that shadows this
     * field.
     */
    private ColorBarAdapter colorBarAdapter;

    /**
     * The records go to MyBaseAdapter, which supplies getItem and getInflater used below. The
     * context is also kept here for the inner click handlers and the nested adapters.
     */
    public MycureContentLvAdapter(List<MyCure.CollectionBean.TreatmentsBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    /**
     * Only rows bound after this call see the new value. When it is true, each bind makes the
     * row's right arrow INVISIBLE, which keeps its space in the layout. When it is false, getView
     * does not touch the arrow at all, so the arrow stays as the layout inflated it or as an
     * earlier bind left it.
     */
    public void setHideBack(boolean hideBack) {
        this.hideBack = hideBack;
    }

    /**
     * Receives a tap on a surgery row's content layout together with the surgery bean captured
     * when that row was last bound.
     */
    public interface OnOpListener{
        void opClick(View view, MyCure.CollectionBean.TreatmentsBean.SurgeryBean surgery);
    }
    /**
     * Optional; the click handler checks it for null at tap time, so a tap before any listener is
     * set does nothing.
     */
    private OnOpListener onOpListener;
    public void setOnOpListener(OnOpListener onOpListener) {
        this.onOpListener = onOpListener;
    }

    /**
     * Receives a tap on a radiotherapy row's content layout together with the teletherapy bean of
     * that row's latest bind.
     */
    public interface OnFlListener{
        void flClick(View view, MyCure.CollectionBean.TreatmentsBean.TeletherapyBean teletherapy);
    }
    /**
     * Optional; checked for null when the tap happens, not when the row binds.
     */
    private OnFlListener onFlListener;
    public void setOnFlListener(OnFlListener onFlListener) {
        this.onFlListener = onFlListener;
    }

    /**
     * Medicine rows report two kinds of tap. medClick fires for the whole content layout.
     * medNameClick fires for a single medicine label and receives the id and name found at the
     * same raw position in the comma-separated medicineIds and medicineNames strings.
     */
    public interface OnMedListener{
        void medClick(View view, MyCure.CollectionBean.TreatmentsBean.UseDosageBean useDosage);
        void medNameClick(View view, String medinceIds, String medicineName);
    }
    /**
     * Optional. Without it, a tapped medicine label neither calls back nor shows anything, unless
     * the label is the free-text otherMedicine, which shows a toast.
     */
    private OnMedListener onMedListener;
    public void setOnMedListener(OnMedListener onMedListener) {
        this.onMedListener = onMedListener;
    }

    /**
     * The width is copied into each new BarLvAdapter at bind time and is never pushed to adapters
     * already built. It therefore has to be set before the radiotherapy rows it should affect are
     * bound.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Receives a tap on an other-treatment row's content layout together with that row's
     * OtherTreatBean.
     */
    public interface OnOtherListener{
        void otherClick(View view, MyCure.CollectionBean.TreatmentsBean.OtherTreatBean otherTreat);
    }
    /**
     * Optional; checked for null when the tap happens.
     */
    private OnOtherListener onOtherListener;
    public void setOnOtherListener(OnOtherListener onOtherListener) {
        this.onOtherListener = onOtherListener;
    }

    /**
     * Maps molds 1 (surgery), 2 (radiotherapy), 3 (medicine) and 4 (other) to view types 0 to 3.
     * Any other molds value matches no case and keeps the initial 0, so such a record is bound as
     * a surgery row and getView reads item.getSurgery() for it. The result always lies in 0 to
     * getViewTypeCount() - 1, as ListView requires.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        MyCure.CollectionBean.TreatmentsBean item = getItem(position);
        switch (item.getMolds()) {
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
        }
            return type;
    }

    /**
     * Must equal the number of distinct values getItemViewType can return, which is four. ListView
     * keeps one recycle pool per type and only hands back a convertView from a row of the same
     * type. That is why the tag casts in getView always find the holder class that matches the
     * type.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // view is assigned in every branch of both switches below because type is always between 0
        // and 3.
        View view  = null;
        MyCure.CollectionBean.TreatmentsBean item = getItem(position);
        int type = getItemViewType(position);
        // For a new row, the code inflates the type's layout, builds its holder and stores the
        // holder as the tag, so that later reuses of this view skip the findViewById lookups.
        // Inflating with a null parent means the root's layout_ attributes are not resolved by
        // this call.
        if (convertView == null) {
            switch (type) {
                case 0:
                    view = getInflater().inflate(R.layout.item_cure_operation, null);
                    opViewHolder = new OpViewHolder(view);
                    view.setTag(opViewHolder);
                    break;
                case 1:
                    view = getInflater().inflate(R.layout.item_cure_fangliao, null);
                    fangliaoViewHolder = new FangliaoViewHolder(view);
                    view.setTag(fangliaoViewHolder);
                    break;
                case 2:
                    view = getInflater().inflate(R.layout.item_cure_medicine, null);
                    medicineViewHolder = new MedicineViewHolder(view);
                    view.setTag(medicineViewHolder);
                    break;
                case 3:
                    view = getInflater().inflate(R.layout.item_cure_other, null);
                    otherViewHolder = new OtherViewHolder(view);
                    view.setTag(otherViewHolder);
                    break;
            }
        } else {
            // For a recycled row, the view is reused and its holder is taken back from the tag.
            // This assigns the shared holder field for this type, which the binding switch below
            // reads.
            view = convertView;
            switch (type) {
                case 0:
                    opViewHolder = (OpViewHolder) view.getTag();
                    break;
                case 1:
                    fangliaoViewHolder = (FangliaoViewHolder) view.getTag();
                    break;
                case 2:
                    medicineViewHolder = (MedicineViewHolder) view.getTag();
                    break;
                case 3:
                    otherViewHolder = (OtherViewHolder) view.getTag();
                    break;
            }
        }
        // Binding rewrites every value and sets visibility explicitly in both directions. A
        // recycled row still shows the previous record's texts and charts, and any view left
        // untouched here would keep showing them.
        switch (type) {
            case 0:
                if (hideBack) {
                    opViewHolder.item_caseOp_iv_rightBack.setVisibility(View.INVISIBLE);
                }
                // Declared final so the click handler below captures the surgery bean of this
                // bind.
                final MyCure.CollectionBean.TreatmentsBean.SurgeryBean surgery = item.getSurgery();
                // A new listener is installed on every bind, so a recycled row reports its current
                // record rather than the one it was first created for.
                opViewHolder.item_caseOp_layout_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onOpListener != null) {
                            onOpListener.opClick(v, surgery);
                        }
                    }
                });
                //手术时间
                if (Utils.isNotEmpty(surgery.getHappenDate())) {
                    opViewHolder.item_caseOp_tv_time.setText(surgery.getHappenDate());
                    opViewHolder.item_caseOp_tv_time.setVisibility(View.VISIBLE);
                    opViewHolder.item_caseOp_tv_timeTitle.setVisibility(View.VISIBLE);
                } else {
                    opViewHolder.item_caseOp_tv_time.setVisibility(View.GONE);
                    opViewHolder.item_caseOp_tv_timeTitle.setVisibility(View.GONE);
                }
                //医院名字
                if (Utils.isNotEmpty(surgery.getHospitalName())) {
                    opViewHolder.item_caseOp_tv_hospitalName.setText(surgery.getHospitalName());
                    opViewHolder.item_caseOp_tv_hospitalName.setVisibility(View.VISIBLE);
                    opViewHolder.item_caseOp_tv_hospitalNameTitle.setVisibility(View.VISIBLE);
                } else {
                    opViewHolder.item_caseOp_tv_hospitalName.setVisibility(View.GONE);
                    opViewHolder.item_caseOp_tv_hospitalNameTitle.setVisibility(View.GONE);
                }
                //手术名字
                opViewHolder.item_caseOp_tv_opName.setText(surgery.getBaseSurgeryName());
                //手术效果
                if (Utils.isNotEmpty(surgery.getEffectMoldsName())) {
                    opViewHolder.item_caseOp_tv_result.setText(surgery.getEffectMoldsName());
                    opViewHolder.item_caseOp_tv_result.setVisibility(View.VISIBLE);
                    opViewHolder.item_caseOp_tv_resultTitle.setVisibility(View.VISIBLE);
                } else {
                    opViewHolder.item_caseOp_tv_result.setVisibility(View.GONE);
                    opViewHolder.item_caseOp_tv_resultTitle.setVisibility(View.GONE);
                }
                //患者接受度
                if (Utils.isNotEmpty(surgery.getAcceptMoldsName())) {
                    opViewHolder.item_caseOp_tv_accept.setText(surgery.getAcceptMoldsName());
                    opViewHolder.item_caseOp_tv_accept.setVisibility(View.VISIBLE);
                    opViewHolder.item_caseOp_tv_acceptTitle.setVisibility(View.VISIBLE);
                } else {
                    opViewHolder.item_caseOp_tv_accept.setVisibility(View.GONE);
                    opViewHolder.item_caseOp_tv_acceptTitle.setVisibility(View.GONE);
                }
                //手术类型
                if (surgery.getBaseSurgeryChart() != null) {
                    final List<DataBean> baseSurgeryData = surgery.getBaseSurgeryChart().getData();
                    if (baseSurgeryData != null && baseSurgeryData.size() != 0) {
                        total = surgery.getBaseSurgeryChart().getTotal();
                        // A new ClickBarLvAdapter is created on every bind instead of reusing the
                        // one already attached, so the nested ListView never carries over bars
                        // from another record. setTotal and the look listener are configured
                        // before any entries are added.
                        ClickBarLvAdapter barAdapter = new ClickBarLvAdapter(new ArrayList<DataBean>() , context);
                        barAdapter.setTotal(total);
                        barAdapter.setAbleLook(true);
                        barAdapter.setListener(new ClickBarLvAdapter.OnLookListener() {
                            @Override
                            public void onLookClick(View view, String name , int position) {
                                int id = baseSurgeryData.get(position).getId();
                                Intent intent = new Intent(context, ChartActivity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("id", id);
                                intent.putExtra("type" , 1);
                                context.startActivity(intent);
                            }
                        });
                        // The adapter is attached to the row's ListView first and filled
                        // afterwards with addAll.
                        opViewHolder.item_caseOpName_lv.setAdapter(barAdapter);
                        barAdapter.addAll(baseSurgeryData);
                        opViewHolder.item_caseOp_layout_opnameTitle.setVisibility(View.VISIBLE);
                        opViewHolder.item_caseOpName_lv.setVisibility(View.VISIBLE);
                    } else {
                        opViewHolder.item_caseOp_layout_opnameTitle.setVisibility(View.GONE);
                        opViewHolder.item_caseOpName_lv.setVisibility(View.GONE);
                    }
                } else {
                    opViewHolder.item_caseOp_layout_opnameTitle.setVisibility(View.GONE);
                    opViewHolder.item_caseOpName_lv.setVisibility(View.GONE);
                }



                //手术效果
                List<ColorBean> effectList = JSON.parseArray(surgery.getAllEffectChart(), ColorBean.class);
                if (effectList != null && effectList.size() != 0) {
                    // This local variable shadows the colorBarAdapter field, so surgery rows never
                    // change that field.
                    ColorBarAdapter colorBarAdapter = new ColorBarAdapter(new ArrayList<ColorBean>(), context);
                    opViewHolder.item_caseOp_lv_result.setAdapter(colorBarAdapter);
                    colorBarAdapter.addAll(effectList);
                    opViewHolder.item_caseOp_layout_pieChartTitle.setVisibility(View.VISIBLE);
                    opViewHolder.item_caseOp_lv_result.setVisibility(View.VISIBLE);
                    opViewHolder.item_caseOp_Esign.setVisibility(View.VISIBLE);
                } else {
                    opViewHolder.item_caseOp_layout_pieChartTitle.setVisibility(View.GONE);
                    opViewHolder.item_caseOp_lv_result.setVisibility(View.GONE);
                    opViewHolder.item_caseOp_Esign.setVisibility(View.GONE);
                }
                //患者接受度
                List<ColorBean> acceptList = JSON.parseArray(surgery.getAllAcceptChart() , ColorBean.class);
                if (acceptList != null && acceptList.size() != 0) {
                    ColorBarAdapter colorBarAdapter = new ColorBarAdapter(new ArrayList<ColorBean>(), context);
                    opViewHolder.item_caseOp_lv.setAdapter(colorBarAdapter);
                    colorBarAdapter.addAll(acceptList);
                    opViewHolder.item_caseOp_layout_lvTitle.setVisibility(View.VISIBLE);
                    opViewHolder.item_caseOp_lv.setVisibility(View.VISIBLE);
                    opViewHolder.item_caseOp_Asign.setVisibility(View.VISIBLE);
                } else {
                    opViewHolder.item_caseOp_layout_lvTitle.setVisibility(View.GONE);
                    opViewHolder.item_caseOp_lv.setVisibility(View.GONE);
                    opViewHolder.item_caseOp_Asign.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (hideBack) {
                    fangliaoViewHolder.item_caseFl_iv_rightBack.setVisibility(View.INVISIBLE);
                }
                // Declared final so the content click handler reports this bind's teletherapy
                // bean.
                final MyCure.CollectionBean.TreatmentsBean.TeletherapyBean teletherapy = item.getTeletherapy();
                // The listener is replaced on each bind for the same recycling reason as the
                // surgery row.
                fangliaoViewHolder.item_caseFl_layout_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onFlListener != null) {
                            onFlListener.flClick(v, teletherapy);
                        }
                    }
                });
                //放疗时间
                if (Utils.isNotEmpty(teletherapy.getHappenDate())) {
                    fangliaoViewHolder.item_caseFl_tv_time.setText(teletherapy.getHappenDate());
                    fangliaoViewHolder.item_caseFl_tv_time.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_tv_timeTitle.setVisibility(View.VISIBLE);
                } else {
                    fangliaoViewHolder.item_caseFl_tv_time.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_tv_timeTitle.setVisibility(View.GONE);
                }
                //医院名字
                if (Utils.isNotEmpty(teletherapy.getHospitalName())) {
                    fangliaoViewHolder.item_caseFl_tv_hospitalName.setText(teletherapy.getHospitalName());
                    fangliaoViewHolder.item_caseFl_tv_hospitalName.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_tv_hospitalNameTitle.setVisibility(View.VISIBLE);
                } else {
                    fangliaoViewHolder.item_caseFl_tv_hospitalName.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_tv_hospitalNameTitle.setVisibility(View.GONE);
                }
                //放疗名字
                if (Utils.isNotEmpty(teletherapy.getTeletherapyMoldsName())) {
                    fangliaoViewHolder.item_caseFl_tv_flName.setText(teletherapy.getTeletherapyMoldsName());
                    fangliaoViewHolder.item_caseFl_tv_flName.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_tv_flNameTitle.setVisibility(View.VISIBLE);
                } else {
                    fangliaoViewHolder.item_caseFl_tv_flName.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_tv_flNameTitle.setVisibility(View.GONE);
                }
                //放疗效果
                if (Utils.isNotEmpty(teletherapy.getEffectMoldsName())) {
                    fangliaoViewHolder.item_caseFl_tv_result.setText(teletherapy.getEffectMoldsName());
                    fangliaoViewHolder.item_caseFl_tv_result.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_tv_resultTitle.setVisibility(View.VISIBLE);
                } else {
                    fangliaoViewHolder.item_caseFl_tv_result.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_tv_resultTitle.setVisibility(View.GONE);
                }
                //副作用
                if (Utils.isNotEmpty(teletherapy.getByeffectMoldNames())) {
                    fangliaoViewHolder.item_caseFl_tv_fuzuoyon.setText(teletherapy.getByeffectMoldNames());
                    fangliaoViewHolder.item_caseFl_tv_fuzuoyon.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_tv_fuzuoyonTitle.setVisibility(View.VISIBLE);
                } else {
                    fangliaoViewHolder.item_caseFl_tv_fuzuoyon.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_tv_fuzuoyonTitle.setVisibility(View.GONE);
                }
                //患者接受度
                if (Utils.isNotEmpty(teletherapy.getAcceptMoldsName())) {
                    fangliaoViewHolder.item_caseFl_tv_accept.setText(teletherapy.getAcceptMoldsName());
                    fangliaoViewHolder.item_caseFl_tv_accept.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_tv_acceptTitle.setVisibility(View.VISIBLE);
                } else {
                    fangliaoViewHolder.item_caseFl_tv_accept.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_tv_acceptTitle.setVisibility(View.GONE);
                }
                //副作用
                if (teletherapy.getByeffectChart() != null) {
                    List<MyCure.CollectionBean.TreatmentsBean.TeletherapyBean.ByeffectChartBean.DataBean> fzyData = teletherapy.getByeffectChart().getData();
                    if (fzyData != null && fzyData.size() != 0) {
                        total = teletherapy.getByeffectChart().getTotal();
                        // The shared list field gets a fresh list, so entries from an earlier
                        // radiotherapy row never remain in it. Each key and value pair is copied
                        // in order, so three chart entries give three BaseData items in the same
                        // order.
                        list = new ArrayList<>();
                        for (int i = 0; i <fzyData.size(); i ++) {
                            BaseData date = new BaseData();
                            date.setKey(fzyData.get(i).getKey());
                            date.setValue(fzyData.get(i).getValue());
                            list.add(date);
                        }
                        // Total and screen width are both handed to the new adapter before addAll.
                        // The width is 0 if setScreenWidth was never called.
                        BarLvAdapter adapter = new BarLvAdapter(new ArrayList<BaseData>(), context);
                        adapter.setTotal(total);
                        fangliaoViewHolder.item_caseFl_lv_fzy.setAdapter(adapter);
                        adapter.setScreenWidth(screenWidth);
                        adapter.addAll(list);
                        fangliaoViewHolder.item_caseFl_lv_fzy.setVisibility(View.VISIBLE);
                        fangliaoViewHolder.item_caseFl_layout_fzyTitle.setVisibility(View.VISIBLE);
                    } else {
                        fangliaoViewHolder.item_caseFl_lv_fzy.setVisibility(View.GONE);
                        fangliaoViewHolder.item_caseFl_layout_fzyTitle.setVisibility(View.GONE);
                    }
                } else {
                    fangliaoViewHolder.item_caseFl_lv_fzy.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_layout_fzyTitle.setVisibility(View.GONE);
                }

                //放疗手段
                if (teletherapy.getMoldsChart() != null) {
                    final List<DataBean> moldsChartData = teletherapy.getMoldsChart().getData();
                    if (moldsChartData != null && moldsChartData.size() != 0) {
                        total = teletherapy.getMoldsChart().getTotal();
                        ClickBarLvAdapter barAdapter = new ClickBarLvAdapter(new ArrayList<DataBean>() , context);
                        barAdapter.setTotal(total);
                        barAdapter.setAbleLook(true);
                        barAdapter.setListener(new ClickBarLvAdapter.OnLookListener() {
                            @Override
                            public void onLookClick(View view, String name , int position) {
                                // The tapped position indexes moldsChartData in adapter order; the
                                // ChartActivity type code here is 2.
                                int id = moldsChartData.get(position).getId();
                                Intent intent = new Intent(context, ChartActivity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("id", id);
                                intent.putExtra("type" , 2);
                                context.startActivity(intent);
                            }
                        });
                        fangliaoViewHolder.item_caseFl_lv_flname.setAdapter(barAdapter);
                        barAdapter.addAll(moldsChartData);
                        fangliaoViewHolder.item_caseFl_layout_flnameTitle.setVisibility(View.VISIBLE);
                        fangliaoViewHolder.item_caseFl_lv_flname.setVisibility(View.VISIBLE);
                    } else {
                        fangliaoViewHolder.item_caseFl_layout_flnameTitle.setVisibility(View.GONE);
                        fangliaoViewHolder.item_caseFl_lv_flname.setVisibility(View.GONE);
                    }
                } else {
                    fangliaoViewHolder.item_caseFl_layout_flnameTitle.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_lv_flname.setVisibility(View.GONE);
                }


                //效果
                List<ColorBean> effect = JSON.parseArray(teletherapy.getAllEffectChart() , ColorBean.class);
                if (effect != null && effect.size() != 0) {
                    ColorBarAdapter adapter = new ColorBarAdapter(new ArrayList<ColorBean>(), context);
                    fangliaoViewHolder.item_caseFl_lv_effect.setAdapter(adapter);
                    adapter.addAll(effect);
                    fangliaoViewHolder.item_caseFl_lv_effect.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_layout_pieChartTitle.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_Esign.setVisibility(View.VISIBLE);
                } else {
                    fangliaoViewHolder.item_caseFl_lv_effect.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_layout_pieChartTitle.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_Esign.setVisibility(View.GONE);
                }

                //患者接受度
                List<ColorBean> accept = JSON.parseArray(teletherapy.getAllAcceptChart() , ColorBean.class);
                if (accept != null && accept.size() != 0) {
                    ColorBarAdapter adapter = new ColorBarAdapter(new ArrayList<ColorBean>(), context);
                    fangliaoViewHolder.item_caseFl_acceptlv.setAdapter(adapter);
                    adapter.addAll(accept);
                    fangliaoViewHolder.item_caseFl_layout_acceptlvTitle.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_acceptlv.setVisibility(View.VISIBLE);
                    fangliaoViewHolder.item_caseFl_Asign.setVisibility(View.VISIBLE);
                } else {
                    fangliaoViewHolder.item_caseFl_layout_acceptlvTitle.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_acceptlv.setVisibility(View.GONE);
                    fangliaoViewHolder.item_caseFl_Asign.setVisibility(View.GONE);
                }



                break;
            case 2:
                if (hideBack) {
                    medicineViewHolder.item_caseMed_iv_rightBack.setVisibility(View.INVISIBLE);
                }
                // Declared final so both the content click handler and the label handlers below
                // capture this bind's dosage bean.
                final MyCure.CollectionBean.TreatmentsBean.UseDosageBean useDosage = item.getUseDosage();
                medicineViewHolder.item_caseMed_layout_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMedListener != null) {
                            onMedListener.medClick(v, useDosage);
                        }
                    }
                });
                // Medicine labels are added as child views, so the FlowView is emptied first.
                // Otherwise a recycled medicine row would show the previous record's labels
                // followed by this record's.
                medicineViewHolder.item_caseMed_FlowView_name.removeAllViews();
                final String medicineNames = useDosage.getMedicineNames();
                final String medicineIds = useDosage.getMedicineIds();
                final String otherMedicine = useDosage.getOtherMedicine();
                List<String> nameList = new ArrayList<>();
                List<Integer> rawIndexList = new ArrayList<>();
                final String[] names = medicineNames.split(",");
                // The ids are split the same way and looked up by the same raw positions as the
                // names. If the ids string has fewer entries, the names beyond its end simply get
                // no callback, because of the finI < ids.length check in the click handler.
                final String[] ids = medicineIds.split(",");
                // String.split drops trailing empty strings but keeps leading and inner ones. For
                // example, "A,,B" gives ["A", "", "B"]. This loop keeps only the non-empty names
                // and records each one's raw index, giving nameList [A, B] and rawIndexList [0,
                // 2].
                for (int i = 0; i < names.length; i++) {
                    if (!names[i].equals("")) {
                        nameList.add(names[i]);
                        rawIndexList.add(i);
                    }
                }
                // A free-text otherMedicine is added as the last label when Utils.isNotEmpty returns
                // true for it. For example, names "A,B", ids "3,7" and other "X" give the labels
                // [A, B, X].
                if (Utils.isNotEmpty(otherMedicine)) {
                    nameList.add(otherMedicine);
                }
                for (int i = 0; i < nameList.size(); i++) {
                    final String med = nameList.get(i);
                    // finI is the label's index in the raw names and ids arrays. In the example,
                    // tapping A calls medNameClick(v, "3", "A").
                    final int finI = i < rawIndexList.size() ? rawIndexList.get(i) : i;
                    // The layout is inflated with the FlowView as parent but attachToRoot false.
                    // The label's layout params are resolved against the FlowView, while addView
                    // below does the attaching. The cast requires the root of item_flow_medicine
                    // to be a TextView.
                    TextView tvLabel = (TextView) LayoutInflater.from(context).inflate(R.layout.item_flow_medicine, medicineViewHolder.item_caseMed_FlowView_name, false);
                    tvLabel.setText(med);
                    tvLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The free-text otherMedicine label is not taken from medicineNames
                            // and has no matching id, so tapping it shows a short toast instead of
                            // calling the listener.
                            if (Utils.isNotEmpty(otherMedicine) && med.equals(otherMedicine)) {
                                Toast.makeText(context, "暂无药品信息", Toast.LENGTH_SHORT).show();
                            } else {
                                // The name callback fires only when a listener is set and
                                // Utils.isNotEmpty returns true for medicineNames.
                                if (onMedListener != null && Utils.isNotEmpty(medicineNames) && finI < ids.length) {
                                    // names[finI] is the same string as med for every listed name,
                                    // because finI is the raw index that med was taken from.
                                    onMedListener.medNameClick(v, ids[finI], names[finI]);
                                }
                            }
                        }
                    });
                    // Labels are added in nameList order: the listed names in their original order
                    // first, then the free-text medicine last.
                    medicineViewHolder.item_caseMed_FlowView_name.addView(tvLabel);
                }



                //服药状态
                medicineViewHolder.item_caseMed_tv_statu.setText(useDosage.getStateMoldsName());
                //服药周期
                if (Utils.isNotEmpty(useDosage.getCycleDate())) {
                    medicineViewHolder.item_caseMed_tv_cycle.setText(useDosage.getCycleDate());
                    medicineViewHolder.item_caseMed_tv_cycle.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_tv_cycleTitle.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_tv_cycle.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_tv_cycleTitle.setVisibility(View.GONE);
                }
                //药物效果
                if (Utils.isNotEmpty(useDosage.getEffectMoldsName())) {
                    medicineViewHolder.item_caseMed_tv_result.setText(useDosage.getEffectMoldsName());
                    medicineViewHolder.item_caseMed_tv_result.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_tv_resultTitle.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_tv_result.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_tv_resultTitle.setVisibility(View.GONE);
                }
                //有效期
                if (Utils.isNotEmpty(useDosage.getVilidaDate())) {
                    medicineViewHolder.item_caseMed_tv_vilida.setText(useDosage.getVilidaDate());
                    medicineViewHolder.item_caseMed_tv_vilida.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_tv_vilidaTitle.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_tv_vilida.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_tv_vilidaTitle.setVisibility(View.GONE);
                }
                //副作用
                if (Utils.isNotEmpty(useDosage.getSideEffectNames())) {
                    medicineViewHolder.item_caseMed_tv_fzy.setText(useDosage.getSideEffectNames());
                    medicineViewHolder.item_caseMed_tv_fzy.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_tv_fzyTitle.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_tv_fzy.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_tv_fzyTitle.setVisibility(View.GONE);
                }
                //患者接受度
                if (Utils.isNotEmpty(useDosage.getAcceptMoldsName())) {
                    medicineViewHolder.item_caseMed_tv_accept.setText(useDosage.getAcceptMoldsName());
                    medicineViewHolder.item_caseMed_tv_accept.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_tv_acceptTitle.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_tv_accept.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_tv_acceptTitle.setVisibility(View.GONE);
                }

                //停药原因
                if (Utils.isNotEmpty(useDosage.getStopReasonName())) {
                    medicineViewHolder.item_caseMed_tv_cause.setText(useDosage.getStopReasonName());
                    medicineViewHolder.item_caseMed_tv_cause.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_tv_causeTitle.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_tv_cause.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_tv_causeTitle.setVisibility(View.GONE);
                }
                //副作用处理方式
                if (Utils.isNotEmpty(useDosage.getOtherSideEffect())) {
                    medicineViewHolder.item_caseMed_tv_fzydeal.setText(useDosage.getOtherSideEffect());
                    medicineViewHolder.item_caseMed_tv_fzydeal.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_tv_fzydealTitle.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_tv_fzydeal.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_tv_fzydealTitle.setVisibility(View.GONE);
                }
                //药物名称
                if (useDosage.getMedicineChart() != null) {
                    final List<DataBean> medNameData = useDosage.getMedicineChart().getData();
                    if (medNameData != null && medNameData.size() != 0) {
                        total = useDosage.getMedicineChart().getTotal();
                        clickBarLvAdapter = new ClickBarLvAdapter(new ArrayList<DataBean>(), context);
                        clickBarLvAdapter.setTotal(total);
                        clickBarLvAdapter.setAbleLook(true);
                        clickBarLvAdapter.setListener(new ClickBarLvAdapter.OnLookListener() {
                            @Override
                            public void onLookClick(View view, String name, int position) {
                                // medNameData is indexed by the tapped position in adapter order;
                                // the ChartActivity type code here is 3.
                                int id = medNameData.get(position).getId();
                                Intent intent = new Intent(context, ChartActivity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("id", id);
                                intent.putExtra("type" , 3);
                                context.startActivity(intent);
                            }
                        });
                        medicineViewHolder.item_caseMed_lv_medname.setAdapter(clickBarLvAdapter);
                        clickBarLvAdapter.addAll(medNameData);
                        medicineViewHolder.item_caseMed_layout_mednameTitle.setVisibility(View.VISIBLE);
                        medicineViewHolder.item_caseMed_lv_medname.setVisibility(View.VISIBLE);
                    } else {
                        medicineViewHolder.item_caseMed_layout_mednameTitle.setVisibility(View.GONE);
                        medicineViewHolder.item_caseMed_lv_medname.setVisibility(View.GONE);
                    }
                } else {
                    medicineViewHolder.item_caseMed_layout_mednameTitle.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_lv_medname.setVisibility(View.GONE);
                }

                //患者接受度
                List<ColorBean> colorAccept = JSON.parseArray(useDosage.getAllAcceptChart() , ColorBean.class);
                if (colorAccept != null && colorAccept.size() != 0) {
                    colorBarAdapter = new ColorBarAdapter(new ArrayList<ColorBean>(), context);
                    medicineViewHolder.item_caseMed_lv_accept.setAdapter(colorBarAdapter);
                    colorBarAdapter.addAll(colorAccept);
                    medicineViewHolder.item_caseMed_layout_acceptTitle.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_lv_accept.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_Asign.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_layout_acceptTitle.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_lv_accept.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_Asign.setVisibility(View.GONE);
                }
                //效果
                List<ColorBean> colorEffect = JSON.parseArray(useDosage.getAllEffectChart() , ColorBean.class);
                if (colorEffect != null && colorEffect.size() != 0) {
                    colorBarAdapter = new ColorBarAdapter(new ArrayList<ColorBean>(), context);
                    medicineViewHolder.item_caseMed_lv_effect.setAdapter(colorBarAdapter);
                    colorBarAdapter.addAll(colorEffect);
                    medicineViewHolder.item_caseMed_layout_effectTitle.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_lv_effect.setVisibility(View.VISIBLE);
                    medicineViewHolder.item_caseMed_Esign.setVisibility(View.VISIBLE);
                } else {
                    medicineViewHolder.item_caseMed_layout_effectTitle.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_lv_effect.setVisibility(View.GONE);
                    medicineViewHolder.item_caseMed_Esign.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (hideBack) {
                    otherViewHolder.item_caseOther_iv_rightBack.setVisibility(View.INVISIBLE);
                }
                // Declared final so the content click handler reports this bind's other-treatment
                // bean.
                final MyCure.CollectionBean.TreatmentsBean.OtherTreatBean otherTreat = item.getOtherTreat();
                otherViewHolder.item_caseOther_layout_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onOtherListener != null) {
                            onOtherListener.otherClick(v , otherTreat);
                        }
                    }
                });
                //治疗名字
                otherViewHolder.item_caseOther_tv_name.setText(otherTreat.getName());
                //治疗时间
                if (Utils.isNotEmpty(otherTreat.getHappenDate())) {
                    otherViewHolder.item_caseOther_tv_time.setText(otherTreat.getHappenDate());
                    otherViewHolder.item_caseOther_tv_time.setVisibility(View.VISIBLE);
                    otherViewHolder.item_caseOther_tv_timeTitle.setVisibility(View.VISIBLE);
                } else {
                    otherViewHolder.item_caseOther_tv_time.setVisibility(View.GONE);
                    otherViewHolder.item_caseOther_tv_timeTitle.setVisibility(View.GONE);
                }
                //治疗效果
                if (Utils.isNotEmpty(otherTreat.getEffectMoldsName())) {
                    otherViewHolder.item_caseOther_tv_result.setText(otherTreat.getEffectMoldsName());
                    otherViewHolder.item_caseOther_tv_result.setVisibility(View.VISIBLE);
                    otherViewHolder.item_caseOther_tv_resultTitle.setVisibility(View.VISIBLE);
                } else {
                    otherViewHolder.item_caseOther_tv_result.setVisibility(View.GONE);
                    otherViewHolder.item_caseOther_tv_resultTitle.setVisibility(View.GONE);
                }
                break;
        }


        // Returns the inflated or recycled row, now bound to the record at this position.
        return view;
    }

    /**
     * Caches the children of item_cure_operation, looked up once when the row is inflated. Title
     * views and title layouts are kept next to their values so that getView can hide both
     * together.
     */
    class OpViewHolder {
        private RelativeLayout item_caseOp_layout_content;
        private ImageView item_caseOp_iv_rightBack;
        private TextView item_caseOp_tv_time;
        private TextView item_caseOp_tv_hospitalName;
        private TextView item_caseOp_tv_opName;
        private TextView item_caseOp_tv_result;
        private TextView item_caseOp_tv_accept;
        private TextView item_caseOp_tv_timeTitle;
        private TextView item_caseOp_tv_hospitalNameTitle;
        private TextView item_caseOp_tv_resultTitle;
        private TextView item_caseOp_tv_acceptTitle;
        private RelativeLayout item_caseOp_layout_pieChartTitle;
        private RelativeLayout item_caseOp_layout_lvTitle;
        private RelativeLayout item_caseOp_layout_opnameTitle;
        /**
         * In getView, item_caseOp_lv holds the acceptance distribution, item_caseOpName_lv the
         * clickable procedure chart and item_caseOp_lv_result the effect distribution.
         */
        private ListView item_caseOp_lv;
        private ListView item_caseOpName_lv;
        private ListView item_caseOp_lv_result;
        private View item_caseOp_Esign;
        private View item_caseOp_Asign;
        /**
         * Every id must exist in item_cure_operation, since findViewById returns null for a
         * missing id and getView dereferences every field.
         */
        public OpViewHolder(View view){
            item_caseOp_layout_content = (RelativeLayout) view.findViewById(R.id.item_caseOp_layout_content);
            item_caseOp_layout_pieChartTitle = (RelativeLayout) view.findViewById(R.id.item_caseOp_layout_pieChartTitle);
            item_caseOp_layout_lvTitle = (RelativeLayout) view.findViewById(R.id.item_caseOp_layout_lvTitle);
            item_caseOp_layout_opnameTitle = (RelativeLayout) view.findViewById(R.id.item_caseOp_layout_opnameTitle);
            item_caseOp_tv_time = (TextView) view.findViewById(R.id.item_caseOp_tv_time);
            item_caseOp_tv_hospitalName = (TextView) view.findViewById(R.id.item_caseOp_tv_hospitalName);
            item_caseOp_tv_opName = (TextView) view.findViewById(R.id.item_caseOp_tv_opName);
            item_caseOp_tv_result = (TextView) view.findViewById(R.id.item_caseOp_tv_result);
            item_caseOp_tv_accept = (TextView) view.findViewById(R.id.item_caseOp_tv_accept);
            item_caseOp_tv_timeTitle = (TextView) view.findViewById(R.id.item_caseOp_tv_timeTitle);
            item_caseOp_tv_hospitalNameTitle = (TextView) view.findViewById(R.id.item_caseOp_tv_hospitalNameTitle);
            item_caseOp_tv_resultTitle = (TextView) view.findViewById(R.id.item_caseOp_tv_resultTitle);
            item_caseOp_tv_acceptTitle = (TextView) view.findViewById(R.id.item_caseOp_tv_acceptTitle);
            item_caseOp_lv = (ListView) view.findViewById(R.id.item_caseOp_lv);
            item_caseOpName_lv = (ListView) view.findViewById(R.id.item_caseOpName_lv);
            item_caseOp_lv_result = (ListView) view.findViewById(R.id.item_caseOp_lv_result);
            item_caseOp_iv_rightBack = (ImageView) view.findViewById(R.id.item_caseOp_iv_rightBack);
            item_caseOp_Esign = view.findViewById(R.id.item_caseOp_Esign);
            item_caseOp_Asign = view.findViewById(R.id.item_caseOp_Asign);
        }
    }
    /**
     * Caches the children of item_cure_fangliao. This holder adds the side-effect bar list
     * (item_caseFl_lv_fzy) and the clickable means chart (item_caseFl_lv_flname) to the effect and
     * acceptance lists shared with the surgery layout.
     */
    class FangliaoViewHolder {
        private RelativeLayout item_caseFl_layout_content;
        private ImageView item_caseFl_iv_rightBack;
        private TextView item_caseFl_tv_time;
        private TextView item_caseFl_tv_hospitalName;
        private TextView item_caseFl_tv_flName;
        private TextView item_caseFl_tv_result;
        private TextView item_caseFl_tv_fuzuoyon;
        private TextView item_caseFl_tv_accept;
        private TextView item_caseFl_tv_timeTitle;
        private TextView item_caseFl_tv_hospitalNameTitle;
        private TextView item_caseFl_tv_flNameTitle;
        private TextView item_caseFl_tv_resultTitle;
        private TextView item_caseFl_tv_fuzuoyonTitle;
        private TextView item_caseFl_tv_acceptTitle;
        private RelativeLayout item_caseFl_layout_pieChartTitle;
        private RelativeLayout item_caseFl_layout_fzyTitle;
        private RelativeLayout item_caseFl_layout_acceptlvTitle;
        private RelativeLayout item_caseFl_layout_flnameTitle;
        private ListView item_caseFl_lv_fzy;
        private ListView item_caseFl_lv_flname;
        private ListView item_caseFl_acceptlv;
        private ListView item_caseFl_lv_effect;
        private View item_caseFl_Esign;
        private View item_caseFl_Asign;

        /**
         * Looks up each child once per inflated radiotherapy row; all of these ids must exist in
         * item_cure_fangliao.
         */
        public FangliaoViewHolder(View view){
            item_caseFl_layout_content = (RelativeLayout) view.findViewById(R.id.item_caseFl_layout_content);
            item_caseFl_layout_pieChartTitle = (RelativeLayout) view.findViewById(R.id.item_caseFl_layout_pieChartTitle);
            item_caseFl_layout_fzyTitle = (RelativeLayout) view.findViewById(R.id.item_caseFl_layout_fzyTitle);
            item_caseFl_layout_acceptlvTitle = (RelativeLayout) view.findViewById(R.id.item_caseFl_layout_acceptlvTitle);
            item_caseFl_layout_flnameTitle = (RelativeLayout) view.findViewById(R.id.item_caseFl_layout_flnameTitle);
            item_caseFl_tv_time = (TextView) view.findViewById(R.id.item_caseFl_tv_time);
            item_caseFl_tv_hospitalName = (TextView) view.findViewById(R.id.item_caseFl_tv_hospitalName);
            item_caseFl_tv_flName = (TextView) view.findViewById(R.id.item_caseFl_tv_flName);
            item_caseFl_tv_result = (TextView) view.findViewById(R.id.item_caseFl_tv_result);
            item_caseFl_tv_fuzuoyon = (TextView) view.findViewById(R.id.item_caseFl_tv_fuzuoyon);
            item_caseFl_tv_accept = (TextView) view.findViewById(R.id.item_caseFl_tv_accept);
            item_caseFl_tv_timeTitle = (TextView) view.findViewById(R.id.item_caseFl_tv_timeTitle);
            item_caseFl_tv_hospitalNameTitle = (TextView) view.findViewById(R.id.item_caseFl_tv_hospitalNameTitle);
            item_caseFl_tv_flNameTitle = (TextView) view.findViewById(R.id.item_caseFl_tv_flNameTitle);
            item_caseFl_tv_resultTitle = (TextView) view.findViewById(R.id.item_caseFl_tv_resultTitle);
            item_caseFl_tv_fuzuoyonTitle = (TextView) view.findViewById(R.id.item_caseFl_tv_fuzuoyonTitle);
            item_caseFl_tv_acceptTitle = (TextView) view.findViewById(R.id.item_caseFl_tv_acceptTitle);
            item_caseFl_lv_fzy = (ListView) view.findViewById(R.id.item_caseFl_lv_fzy);
            item_caseFl_lv_flname = (ListView) view.findViewById(R.id.item_caseFl_lv_flname);
            item_caseFl_acceptlv = (ListView) view.findViewById(R.id.item_caseFl_acceptlv);
            item_caseFl_lv_effect = (ListView) view.findViewById(R.id.item_caseFl_lv_effect);
            item_caseFl_iv_rightBack = (ImageView) view.findViewById(R.id.item_caseFl_iv_rightBack);
            item_caseFl_Esign = view.findViewById(R.id.item_caseFl_Esign);
            item_caseFl_Asign = view.findViewById(R.id.item_caseFl_Asign);
        }
    }
    /**
     * Caches the children of item_cure_medicine. The FlowView hosts the medicine-name labels that
     * getView rebuilds on every bind, and the three ListViews hold the acceptance, medicine-name
     * and effect charts.
     */
    class MedicineViewHolder {
        private RelativeLayout item_caseMed_layout_content;
        private ImageView item_caseMed_iv_rightBack;
        private TextView item_caseMed_tv_statu;
        private TextView item_caseMed_tv_cycle;
        private TextView item_caseMed_tv_result;
        private TextView item_caseMed_tv_vilida;
        private TextView item_caseMed_tv_fzy;
        private TextView item_caseMed_tv_accept;
        private TextView item_caseMed_tv_cause;
        private TextView item_caseMed_tv_fzydeal;
        private TextView item_caseMed_tv_cycleTitle;
        private TextView item_caseMed_tv_resultTitle;
        private TextView item_caseMed_tv_vilidaTitle;
        private TextView item_caseMed_tv_fzyTitle;
        private TextView item_caseMed_tv_acceptTitle;
        private TextView item_caseMed_tv_causeTitle;
        private TextView item_caseMed_tv_fzydealTitle;
        private ListView item_caseMed_lv_accept;
        private ListView item_caseMed_lv_medname;
        private ListView item_caseMed_lv_effect;

        private FlowView item_caseMed_FlowView_name;

        private View item_caseMed_Esign;
        private View item_caseMed_Asign;

        private RelativeLayout item_caseMed_layout_acceptTitle;
        private RelativeLayout item_caseMed_layout_mednameTitle;
        private RelativeLayout item_caseMed_layout_effectTitle;

        /**
         * Looks up each child once per inflated medicine row, including the FlowView that getView
         * clears and refills.
         */
        public MedicineViewHolder(View view){
            item_caseMed_FlowView_name = (FlowView) view.findViewById(R.id.item_caseMed_FlowView_name);
            item_caseMed_layout_content = (RelativeLayout) view.findViewById(R.id.item_caseMed_layout_content);
            item_caseMed_layout_acceptTitle = (RelativeLayout) view.findViewById(R.id.item_caseMed_layout_acceptTitle);
            item_caseMed_layout_mednameTitle = (RelativeLayout) view.findViewById(R.id.item_caseMed_layout_mednameTitle);
            item_caseMed_layout_effectTitle = (RelativeLayout) view.findViewById(R.id.item_caseMed_layout_effectTitle);
            item_caseMed_lv_accept = (ListView) view.findViewById(R.id.item_caseMed_lv_accept);
            item_caseMed_lv_medname = (ListView) view.findViewById(R.id.item_caseMed_lv_medname);
            item_caseMed_lv_effect = (ListView) view.findViewById(R.id.item_caseMed_lv_effect);
            item_caseMed_tv_statu = (TextView) view.findViewById(R.id.item_caseMed_tv_statu);
            item_caseMed_tv_cycle = (TextView) view.findViewById(R.id.item_caseMed_tv_cycle);
            item_caseMed_tv_result = (TextView) view.findViewById(R.id.item_caseMed_tv_result);
            item_caseMed_tv_vilida = (TextView) view.findViewById(R.id.item_caseMed_tv_vilida);
            item_caseMed_tv_fzy = (TextView) view.findViewById(R.id.item_caseMed_tv_fzy);
            item_caseMed_tv_accept = (TextView) view.findViewById(R.id.item_caseMed_tv_accept);
            item_caseMed_tv_cause = (TextView) view.findViewById(R.id.item_caseMed_tv_cause);
            item_caseMed_tv_cycleTitle = (TextView) view.findViewById(R.id.item_caseMed_tv_cycleTitle);
            item_caseMed_tv_resultTitle = (TextView) view.findViewById(R.id.item_caseMed_tv_resultTitle);
            item_caseMed_tv_vilidaTitle = (TextView) view.findViewById(R.id.item_caseMed_tv_vilidaTitle);
            item_caseMed_tv_fzyTitle = (TextView) view.findViewById(R.id.item_caseMed_tv_fzyTitle);
            item_caseMed_tv_acceptTitle = (TextView) view.findViewById(R.id.item_caseMed_tv_acceptTitle);
            item_caseMed_tv_causeTitle = (TextView) view.findViewById(R.id.item_caseMed_tv_causeTitle);
            item_caseMed_tv_fzydealTitle = (TextView) view.findViewById(R.id.item_caseMed_tv_fzydealTitle);
            item_caseMed_tv_fzydeal = (TextView) view.findViewById(R.id.item_caseMed_tv_fzydeal);
            item_caseMed_iv_rightBack = (ImageView) view.findViewById(R.id.item_caseMed_iv_rightBack);
            item_caseMed_Esign = view.findViewById(R.id.item_caseMed_Esign);
            item_caseMed_Asign = view.findViewById(R.id.item_caseMed_Asign);
        }
    }

    /**
     * Caches the children of item_cure_other. This row has only name, time and effect texts plus
     * the arrow, with no chart lists.
     */
    class OtherViewHolder {
        private RelativeLayout item_caseOther_layout_content;
        private ImageView item_caseOther_iv_rightBack;
        private TextView item_caseOther_tv_time;
        private TextView item_caseOther_tv_name;
        private TextView item_caseOther_tv_result;
        private TextView item_caseOther_tv_timeTitle;
        private TextView item_caseOther_tv_resultTitle;
        /**
         * Looks up each child once per inflated other-treatment row; all of these ids must exist
         * in item_cure_other.
         */
        public OtherViewHolder(View view){
            item_caseOther_layout_content = (RelativeLayout) view.findViewById(R.id.item_caseOther_layout_content);
            item_caseOther_tv_name = (TextView) view.findViewById(R.id.item_caseOther_tv_name);
            item_caseOther_tv_time = (TextView) view.findViewById(R.id.item_caseOther_tv_time);
            item_caseOther_tv_result = (TextView) view.findViewById(R.id.item_caseOther_tv_result);
            item_caseOther_tv_timeTitle = (TextView) view.findViewById(R.id.item_caseOther_tv_timeTitle);
            item_caseOther_tv_resultTitle = (TextView) view.findViewById(R.id.item_caseOther_tv_resultTitle);
            item_caseOther_iv_rightBack = (ImageView) view.findViewById(R.id.item_caseOther_iv_rightBack);
        }
    }
}
