/*
 * Shows another user's case history in one scrolling page, with symptom, examination, diagnosis
 * and treatment sections plus a paged list of comments. onCreateView wires views and adapters,
 * then fires two independent requests: one aggregate call fills the four sections through
 * setTotal, and one comment call fills the comment list one page at a time. Pull-to-refresh
 * repeats both calls, and scrolling to the bottom asks for the next comment page. The fields page,
 * total and refresh coordinate the paging between the scroll listener and the comment callbacks.
 * The viewer can rate the case, or spend points to unlock the full treatment; points are read from
 * the aggregate response and checked in a popup.
 */
package com.fentazo.wsd.kangaibang.fragment.similar.friendcure;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.commit.CommitLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.cure.MyCureLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.examine.ExaminePicGvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.friend.treat.TreatTotal;
import com.fentazo.wsd.kangaibang.bean.person.mycase.commit.Commit;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.MyCure;
import com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose.MyDiagnosis;
import com.fentazo.wsd.kangaibang.bean.person.mycase.examin.MyExamine;
import com.fentazo.wsd.kangaibang.bean.person.mycase.symptom.MySymptom;
import com.fentazo.wsd.kangaibang.ui.ImageVpActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.MedFriendWebActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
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

/**
 * The case owner is identified by userId, and the logged-in viewer by postUserId. CoverCallback
 * lets the host react when the viewer has too few points to unlock the treatment.
 */
public class FsymFragment extends BaseFragment implements View.OnClickListener {

    private TopSuspendScrollView fcaseSym_sv;
    private PtrFrameLayout fcaseSym_ptrLayout;
    private ListView fcaseSym_lv_cure, fcaseSym_lv_ping;
    private LinearLayout fcaseSym_linlayout;
    private TextView fcaseSym_title_symptom, fcaseSym_title_examine, fcaseSym_title_diagnose, fcaseSym_title_cure,
            fcaseSym_title_appraise, fcaseSym_tv_symptom, fcaseSym_tv_time, fcaseSym_tv_project, fcaseSym_tv_result,
            fcaseSym_tv_gene, fcaseSym_tv_tubian, fcaseSym_tv_marker, fcaseSym_examine_tv_time, fcaseSym_tv_markerContent,
            fcaseSym_tv_name, fcaseSym_tv_qixing, fcaseSym_tv_type, fcaseSym_tv_move, fcaseSym_tv_home, fcaseSym_tv_satisfy,
            fcaseSym_tv_satisfaction, fcaseSym_tv_noExchange, fcaseSym_tv_look;
    private RelativeLayout fcaseSym_layout_symptom, fcaseSym_layout_examine, fcaseSym_layout_diagnose,
            fcaseSym_layout_noExchange;
    private ImageView fcaseSym_iv_lookNci;
    private GridView fcaseSym_gv;
    private PopupWindow popupWindow;

    private CommitLvAdapter commitLvAdapter;
    private ExaminePicGvAdapter examinePicGvAdapter;
    private MyCureLvAdapter myCureLvAdapter;
    /**
     * Captured by setDiagnosis only when a stage name exists. They are read later when the stage
     * info icon is tapped.
     */
    private String nciUrl, nciTitle;
    private LoadingDialog pDialog;
    /**
     * Points needed to unlock the full treatment, taken from the treatment part of the aggregate
     * response.
     */
    private int integral;
    private boolean hasMyTreatment;
    /**
     * The viewer's remaining points, from the same response. look() compares it with integral.
     */
    private int surplusIntegral;
    /**
     * page is the comment page last requested, starting at 1. total is the page count the server
     * reported, compared against page before loading more. The initial value of 1 means no second
     * page is requested until the first response sets the real count.
     */
    private int page = 1, total = 1, userId;
    /**
     * Empty when nobody is logged in. Several actions check this and show the login dialog
     * instead.
     */
    private String postUserId;
    /**
     * True when no comment page request is in flight. It is cleared before a next-page request and
     * set again in both comment callbacks, so repeated scroll events at the bottom trigger only
     * one request.
     */
    private boolean refresh = true;
    /**
     * Must be set by the host before the unlock popup's confirm button is pressed with too few
     * points, since it is called without a null check.
     */
    private CoverCallback coverCallback;

    public FsymFragment() {
    }

    /**
     * Use this constructor to give the fragment the case owner's id.
     */
    public FsymFragment(int userId) {
        this.userId = userId;
        // Kept in the arguments as well, so a fragment that Android re-creates shows the same user.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);
    }

    public void setCoverCallback(CoverCallback coverCallback) {
        this.coverCallback = coverCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites the field from the arguments, so a re-created instance gets the id back.
        userId = getArguments().getInt("userId");
        View view = inflater.inflate(R.layout.fg_fcase_sym, null);
        // initView must run first, because it creates pDialog and the pull-to-refresh layout that
        // the requests below use.
        initView(view);
        //获取登录id
        postUserId = Utils.getUserId();
        // The adapters are created with empty lists and filled later by the response callbacks.
        // They must exist before initListener and before the requests start, or those calls would
        // have no adapter to work on.
        myCureLvAdapter = new MyCureLvAdapter(new ArrayList<MyCure.CollectionBean>(), getActivity());
        myCureLvAdapter.setHideBack(true);
        fcaseSym_lv_cure.setAdapter(myCureLvAdapter);
        commitLvAdapter = new CommitLvAdapter(new ArrayList<Commit.CommitsBean>(), getActivity());
        fcaseSym_lv_ping.setAdapter(commitLvAdapter);
        examinePicGvAdapter = new ExaminePicGvAdapter(new ArrayList<MyExamine.FilesBean>(), getActivity());
        fcaseSym_gv.setAdapter(examinePicGvAdapter);
        //设置刷新
        setRefresh();
        //设置监听器
        initListener();
        //网络请求
        okTotalData();
        okCommitData();
        return view;
    }

    /**
     * Sets up two loading triggers: pull-down reloads everything, and reaching the bottom of the
     * scroll view loads the next comment page.
     */
    private void setRefresh() {
        fcaseSym_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //网络请求
                reLoadTotal();
                // Both reloads start together. Only okTotalData ends the refresh animation, in
                // either of its callbacks.
                reLoadCommit();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the content is scrolled to its top, so ordinary
                // upward scrolling is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        //滚动到底部时加载下一页评论
        fcaseSym_sv.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The bottom is reached when the scroll offset plus the visible height equals the
                // inner layout's height. For example, a 2000 px content with an 800 px viewport is
                // at the bottom at scrollY 1200. The refresh flag ignores further events while a
                // page is loading.
                if (scrollY + fcaseSym_sv.getHeight() == fcaseSym_linlayout.getHeight() && refresh) {
                    // For example, with page 1 and total 3, page becomes 2 and is requested. Once
                    // page equals total, a toast is shown instead of another request.
                    if (page < total) {
                        refresh = false;
                        // Incremented before the request. okCommitData's error callback steps it
                        // back so the same page is retried on the next scroll.
                        page++;
                        okCommitData();
                    } else {
                        Toast.makeText(getActivity(), "已经是所有内容了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Hooks the comment and treatment adapters' callbacks to screens that reply, show a profile,
     * or show a medicine page.
     */
    private void initListener() {
        //评论监听器
        commitLvAdapter.setReplyListener(new CommitLvAdapter.OnReplyListener() {
            @Override
            public void reply(View view, Commit.CommitsBean bean) {
                //评论
                if (Utils.isNotEmpty(postUserId)) {
                    // Replying requires a login. Type 9 and the comment id tell ReplyActivity what
                    // is being answered. The request code 1 is used for the result.
                    Intent intent = new Intent(getActivity(), ReplyActivity.class);
                    intent.putExtra("type", 9);
                    intent.putExtra("userId", userId + "");
                    intent.putExtra("RecivesCommitId", bean.getCaseHistoryCommitId());
                    startActivityForResult(intent, 1);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        //头像点击监听器
        commitLvAdapter.setListener(new CommitLvAdapter.OnIconClickListener() {
            @Override
            public void iconClick(View view, Commit.CommitsBean bean) {
                // Any visitor may open the commenter's profile; no login check is made here.
                Intent intent1 = new Intent(getActivity(), NewFriendActivity.class);
                intent1.putExtra("userId", bean.getPostUser().getUserId() + "");
                startActivity(intent1);
            }
        });
        //药方点击监听器
        myCureLvAdapter.setOnMedListener(new MyCureLvAdapter.OnMedListener() {
            @Override
            public void medClick(View view, MyCure.CollectionBean.TreatmentsBean.UseDosageBean dosageBean) {

            }

            @Override
            public void medNameClick(View view, String contentId, String title) {
                // Type "4" and the empty text and image extras are the values MedFriendWebActivity
                // receives for a medicine page opened from here.
                Intent intent = new Intent(getActivity(), MedFriendWebActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("contentId", contentId);
                intent.putExtra("title", title);
                intent.putExtra("text", "");
                intent.putExtra("imageUrl", "");
                startActivity(intent);
            }
        });
    }

    /**
     * Starts the comment list over. page returns to 1, and the adapter is cleared before the new
     * first page is appended.
     */
    public void reLoadCommit() {
        page = 1;
        commitLvAdapter.clear();
        commitLvAdapter.notifyDataSetChanged();
        okCommitData();
    }

    /**
     * Only the treatment list is cleared here. The symptom, examination and diagnosis views are
     * overwritten or hidden by setTotal when the new response arrives.
     */
    public void reLoadTotal() {
        myCureLvAdapter.clear();
        myCureLvAdapter.notifyDataSetChanged();
        okTotalData();
    }

    /**
     * Loads all four case sections in one request. The loading dialog shows until either callback
     * hides it.
     */
    private void okTotalData() {
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        // The viewer id is sent only when logged in, so the server can report the viewer's points
        // and unlock state for this case.
        if (Utils.isNotEmpty(postUserId)) {
            map.put("postUserId", postUserId);
        }
        OkHttpUtils build = OkHttpUtils.build();
        build.postMD5OkHttp("http://open.health-portal.example/api/v1/person/treataggregate", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
                // Ending the refresh here and in onResponse stops the pull header in every
                // outcome.
                fcaseSym_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String json) {
                setTotal(json);
                pDialog.hide();
                fcaseSym_ptrLayout.refreshComplete();
            }
        });
    }

    /**
     * Each section comes as a nested JSON string inside the aggregate response and is parsed
     * separately. A section that parses to null is hidden together with its title.
     */
    private void setTotal(String json) {
        TreatTotal treatTotal = JSON.parseObject(json, TreatTotal.class);
        MySymptom mySymptom = JSON.parseObject(treatTotal.getSymptom(), MySymptom.class);
        if (mySymptom != null) {
            setSymptom(mySymptom);
            fcaseSym_layout_symptom.setVisibility(View.VISIBLE);
            fcaseSym_title_symptom.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_layout_symptom.setVisibility(View.GONE);
            fcaseSym_title_symptom.setVisibility(View.GONE);
        }
        MyExamine myExamine = JSON.parseObject(treatTotal.getDiseaseCheck(), MyExamine.class);
        if (myExamine != null) {
            setExamine(myExamine);
            fcaseSym_title_examine.setVisibility(View.VISIBLE);
            fcaseSym_layout_examine.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_layout_examine.setVisibility(View.GONE);
            fcaseSym_title_examine.setVisibility(View.GONE);
        }
        MyDiagnosis myDiagnosis = JSON.parseObject(treatTotal.getDiagnosis(), MyDiagnosis.class);
        if (myDiagnosis != null) {
            setDiagnosis(myDiagnosis);
            fcaseSym_layout_diagnose.setVisibility(View.VISIBLE);
            fcaseSym_title_diagnose.setVisibility(View.VISIBLE);
        } else {
            //没有诊断
            fcaseSym_layout_diagnose.setVisibility(View.GONE);
            fcaseSym_title_diagnose.setVisibility(View.GONE);
        }
        MyCure myCure = JSON.parseObject(treatTotal.getTreatment(), MyCure.class);
        if (myCure != null) {//有治疗
            // These values come only from the treatment section. When it is absent, integral and
            // surplusIntegral keep their previous values.
            hasMyTreatment = myCure.isHasMyTreatment();
            integral = myCure.getIntegral();
            fcaseSym_tv_noExchange.setText(integral + "贡献值即可查看完整内容");
            surplusIntegral = myCure.getSurplusIntegral();
            // The lock overlay shows only when a treatment exists and the viewer has not yet
            // exchanged points for it. With no treatment, both the title and the overlay are
            // hidden.
            if (myCure.isHasTreatment()) {
                fcaseSym_title_cure.setVisibility(View.VISIBLE);
                if (myCure.isHasExchange()) {
                    fcaseSym_layout_noExchange.setVisibility(View.GONE);
                } else {
                    fcaseSym_layout_noExchange.setVisibility(View.VISIBLE);
                }
            } else {
                fcaseSym_title_cure.setVisibility(View.GONE);
                fcaseSym_layout_noExchange.setVisibility(View.GONE);
            }
            //setListener
            fcaseSym_tv_look.setOnClickListener(this);
            // With no collection, the method returns before filling the list, so the overlay
            // visibility set above stays as it is.
            if (myCure.getCollection() == null)
                return;
            if (myCure.getCollection().size() != 0) {
                myCureLvAdapter.addAll(myCure.getCollection());
            } else {
                // An empty collection leaves nothing to unlock, so the overlay is hidden even if
                // hasExchange was false.
                fcaseSym_layout_noExchange.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins the base and extra symptoms with a comma when both exist, or shows whichever one
     * exists. When both are empty, no branch runs and the text view keeps its earlier text.
     */
    private void setSymptom(MySymptom bean) {
        String baseSymptoms = bean.getBaseSymptoms();
        String otherSymptom = bean.getOtherSymptom();
        String addDate = bean.getAddDate();
        if (Utils.isNotEmpty(baseSymptoms) && Utils.isNotEmpty(otherSymptom)) {
            fcaseSym_tv_symptom.setText("症状：" + baseSymptoms + "," + otherSymptom);
        } else if (!Utils.isNotEmpty(baseSymptoms) && Utils.isNotEmpty(otherSymptom)) {
            fcaseSym_tv_symptom.setText("症状：" + otherSymptom);
        } else if (Utils.isNotEmpty(baseSymptoms) && !Utils.isNotEmpty(otherSymptom)) {
            fcaseSym_tv_symptom.setText("症状：" + baseSymptoms);
        }
        if (Utils.isNotEmpty(addDate)) {
            fcaseSym_tv_time.setText("时间：" + addDate);
            fcaseSym_tv_time.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_tv_time.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the examination section. Optional lines are hidden when their value is empty, and the
     * picture grid is rebuilt from the file list.
     */
    private void setExamine(MyExamine bean) {
        fcaseSym_tv_project.setText("检查项目：" + bean.getProjects());
        if (Utils.isNotEmpty(bean.getCheckResult())) {
            fcaseSym_tv_result.setText("检查结果：" + bean.getCheckResult());
            fcaseSym_tv_result.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_tv_result.setVisibility(View.GONE);
        }
        // Always shown, as a yes or no line.
        if (bean.isIsGeneDetection()) {
            fcaseSym_tv_gene.setText("基因检测：是");
        } else {
            fcaseSym_tv_gene.setText("基因检测：否");
        }
        if (Utils.isNotEmpty(bean.getGeneMutations())) {
            fcaseSym_tv_tubian.setText("基因突变：" + bean.getGeneMutations());
            fcaseSym_tv_tubian.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_tv_tubian.setVisibility(View.GONE);
        }
        // getTumorMarker() is dereferenced without a check here and again below, so the response
        // is expected to carry this object.
        if (Utils.isNotEmpty(bean.getTumorMarker().getDate())) {
            fcaseSym_examine_tv_time.setText(bean.getTumorMarker().getDate());
            fcaseSym_examine_tv_time.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_examine_tv_time.setVisibility(View.GONE);
        }
        List<MyExamine.TumorMarkerBean.TumorMarkersBean> tumorMarkers = bean.getTumorMarker().getTumorMarkers();
        if (tumorMarkers.size() != 0) {
            //有肿瘤标志物
            fcaseSym_tv_marker.setVisibility(View.VISIBLE);
            fcaseSym_tv_markerContent.setVisibility(View.VISIBLE);
            // Builds one line of markers, each as name, a full-width colon, the volume and unit,
            // then three spaces. For example, two markers A with volume 5 and unit U, and B with
            // volume 2 and unit V, give "A：5U   B：2V   ".
            String marker = "";
            for (MyExamine.TumorMarkerBean.TumorMarkersBean bN : tumorMarkers) {
                marker = marker + bN.getName() + "：" + bN.getVolume() + bN.getUnit() + "   ";
            }
            fcaseSym_tv_markerContent.setText(marker);
        } else {
            fcaseSym_tv_marker.setVisibility(View.GONE);
            fcaseSym_tv_markerContent.setVisibility(View.GONE);
        }
        // The grid is cleared first so that a reload does not stack pictures from the previous
        // response.
        examinePicGvAdapter.clear();
        examinePicGvAdapter.notifyDataSetChanged();
        final List<MyExamine.FilesBean> files = bean.getFiles();
        if (files != null && files.size() != 0) {
            // The paths are collected in the same order as the adapter's files, so a tapped grid
            // position indexes the matching picture.
            final List<String> pathList = new ArrayList<>();
            for (MyExamine.FilesBean f : files) {
                pathList.add(f.getOriginal());
            }
            fcaseSym_gv.setVisibility(View.VISIBLE);
            examinePicGvAdapter.addAll(files);
            //查看大图
            fcaseSym_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), ImageVpActivity.class);
                    // The list is passed as its toString() form, for example "[a, b]".
                    // ImageVpActivity receives that single string together with the start
                    // position.
                    intent.putExtra("paths", pathList.toString());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        } else {
            fcaseSym_gv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the diagnosis lines, hiding each empty one. The stage line also controls the info icon
     * and stores the values its click uses.
     */
    private void setDiagnosis(MyDiagnosis bean) {
        if (Utils.isNotEmpty(bean.getDiseaseName())) {
            fcaseSym_tv_name.setText("癌症：" + bean.getDiseaseName());
            fcaseSym_tv_name.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_tv_name.setVisibility(View.GONE);
        }
        if (Utils.isNotEmpty(bean.getIssuesMoldsName())) {
            nciTitle = bean.getNciTitle();
            nciUrl = bean.getNciUrl();
            fcaseSym_tv_qixing.setText("期型：" + bean.getIssuesMoldsName());
            fcaseSym_tv_qixing.setVisibility(View.VISIBLE);
            fcaseSym_iv_lookNci.setVisibility(View.VISIBLE);
            // The icon's listener is attached only when a stage exists. onClick then reads
            // nciTitle and nciUrl set just above.
            fcaseSym_iv_lookNci.setOnClickListener(this);
        } else {
            fcaseSym_tv_qixing.setVisibility(View.GONE);
            fcaseSym_iv_lookNci.setVisibility(View.GONE);
        }
        if (Utils.isNotEmpty(bean.getTypeMoldsName())) {
            fcaseSym_tv_type.setText("类型：" + bean.getTypeMoldsName());
            fcaseSym_tv_type.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_tv_type.setVisibility(View.GONE);
        }
        String diseaseTransferNames = bean.getDiseaseTransferNames();
        String otherTransfer = bean.getOtherTransfer();
        // Made visible first and hidden only in the final else. Unlike setSymptom, empty input
        // here always hides the line.
        fcaseSym_tv_move.setVisibility(View.VISIBLE);
        if (Utils.isNotEmpty(diseaseTransferNames) && Utils.isNotEmpty(otherTransfer)) {
            fcaseSym_tv_move.setText("转移：" + diseaseTransferNames + "," + otherTransfer);
        } else if (!Utils.isNotEmpty(diseaseTransferNames) && Utils.isNotEmpty(otherTransfer)) {
            fcaseSym_tv_move.setText("转移：" + otherTransfer);
        } else if (Utils.isNotEmpty(diseaseTransferNames) && !Utils.isNotEmpty(otherTransfer)) {
            fcaseSym_tv_move.setText("转移：" + diseaseTransferNames);
        } else {
            fcaseSym_tv_move.setVisibility(View.GONE);
        }
        if (Utils.isNotEmpty(bean.getGeneticHistoryNames())) {
            fcaseSym_tv_home.setText("家族史：" + bean.getGeneticHistoryNames());
            fcaseSym_tv_home.setVisibility(View.VISIBLE);
        } else {
            fcaseSym_tv_home.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the comment page given by page. The callbacks append to the list, so the list stays
     * in order only because the refresh flag allows one request at a time.
     */
    private void okCommitData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("pageIndex", page + "");
        //建立OkHttpUtils
        OkHttpUtils build = OkHttpUtils.build();
        //设置请求路径和参数
        build.postOkHttp("http://open.health-portal.example/api/v1/person/commits", map);
        //设置回调
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // The flag is released on failure too; otherwise no further page could ever be
                // requested.
                refresh = true;
                // Undoes the scroll listener's increment, while the guard keeps page at 1 or
                // above.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String json) {
                refresh = true;
                Commit bean = JSON.parseObject(json, Commit.class);
                // total is updated before the list is filled, so the next bottom scroll compares
                // against the newest page count.
                total = bean.getTotal();
                setCommit(bean);
            }
        });
    }

    /**
     * Appends one page of comments and updates the satisfaction count. The satisfaction listener
     * is attached on each response.
     */
    private void setCommit(Commit bean) {
        //setListener
        fcaseSym_tv_satisfaction.setOnClickListener(this);
        final List<Commit.CommitsBean> commits = bean.getCommits();
        // A missing list skips both the count update and the append.
        if (commits == null)
            return;
        fcaseSym_tv_satisfy.setText("(" + bean.getSatisfyViews() + ")");
        if (commits.size() != 0) {
            commitLvAdapter.addAll(commits);
        }
    }

    private void initView(View view) {
        // pDialog is created here, so every request method depends on initView having run.
        pDialog = Utils.getProgress(getActivity());
        fcaseSym_iv_lookNci = (ImageView) view.findViewById(R.id.fcaseSym_iv_lookNci);
        fcaseSym_tv_satisfaction = (TextView) view.findViewById(R.id.fcaseSym_tv_satisfaction);
        fcaseSym_lv_cure = (ListView) view.findViewById(R.id.fcaseSym_lv_cure);
        fcaseSym_lv_ping = (ListView) view.findViewById(R.id.fcaseSym_lv_ping);
        fcaseSym_gv = (GridView) view.findViewById(R.id.fcaseSym_gv);
        fcaseSym_sv = (TopSuspendScrollView) view.findViewById(R.id.fcaseSym_sv);
        fcaseSym_linlayout = (LinearLayout) view.findViewById(R.id.fcaseSym_linlayout);
        fcaseSym_title_symptom = (TextView) view.findViewById(R.id.fcaseSym_title_symptom);
        fcaseSym_title_examine = (TextView) view.findViewById(R.id.fcaseSym_title_examine);
        fcaseSym_title_diagnose = (TextView) view.findViewById(R.id.fcaseSym_title_diagnose);
        fcaseSym_title_cure = (TextView) view.findViewById(R.id.fcaseSym_title_cure);
        fcaseSym_title_appraise = (TextView) view.findViewById(R.id.fcaseSym_title_appraise);
        fcaseSym_tv_symptom = (TextView) view.findViewById(R.id.fcaseSym_tv_symptom);
        fcaseSym_tv_time = (TextView) view.findViewById(R.id.fcaseSym_tv_time);
        fcaseSym_tv_noExchange = (TextView) view.findViewById(R.id.fcaseSym_tv_noExchange);
        fcaseSym_tv_project = (TextView) view.findViewById(R.id.fcaseSym_tv_project);
        fcaseSym_tv_result = (TextView) view.findViewById(R.id.fcaseSym_tv_result);
        fcaseSym_tv_gene = (TextView) view.findViewById(R.id.fcaseSym_tv_gene);
        fcaseSym_tv_tubian = (TextView) view.findViewById(R.id.fcaseSym_tv_tubian);
        fcaseSym_tv_marker = (TextView) view.findViewById(R.id.fcaseSym_tv_marker);
        fcaseSym_examine_tv_time = (TextView) view.findViewById(R.id.fcaseSym_examine_tv_time);
        fcaseSym_tv_markerContent = (TextView) view.findViewById(R.id.fcaseSym_tv_markerContent);
        fcaseSym_tv_name = (TextView) view.findViewById(R.id.fcaseSym_tv_name);
        fcaseSym_tv_qixing = (TextView) view.findViewById(R.id.fcaseSym_tv_qixing);
        fcaseSym_tv_type = (TextView) view.findViewById(R.id.fcaseSym_tv_type);
        fcaseSym_tv_move = (TextView) view.findViewById(R.id.fcaseSym_tv_move);
        fcaseSym_tv_home = (TextView) view.findViewById(R.id.fcaseSym_tv_home);
        fcaseSym_tv_satisfy = (TextView) view.findViewById(R.id.fcaseSym_tv_satisfy);
        fcaseSym_tv_look = (TextView) view.findViewById(R.id.fcaseSym_tv_look);
        fcaseSym_layout_symptom = (RelativeLayout) view.findViewById(R.id.fcaseSym_layout_symptom);
        fcaseSym_layout_examine = (RelativeLayout) view.findViewById(R.id.fcaseSym_layout_examine);
        fcaseSym_layout_diagnose = (RelativeLayout) view.findViewById(R.id.fcaseSym_layout_diagnose);
        fcaseSym_layout_noExchange = (RelativeLayout) view.findViewById(R.id.fcaseSym_layout_noExchange);
        // One popup instance is created per view and reused by every call to look(), which swaps
        // its content view.
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //初始化
        fcaseSym_ptrLayout = (PtrFrameLayout) view.findViewById(R.id.fcaseSym_ptrLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        // Adds 15 dp of top padding so the header's text is not cramped against the top edge.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        //设置头
        fcaseSym_ptrLayout.setHeaderView(header);
        //头监听
        fcaseSym_ptrLayout.addPtrUIHandler(header);
        //设置属性
        fcaseSym_ptrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onClick(View view) {
        // Handles the three views that register this fragment as their listener: the stage info
        // icon, the unlock button and the satisfaction button.
        switch (view.getId()) {
            case R.id.fcaseSym_iv_lookNci:
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                // Type "46" with the title and URL makes WebviewActivity show the stage
                // information page.
                intent.putExtra("type", "46");
                intent.putExtra("title", nciTitle);
                intent.putExtra("nciUrl", nciUrl);
                intent.putExtra("nciTitle", nciTitle);
                startActivity(intent);
                break;
            case R.id.fcaseSym_tv_look:
                if (Utils.isNotEmpty(postUserId)) {
                    look();
                } else {
                    Utils.showLoginDialog(getActivity());
                }
                break;
            case R.id.fcaseSym_tv_satisfaction:
                if (Utils.isNotEmpty(postUserId)) {
                    // The satisfaction button always sends state 0 through okIsSatisfy.
                    int state = 0;
                    okIsSatisfy(state);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
                break;
        }
    }

    /**
     * Posts the viewer's rating for this case. A successful result reloads the comments from page
     * 1 so the list and count reflect the change.
     */
    private void okIsSatisfy(int state) {
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId + "");
        map.put("PostUserId", postUserId + "");
        map.put("IsSatisfy", state + "");
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.health-portal.example/api/v1/person/satisfy", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String json) {
                pDialog.hide();
                // The fragment may be detached by the time the response arrives. getActivity() is
                // used below only after this check.
                if (!isAdded()) return;
                Interaction in = JSON.parseObject(json, Interaction.class);
                if (in.isSuccess()) {//操作成功
                    reLoadCommit();
                }
                Toast.makeText(getActivity(), in.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the unlock popup with the points required and the points the viewer has. The confirm
     * button either asks the host to show its cover through the callback or performs the exchange.
     */
    private void look() {
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.pop_look_friendcase, null);
        TextView needNum = (TextView) view.findViewById(R.id.pop_look_tv_needNum);
        TextView haveNum = (TextView) view.findViewById(R.id.pop_look_tv_haveNum);
        TextView cancel = (TextView) view.findViewById(R.id.pop_look_tv_cancel);
        TextView ensure = (TextView) view.findViewById(R.id.pop_look_tv_ensure);
        TextView shiti = (TextView) view.findViewById(R.id.pop_look_tv_tishi);
        needNum.setText(integral + "");
        haveNum.setText(surplusIntegral + "");
        Log.i("fuck", integral + "---" + surplusIntegral);
        // The check is strictly greater: with 20 needed and 15 available, confirm goes to
        // coverCallback, while 20 needed and 20 available unlocks. The hint stays visible only in
        // the shortfall case.
        if (integral > surplusIntegral) {
            ensure.setText("分享方案");
        } else {
            shiti.setVisibility(View.GONE);
            ensure.setText("确定");
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison repeats here so the action matches the label chosen when the
                // popup opened.
                if (integral > surplusIntegral) {
                    //显示弹窗
                    coverCallback.show();
                } else {
                    okExchangeCase();
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        // Setting a background drawable lets the popup be dismissed with the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchored at the bottom center of the screen, spanning the full width set in initView.
        popupWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_friend_cure, null),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Spends the viewer's points to unlock this case's treatment. A successful result reloads the
     * aggregate data so the lock overlay and list update.
     */
    private void okExchangeCase() {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId + "");
        map.put("PostUserId", postUserId);
        //建立OkHttpUtils
        OkHttpUtils build = OkHttpUtils.build();
        //设置请求路径和参数
        build.postOkHttp("http://open.health-portal.example/api/v1/person/exchangecasehistory", map);
        //设置回调
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String json) {
                // Skips parsing and the toast when the fragment is no longer attached.
                if (!isAdded()) return;
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                if (interaction.isSuccess()) {
                    reLoadTotal();
                }
                Toast.makeText(getActivity(), interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Implemented by the host to show its own cover view when the viewer lacks enough points.
     */
    public interface CoverCallback {
        void show();
    }
}
