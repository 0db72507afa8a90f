/*
 * Shows options fetched from the case-history API in two grids and returns the checked ones to the
 * caller as comma-joined ids and names. okLoadData posts userId to an endpoint whose last path
 * segment is the tag, and setData parses the JSON array, resets per-position selection maps and
 * wires each adapter's change listener to those maps. Selection is keyed by grid position, with id
 * 0 and an empty name meaning unchecked. The ensure button walks both maps in position order and
 * returns the extras projectId and projectName with RESULT_OK. onCreate loads only the
 * checkprojects tag.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.examine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.OptionGvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择检查项目 页面
 */
public class ChooseExamineProjectActivity extends BaseActivity {
    /**
     * 初始化数据
     */
    private String userId;
    /**
     * These tag strings serve both as the endpoint's last path segment and as the selector that
     * setData uses to pick a grid.
     */
    private String checkprojects = "checkprojects";
    private String pathologies = "pathologies";
    /**
     * Filled by the ensure handler, which appends each checked id or name followed by a comma.
     */
    private StringBuffer projectId = new StringBuffer();
    private StringBuffer projectName = new StringBuffer();
    private OptionGvAdapter checkProjectAdapter;
    private OptionGvAdapter pathologyAdapter;
    /**
     * The maps are keyed by grid position: the id maps hold the checked option's key or 0, and the
     * name maps hold its value or "".
     */
    private Map<Integer, Integer> projectIdMap = new HashMap<>();
    private Map<Integer, Integer> pathologyIdMap = new HashMap<>();
    private Map<Integer, String> projectNameMap = new HashMap<>();
    private Map<Integer, String> pathologyNameMap = new HashMap<>();
    /**
     * 视图控件
     */
    private GridView chooseExamine_gv_checkprojects;
    private GridView chooseExamine_gv_pathologies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_examine_project);
        initView();
        userId = Utils.getUserId();
        /**
         * 项目类别适配器
         */
        checkProjectAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), this);
        chooseExamine_gv_checkprojects.setAdapter(checkProjectAdapter);
        /**
         * 病理项目适配器
         */
        pathologyAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), this);
        chooseExamine_gv_pathologies.setAdapter(pathologyAdapter);
        okLoadData(checkprojects);
    }

    /**
     * 加载数据
     */
    private void okLoadData(final String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        // Example: the tag checkprojects posts to .../casehistory/checkprojects.
        okHttpUtils.postOkHttp("http://open.caseapp.example/api/v1/casehistory/" + tag, params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On failure the grids stay empty, so pressing ensure just shows the prompt to
                // choose.
                Toast.makeText(ChooseExamineProjectActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                setData(tag, response);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(String tag, String str) {
        // Any tag other than checkprojects is treated as the pathology list.
        List<BaseValue> list = JSON.parseArray(str, BaseValue.class);
        if (tag.equals(checkprojects)) {
            // Prefills 0 and "" for each index 0..size-1, so the ensure loop's get(i) finds an
            // entry for every position.
            for (int i = 0; i < list.size(); i++) {
                projectIdMap.put(i, 0);
                projectNameMap.put(i, "");
            }
            checkProjectAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
                @Override
                public void onChange(CompoundButton buttonView, boolean isChecked, int pos, BaseValue value) {
                    if (isChecked) {
                        int Id = value.getKey();
                        String Name = value.getValue();
                        // On check, the option's key and value are stored at its position; on
                        // uncheck, that position is reset to 0 and "".
                        projectIdMap.put(pos, Id);
                        projectNameMap.put(pos, Name);
                    } else {
                        projectIdMap.put(pos, 0);
                        projectNameMap.put(pos, "");
                    }
                }
            });
            checkProjectAdapter.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                pathologyIdMap.put(i, 0);
                pathologyNameMap.put(i, "");
            }
            pathologyAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
                @Override
                public void onChange(CompoundButton buttonView, boolean isChecked, int pos, BaseValue value) {
                    if (isChecked) {
                        int Id = value.getKey();
                        String Name = value.getValue();
                        pathologyIdMap.put(pos, Id);
                        pathologyNameMap.put(pos, Name);
                    } else {
                        pathologyIdMap.put(pos, 0);
                        pathologyNameMap.put(pos, "");
                    }
                    // Only the pathology listener refreshes its adapter after each change.
                    pathologyAdapter.notifyDataSetChanged();
                }
            });
            pathologyAdapter.addAll(list);
        }
    }

    private void initView() {
        chooseExamine_gv_checkprojects = (GridView) findViewById(R.id.chooseExamine_gv_checkprojects);
        chooseExamine_gv_pathologies = (GridView) findViewById(R.id.chooseExamine_gv_pathologies);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseExamine_iv_back:
                ChooseExamineProjectActivity.this.finish();
                break;
            case R.id.chooseExamine_iv_ensure:
                // Example: if positions 0 and 2 are checked with keys 5 and 9 and names A and B,
                // the buffers become "5,9," and "A,B,".
                for (int i = 0; i < projectIdMap.size(); i++) {
                    int Id = projectIdMap.get(i);
                    String Name = projectNameMap.get(i);
                    if (Id != 0) {
                        projectId.append(Id).append(",");
                        projectName.append(Name).append(",");
                    }
                }
                for (int i = 0; i < pathologyIdMap.size(); i++) {
                    int Id = pathologyIdMap.get(i);
                    String Name = pathologyNameMap.get(i);
                    if (Id != 0) {
                        projectId.append(Id).append(",");
                        projectName.append(Name).append(",");
                    }
                }
                // An empty buffer means nothing is checked, which includes the case where data
                // never loaded; the screen then stays open with a prompt.
                if (projectId.length() != 0) {
                    // The last character is dropped to remove the trailing comma, so "5,9,"
                    // becomes "5,9".
                    String fProjectIds = projectId.substring(0, projectId.length() - 1);
                    String fProjectNames = projectName.substring(0, projectName.length() - 1);
                    Intent intent = new Intent();
                    intent.putExtra("projectId", fProjectIds);
                    intent.putExtra("projectName", fProjectNames);
                    setResult(RESULT_OK, intent);
                    ChooseExamineProjectActivity.this.finish();
                } else {
                    Toast.makeText(this, "请选择完成后再确定", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
