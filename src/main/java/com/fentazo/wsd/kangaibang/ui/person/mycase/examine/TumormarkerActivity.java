/*
 * Shows the user's tumor-marker records in a list, lets them open one for editing or create a new
 * one in NewTumormarkerActivity, and deletes a checked set in bulk. okLoadData posts the user id,
 * and setData parses the reply, resets two position-keyed maps and installs the row listeners that
 * keep those maps in step with the adapter. isCheckedMap holds each row's checkbox state for the
 * adapter, while deleteMap holds the record marked at each row or null. delete() reads deleteMap
 * to build the id list for okDeleteMarker. A child activity returning RESULT_OK, or a successful
 * delete, clears the adapter and reloads, which rebuilds both maps.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.examine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.examine.TumormarkerLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.mycase.examin.MyTumormarker;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TumormarkerActivity extends BaseActivity {
    private ListView tumormarker_lv;
    private CheckBox tumormarker_cb_chooseAll;
    private TumormarkerLvAdapter tumormarkerLvAdapter;
    private RelativeLayout tumormarker_layout_delete;
    private ImageView tumormarker_iv_trash;
    private TextView tumormarker_tv_cancel;
    private TextView tumormarker_tv_new;
    private String userId;
    private Map<Integer, Boolean> isCheckedMap = new HashMap<>();      //全选记录选中条目
    /**
     * Keys run 0..n-1 for the n loaded records. A null value means the row is not marked, and
     * delete() skips it.
     */
    private Map<Integer, MyTumormarker> deleteMap = new HashMap<>();         //需要删除的条目
    private LoadingDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tumormarker);
        initView();
        userId = Utils.getUserId();
        // The ListView gets an adapter over an empty list at once; setData fills it with addAll
        // when the reply arrives.
        List<MyTumormarker>tumormarkerlist = new ArrayList<>();
        tumormarkerLvAdapter = new TumormarkerLvAdapter(tumormarkerlist, this);
        tumormarker_lv.setAdapter(tumormarkerLvAdapter);
        okLoadData();
        chooseAll();
    }

    private void chooseAll() {    //全选功能
        // Ticking or unticking sets every position held in isCheckedMap to the same state, so
        // before any data loads the map is empty and nothing changes. Only isCheckedMap is written
        // here; deleteMap is changed only by the per-row listener installed in setData.
        tumormarker_cb_chooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {           //全选
                    setBoolean(isCheckedMap.size(), true);
                } else {        //取消全选
                    setBoolean(isCheckedMap.size(), false);
                }
                tumormarkerLvAdapter.setIsCheckedMap(isCheckedMap);
                tumormarkerLvAdapter.notifyDataSetChanged();
            }
        });
    }

    private void okLoadData() {
        //我的病例
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.casebook.example/api/v1/mycasehistory/tumormarker", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String response) {
                setData(response);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(TumormarkerActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(String response) {
        // myTumormarkers is captured by both listeners below, so row clicks and checkbox changes
        // refer to the list from the load that installed them.
        final List<MyTumormarker> myTumormarkers = JSON.parseArray(response, MyTumormarker.class);
        setDeleteMap(myTumormarkers.size());   //需要删除的条目 Id
        setBoolean(myTumormarkers.size(), false);       //全选要全部为false，不然那个记录点击条目状态就有个问题
        tumormarkerLvAdapter.setIsCheckedMap(isCheckedMap);      //给Adapter设置全选的boolean值集合
        tumormarkerLvAdapter.addAll(myTumormarkers);
        // The row's tag, cast to Integer, is the key into both maps. A checked row stores its
        // record in deleteMap and an unchecked row stores null. The new state then goes into
        // isCheckedMap and the list is refreshed.
        tumormarkerLvAdapter.setListener(new TumormarkerLvAdapter.OnCheckedChangeListener() {
            @Override
            public void checkedChange(CompoundButton buttonView, boolean isChecked, int position, MyTumormarker myTumormarker) {
                if (isChecked) {
                    deleteMap.put((Integer) buttonView.getTag(), myTumormarker);   //选中添加到删除map中
                } else {
                    deleteMap.put((Integer) buttonView.getTag(), null);   //点击取消从删除map中去除

                    if (tumormarker_cb_chooseAll.isChecked()) {   //当结果由“全选”改变的时候  把全选取消
                        // setChecked(false) fires the select-all listener at once, which writes
                        // false for every row and refreshes. The next line then overwrites every
                        // row with true, and the put after this block stores false for this row.
                        // deleteMap keeps its other entries.
                        tumormarker_cb_chooseAll.setChecked(false);
                        //使isCheckedMap项全为true，在下次点击全选时就全部为false了
                        setBoolean(myTumormarkers.size(), true);
                    }
                }
                isCheckedMap.put((Integer) buttonView.getTag(), isChecked);  //点击之后把记录I放入全选的map中，记录选中状态
                tumormarkerLvAdapter.setIsCheckedMap(isCheckedMap);
                tumormarkerLvAdapter.notifyDataSetChanged();
            }
        });

        // 修改
        tumormarker_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the parsed list directly, so rows and list entries must line up
                // one to one. The record's ids go to the editor together with type 修改.
                String ids  = myTumormarkers.get(position).getIds();
                Intent intent = new Intent(TumormarkerActivity.this, NewTumormarkerActivity.class);
                intent.putExtra("type","修改");
                intent.putExtra("ids",ids);
                startActivityForResult(intent,35);
            }
        });
    }

    /**
     * Writes b at keys 0..size-1 and leaves any higher keys as they are. A size of 0 writes
     * nothing.
     */
    private void setBoolean(int size, boolean b) {
        for (int i = 0; i < size; i++) {
            isCheckedMap.put(i, b);    //给全选的boolean值集合动态赋值
        }
    }

    /**
     * Clears first, then stores a null placeholder per row, so deleteMap.size() equals the record
     * count and delete() can walk keys 0..size-1.
     */
    private void setDeleteMap(int size) {
        deleteMap.clear();
        for (int i = 0; i < size; i++) {
            deleteMap.put(i, null);    //给需要删除的集合动态赋值
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so both the add screen (started with 34) and the edit screen
        // (started with 35) cause a reload when they return RESULT_OK.
        if (resultCode == RESULT_OK) {            //刷新接口重新加载
            tumormarkerLvAdapter.clear();
            okLoadData();
        }
    }

    private void initView() {
        tumormarker_lv = (ListView) findViewById(R.id.tumormarker_lv);
        tumormarker_cb_chooseAll = (CheckBox) findViewById(R.id.tumormarker_cb_chooseAll);
        tumormarker_layout_delete = (RelativeLayout) findViewById(R.id.tumormarker_layout_delete);
        // The delete bar and the cancel text start hidden; the trash button switches the screen
        // into delete mode.
        tumormarker_layout_delete.setVisibility(View.GONE);
        tumormarker_iv_trash = (ImageView) findViewById(R.id.tumormarker_iv_trash);
        tumormarker_tv_cancel = (TextView) findViewById(R.id.tumormarker_tv_cancel);
        tumormarker_tv_cancel.setVisibility(View.GONE);
        tumormarker_tv_new = (TextView) findViewById(R.id.tumormarker_tv_new);
    }

    /**
     * Dispatches on the clicked view id. Trash and cancel toggle delete mode: each flips the
     * trash, cancel, delete-bar and new-entry views and passes true or false to the adapter's
     * setShow.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tumormarker_iv_back:          //返回
                finish();
                break;
            case R.id.tumormarker_iv_trash:            //删除
                tumormarker_iv_trash.setVisibility(View.INVISIBLE);
                tumormarker_tv_cancel.setVisibility(View.VISIBLE);
                tumormarker_layout_delete.setVisibility(View.VISIBLE);
                tumormarker_tv_new.setVisibility(View.INVISIBLE);
                tumormarkerLvAdapter.setShow(true);
                tumormarkerLvAdapter.notifyDataSetChanged();
                break;
            case R.id.tumormarker_tv_cancel:            //取消
                tumormarker_iv_trash.setVisibility(View.VISIBLE);
                tumormarker_tv_cancel.setVisibility(View.INVISIBLE);
                tumormarker_layout_delete.setVisibility(View.INVISIBLE);
                // Unticking select-all fires its listener, which writes false for every row in
                // isCheckedMap.
                tumormarker_cb_chooseAll.setChecked(false);
                tumormarker_tv_new.setVisibility(View.VISIBLE);
                tumormarkerLvAdapter.setShow(false);
                tumormarkerLvAdapter.notifyDataSetChanged();

                break;
            case R.id.tumormarker_tv_delete:               //删除
                delete();
                break;

            case R.id.tumormarker_tv_range:               //参考值
                Intent rangeIntent = new Intent(this, WebviewActivity.class);
                rangeIntent.putExtra("type","44");
                rangeIntent.putExtra("url","http://m.casebook.example/html/apptumormarker.html");
                startActivity(rangeIntent);
                break;
            case R.id.tumormarker_tv_new:               //新增
                Intent intent = new Intent(this, NewTumormarkerActivity.class);
                intent.putExtra("type","新增");
                startActivityForResult(intent,34);
                break;
        }
    }

    private void delete() {
        StringBuffer buffer = new StringBuffer();
        // Walks positions 0..size-1 in order. Each marked record adds the id of every entry in its
        // getTumorMarkers list, each followed by a comma. For example, if row 0 holds markers 7
        // and 8 and row 2 holds marker 12, the buffer becomes 7,8,12, and the line below cuts the
        // trailing comma.
        for (int i = 0; i < deleteMap.size(); i++) {
            if (deleteMap.get(i) != null) {
                List<MyTumormarker.TumorMarkersBean> tumorMarkersBeen = deleteMap.get(i).getTumorMarkers();
                for(int j=0;j<tumorMarkersBeen.size();j++){
                    buffer.append(tumorMarkersBeen.get(j).getId()+",");
                }
            }
        }
        // An empty buffer means no marked record had any marker entries, so no request is sent.
        if (buffer.length() != 0) {
            String ids = buffer.substring(0, buffer.length() - 1);
            Log.i("ruin","--ids--"+ids);
            okDeleteMarker(ids);
        } else {
            Toast.makeText(this, "您还没有选择", Toast.LENGTH_SHORT).show();
        }
    }

    private void okDeleteMarker(String ids) {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("Ids", ids);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://open.casebook.example/api/v1/casehistory/removetumormarker", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                // On success the list is cleared and reloaded and select-all is unticked. On
                // either outcome the progress dialog is dismissed and the server's message is
                // shown.
                if (interaction.isSuccess()) {
                    tumormarkerLvAdapter.clear();
                    okLoadData();
                    tumormarker_cb_chooseAll.setChecked(false);
                }
                pDialog.dismiss();
                Toast.makeText(TumormarkerActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                // A failed request only closes the dialog, with no message.
                pDialog.dismiss();
            }
        });
    }

    private void showProgress() {
        // pDialog is replaced on each call, and the callbacks dismiss whichever dialog was shown
        // last.
        pDialog = Utils.getProgress(this);
        pDialog.show();
    }
}
