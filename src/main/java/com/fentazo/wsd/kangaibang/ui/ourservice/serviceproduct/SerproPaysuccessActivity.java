/*
 * Confirmation screen shown after a service-product payment. Both the title back arrow and the
 * hardware back key reopen ServiceProductActivity with CLEAR_TOP, using the group id and name that
 * ServiceProductActivity stored through SPUtils. The group that was open before checkout comes
 * back this way. The other two buttons open the main screen or the purchase records.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.person.BuyRecordActivity;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;

public class SerproPaysuccessActivity extends NormalBaseActivity {


    private TextView title_tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serpro_paysuccess;
    }

    @Override
    protected void setData() {
        title_tv_title.setText("支付完成");
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_iv_back:
                String serProId = SPUtils.getSerProId();
                String serProName = SPUtils.getSerProName();
                intent = new Intent(this, ServiceProductActivity.class);
                // CLEAR_TOP removes the screens stacked above an existing ServiceProductActivity,
                // such as the checkout page, instead of adding another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("groupId", serProId);
                intent.putExtra("proName", serProName);
                startActivity(intent);
                break;
            case R.id.serPaysuccess_tv_back:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.serPaysuccess_tv_buyrecord:
                intent = new Intent(this, BuyRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled; auto-repeats from a held key go to the default
        // handling. Returning true consumes the key, so this screen does not simply finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            Intent intent = new Intent(this, ServiceProductActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("groupId", SPUtils.getSerProId());
            intent.putExtra("proName", SPUtils.getSerProName());
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
