/*
 * Supplies the layout activity_lc_web to NormalBaseActivity; initView and setData add nothing, so
 * the screen shows only that layout.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.clinicaltrials;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;

public class LcWebActivity extends NormalBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lc_web;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }
}
