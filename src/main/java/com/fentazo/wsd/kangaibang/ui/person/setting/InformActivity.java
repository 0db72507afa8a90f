/*
 * Shows a notification settings layout with three toggle buttons. onCreate looks the buttons up
 * and then registers a change listener on each one, and any click routed to onClick closes the
 * screen.
 */
package com.fentazo.wsd.kangaibang.ui.person.setting;

import android.os.Bundle;
import android.view.View;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.zcw.togglebutton.ToggleButton;

/**
 * 消息通知
 */
public class InformActivity extends BaseActivity {

    private ToggleButton inform_tb_circleReply;
    private ToggleButton inform_tb_circleAt;
    private ToggleButton inform_tb_Discuss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);

        initView();
        // Must follow initView, because the listeners are set on the fields it assigns; in the
        // reverse order each call would hit a null field.
        initListener();
    }

    private void initListener() {
        inform_tb_circleReply.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        });

        inform_tb_circleAt.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {

            }
        });

        inform_tb_Discuss.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {

            }
        });
    }

    private void initView() {
        inform_tb_circleReply = (ToggleButton) findViewById(R.id.inform_tb_circleReply);
        inform_tb_circleAt = (ToggleButton) findViewById(R.id.inform_tb_circleAt);
        inform_tb_Discuss = (ToggleButton) findViewById(R.id.inform_tb_Discuss);
    }

    /**
     * Ignores which view was tapped; every click bound here finishes the activity.
     */
    public void onClick(View v) {
        finish();
    }
}
