/*
 * Shows a paged, pull-to-refresh list of similar patients, headed by recommendation and chart
 * data, and lets the user narrow the list through four dropdown filters. onCreateView sets up the
 * list and then fires three independent POST requests: recommendations, chart data with the filter
 * options, and the first page of the list. The chart response fills the option lists that every
 * filter popup reads and sets each selection map back to all-false; until it arrives, opening a
 * filter shows a loading toast and unchecks the button. Chosen filter values are held in int
 * fields and one id string, which okOtherFriend turns into request parameters. Every change to
 * them goes through reLoad, which empties the list and restarts at page 1, while the scroll
 * listener fetches later pages up to total.
 */
package com.fentazo.wsd.kangaibang.fragment.similar;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.pop.PopSearchAdapter;
import com.fentazo.wsd.kangaibang.adapter.similar.FiltrateGvAdapter;
import com.fentazo.wsd.kangaibang.adapter.similar.SimilarLvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarChart;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarFriend;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarTuijian;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendCureActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.similar.NewMoreDataActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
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

/**
 * Each filter pairs a list of options from the chart response with a Boolean map keyed by option
 * position, where true marks the chosen option. The maps are fields rather than popup locals, so a
 * popup that is opened again shows the earlier choice.
 */
public class NewSimilarFragment extends BaseFragment {

    private PtrClassicDefaultHeader header;
    private LoadingDialog pDialog;
    private ListView refresh_lv;
    private SimilarLvAdapter similarLvAdapter;
    private PtrHTFrameLayout refresh_ptrLayout;
    private ScrollListener scrollListener;

    private CheckBox newSimilar_bt_disease;
    private CheckBox newSimilar_bt_province;
    private CheckBox newSimilar_bt_sort;
    private CheckBox newSimilar_bt_filtrate;
    /**
     * Each of these option lists stays null until okChart gets a response, and the filter popups
     * refuse to open while their list is null or empty.
     */
    private List<SimilarChart.DiseaseBean> disease;//疾病
    private List<SimilarChart.ByStagesBean> byStageList;//分期
    private List<SimilarChart.DiagnosisMoldsBean> diagnosisMoldsList;//诊断类型
    private List<SimilarChart.TreatTypeBean> treatType;//治疗类型
    private List<SimilarChart.GeneMutationBean> geneMutation;//基因突变
    private List<SimilarChart.DiseaseTransferBean> diseaseTransfer;//疾病转移
    private List<SimilarChart.OrderBean> order;//排序
    private PopSearchAdapter popSearchAdapter;
    /**
     * Sent as GeneMutation only to the chart request and left out when empty; the gene click
     * handler keeps only a fixed set of names here and empties it for any other name.
     */
    private String geneName="";//基因（名字）
    /**
     * 1-based index sent as pageIndex. total is the bound that page is checked against before a
     * further page loads; starting it at 1 means no page after the first is requested until a list
     * response has set it.
     */
    private int page = 1;
    private int total=1;

    //筛选条件
    private int diseaseId;//病症id
    /**
     * For each int filter below, 0 means no filter and okOtherFriend leaves out its parameter.
     */
    private int byStages;//分期
    private int geneId;//基因id
    private int treatmentMolds;//治疗类型
    private int diagnosisMolds;//诊断类型
    /**
     * Comma-separated keys of the chosen transfer options, such as "5,9"; the parameter is left
     * out when this is null or empty.
     */
    private String diseaseTransferIds;//疾病转移 ids

    private int sort;//排序

    /**
     * Position in disease mapped to selected. setFalse fills it with one false entry per option,
     * and the ensure handler reads the filter maps by those same positions.
     */
    private Map<Integer, Boolean> diseaseMap = new HashMap<>();
    private String userId;
    private Map<Integer, Boolean> byStageMap = new HashMap<>();
    private Map<Integer, Boolean> geneMap = new HashMap<>();
    private Map<Integer, Boolean> treatTypeMap = new HashMap<>();
    /**
     * The four grid adapters are rebuilt each time the filter popup opens, and the reset handler
     * of that popup uses the latest ones.
     */
    private FiltrateGvAdapter treatTypeGvAdapter;
    private FiltrateGvAdapter diagnosisMoldsGvAdapter;
    private Map<Integer, Boolean> diagnosisMoldsMap = new HashMap<>();
    private FiltrateGvAdapter orderGvAdapter;
    private Map<Integer, Boolean> orderMap = new HashMap<>();
    private FiltrateGvAdapter transferGvAdapter;
    private Map<Integer, Boolean> transferMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params from the container are not
        // applied to its root.
        View view = inflater.inflate(R.layout.fragment_newsimilar_layout, null);
        initView(view);
        userId = Utils.getUserId();
        // The adapter starts empty; the list, recommendation and chart responses each fill their
        // own part of it later.
        similarLvAdapter = new SimilarLvAdapter(new ArrayList<SimilarFriend.InfosBean>(),getActivity());
        refresh_lv.setAdapter(similarLvAdapter);
        refresh_ptrLayout.setViewPager(true);
        setRefresh();
        // No code path in okChart hides the dialog. Only the recommendation and list callbacks
        // hide it, so it closes when the first of those finishes.
        pDialog.show();
        // Must run after the adapter is created, because it sets the adapter's callback.
        initListener();
        // The three requests run independently, and nothing relies on the order in which their
        // responses arrive.
        okTuijian();
        okChart();
        okOtherFriend();
        return view;
    }

    private void setRefresh() {
        // A pull reloads page 1 of the list and fetches the chart and recommendations again. Only
        // the list callback calls refreshComplete, so the header stays until the list request
        // ends.
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
                okChart();
                okTuijian();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only while the list content can still be pulled down, that is,
                // while it is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Runs when ScrollListener asks for more. With page 2 and total 3 it moves to page 3 and
        // requests it; with page 3 and total 3 it only shows the "all content loaded" toast.
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                if (page < total) {
                    // page is raised before the request, and the list onError lowers it again so
                    // the same page is asked for on the next scroll.
                    page++;
                    okOtherFriend();
                }else {
                    Toast.makeText(getActivity(),"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    /**
     * Every filter change, confirm and pull-refresh comes here. Clearing before loading page 1
     * lets setOtherFriend add its two placeholder rows again at the top.
     */
    private void reLoad(){
        similarLvAdapter.clear();
        page = 1;
        okOtherFriend();
    }

    private void initListener() {
        // The adapter calls back here: the more-data button opens its screen only for a logged-in
        // user, and a user icon opens that user's page.
        similarLvAdapter.setCallBack(new SimilarLvAdapter.SimilarCallBack() {
            @Override
            public void moreDataClick(View v) {
                // userId is read again at click time, so a login made after the view was created
                // counts here.
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), NewMoreDataActivity.class);
                    startActivity(intent);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }

            @Override
            public void iconClick(View view, int userId) {
                Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                // The id is passed as a String extra, not an int.
                intent.putExtra("userId",userId+"");
                startActivity(intent);
            }
        });

        // Each CheckBox opens its popup when checked. The popup's dismiss listener unchecks the
        // box again, which calls the same handler with isChecked false, and that path shows
        // nothing.
        newSimilar_bt_disease.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setDisease(compoundButton,isChecked);
            }
        });

        newSimilar_bt_province.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The province box drives the stage filter and the sort box drives the gene
                // filter.
                setStage(buttonView,isChecked);
            }
        });

        newSimilar_bt_sort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setGene(buttonView,isChecked);
            }
        });
        newSimilar_bt_filtrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setFiltrate(buttonView,isChecked);
            }
        });
    }

    /**
     * Builds the combined filter popup from four option lists. Treatment type, diagnosis type and
     * order allow one choice each, and transfer allows several. Choices stay in the maps until the
     * confirm text copies them into the request fields.
     */
    private void setFiltrate(final CompoundButton buttonView, boolean isChecked) {
        final PopupWindow filtratePop = new PopupWindow(getActivity());
        // The sections are checked in order. If any list is still empty the method shows a toast,
        // unchecks the box and returns before the popup is shown, although adapters already made
        // for earlier sections stay in their fields.
        if (isChecked){
            filtratePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            filtratePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_filtrate, null);
            GridView treatTypeGv = (GridView) view.findViewById(R.id.pop_filtrate_gv_TreatType);
            GridView diagnosisMoldsGv = (GridView) view.findViewById(R.id.pop_filtrate_gv_DiagnosisMolds);
            GridView transferGv = (GridView) view.findViewById(R.id.pop_filtrate_gv_move);
            GridView orderGv = (GridView) view.findViewById(R.id.pop_filtrate_gv_sort);
            TextView resetTv = (TextView) view.findViewById(R.id.pop_filtrate_tv_reset);
            TextView ensureTv = (TextView) view.findViewById(R.id.pop_filtrate_tv_ensure);

            // Each option bean is copied into a key/value BaseValue for the shared grid adapter.
            List<BaseValue> treatTypePops=new ArrayList<>();
            if (treatType != null && treatType.size()!=0) {
                for (SimilarChart.TreatTypeBean treatTypeBean : treatType) {
                    BaseValue pp = new BaseValue();
                    pp.setKey(treatTypeBean.getKey());
                    pp.setValue(treatTypeBean.getValue());
                    treatTypePops.add(pp);
                }
                treatTypeGvAdapter = new FiltrateGvAdapter(treatTypePops, getActivity());
                // Giving the adapter the shared map shows the choice kept from the last time the
                // popup was open.
                treatTypeGvAdapter.setIsCheckedMap(treatTypeMap);
                treatTypeGvAdapter.setListener(new FiltrateGvAdapter.OnCheckedListener() {
                    @Override
                    public void checkedChange(CompoundButton compoundButton, boolean isChecked, int position) {
                        // Single choice: setFalse clears every position before the tapped one is
                        // set. The checkbox tag, cast to Integer, is the map key and must equal
                        // the option's index in treatType, because the confirm handler reads the
                        // map by index.
                        if (isChecked) {
                            setFalse(treatType, treatTypeMap);
                            treatTypeMap.put((Integer) compoundButton.getTag(), true);
                            treatTypeGvAdapter.setIsCheckedMap(treatTypeMap);
                            treatTypeGvAdapter.notifyDataSetChanged();
                        } else {
                            treatTypeMap.put((Integer) compoundButton.getTag(), false);
                        }
                    }
                });
                treatTypeGv.setAdapter(treatTypeGvAdapter);
            }else {
                Toast.makeText(getActivity(),"正在加载数据，请稍后再试",Toast.LENGTH_SHORT).show();
                // This is the same CheckBox as buttonView, so the same uncheck happens as in the
                // other sections.
                newSimilar_bt_filtrate.setChecked(false);
                return;
            }

            List<BaseValue> diagnosisMoldsPops=new ArrayList<>();
            if (diagnosisMoldsList != null && diagnosisMoldsList.size()!=0) {
                for (SimilarChart.DiagnosisMoldsBean diagnosisMoldsBean : diagnosisMoldsList) {
                    BaseValue pp = new BaseValue();
                    pp.setKey(diagnosisMoldsBean.getKey());
                    pp.setValue(diagnosisMoldsBean.getValue());
                    diagnosisMoldsPops.add(pp);
                }
                diagnosisMoldsGvAdapter = new FiltrateGvAdapter(diagnosisMoldsPops, getActivity());
                diagnosisMoldsGvAdapter.setIsCheckedMap(diagnosisMoldsMap);
                diagnosisMoldsGvAdapter.setListener(new FiltrateGvAdapter.OnCheckedListener() {
                    @Override
                    public void checkedChange(CompoundButton compoundButton, boolean isChecked, int position) {
                        if (isChecked) {
                            setFalse(diagnosisMoldsList, diagnosisMoldsMap);
                            diagnosisMoldsMap.put((Integer) compoundButton.getTag(), true);
                            diagnosisMoldsGvAdapter.setIsCheckedMap(diagnosisMoldsMap);
                            diagnosisMoldsGvAdapter.notifyDataSetChanged();
                        } else {
                            diagnosisMoldsMap.put((Integer) compoundButton.getTag(), false);
                        }
                    }
                });
                diagnosisMoldsGv.setAdapter(diagnosisMoldsGvAdapter);
            }else {
                Toast.makeText(getActivity(),"正在加载数据，请稍后再试",Toast.LENGTH_SHORT).show();
                buttonView.setChecked(false);
                return;
            }

            List<BaseValue> transferPops=new ArrayList<>();
            if (diseaseTransfer != null && diseaseTransfer.size()!=0) {
                for (SimilarChart.DiseaseTransferBean diagnosisMoldsBean : diseaseTransfer) {
                    BaseValue pp = new BaseValue();
                    pp.setKey(diagnosisMoldsBean.getKey());
                    pp.setValue(diagnosisMoldsBean.getValue());
                    transferPops.add(pp);
                }
                transferGvAdapter = new FiltrateGvAdapter(transferPops, getActivity());
                transferGvAdapter.setIsCheckedMap(transferMap);
                // 疾病转移可多选
                transferGvAdapter.setListener(new FiltrateGvAdapter.OnCheckedListener() {
                    @Override
                    public void checkedChange(CompoundButton compoundButton, boolean isChecked, int position) {
                        // No setFalse here, so options checked earlier stay checked and several
                        // transfer entries can be true at once.
                        if (isChecked) {
                            transferMap.put((Integer) compoundButton.getTag(), true);
                            transferGvAdapter.setIsCheckedMap(transferMap);
                            transferGvAdapter.notifyDataSetChanged();
                        } else {
                            transferMap.put((Integer) compoundButton.getTag(), false);
                        }
                    }
                });
                transferGv.setAdapter(transferGvAdapter);
            }else {
                Toast.makeText(getActivity(),"正在加载数据，请稍后再试",Toast.LENGTH_SHORT).show();
                buttonView.setChecked(false);
                return;
            }

            List<BaseValue> orderPops=new ArrayList<>();
            if (order != null && order.size()!=0) {
                for (SimilarChart.OrderBean diagnosisMoldsBean : order) {
                    BaseValue pp = new BaseValue();
                    pp.setKey(diagnosisMoldsBean.getKey());
                    pp.setValue(diagnosisMoldsBean.getValue());
                    orderPops.add(pp);
                }
                orderGvAdapter = new FiltrateGvAdapter(orderPops, getActivity());
                orderGvAdapter.setIsCheckedMap(orderMap);
                orderGvAdapter.setListener(new FiltrateGvAdapter.OnCheckedListener() {
                    @Override
                    public void checkedChange(CompoundButton compoundButton, boolean isChecked, int position) {
                        if (isChecked) {
                            setFalse(order, orderMap);
                            orderMap.put((Integer) compoundButton.getTag(), true);
                            orderGvAdapter.setIsCheckedMap(orderMap);
                            orderGvAdapter.notifyDataSetChanged();
                        } else {
                            orderMap.put((Integer) compoundButton.getTag(), false);
                        }
                    }
                });
                orderGv.setAdapter(orderGvAdapter);
            }else {
                Toast.makeText(getActivity(),"正在加载数据，请稍后再试",Toast.LENGTH_SHORT).show();
                buttonView.setChecked(false);
                return;
            }

            // Focusable and outside-touchable with a background drawable lets a tap outside close
            // the window. The interceptor also dismisses on ACTION_OUTSIDE and returns false, so
            // the event is not consumed.
            filtratePop.setContentView(view);
            filtratePop.setFocusable(true);
            filtratePop.setOutsideTouchable(true);
            filtratePop.setBackgroundDrawable(new ColorDrawable());
            filtratePop.showAsDropDown(buttonView);
            filtratePop.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        filtratePop.dismiss();
                    }
                    return false;
                }
            });
            filtratePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Unchecking the box on every dismiss keeps the button state in step with
                    // whether the popup is open.
                    buttonView.setChecked(false);
                }
            });

            // Reset only clears the four maps and redraws the grids. The request fields and the
            // list stay as they were until confirm is tapped.
            resetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFalse(treatType,treatTypeMap);
                    treatTypeGvAdapter.setIsCheckedMap(treatTypeMap);
                    treatTypeGvAdapter.notifyDataSetChanged();

                    setFalse(diagnosisMoldsList,diagnosisMoldsMap);
                    diagnosisMoldsGvAdapter.setIsCheckedMap(diagnosisMoldsMap);
                    diagnosisMoldsGvAdapter.notifyDataSetChanged();

                    setFalse(diseaseTransfer,transferMap);
                    transferGvAdapter.setIsCheckedMap(transferMap);
                    transferGvAdapter.notifyDataSetChanged();

                    setFalse(order,orderMap);
                    orderGvAdapter.setIsCheckedMap(orderMap);
                    orderGvAdapter.notifyDataSetChanged();
                }
            });

            ensureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm rebuilds every filter value from the maps, starting from 0 or empty
                    // so an option left unselected drops its parameter. Each loop reads positions
                    // 0 to size-1, so every position needs an entry, which setFalse provides. For
                    // the single-choice maps the last true position wins.
                    treatmentMolds = 0;
                    diagnosisMolds = 0;
                    sort = 0;
                    diseaseTransferIds="";
                    for (int i = 0; i < treatTypeMap.size(); i++) {
                        if (treatTypeMap.get(i)){
                            treatmentMolds=treatType.get(i).getKey();
                        }
                    }

                    for (int i = 0; i < diagnosisMoldsMap.size(); i++) {
                        if (diagnosisMoldsMap.get(i)){
                            diagnosisMolds=diagnosisMoldsList.get(i).getKey();
                        }
                    }

                    // Example: keys 5, 7 and 9 with positions 0 and 2 checked build "5,9," and the
                    // trailing comma is then cut, giving "5,9".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < transferMap.size(); i++) {
                        if (transferMap.get(i)){
                            sb.append(diseaseTransfer.get(i).getKey()+",");
                        }
                    }
                    // An empty buffer means nothing was chosen, so diseaseTransferIds keeps the
                    // empty value set above.
                    if (sb.length()!=0){
                        diseaseTransferIds= sb.substring(0,sb.length()-1);
                    }

                    for (int i = 0; i < orderMap.size(); i++) {
                        if (orderMap.get(i)){
                            sort= order.get(i).getKey();
                        }
                    }
                    // The list reloads before the popup closes, and closing it unchecks the filter
                    // button.
                    reLoad();
                    filtratePop.dismiss();
                }
            });
        }
    }

    /**
     * Shows the gene options in two columns. A tap selects exactly one gene, writes its name on
     * the button, stores its key for the list request and its name for the chart request, and then
     * closes the popup.
     */
    private void setGene(final CompoundButton buttonView, boolean isChecked) {
        final PopupWindow genePop = new PopupWindow(getActivity());
        if (isChecked){
            // Guard on open: with no options loaded yet, it shows a toast, unchecks the box and
            // returns.
            if (geneMutation == null || geneMutation.size()==0){
                Toast.makeText(getActivity(),"正在加载数据，请稍后再试",Toast.LENGTH_SHORT).show();
                buttonView.setChecked(false);
                return;
            }
            genePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            genePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search_gv, null);
            GridView popGv = (GridView) view.findViewById(R.id.pop_gv);
            popGv.setNumColumns(2);

            List<String> popString = new ArrayList<>();
            for (SimilarChart.GeneMutationBean geneMutationBean : geneMutation) {
                popString.add(geneMutationBean.getValue());
            }
            // popSearchAdapter is shared by the disease, stage and gene popups, and the popup
            // opened last owns it.
            popSearchAdapter = new PopSearchAdapter(popString,getActivity());
            popSearchAdapter.setIsCheckedMap(geneMap);
            popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
                @Override
                public void click(View v, int position) {
                    // Single choice: every position is set to false before the tapped one is set
                    // to true.
                    setFalse(geneMutation,geneMap);
                    geneMap.put(position,true);
                    newSimilar_bt_sort.setText(geneMutation.get(position).getValue());
                    geneId = geneMutation.get(position).getKey();
                    geneName = geneMutation.get(position).getValue();
                    popSearchAdapter.setIsCheckedMap(geneMap);
                    popSearchAdapter.notifyDataSetChanged();
                    // reLoad reads geneId, which is already set, so the list request goes out
                    // before geneName is normalised below for the chart request.
                    reLoad();
                    // 只有以下基因名用于图表查询，其余清空
                    if (!TextUtils.isEmpty(geneName)){
                        if (geneName.equals("ALK")|| geneName.equals("RET")
                                || geneName.equals("EGFR") || geneName.equals("KRAS")
                                || geneName.equals("MET") || geneName.equals("ROS1")
                                || geneName.equals("BRAF") || geneName.equals("HER2（ERBB2）")){
                            // The label with full-width parentheses is sent to the chart request
                            // as plain "HER2".
                            if (geneName.equals("HER2（ERBB2）")){
                                geneName="HER2";
                            }
                        }else {
                            geneName="";
                        }
                    }
                    // The chart response replaces every option list and sets every selection map,
                    // geneMap included, back to false.
                    okChart();
                    genePop.dismiss();
                }
            });
            popGv.setAdapter(popSearchAdapter);

            genePop.setContentView(view);
            genePop.setFocusable(true);
            genePop.setOutsideTouchable(true);
            genePop.setBackgroundDrawable(new ColorDrawable());
            genePop.showAsDropDown(buttonView);
            genePop.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        genePop.dismiss();
                    }
                    return false;
                }
            });
            genePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    buttonView.setChecked(false);
                }
            });
        }
    }

    /**
     * Shows the stage options in one column. A tap selects one stage, writes its label on the
     * button, sets byStages to its key, reloads the list and closes the popup.
     */
    private void setStage(final CompoundButton buttonView, boolean isChecked) {
        final PopupWindow byStagePop = new PopupWindow(getActivity());
        if (isChecked){
            if (byStageList == null || byStageList.size()==0){
                Toast.makeText(getActivity(),"正在加载数据，请稍后再试",Toast.LENGTH_SHORT).show();
                buttonView.setChecked(false);
                return;
            }
            byStagePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            byStagePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search_gv, null);
            GridView popGv = (GridView) view.findViewById(R.id.pop_gv);
            popGv.setNumColumns(1);

            List<String> popString = new ArrayList<>();
            for (SimilarChart.ByStagesBean data : byStageList) {
                popString.add(data.getValue());
            }
            popSearchAdapter = new PopSearchAdapter(popString,getActivity());
            popSearchAdapter.setIsCheckedMap(byStageMap);
            popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
                @Override
                public void click(View v, int position) {
                    // setFalse clears all positions so only the tapped stage stays marked.
                    setFalse(byStageList,byStageMap);
                    byStageMap.put(position,true);
                    newSimilar_bt_province.setText(byStageList.get(position).getValue());
                    byStages = byStageList.get(position).getKey();
                    popSearchAdapter.setIsCheckedMap(byStageMap);
                    popSearchAdapter.notifyDataSetChanged();
                    reLoad();
                    byStagePop.dismiss();
                }
            });
            popGv.setAdapter(popSearchAdapter);

            byStagePop.setContentView(view);
            byStagePop.setFocusable(true);
            byStagePop.setOutsideTouchable(true);
            byStagePop.setBackgroundDrawable(new ColorDrawable());
            byStagePop.showAsDropDown(buttonView);
            byStagePop.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        byStagePop.dismiss();
                    }
                    return false;
                }
            });
            byStagePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    buttonView.setChecked(false);
                }
            });
        }
    }

    /**
     * Shows the disease options in one column. A tap selects one disease, writes its label on the
     * button, sets diseaseId to its key, reloads the list and closes the popup.
     */
    private void setDisease(final CompoundButton buttonView,boolean isChecked) {
        final PopupWindow diseasePop = new PopupWindow(getActivity());
        if (isChecked){
            if (disease == null || disease.size()==0){
                Toast.makeText(getActivity(),"正在加载数据，请稍后再试",Toast.LENGTH_SHORT).show();
                buttonView.setChecked(false);
                return;
            }
            diseasePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            diseasePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search_gv, null);
            GridView popGv = (GridView) view.findViewById(R.id.pop_gv);
            popGv.setNumColumns(1);

            List<String> popString = new ArrayList<>();
            for (SimilarChart.DiseaseBean data : disease) {
                popString.add(data.getValue());
            }
            popSearchAdapter = new PopSearchAdapter(popString,getActivity());
            popSearchAdapter.setIsCheckedMap(diseaseMap);
            popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
                @Override
                public void click(View v, int position) {
                    // setFalse clears all positions so only the tapped disease stays marked.
                    setFalse(disease,diseaseMap);
                    diseaseMap.put(position,true);
                    newSimilar_bt_disease.setText(disease.get(position).getValue());
                    diseaseId=disease.get(position).getKey();
                    popSearchAdapter.setIsCheckedMap(diseaseMap);
                    popSearchAdapter.notifyDataSetChanged();
                    reLoad();
                    diseasePop.dismiss();
                }
            });
            popGv.setAdapter(popSearchAdapter);

            diseasePop.setContentView(view);
            diseasePop.setFocusable(true);
            diseasePop.setOutsideTouchable(true);
            diseasePop.setBackgroundDrawable(new ColorDrawable());
            diseasePop.showAsDropDown(buttonView);
            diseasePop.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        diseasePop.dismiss();
                    }
                    return false;
                }
            });
            diseasePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    buttonView.setChecked(false);
                }
            });
        }
    }

    //推荐
    private void okTuijian() {
        // UserId is sent only when the user is logged in, so logged-out users still get
        // recommendations. The response is parsed as a JSON array of SimilarTuijian and given to
        // the adapter.
        userId = Utils.getUserId();
        Map<String, String> params = new HashMap<>();
        if (Utils.isNotEmpty(userId)) {
            params.put("UserId", userId);
        }
        OkHttpUtils.build().postOkHttp("http://api.example/api/v1/similarity/recommendfriends", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        // The error path also hides the loading dialog, so a failed request does
                        // not leave it showing.
                        pDialog.hide();
                    }

                    @Override
                    public void onResponse(String response) {
                        pDialog.hide();
                        List<SimilarTuijian> similarTuijian = JSON.parseArray(response, SimilarTuijian.class);
                        similarLvAdapter.setSimilarTuijian(similarTuijian);
                    }
                });
    }

    private void okChart() {
        // Sends userId and the normalised gene name, each only when non-empty.
        userId = Utils.getUserId();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(geneName)) {
            params.put("GeneMutation", geneName);
        }
        OkHttpUtils.build().postOkHttp("http://api.example/api/v1/similarity/search3", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        SimilarChart similarChart = JSON.parseObject(response, SimilarChart.class);
                        similarLvAdapter.setSimilarChart(similarChart);
                        // These lists are the source for every filter popup, so a later chart
                        // response replaces the options of all four filters at once.
                        disease = similarChart.getDisease();
                        byStageList = similarChart.getByStages();
                        diagnosisMoldsList = similarChart.getDiagnosisMolds();
                        treatType = similarChart.getTreatType();
                        geneMutation = similarChart.getGeneMutation();
                        diseaseTransfer = similarChart.getDiseaseTransfer();
                        order = similarChart.getOrder();

                        // Rebuilds each map with one false entry per option. This clears any
                        // marked choice in every popup, but the request fields chosen earlier are
                        // kept.
                        setFalse(disease, diseaseMap);
                        setFalse(treatType,treatTypeMap);
                        setFalse(byStageList,byStageMap);
                        setFalse(geneMutation,geneMap);
                        setFalse(diagnosisMoldsList,diagnosisMoldsMap);
                        setFalse(diseaseTransfer,transferMap);
                        setFalse(order,orderMap);
                    }
                });
    }

    private void okOtherFriend() {
        userId = Utils.getUserId();
        Map<String, String> params = new HashMap<>();
        // userId is put even when it is empty or null, unlike in the other two requests.
        params.put("userId", userId);
        if (diseaseId != 0) {//病症id
            params.put("DiseaseId", diseaseId + "");
        }
        if (byStages != 0) {//分期
            params.put("ByStages", byStages + "");
        }
        if (geneId != 0) {//基因id
            params.put("GeneMutationId", geneId + "");
        }
        if (treatmentMolds!=0){//治疗类型
            params.put("TreatmentMolds", treatmentMolds +"");
        }
        if (diagnosisMolds!=0){//诊断类型
            params.put("DiagnosisMolds", diagnosisMolds +"");
        }
        if (!TextUtils.isEmpty(diseaseTransferIds)){//疾病转移
            params.put("DiseaseTransferId", diseaseTransferIds);
        }
        if (sort!=0){//排序
            params.put("Sort", sort+"");
        }
        // pageIndex is sent on every request, so page must already hold the page wanted before
        // this is called.
        params.put("pageIndex", page + "");

        OkHttpUtils.build().postOkHttp("http://api.example/api/v1/similarity/index2", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        // On failure a page number raised by the scroll callback is lowered back,
                        // and both the load-more flag and the pull header are released so the user
                        // can try again.
                        pDialog.hide();
                        if (page > 1) {
                            page--;
                        }
                        scrollListener.setLoadFinish(true);
                        refresh_ptrLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The rows are added before the dialog is hidden and the loading state is
                        // released, so the list is filled by the time more scrolling or pulling is
                        // allowed.
                        setOtherFriend(response);
                        pDialog.hide();
                        scrollListener.setLoadFinish(true);
                        refresh_ptrLayout.refreshComplete();
                    }
                });
    }

    private void setOtherFriend(String response) {
        SimilarFriend chart = JSON.parseObject(response, SimilarFriend.class);
        // total comes from each response and bounds later scroll loads.
        total = chart.getTotal();
        List<SimilarFriend.InfosBean> infos = chart.getInfos();
        List<SimilarFriend.InfosBean> beens = new ArrayList<>();
        // 第一页前两项为列表头部占位
        if (page==1){
            beens.add(new SimilarFriend.InfosBean());
            beens.add(new SimilarFriend.InfosBean());
        }
        beens.addAll(infos);
        similarLvAdapter.addAll(beens);

        // The listener is set again on every page; setting it replaces the one before, so only one
        // is active.
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Positions 0 and 1 are the placeholder rows with no real user, so taps on them do
                // nothing.
                if (pos!=0 && pos!=1){
                    int postUserId = similarLvAdapter.getItem(pos).getUserId();
                    Intent intent = new Intent(getActivity(), FriendCureActivity.class);
                    // The user id of the row is passed as a String extra.
                    intent.putExtra("postUserId",postUserId+"");
                    startActivity(intent);
                }
            }
        });

    }

    private void initView(View view) {
        pDialog = Utils.getProgress(getActivity());
        refresh_lv = (ListView) view.findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrHTFrameLayout) view.findViewById(R.id.refresh_ptrLayout);
        header = new PtrClassicDefaultHeader(getActivity());
        // The classic header gets 15dp of top padding before it is given to the layout as both
        // header view and UI handler.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
        // Horizontal drags do not start a pull, so sideways swipes are left to the parent.
        refresh_ptrLayout.disableWhenHorizontalMove(true);

        newSimilar_bt_disease = (CheckBox) view.findViewById(R.id.newSimilar_bt_disease);
        newSimilar_bt_province = (CheckBox) view.findViewById(R.id.newSimilar_bt_province);
        newSimilar_bt_sort = (CheckBox) view.findViewById(R.id.newSimilar_bt_sort);
        newSimilar_bt_filtrate = (CheckBox) view.findViewById(R.id.newSimilar_bt_filtrate);
    }

    /**
     * Sets positions 0 to size-1 to false. A null list means that options are not loaded yet, so
     * the map is left unchanged.
     */
    private void setFalse(List list, Map<Integer, Boolean> map) {
        if (list == null){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed with the fragment so its window does not stay open after the
        // fragment is gone.
        pDialog.dismiss();
    }
}
