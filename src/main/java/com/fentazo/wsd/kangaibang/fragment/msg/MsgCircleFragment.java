/*
 * Builds the circle part of the message center: one row for replies received and one for
 * @-mentions. Each row shows the latest sender and content, a time and an unread-count badge.
 * reLoad reads the current user id. If the user is logged in, it posts that id to the ring-message
 * endpoint and setData fills the rows; if not, it blanks the texts and hides the badges. Tapping a
 * row opens its list screen, or the login dialog when logged out, and returning from either screen
 * calls reLoad so the counts refresh.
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
import com.fentazo.wsd.kangaibang.bean.msg.circle.CircleMsg;
import com.fentazo.wsd.kangaibang.ui.msg.circle.AtMsgActivity;
import com.fentazo.wsd.kangaibang.ui.msg.circle.RecivesMsgActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心-圈子
 */
public class MsgCircleFragment extends BaseFragment {

    private TextView fg_msgCircle_tv_reply_content;
    private TextView fg_msgCircle_tv_reply_time;
    private TextView fg_msgCircle_tv_reply_num;
    private TextView fg_msgCircle_tv_at_content;
    private TextView fg_msgCircle_tv_at_time;
    private TextView fg_msgCircle_tv_at_num;
    private RelativeLayout fg_msgCircle_layout_reply;
    private RelativeLayout fg_msgCircle_layout_at;
    /**
     * Re-read from Utils on each reload and each tap instead of being cached, so it follows login
     * and logout.
     */
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_circle, null);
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
            // When logged out, the rows are blanked and the badges hidden, so an earlier user's
            // messages are not left on screen.
            fg_msgCircle_tv_reply_content.setText("");
            fg_msgCircle_tv_at_content.setText("");
            fg_msgCircle_tv_reply_time.setText("");
            fg_msgCircle_tv_at_time.setText("");
            fg_msgCircle_tv_reply_num.setVisibility(View.GONE);
            fg_msgCircle_tv_at_num.setVisibility(View.GONE);
        }
    }


    //获取圈子消息数据
    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        // The key is sent as "UserId" with a capital U.
        map.put("UserId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/message/ringmsg", map);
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

    //设置圈子数据
    private void setData(String response) {
        // Each part is applied only when present, so a missing part leaves its row as it was.
        CircleMsg circleMsg = JSON.parseObject(response, CircleMsg.class);
        CircleMsg.RecivesBean recives = circleMsg.getRecives();
        CircleMsg.RemindBean remind = circleMsg.getRemind();
        if (recives != null) {
            // Example: user "A" with content "hi" shows as "A：hi", using a full-width colon.
            fg_msgCircle_tv_reply_content.setText(recives.getRecivesUser() + "：" + recives.getRecivesContent());
            fg_msgCircle_tv_reply_time.setText(recives.getRecivesDate());
            // A count of 0 hides the badge; a count of 3 shows "3".
            if (recives.getRecivesCount() != 0) {
                fg_msgCircle_tv_reply_num.setText(recives.getRecivesCount() + "");
                fg_msgCircle_tv_reply_num.setVisibility(View.VISIBLE);
            } else {
                fg_msgCircle_tv_reply_num.setVisibility(View.GONE);
            }
        }
        if (remind != null) {
            fg_msgCircle_tv_at_content.setText(remind.getRemindUser() + "：" + remind.getRemindContent());
            fg_msgCircle_tv_at_time.setText(remind.getRemindDate());
            if (remind.getRemindCount() != 0) {
                fg_msgCircle_tv_at_num.setText(remind.getRemindCount() + "");
                fg_msgCircle_tv_at_num.setVisibility(View.VISIBLE);
            } else {
                fg_msgCircle_tv_at_num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request code and result code, including a cancelled return.
        reLoad();

    }

    private void initListener() {
        //回复
        fg_msgCircle_layout_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intentReply = new Intent(getActivity(), RecivesMsgActivity.class);
                    // Request codes 1 and 2 are not examined; onActivityResult reloads for both.
                    startActivityForResult(intentReply, 1);
                }else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        //@我的
        fg_msgCircle_layout_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intentAt = new Intent(getActivity(), AtMsgActivity.class);
                    startActivityForResult(intentAt, 2);
                }else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
    }

    private void initView(View view) {
        fg_msgCircle_tv_reply_content = (TextView) view.findViewById(R.id.fg_msgCircle_tv_reply_content);
        fg_msgCircle_tv_reply_time = (TextView) view.findViewById(R.id.fg_msgCircle_tv_reply_time);
        fg_msgCircle_tv_reply_num = (TextView) view.findViewById(R.id.fg_msgCircle_tv_reply_num);
        fg_msgCircle_tv_at_content = (TextView) view.findViewById(R.id.fg_msgCircle_tv_at_content);
        fg_msgCircle_tv_at_time = (TextView) view.findViewById(R.id.fg_msgCircle_tv_at_time);
        fg_msgCircle_tv_at_num = (TextView) view.findViewById(R.id.fg_msgCircle_tv_at_num);
        fg_msgCircle_layout_reply = (RelativeLayout) view.findViewById(R.id.fg_msgCircle_layout_reply);
        fg_msgCircle_layout_at = (RelativeLayout) view.findViewById(R.id.fg_msgCircle_layout_at);

        // The badges start hidden until a response brings a nonzero count.
        fg_msgCircle_tv_reply_num.setVisibility(View.GONE);
        fg_msgCircle_tv_at_num.setVisibility(View.GONE);
    }
}
