/*
 * Lists disease categories with a follow checkbox for each and keeps the follow state in step with
 * the server. okLoadData fetches the categories for the user, seeds isCheckedMap from each item's
 * follow flag, and builds a fresh adapter whose listener sends a follow or unfollow request. A
 * successful follow change and any failed follow request both end with okLoadData, so the
 * checkboxes are redrawn from the server's state. categoryId is shared state: the listener writes
 * it just before either request reads it. Leaving by the back icon or the back key returns
 * RESULT_OK.
 */
package com.fentazo.wsd.kangaibang.ui.circle.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.category.AddDiseaseLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.circle.disease.AddDisease;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDiseaseActivity extends BaseActivity {
    private ListView addDisease_lv;

    private AddDiseaseLvAdapter addDiseaseLvAdapter;
    /**
     * Maps list position to checked state and is handed to the adapter. Its keys are list indexes,
     * overwritten on each load rather than cleared.
     */
    private Map<Integer, Boolean> isCheckedMap = new HashMap<>();
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_disease);
        initView();
        userId = Utils.getUserId();
        okLoadData();
    }

    private void okLoadData() {
        Map<String,String> params = new HashMap<>();
        params.put("userId", userId + "");
        final OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://api.example/api/v1/category/followcategorys",params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String result) {
                // The response body is a JSON array of categories, in list order.
                final List<AddDisease> addDiseases = JSON.parseArray(result, AddDisease.class);
                for (int i = 0; i < addDiseases.size(); i++) {
                    isCheckedMap.put(i, addDiseases.get(i).isIsFollow());
                }
                // A new adapter is built on every load, so the list shows the latest server result
                // with matching positions.
                addDiseaseLvAdapter = new AddDiseaseLvAdapter(addDiseases, AddDiseaseActivity.this);
                addDiseaseLvAdapter.setIsCheckedMap(isCheckedMap);
                addDiseaseLvAdapter.setListener(new AddDiseaseLvAdapter.OnDiseaseCheckedListener() {
                    @Override
                    public void onCheckedListener(CompoundButton buttonView, boolean isChecked, int position) {
                        // Stores the tapped category before the request, so okLoadAddFollow or
                        // okLoadCancelFollow reads the right id.
                        categoryId = addDiseases.get(position).getCategoryId();
                        if (isChecked) {
                            //执行关注的逻辑
                            okLoadAddFollow();
                        } else {
                            //执行取消关注的逻辑
                            okLoadCancelFollow();
                        }
                    }
                });
                addDisease_lv.setAdapter(addDiseaseLvAdapter);
            }
        });
    }

    /**
     * Category id for the pending follow or unfollow request; only the checkbox listener sets it.
     */
    private int categoryId;



    /**
     * 取消选中后取消关注
     */
    private void okLoadCancelFollow() {
        Map<String,String> params = new HashMap<>();
        params.put("UserId", userId + "");
        params.put("CategoryId", categoryId + "");
        final OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://api.example/api/v1/category/cancelfollow",params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On failure the list is reloaded, so the checkbox the user toggled returns to the
                // server's state.
                okLoadData();
            }

            @Override
            public void onResponse(String result) {
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                boolean success = interaction.isSuccess();
                // Only a true success flag triggers a reload; with false the toggled checkbox
                // stays as the user left it.
                if (success) {
                    okLoadData();
                }
            }
        });
    }


    /**
     * 选中后添加到关注中去
     */
    private void okLoadAddFollow() {
        Map<String,String> params = new HashMap<>();
        params.put("UserId", userId + "");
        params.put("CategoryId", categoryId + "");
        final OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://api.example/api/v1/category/addfollow",params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Same recovery as in okLoadCancelFollow: reload to undo the local toggle.
                okLoadData();
            }

            @Override
            public void onResponse(String result) {
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                boolean success = interaction.isSuccess();
                if (success) {
                    okLoadData();
                }
            }
        });
    }

    private void initView() {
        addDisease_lv = (ListView) findViewById(R.id.addDisease_lv);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addDisease_iv_back://返回上一级
                Intent intent = new Intent();
                // The caller receives RESULT_OK with an empty intent.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 返回键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back key event (repeat count 0), with the same result as the back
        // icon; returning true stops the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
