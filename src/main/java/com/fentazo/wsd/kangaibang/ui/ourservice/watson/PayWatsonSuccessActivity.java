/*
 * Shows the screen after a watson payment, with a list of other services and a way back to
 * WatsonActivity. setData attaches OtherServiceAdapter to the list and maps each tapped row
 * position to a service activity. onClick handles the title back arrow and the link that returns
 * to WatsonActivity.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.watson;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.OtherServiceAdapter;
import com.fentazo.wsd.kangaibang.ui.ourservice.AbroadCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.advisory.AdvisoryActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;

import java.util.ArrayList;

/*
输入肿瘤名称活动----支付成功
 */
public class PayWatsonSuccessActivity extends NormalBaseActivity {

    private TextView title_tv_title;
    private ListView pws_lv_moreService;
    private RelativeLayout pws_layout_success;//为了自动获取焦点而存在
    private OtherServiceAdapter otherServiceAdapter;

    @Override
    protected void setData() {
        title_tv_title.setText("支付");
        // The adapter starts from a new empty list passed in here.
        otherServiceAdapter = new OtherServiceAdapter(new ArrayList<>(), this);
        pws_lv_moreService.setAdapter(otherServiceAdapter);
        pws_lv_moreService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = null;
                // Row positions map to screens in a fixed order: 0 abroad cure, 1 advisory, 2
                // share cure and 3 WatsonActivity. The adapter's rows must stay in this order.
                switch (i) {
                    case 0:                                                 //分支选择
                        intent = new Intent(PayWatsonSuccessActivity.this, AbroadCureActivity.class);
                        break;
                    case 1:
                        intent = new Intent(PayWatsonSuccessActivity.this, AdvisoryActivity.class);
                        break;
                    case 2:
                        intent = new Intent(PayWatsonSuccessActivity.this, ShareCureActivity.class);
                        break;
                    case 3:
                        intent = new Intent(PayWatsonSuccessActivity.this, WatsonActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back://finish
                finish();
                break;
            case R.id.pws_tv_back://返回找寻活动
                Intent intent = new Intent(this, WatsonActivity.class);
                // With CLEAR_TOP, if a WatsonActivity is already in the task, every activity above
                // it is closed and it is brought to the front. That includes this screen and the
                // pay screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        pws_lv_moreService = (ListView) findViewById(R.id.pws_lv_moreService);
        pws_layout_success = (RelativeLayout) findViewById(R.id.pws_layout_success);

        // Focus is requested on the wrapper layout, and the layout is then made focusable in both
        // normal and touch mode.
        pws_layout_success.requestFocus();
        pws_layout_success.setFocusable(true);
        pws_layout_success.setFocusableInTouchMode(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_watson_success;
    }
}
