package com.fentazo.wsd.kangaibang.utils.base;

import android.os.Bundle;
import android.view.View;

import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

/**
 * Activity 模板: onCreate sets the layout of getLayoutId(), creates pDialog (activity is set by
 * BaseActivity), then calls initView() and setData(), in that order.
 */
public abstract class NormalBaseActivity extends BaseActivity {

    protected LoadingDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        pDialog = Utils.getProgress(this);
        initView();
        setData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void setData();

    protected void visibleView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
