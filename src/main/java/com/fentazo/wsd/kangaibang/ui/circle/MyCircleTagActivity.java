/*
 * Loads the user's tags into a grid and records each tag's checked state by its list position.
 * When the finish button is pressed, it posts the keys of the checked tags back to the server as
 * one comma-joined string. setData creates an empty adapter and calls okLoadTag. Its response
 * fills baseValues and seeds checkedMap from each tag's enable flag, and the adapter listener
 * writes later toggles into that same map. onClick walks checkedMap and baseValues by the same
 * index, so the two must stay aligned. saveTag then posts the result and closes with RESULT_OK on
 * success.
 */
package com.fentazo.wsd.kangaibang.ui.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.CircleTagAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCircleTagActivity extends NormalBaseActivity {

    private GridView mcTag_gv;
    private CircleTagAdapter circleTagAdapter;
    /**
     * Reused across presses of the finish button; onClick empties it with setLength(0) before
     * building a new list.
     */
    private StringBuffer tagIds =new StringBuffer();
    private String userId;
    private List<BaseValue> baseValues;
    /**
     * Keys are list positions 0..n-1 and values are whether that tag is selected; filled only once
     * the tag list has loaded.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_circle_tag;
    }

    @Override
    protected void initView() {
        mcTag_gv = (GridView) findViewById(R.id.mcTag_gv);
    }

    @Override
    protected void setData() {
        circleTagAdapter = new CircleTagAdapter(new ArrayList<BaseValue>(),this);
        mcTag_gv.setAdapter(circleTagAdapter);
        okLoadTag();
    }

    private void okLoadTag() {
        pDialog.show();
        userId = Utils.getUserId();
        //初始化OkHttp
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        Map<String,String> map= new HashMap<>();
        map.put("userId",userId);
        okHttpUtils.postOkHttp("http://open.app-host.example/api/v1/tag/mytags",map);
        //请求结果回调监听
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String userInfo) {
                pDialog.dismiss();
                Log.i("ruin","tag-- "+userInfo);
                // baseValues stays null until this succeeds, which is what onClick checks before
                // saving.
                baseValues = JSON.parseArray(userInfo, BaseValue.class);
                for (int i = 0;i<baseValues.size();i++){
                    checkedMap.put(i,baseValues.get(i).isEnable());
                }
                // The map is handed to the adapter before the items are added, and it is passed
                // again after every toggle below.
                circleTagAdapter.setCheckedMap(checkedMap);
                circleTagAdapter.addAll(baseValues);
                circleTagAdapter.setCircleTagListener(new CircleTagAdapter.CircleTagListener() {
                    @Override
                    public void tagChanged(CompoundButton tagCheckBox, boolean checked, int position) {
                        // The key comes from the checkbox's tag object rather than the position
                        // argument; the cast assumes that tag holds an Integer.
                        checkedMap.put((Integer)tagCheckBox.getTag(),checked);
                        circleTagAdapter.setCheckedMap(checkedMap);
                    }
                });
            }
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                Toast.makeText(MyCircleTagActivity.this,"加载标签失败！",Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void onClick(View view){
        switch (view.getId()){
            case R.id.mcTag_iv_close:
                finish();
                break;
            case R.id.mcTag_tv_finsh:
                tagIds.setLength(0);
                // Null means the load failed or has not returned yet, so there is nothing to save.
                if (baseValues == null){
                    Toast.makeText(MyCircleTagActivity.this,"加载标签失败！",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Example: keys 4, 7 and 9 checked true, false and true build "4,9,", and the
                // substring below trims it to "4,9".
                for(int i = 0;i<checkedMap.size();i++){
                    if (checkedMap.get(i)){
                        tagIds.append(baseValues.get(i).getKey()).append(",");
                    }
                }
                String tags = "";
                // With nothing checked, tags stays "" and no trailing comma needs removing.
                if (tagIds.length()!=0){
                     tags = tagIds.substring(0,tagIds.length()-1);
                }
                saveTag(tags);
                break;
        }

    }

    private void saveTag(String tags) {
        userId = Utils.getUserId();
        //初始化OkHttp
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        //设置网络请求类型,发送MD5加密的网络请求
        Map<String,String> map= new HashMap<>();
        map.put("UserId",userId);
        // An empty selection sends no Ids field at all, only UserId.
        if (!TextUtils.isEmpty(tags)){
            map.put("Ids",tags);
        }

        okHttpUtils.postMD5OkHttp("http://open.app-host.example/api/v1/tag/savetags",map);
        //请求结果回调监听
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String userInfo) {
                Interaction interaction = JSON.parseObject(userInfo, Interaction.class);
                Log.i("ruin","save--- "+userInfo);
                // On success the result is set before finish so the calling screen receives
                // RESULT_OK; on failure the server's message is shown and the screen stays open.
                if (interaction.isSuccess()){
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                    Toast.makeText(MyCircleTagActivity.this,"修改成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyCircleTagActivity.this,interaction.getMsg(),Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onError(Exception e) {
                Toast.makeText(MyCircleTagActivity.this,"保存失败！",Toast.LENGTH_SHORT).show();
            }
        });

    }
}
