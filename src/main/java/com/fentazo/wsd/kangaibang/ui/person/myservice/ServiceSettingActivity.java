/*
 * Displays the service settings layout and looks up its two toggle buttons; tapping the back icon
 * closes the screen.
 */
package com.fentazo.wsd.kangaibang.ui.person.myservice;

import android.os.Bundle;
import android.view.View;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.zcw.togglebutton.ToggleButton;

public class ServiceSettingActivity extends BaseActivity {

    private com.zcw.togglebutton.ToggleButton serviceSet_tb_state;
    private com.zcw.togglebutton.ToggleButton serviceSet_tb_tixing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_setting);

        initView();
    }

    /**
     * Must run after setContentView, because findViewById searches the layout set there and finds
     * nothing before it.
     */
    private void initView() {
        serviceSet_tb_state = (ToggleButton) findViewById(R.id.serviceSet_tb_state);
        serviceSet_tb_tixing = (ToggleButton) findViewById(R.id.serviceSet_tb_tixing);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.serviceSet_iv_back:
                finish();
                break;
        }
    }
}
