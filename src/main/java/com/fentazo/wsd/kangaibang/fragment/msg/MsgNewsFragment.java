/*
 * Shows the logged-in user's system messages in a pull-to-refresh list that loads more pages when
 * scrolled. Creating the view and pulling to refresh both call reLoad, which clears the list and,
 * when a user id exists, requests page 1. The scroll callback increments page while it is below
 * the server's total and requests again. Each response appends its messages and updates total, and
 * an error steps page back. The page and total fields are shared by the refresh path, the scroll
 * path and the network callbacks.
 */
package com.fentazo.wsd.kangaibang.fragment.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.msg.SystemMsgLvAdapter;
import com.fentazo.wsd.kangaibang.bean.msg.SystemMsg;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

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
 * 消息页面的消息通知
 */

public class MsgNewsFragment extends BaseFragment{
    private ListView fg_msgNews_lv;
    private PtrFrameLayout fg_msgNews_ptr;
    private SystemMsgLvAdapter systemMsgLvAdapter;
    /**
     * Page count from the latest response; it starts at 1 so that before any response, load-more
     * at page 1 shows the end-of-list toast instead of requesting page 2.
     */
    private int total = 1;
    /**
     * 1-based index sent as pageIndex; reset by reLoad, advanced by load-more, stepped back on
     * error.
     */
    private int page = 1;
    private String userId;
    private ScrollListener scrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_news,null);
        initView(view);
        //数据
        systemMsgLvAdapter = new SystemMsgLvAdapter(new ArrayList<SystemMsg.MessagesBean>(),getActivity());
        fg_msgNews_lv.setAdapter(systemMsgLvAdapter);

        setRefresh();

        reLoad();
        return view;
    }

    //加载数据
    public void reLoad(){

        // Read again on every reload, so a login or logout since the last load takes effect.
        userId = Utils.getUserId();
        //如果adapter还没初始化，则该页面没显示，并且还没有请求服务器，无需执行该函数
        if(systemMsgLvAdapter==null)return;

        if(!TextUtils.isEmpty(userId)){
            //已登陆
            systemMsgLvAdapter.clear();
            systemMsgLvAdapter.notifyDataSetChanged();
            page = 1;
            okLoadData();
        }else{
            //未登陆
            systemMsgLvAdapter.clear();
            systemMsgLvAdapter.notifyDataSetChanged();
            // No request runs without a user, so the refresh header has to be closed here rather
            // than in a callback.
            fg_msgNews_ptr.refreshComplete();
        }
    }

    //刷新
    private void setRefresh(){

        fg_msgNews_ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        //加载更多
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // Example: with total 3 and page 2, page becomes 3 and is requested; with page 3,
                // only the toast is shown.
                if(page<total){
                    page++;
                    okLoadData();
                }else{
                    Toast.makeText(getActivity(),"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        fg_msgNews_lv.setOnScrollListener(scrollListener);
    }

    //联网获取数据
    private void okLoadData(){
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("pageIndex",page+"");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api-host.example/api/v1/message/systemmsg",map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Undoes the load-more increment so the next scroll asks for the same page again;
                // page 1 is never lowered.
                if(page>1)page--;
                scrollListener.setLoadFinish(true);
                fg_msgNews_ptr.refreshComplete();
            }

            @Override
            public void onResponse(String string) {
                // Both the scroll listener's loading flag and the refresh header are reset before
                // the body is parsed.
                scrollListener.setLoadFinish(true);
                fg_msgNews_ptr.refreshComplete();
                SystemMsg systemMsg = JSON.parseObject(string, SystemMsg.class);
                List<SystemMsg.MessagesBean> messagesforlv = systemMsg.getMessages();
                // Replaced on every response, so the next load-more compares against the latest
                // count.
                total = systemMsg.getTotal();
                systemMsgLvAdapter.addAll(messagesforlv);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //初始化控件
    private void initView(View view){
        //控件
        fg_msgNews_lv = view.findViewById(R.id.fg_msgNews_lv);
        fg_msgNews_ptr = view.findViewById(R.id.fg_msgNews_ptr);

        // The classic header gets 15dp of top padding, and registering it as a UI handler lets it
        // display the pull and refresh states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, PtrLocalDisplay.dp2px(15),0,0);
        fg_msgNews_ptr.setHeaderView(header);
        fg_msgNews_ptr.addPtrUIHandler(header);
    }
}
