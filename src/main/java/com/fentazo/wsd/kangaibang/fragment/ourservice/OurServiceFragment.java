/*
 * Shows the service home screen: entry images that open the share-case, Watson, abroad-treatment
 * and advisory screens, plus a list of shared cure cases loaded from the server. onCreateView
 * binds the views, attaches an empty adapter, registers click listeners and then requests the case
 * history for the current user. The response is parsed and appended to the adapter, and tapping a
 * row opens that case's user page. A guide overlay is shown or hidden from a stored first-visit
 * flag, and closing it clears that flag.
 */
package com.fentazo.wsd.kangaibang.fragment.ourservice;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.sharecure.ServiceUserLvAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.OtherBean;
import com.fentazo.wsd.kangaibang.ui.ourservice.AbroadCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.advisory.AdvisoryActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UserCaseActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我们的服务
public class OurServiceFragment extends BaseFragment implements View.OnClickListener{

    private ImageView ourservice_iv_share;
    private ImageView ourservice_iv_abroad;
    private ImageView ourservice_iv_advisory;
    private ImageView ourservice_iv_watson;
    private ImageView ourservice_iv_ask;
    private ImageView ourservice_iv_close;//服务首页蒙板关闭
    private ListView ourservice_lv_user;
    private RelativeLayout ourservice_layout_ask;//服务首页蒙板布局
    private TextView ourservice_tv_title;
    private TextView ourservice_tv_lookmore;//查看更多

    private ServiceUserLvAdapter serviceUserLvAdapter;
    /**
     * Read once when the view is created and sent as the UserId form field of the case-history
     * request.
     */
    private String userId;//用户id

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached here and is returned to the
        // fragment host instead.
        View view = inflater.inflate(R.layout.fragment_ourservice_layout,null);
        // Must run first: every view field used by the adapter, listener and loading steps below
        // is assigned inside initView.
        initView(view);
        userId = Utils.getUserId();
        // Starts empty so the list shows nothing until the network response appends the parsed
        // cases.
        serviceUserLvAdapter = new ServiceUserLvAdapter(new ArrayList<OtherBean>(),getActivity());
        ourservice_lv_user.setAdapter(serviceUserLvAdapter);
        initListener();
        // Called after the adapter is attached because the response callback appends into
        // serviceUserLvAdapter and sets the list's item listener.
        loadData();
        return view;
    }

    private void loadData() {
        //分享治疗案例
        Map<String, String> mapData = new HashMap<String, String>();//创建集合
        mapData.put("UserId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();//构建网络的工具类
        okHttpUtils.postOkHttp("https://open.service.example/api/v1/service/casehistory",mapData);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                Log.i("devuser","sercive-- "+result);

                // The body is parsed as a JSON array, one OtherBean per element; the list is final
                // so the item click listener below can read it.
                final List<OtherBean> otherBeen = JSON.parseArray(result,OtherBean.class);
                // addAll appends rather than replaces, so list rows follow this batch in the same
                // order.
                serviceUserLvAdapter.addAll(otherBeen);

                // A row position indexes straight into otherBeen; this matches the adapter rows
                // because the adapter was empty before this one batch was appended, e.g. tapping
                // row 2 opens the user of the third parsed case.
                ourservice_lv_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //跳转服务详情界面——————我的案例
                        Intent intent = new Intent(getActivity(), UserCaseActivity.class);
                        // Concatenating with an empty string turns the user id into the String
                        // extra that UserCaseActivity receives under the "userId" key.
                        intent.putExtra("userId",otherBeen.get(position).getUserId()+"");
                        startActivity(intent);
                    }
                });
            }
            // Failures are ignored, so on a network error the list simply stays empty and rows
            // have no click handler.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * All seven clickable views share this fragment as their listener and are told apart by id in
     * onClick.
     */
    private void initListener() {
        ourservice_iv_ask.setOnClickListener(this);
        ourservice_iv_close.setOnClickListener(this);
        ourservice_tv_lookmore.setOnClickListener(this);
        ourservice_iv_share.setOnClickListener(this);
        ourservice_iv_watson.setOnClickListener(this);
        ourservice_iv_abroad.setOnClickListener(this);
        ourservice_iv_advisory.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ourservice_iv_ask:
                // Reopens the guide overlay without touching the stored flag.
                ourservice_layout_ask.setVisibility(View.VISIBLE);
                break;
            case R.id.ourservice_iv_close:
                ourservice_layout_ask.setVisibility(View.GONE);
                // Persists that the guide was dismissed, so initView hides the overlay the next
                // time the view is built.
                SPUtils.setFirstServiceFalse();
                break;
            case R.id.ourservice_tv_lookmore:
                //查看更多-分享治愈案例
                Intent intent = new Intent(getActivity(),ShareCureActivity.class);
                startActivity(intent);
                break;
            // Opens the same ShareCureActivity as the "view more" text above.
            case R.id.ourservice_iv_share://分享康爱帮案例
                Intent intent1 = new Intent(getActivity(),ShareCureActivity.class);
                startActivity(intent1);
                break;
            case R.id.ourservice_iv_watson://沃森查询
                Intent intent2 = new Intent(getActivity(), WatsonActivity.class);
                startActivity(intent2);
                break;
            case R.id.ourservice_iv_abroad:
                Intent intent3 = new Intent(getActivity(), AbroadCureActivity.class);
                startActivity(intent3);
                break;
            case R.id.ourservice_iv_advisory:
                Intent intent4 = new Intent(getActivity(), AdvisoryActivity.class);
                startActivity(intent4);
                break;

        }
    }

    private void initView(View view) {

        ourservice_iv_share =(ImageView)view.findViewById(R.id.ourservice_iv_share);//分享案例
        ourservice_iv_abroad = (ImageView)view.findViewById(R.id.ourservice_iv_abroad);//出国医疗
        ourservice_iv_advisory = (ImageView)view.findViewById(R.id.ourservice_iv_advisory);//问诊
        ourservice_iv_watson = (ImageView)view.findViewById(R.id.ourservice_iv_watson);//沃森
        ourservice_iv_ask = (ImageView)view.findViewById(R.id.ourservice_iv_ask);//我们的服务指引蒙板
        ourservice_iv_close = (ImageView)view.findViewById(R.id.ourservice_iv_close);//关闭蒙板
        ourservice_lv_user = (ListView)view.findViewById(R.id.ourservice_lv_user);//用户案例列表

        ourservice_layout_ask = (RelativeLayout)view.findViewById(R.id.ourservice_layout_ask);
        ourservice_tv_lookmore = (TextView)view.findViewById(R.id.ourservice_tv_lookmore);
        ourservice_tv_title =(TextView)view.findViewById(R.id.ourservice_tv_title);
        // Focus goes to the title, which is also made focusable in touch mode.
        ourservice_tv_title.requestFocus();
        ourservice_tv_title.setFocusable(true);
        ourservice_tv_title.setFocusableInTouchMode(true);
        // The stored first-visit flag decides whether the guide overlay starts visible; it stays
        // set until the close button is tapped.
        if (SPUtils.getFirstService()){
            ourservice_layout_ask.setVisibility(View.VISIBLE);
        }else {
            ourservice_layout_ask.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same page name so the analytics agent can pair them and time
        // the visit.
        MobclickAgent.onPageStart("服务首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume; the name must match the one used there.
        MobclickAgent.onPageEnd("服务首页");
    }
}
