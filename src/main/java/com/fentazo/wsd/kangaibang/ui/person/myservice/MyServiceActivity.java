/*
 * Shows a list of three service entries and opens the matching screen when one is tapped. The
 * titles and images arrays go to the adapter together and are read by position, so list positions
 * 0, 1 and 2 map to the trace, appraise and leave-word screens in the item click handler. onClick
 * handles the back icon and the settings text in the header.
 */
package com.fentazo.wsd.kangaibang.ui.person.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.PersonGvAdapter;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

/**
 * 我的服务
 */
public class MyServiceActivity extends BaseActivity {

    private ListView myservice_lv;
    /**
     * Index i pairs with images[i] and with case i in the click handler, so reordering one means
     * reordering the other and the switch.
     */
    private String [] titles = new String []{
            "服务跟踪","服务评价","在线留言"
    };
    private PersonGvAdapter personGvAdapter;
    private int [] images = new int[]{R.mipmap.service_trace,R.mipmap.service_appraise,R.mipmap.service_message};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);

        initView();

        personGvAdapter = new PersonGvAdapter(this, titles, images);
        myservice_lv.setAdapter(personGvAdapter);

        myservice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0 to 2 match no case and do nothing.
                switch (position){
                    case 0:
                        Intent intent = new Intent(MyServiceActivity.this, ServiceTraceActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(MyServiceActivity.this, ServiceAppraiseActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent  intent2 = new Intent(MyServiceActivity.this, ServiceLeaveWordActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        });

    }

    private void initView() {
        myservice_lv = (ListView) findViewById(R.id.myservice_lv);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.myservice_iv_back:
                finish();
                break;
            case R.id.myservice_tv_set:
                // The settings screen is reached only from this header text, not from the list.
                startActivity(new Intent( this,ServiceSettingActivity.class));
                break;
        }
    }
}
