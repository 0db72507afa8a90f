/*
 * Shows the service trace layout and keeps a reference to its content container.
 */
package com.fentazo.wsd.kangaibang.ui.person.myservice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

/**
 * 服务跟踪
 */
public class ServiceTraceActivity extends BaseActivity {

    private LinearLayout trace_layout_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_trace);

        trace_layout_content = (LinearLayout) findViewById(R.id.trace_layout_content);


    }

    /**
     * Any click routed here closes the screen, whichever view was tapped.
     */
    public void onClick(View v) {
        finish();
    }
}
