/*
 * Displays the online message layout, and its click handler closes the screen when the back icon
 * is tapped.
 */
package com.fentazo.wsd.kangaibang.ui.person.myservice;

import android.os.Bundle;
import android.view.View;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

/**
 * 在线留言
 */
public class ServiceLeaveWordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_leave_word);
    }

    /**
     * Only the back icon id is handled; clicks from other views do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.leaveWord_iv_back:
                finish();
                break;
        }
    }
}
