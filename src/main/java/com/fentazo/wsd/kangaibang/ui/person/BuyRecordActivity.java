/*
 * Shows the signed-in user's purchase records in a paged list with pull-to-refresh and load-more
 * on scroll. onCreate builds the views and adapter, wires the refresh and scroll handlers, then
 * requests page 1. Each loadData call posts userId and pageIndex and appends the returned records
 * to both the adapter and exchangesList, so a list position maps to the same record on click. A
 * sequence counter makes sure only the newest request's callback changes state, and the total from
 * each response decides whether scrolling asks for another page.
 */
package com.fentazo.wsd.kangaibang.ui.person;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.BuyRecordLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.balance.BuyRecord;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UserCaseActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyRecordActivity extends BaseActivity {

    private TextView title_tv_title;
    private ListView refresh_lv;
    private BuyRecordLvAdapter buyRecordLvAdapter;
    private PtrHTFrameLayout refresh_ptrLayout;
    /**
     * One-based index of the last page requested; reLoad resets it to 1 and load-more raises it.
     */
    private int page = 1;
    private ScrollListener scrollListener;
    /**
     * Page count reported by the last response; it starts at 1 so load-more shows the end toast
     * until a response says there are more pages.
     */
    private int total = 1;
    /**
     * Raised by every loadData call so callbacks can tell whether they belong to the newest
     * request.
     */
    private int loadSeq = 0;
    private String userId;
    /**
     * Mirrors the adapter's rows in the same order so a clicked position indexes the matching
     * record.
     */
    private List<BuyRecord.ExchangesBean> exchangesList = new ArrayList<BuyRecord.ExchangesBean>() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_record);

        initView();

        userId = Utils.getUserId();



        buyRecordLvAdapter = new BuyRecordLvAdapter(new ArrayList(), BuyRecordActivity.this);
        refresh_lv.setAdapter(buyRecordLvAdapter);

        setRefresh();

        loadData();

    }

    /**
     * Clears both the adapter and exchangesList before fetching page 1, keeping them aligned;
     * clearing only one would make click positions point at the wrong record.
     */
    private void reLoad(){
        buyRecordLvAdapter.clear();
        exchangesList.clear();
        page = 1;
        loadData();
    }

    private void setRefresh(){
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // With total 3 and page 2, page becomes 3 and is fetched; at page 3 the toast says
                // all content is loaded.
                if (page < total ){
                    page += 1;
                    loadData();
                }else {
                    Toast.makeText(BuyRecordActivity.this,"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }
            }
        });

        refresh_lv.setOnScrollListener(scrollListener);
    }

    private void loadData(){
        // A pull-to-refresh started while page 3 is loading takes seq 4, so the page-3 callback
        // with seq 3 returns early and cannot append stale rows to the cleared list.
        final int seq = ++loadSeq;
        Map<String ,String > extraParams = new HashMap<>();
        extraParams.put("userId",userId);
        extraParams.put("pageIndex",page+"");
        OkHttpUtils.build().postOkHttp("http://api.example/api/v1/service/exchangereports",extraParams).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                if (seq != loadSeq) return;
                refresh_ptrLayout.refreshComplete();
                // Undo the page increment from load-more so the next scroll asks for the same page
                // again; page 1 stays as is.
                if (page > 1) page -= 1;
                // Lets the scroll listener trigger another load after this request ends, on
                // failure as well as success.
                scrollListener.setLoadFinish(true);
                Toast.makeText(BuyRecordActivity.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                if (seq != loadSeq) return;
                Log.i("ruin", "record---  "+response);
                refresh_ptrLayout.refreshComplete();
                scrollListener.setLoadFinish(true);

                BuyRecord buyRecord = JSON.parseObject(response, BuyRecord.class);
                total = buyRecord.getTotal();
                List<BuyRecord.ExchangesBean> exchanges = buyRecord.getExchanges();
                // Append to exchangesList and to the adapter in the same order so their positions
                // stay equal.
                exchangesList.addAll(exchanges);
                buyRecordLvAdapter.addAll(exchanges);

                // Registered again after every response, each time replacing the previous
                // listener; clicks before the first response have no handler.
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BuyRecord.ExchangesBean exchangesBean = exchangesList.get(position);
                        int molds = exchangesBean.getMolds();
                        // Molds 1 opens the case screen for the record's user, molds 2 opens its
                        // URL in an external viewer when it is not empty, and any other value does
                        // nothing.
                        switch (molds){
                            case 1:
                                //案例详情
                                Intent intent = new Intent(BuyRecordActivity.this, UserCaseActivity.class);
                                intent.putExtra("userId",""+exchangesBean.getUserId());
                                startActivity(intent);
                                break;
                            case 2:
                                //第三方
                                String url = exchangesBean.getUrl();
                                if (!TextUtils.isEmpty(url)){
                                    Uri uri = Uri.parse(url);   //url为你要链接的地址
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent2);
                                }
                                break;
                        }

                    }
                });
                
                // Re-set on every response; the adapter reports a group id and product name, which
                // open the product screen with the evaluation flag set.
                buyRecordLvAdapter.setOnCommonCallback(new BuyRecordLvAdapter.OnCommonCallback() {
                    @Override
                    public void common(int groupId, String productName) {
                        Intent service = new Intent(BuyRecordActivity.this, ServiceProductActivity.class);
                        service.putExtra("proName",productName);
                        service.putExtra("groupId",groupId+"");
                        service.putExtra("pingjia",true);
                        startActivity(service);
                        
                    }
                });
            }
        });
    }

    private void initView(){
        title_tv_title = (TextView) findViewById(R.id.title_tv_title);
        title_tv_title.setText("消费记录");

        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_lv.setDivider(new ColorDrawable(Color.rgb(0xf3,0xf3,0xf3)));

        refresh_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.refresh_ptrLayout);

        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(BuyRecordActivity.this);
        // Adds 15dp top padding to the classic refresh header before it is attached and registered
        // for pull updates.
        ptrClassicDefaultHeader.setPadding(0, PtrLocalDisplay.dp2px(15),0,0);

        refresh_ptrLayout.setHeaderView(ptrClassicDefaultHeader);
        refresh_ptrLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        // Horizontal swipes do not start a pull-to-refresh.
        refresh_ptrLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Finishes the screen when the back icon is clicked; other views are ignored.
     */
    public void onClick(View view){
        if (view.getId() == R.id.title_iv_back){
            finish();
        }
    }
}
