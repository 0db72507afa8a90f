/*
 * Shows another user's treatment records as a paged list, reloading from page 1 on pull-to-refresh
 * and fetching the next page when the scroll view reaches its bottom. onCreateView wires the
 * views, adapter and listeners, then calls reLoadCure, which resets the page, clears the adapter
 * and calls okCureData. Each response updates the page count, the exchange cost and the viewer's
 * remaining points, and decides whether the "not exchanged" banner and the title show. The look
 * button opens a popup comparing cost with balance; confirming either calls the host's
 * CoverCallback or posts an exchange, and a successful exchange reloads the list. The refresh flag
 * keeps page loads from overlapping.
 */
package com.fentazo.wsd.kangaibang.fragment.similar.friendcure;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.cure.MyCureLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.MyCure;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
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

public class FcureFragment extends BaseFragment {
    /**
     * Accumulates rows across pages; only reLoadCure empties it.
     */
    private MyCureLvAdapter myCureLvAdapter;
    private TextView fcaseCure_tv_look;
    private TextView fcaseCure_tv_noExchange;
    private TextView fcaseCure_title_cure;
    private ListView refresh_lv;
    private TopSuspendScrollView fcaseCure_sv;
    private LinearLayout fcaseCure_linlayout;
    private PtrFrameLayout fcaseCure_ptrLayout;
    private RelativeLayout fcaseCure_layout_noExchange;


    /**
     * Created once in initView and reused by every look() call, which swaps in new content each
     * time.
     */
    private PopupWindow popupWindow;

    /**
     * Both values are overwritten by each list response and read by look() to choose between
     * sharing and exchanging.
     */
    private int integral;//需要的兑换数
    private int surplusIntegral;//剩余兑换数
    /**
     * Id of the user whose records are listed; onCreateView re-reads it from the arguments.
     */
    private int userId;
    /**
     * Viewer's own id; empty means not logged in, which makes the look button open the login
     * dialog instead of the popup.
     */
    private String postUserId;
    private int page=1;//当前页
    /**
     * Starts at 1 so that, before any response arrives, a bottom scroll gives page < total as 1 <
     * 1, which is false, and shows the "all content" toast instead of loading.
     */
    private int total=1;//总页数
    /**
     * True while no page load is in flight; the scroll listener clears it before a next-page
     * request and both request callbacks set it back.
     */
    private boolean refresh=true;
    private boolean hasMyTreatment;
    private LayoutInflater inflater;

    /**
     * Supplied by the host; invoked when the viewer lacks enough points to exchange.
     */
    private CoverCallback coverCallback;
    public void setCoverCallback(CoverCallback coverCallback){
        this.coverCallback=coverCallback;
    }

    /**
     * Needed when the framework re-creates the fragment; the userId then comes from the arguments
     * restored with it.
     */
    public FcureFragment() {
    }

    /**
     * Records whose treatment records the fragment lists.
     */
    public FcureFragment(int userId) {
        this.userId=userId;
        // Kept in the arguments as well, so a fragment that Android re-creates shows the same user.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments rather than the field, so a re-created instance gets the same
        // id.
        userId = getArguments().getInt("userId");
        this.inflater=inflater;
        View view=inflater.inflate(R.layout.fg_fcase_cure,null);
        // Order matters: initAdapter needs refresh_lv from initView, and reLoadCure clears the
        // adapter and sends postUserId, so both must be set first.
        initView(view);

        postUserId=Utils.getUserId();
        initAdapter();
        initListener();

        initRefresh();
        reLoadCure();
        return view;
    }

    private void initRefresh() {
        fcaseCure_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from page 1 and drops the rows already loaded.
                reLoadCure();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets the pull start only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        //滑动监听器在可滑动到底部之前如果可滑动区域自身有多余部分无法全部展示则不加载
        fcaseCure_sv.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The bottom is reached when offset plus viewport equals content height; with
                // content 2000 and viewport 800 this fires at scrollY 1200.
                if ((scrollY + fcaseCure_sv.getHeight()) == fcaseCure_linlayout.getHeight()) {
                    if (refresh) {
                        if (page < total) {
                            // Cleared before the page moves on, so further scroll events at the
                            // bottom cannot request the same page again.
                            refresh = false;
                            page++;
                            okCureData();
                        } else {
                            Toast.makeText(getActivity(), "已经是所有内容了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    private void initListener() {
        fcaseCure_tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty viewer id is treated as not logged in.
                if(!TextUtils.isEmpty(postUserId)) {
                    look();
                }else{
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
    }

    private void initAdapter() {
        // Starts empty; rows arrive only through addAll in okCureData.
        myCureLvAdapter=new MyCureLvAdapter(new ArrayList<MyCure.CollectionBean>(),getActivity());
        myCureLvAdapter.setHideBack(true);
        refresh_lv.setAdapter(myCureLvAdapter);
        myCureLvAdapter.setOnMedListener(new MyCureLvAdapter.OnMedListener() {
            @Override
            public void medNameClick(View view, String useMedicineId, String medicineName) {
                // Tapping a medicine name opens WebviewActivity as type "4" for that medicine id,
                // with empty text and image URL.
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("contentId", useMedicineId);
                intent.putExtra("title", medicineName);
                intent.putExtra("text", "");
                intent.putExtra("imageUrl", "");
                startActivity(intent);
            }

            @Override
            public void medClick(View view, MyCure.CollectionBean.TreatmentsBean.UseDosageBean bean) {

            }
        });
    }

    private void okCureData() {
        // The progress indicator is dismissed in both callbacks.
        showPg("");
        Map<String,String> params=new HashMap<>();
        params.put("userId",userId+"");
        // The viewer id is sent only when the viewer is logged in.
        if(Utils.isNotEmpty(postUserId))
            params.put("postUserId",postUserId);
        // Pages are 1-based.
        params.put("pageIndex",page+"");

        OkHttpUtils okHttpUtils=OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://api.example/api/v1/person/treatments",params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                dismissPg();
                refresh = true;
                // Rolls the page back after a failed next-page load, so the next bottom scroll
                // retries it; a failure on page 3 returns to 2 and the retry asks for 3 again.
                if (page > 1) page--;
                // Stops the pull header whether the load came from a pull or a scroll.
                fcaseCure_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String json) {
                dismissPg();
                refresh = true;
                fcaseCure_ptrLayout.refreshComplete();

                MyCure myCure= JSON.parseObject(json,MyCure.class);

                // The page bound comes from each response, so paging follows the server's current
                // count.
                total=myCure.getTotal();
                hasMyTreatment=myCure.isHasMyTreatment();
                integral=myCure.getIntegral();
                fcaseCure_tv_noExchange.setText(integral+"贡献值即可查看完整内容");
                surplusIntegral=myCure.getSurplusIntegral();
                Log.i("qwer","set--integral--"+integral+"---"+surplusIntegral);

                // The banner is visible only when a treatment exists and has not been exchanged;
                // the title is hidden when there is none.
                if(myCure.isHasTreatment()){//我有康理案
                    if(myCure.isHasExchange()){
                        //已兑换
                        fcaseCure_layout_noExchange.setVisibility(View.GONE);
                    }else{
                        //未兑换
                        fcaseCure_layout_noExchange.setVisibility(View.VISIBLE);
                    }
                }else{
                    //没有我的康理案
                    fcaseCure_layout_noExchange.setVisibility(View.GONE);
                    fcaseCure_title_cure.setVisibility(View.GONE);
                }
                // The checks below override the title and banner set above: a non-empty page shows
                // the title, an empty one hides both.
                List<MyCure.CollectionBean> getData=myCure.getCollection();
                if(getData==null)
                    return;
                if(getData.size()!=0){
                    // Appends, so later pages extend the list rather than replacing it.
                    myCureLvAdapter.addAll(getData);
                    fcaseCure_title_cure.setVisibility(View.VISIBLE);

                }else{
                    fcaseCure_layout_noExchange.setVisibility(View.GONE);
                    fcaseCure_title_cure.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Builds fresh popup content on each call from the current integral and surplusIntegral
     * values.
     */
    private void look() {//查看
        View view= inflater.inflate(R.layout.pop_look_friendcase,null);
        TextView pop_look_tv_needNum= (TextView) view.findViewById(R.id.pop_look_tv_needNum);
        TextView pop_look_tv_haveNum= (TextView) view.findViewById(R.id.pop_look_tv_haveNum);
        TextView pop_look_tv_cancel= (TextView) view.findViewById(R.id.pop_look_tv_cancel);
        TextView pop_look_tv_ensure= (TextView) view.findViewById(R.id.pop_look_tv_ensure);
        TextView pop_look_tv_tishi= (TextView) view.findViewById(R.id.pop_look_tv_tishi);

        pop_look_tv_needNum.setText(integral+"");
        pop_look_tv_haveNum.setText(surplusIntegral+"");
        // With a cost of 50 and 30 points left the button offers sharing and the hint stays; at 30
        // and 30 it offers confirming the exchange and the hint is hidden.
        if(integral>surplusIntegral) {
            pop_look_tv_ensure.setText("分享方案");
        }else{
            pop_look_tv_tishi.setVisibility(View.GONE);
            pop_look_tv_ensure.setText("确定");
        }

        pop_look_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pop_look_tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-evaluates the same comparison when clicked, using the field values current at
                // that moment.
                if(integral>surplusIntegral){
                    //分享方案
                    coverCallback.show();
                }else{
                    okExchangeCase();
                }
                // The popup closes in both branches.
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());


        View inflaterActivity=inflater.inflate(R.layout.activity_friend_cure,null);
        // Shown at bottom centre with no offset; width and height come from initView.
        popupWindow.showAtLocation(inflaterActivity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);

    }
    /**
     * Posts the profile owner's and the viewer's ids to unlock the records; unlike okCureData it
     * shows no progress indicator and uses the non-MD5 post.
     */
    private void okExchangeCase() {
        Map<String,String> params=new HashMap<>();
        params.put("UserId",userId+"");
        params.put("PostUserId",postUserId);

        OkHttpUtils okHttpUtils=OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/person/exchangecasehistory",params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                // The response may arrive after the fragment has left its activity, when
                // getActivity() and the views would no longer be usable.
                if (!isAdded()) return;
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                // On success the list reloads from page 1 so the unlocked content appears.
                if(interaction.isSuccess())//已兑换已提交，若成功刷新页面
                    reLoadCure();
                // The server's message is shown whether or not the exchange succeeded.
                Toast.makeText(getActivity(), interaction.getMsg(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Called from onCreateView, from pull-to-refresh and after a successful exchange; it is also
     * public for the host.
     */
    public void reLoadCure() {//刷新康理案
        Log.i("qwer","reLoadCure--");
        page=1;
        // Cleared before the request so page 1 is not appended to the old rows.
        myCureLvAdapter.clear();
        okCureData();
    }

    private void initView(View view) {
        // Full width and wrapped height; look() supplies the content.
        popupWindow=new PopupWindow(getActivity());
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        fcaseCure_tv_look= (TextView) view.findViewById(R.id.fcaseCure_tv_look);

        fcaseCure_title_cure= (TextView) view.findViewById(R.id.fcaseCure_title_cure);
        fcaseCure_tv_noExchange= (TextView) view.findViewById(R.id.fcaseCure_tv_noExchange);
        refresh_lv=(ListView)view.findViewById(R.id.refresh_lv);
        fcaseCure_layout_noExchange= (RelativeLayout) view.findViewById(R.id.fcaseCure_layout_noExchange);
        // Hidden until the first response decides whether it applies.
        fcaseCure_layout_noExchange.setVisibility(View.GONE);

        fcaseCure_sv= (TopSuspendScrollView) view.findViewById(R.id.fcaseCure_sv);
        fcaseCure_linlayout= (LinearLayout) view.findViewById(R.id.fcaseCure_linlayout);
        fcaseCure_ptrLayout= (PtrFrameLayout) view.findViewById(R.id.fcaseCure_ptrLayout);

        PtrClassicDefaultHeader header=new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0,PtrLocalDisplay.dp2px(15),0,0);
        fcaseCure_ptrLayout.setHeaderView(header);
        // Registered as a UI handler as well as set as the header, so it follows the pull states.
        fcaseCure_ptrLayout.addPtrUIHandler(header);
        // Horizontal drags do not start a pull.
        fcaseCure_ptrLayout.disableWhenHorizontalMove(true);

    }
    /**
     * Implemented by the host to react when the viewer lacks the points to exchange.
     */
    public interface CoverCallback{
        void show();
    }
}
