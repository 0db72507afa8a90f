/*
 * Builds the "my case" part of the message center: a single row with the latest case message, its
 * time and an unread-count badge. reLoad reads the current user id. If it is present, it posts the
 * id to the case-message endpoint and setData fills the row. If not, it blanks the row and hides
 * the badge. Each view is null-checked, so reLoad and setData leave the screen alone when they run
 * before onCreateView has bound the views. Tapping the row opens CaseMsgActivity when logged in,
 * and returning from it reloads the row.
 */
package com.fentazo.wsd.kangaibang.fragment.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.msg.Msg;
import com.fentazo.wsd.kangaibang.ui.msg.mycase.CaseMsgActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心-我的病例
 */
public class MsgMyCaseFragment extends BaseFragment {

    private TextView fg_msgCase_tv_cure_content;
    private TextView fg_msgCase_tv_cure_time;
    private TextView fg_msgCase_tv_cure_num;
    private RelativeLayout fg_msgCase_layout_mycase;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_mycase, null);
        initView(view);
        initListener();
        userId = Utils.getUserId();
        reLoad();
        return view;
    }

    //重新加载数据
    public void reLoad() {
        userId = Utils.getUserId();
        if (Utils.isNotEmpty(userId)) {
            okLoadData();
        } else {
            // A public reLoad may run before initView; these checks skip views that are not bound
            // yet.
            if (fg_msgCase_tv_cure_time != null){
                fg_msgCase_tv_cure_time.setText("");
            }
            if (fg_msgCase_tv_cure_content != null){
                fg_msgCase_tv_cure_content.setText("");
            }
            if (fg_msgCase_tv_cure_num != null){
                fg_msgCase_tv_cure_num.setVisibility(View.GONE);
            }

        }
    }

    //获取我的病例消息数据
    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        // The key is sent as lower-case "userId".
        map.put("userId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/message/casehistoryaggmsg", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                setData(response);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    //设置我的病例数据
    private void setData(String response) {
        Msg msg = JSON.parseObject(response, Msg.class);
        // Only the content view is checked, because initView binds all three views together.
        if (fg_msgCase_tv_cure_content == null){
            return;
        }
        // Content is replaced only when both the user and the content are non-empty, for example
        // "A:hi" with an ASCII colon; otherwise the old text stays.
        if (Utils.isNotEmpty(msg.getRecivesContent()) &&
                Utils.isNotEmpty(msg.getRecivesUser())) {
            fg_msgCase_tv_cure_content.setText(msg.getRecivesUser() + ":" + msg.getRecivesContent());
        }
        // The time is set on every response, whatever the content check decided.
        fg_msgCase_tv_cure_time.setText(msg.getRecivesDate());
        // A count of 0 hides the badge; a count of 2 shows "2".
        if (msg.getRecivesCount() != 0) {
            fg_msgCase_tv_cure_num.setText(msg.getRecivesCount() + "");
            fg_msgCase_tv_cure_num.setVisibility(View.VISIBLE);
        } else {
            fg_msgCase_tv_cure_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, so the badge reflects messages read on the opened
        // screen.
        reLoad();

    }

    private void initListener() {
        //进入我的病例消息页
        fg_msgCase_layout_mycase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intentCase = new Intent(getActivity(), CaseMsgActivity.class);
                    startActivityForResult(intentCase, 1);
                }else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
    }

    private void initView(View view) {
        fg_msgCase_layout_mycase = (RelativeLayout) view.findViewById(R.id.fg_msgCase_layout_mycase);
        fg_msgCase_tv_cure_content = (TextView) view.findViewById(R.id.fg_msgCase_tv_cure_content);
        fg_msgCase_tv_cure_time = (TextView) view.findViewById(R.id.fg_msgCase_tv_cure_time);
        fg_msgCase_tv_cure_num = (TextView) view.findViewById(R.id.fg_msgCase_tv_cure_num);

        // The badge starts hidden until a response brings a nonzero count.
        fg_msgCase_tv_cure_num.setVisibility(View.GONE);
    }
}
