/*
 * Shown after a case payment succeeds: it lists the other records from the same stored JSON and
 * routes the user onward. setData fills a list from the "other" entries of the ServiceCaseDetails
 * JSON, and tapping one opens UserCaseActivity for that user. The back key, the title back icon
 * and the "back look" button all return to UserCaseActivity for payUserId with CLEAR_TOP and
 * finish this screen. The continue button opens ShareCureActivity instead.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.sharecure;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.sharecure.ServiceUserLvAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.OtherBean;
import com.fentazo.wsd.kangaibang.bean.ourservice.ServiceCaseDetails;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity {

    private TextView title_tv_title;
    private ListView paySuccess_lv;

    private String jsonStr;
    /**
     * Read from SPUtils and used as the userId extra whenever leaving back to the paid record.
     */
    private String payUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initView();

        jsonStr = SPUtils.getPaySuccessJson();
        payUserId = SPUtils.getPayUserId();
        setData();
    }

    private void setData() {
        title_tv_title.setText("支付");
        // The adapter starts empty, and the parsed others are added to it.
        final ServiceUserLvAdapter adapter = new ServiceUserLvAdapter(new ArrayList<OtherBean>(),this);
        paySuccess_lv.setAdapter(adapter);

        ServiceCaseDetails serviceCaseDetails = JSON.parseObject(jsonStr,ServiceCaseDetails.class);
        final List<OtherBean> others = serviceCaseDetails.getOther();
        adapter.addAll(others);
        paySuccess_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PaySuccessActivity.this,UserCaseActivity.class);
                // The position indexes the same others list handed to the adapter; the numeric id
                // is sent as a string extra.
                intent.putExtra("userId",others.get(position).getUserId()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over; every other key keeps default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent(PaySuccessActivity.this,UserCaseActivity.class);
        // CLEAR_TOP removes the activities stacked above an existing UserCaseActivity instead of
        // stacking a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("userId", payUserId);
        startActivity(intent);
        finish();
        // Returning true consumes the back press, so the default finish is skipped in favour of
        // the navigation above.
        return true;
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.paySuccess_tv_continue:
                startActivity(new Intent(this,ShareCureActivity.class));
                finish();
                break;
            case R.id.title_iv_back:
            case R.id.paySuccess_tv_backlook:
                Intent intent = new Intent(PaySuccessActivity.this,UserCaseActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("userId", payUserId);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void initView() {
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        paySuccess_lv = (ListView) findViewById(R.id.paySuccess_lv);

        title_tv_title.requestFocus();
        title_tv_title.setFocusable(true);
        title_tv_title.setFocusableInTouchMode(true);
    }
}
