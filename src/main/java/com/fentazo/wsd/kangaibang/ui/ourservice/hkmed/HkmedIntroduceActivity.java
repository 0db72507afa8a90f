/*
 * Shows a static introduction page from its layout; onClick closes the screen on the back button,
 * and the phone row has a case that does nothing.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.hkmed;

import android.os.Bundle;
import android.view.View;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

public class HkmedIntroduceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hkmed_introduce);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.hkmedItd_layout_tel:
                break;
        }
    }
}
