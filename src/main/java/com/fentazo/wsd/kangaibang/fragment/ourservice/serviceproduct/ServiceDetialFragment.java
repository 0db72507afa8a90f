/*
 * Loads a service product's detail page into a WebView. The first time the fragment becomes
 * visible, it requests the product detail for the groupId given through setGroupId, takes only the
 * product URL from the reply and loads it. WebviewUtils links the WebView to the progress bar. The
 * first flag goes back to true when the view is destroyed or the request fails, so the next
 * visibility change loads again.
 */
package com.fentazo.wsd.kangaibang.fragment.ourservice.serviceproduct;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial.ProductBean;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.WebviewUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class ServiceDetialFragment extends BaseFragment {

    private String groupId;
    private WebView serDet_wv_detial;
    private ProgressBar serDet_pg;
    private String userId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_serdet_layout,null);

        initView(view);
        setData();

        return view;
    }

    private void setData() {
    }
    private boolean first = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //视图销毁后重新创建时需要重新加载
        first = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser&&first){
            first = false;
            //联网
            okLoad();
        }
    }
    private void okLoad() {
        userId = Utils.getUserId();
        Map<String,String> params = new HashMap<>();
        //用户id
        if (!TextUtils.isEmpty(userId)){
            params.put("userId",userId);
        }
        //分组id
        params.put("groupId",groupId);
        //具体规格id
        params.put("specId","0");
        //第几页
        params.put("pageIndex","1");


        OkHttpUtils.build().postOkHttp("http://open.service-api.example/api/v1/serviceproduct/detail",params).setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String result) {

                //获取总数据
                SerProDetial serProDetial;
                try {
                    serProDetial = JSON.parseObject(result, SerProDetial.class);
                } catch (Exception e) {
                    return;
                }
                // A reply that cannot be parsed or has no product is ignored; first stays false,
                // so unlike onError this causes no retry on the next visibility change.
                if (serProDetial == null || serProDetial.getProduct() == null) {
                    return;
                }
                ProductBean product = serProDetial.getProduct();
                Log.i("ruin", "url--------" +product.getUrl());
                //设置加载网址
                serDet_wv_detial.loadUrl(product.getUrl());
            }

            @Override
            public void onError(Exception e) {
                //加载失败，下次可见时重新加载
                first = true;
            }
        });
    }

    private void initView(View view) {

        serDet_wv_detial = view.findViewById(R.id.serDet_wv_detial);
        serDet_pg = view.findViewById(R.id.serDet_pg);

        WebviewUtils.loadWithPg(serDet_wv_detial, serDet_pg, new WebviewUtils.WebCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView itself load links tapped inside the page
                // instead of handing them elsewhere.
                return false;
            }
        });
    }
}
