/*
 * Shows the user's family disease history by relative, lets each row be edited through
 * ChooseHomeDiseaseActivity, and saves the whole set to the server. Loading fills the list and
 * five relative fields from the first five response entries, and homeMap gets an empty marker per
 * row. Each returned choice updates homeMap, the matching field and the row's visible disease
 * text. Confirm resets nameTotal and calls okSave, which merges homeMap into the fields and posts
 * the non-empty ones. On success it returns the titles of rows that show a disease.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.info.HomeLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose.MyHomeHistory;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHistoryActivity extends BaseActivity {

    private ListView homeHistory_lv;
    private String userId;
    /**
     * Disease id strings for the relative groups at indexes 0 to 4 of the response; they hold the
     * server's values until a choice replaces them, and they become the form fields of the save
     * request.
     */
    private String Grandparent;
    private String AbroadGrandparent;
    private String Parent;
    private String BrotherAndSister;
    private String Children;
    private HomeLvAdapter homeLvAdapter;
    /**
     * Row position to the id string chosen for it; "" means no selection has come back from the
     * chooser for that row.
     */
    private Map<Integer, String> homeMap = new HashMap<>();
    private String homeName;
    /**
     * Built fresh on each confirm click; success appends to it, so it must be created before
     * okSave runs.
     */
    private StringBuffer nameTotal;
    private LoadingDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_history);
        initView();
        userId = Utils.getUserId();
        homeLvAdapter = new HomeLvAdapter(new ArrayList<MyHomeHistory>(), this);
        homeHistory_lv.setAdapter(homeLvAdapter);
        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.service.example/api/v1/member/genetichistory", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                final List<MyHomeHistory> myHomeHistories = JSON.parseArray(json, MyHomeHistory.class);
                // Expects at least five entries in this fixed order; with fewer the get calls
                // throw, and entries past the fifth are listed but have no field of their own.
                Grandparent = myHomeHistories.get(0).getDiseaseIds();
                AbroadGrandparent = myHomeHistories.get(1).getDiseaseIds();
                Parent = myHomeHistories.get(2).getDiseaseIds();
                BrotherAndSister = myHomeHistories.get(3).getDiseaseIds();
                Children = myHomeHistories.get(4).getDiseaseIds();
                // One "" marker per entry, so the loop in okSave finds a value at every index
                // below size().
                for (int i = 0; i < myHomeHistories.size(); i++) {
                    homeMap.put(i, "");
                }
                homeLvAdapter.addAll(myHomeHistories);
                homeHistory_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String name = myHomeHistories.get(position).getRelationName();
                        Intent intent = new Intent(HomeHistoryActivity.this, ChooseHomeDiseaseActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("position", position);
                        // Request code 40 starts the chooser; the result handler below checks only
                        // the result code.
                        startActivityForResult(intent, 40);
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            String disease = data.getStringExtra("disease");
            int position = data.getIntExtra("position", 0);
            // The chooser always sends an id, empty when nothing was checked, so this can store
            // "". The switch then clears the field, and that relative is left out of the save.
            homeMap.put(position, id);
            switch (position) {
                case 0:
                    Grandparent = id;
                    break;
                case 1:
                    AbroadGrandparent = id;
                    break;
                case 2:
                    Parent = id;
                    break;
                case 3:
                    BrotherAndSister = id;
                    break;
                case 4:
                    Children = id;
                    break;
            }
            // Only rows currently attached to the ListView are searched, matched by title text
            // against the name echoed back by the chooser.
            for (int i = 0; i < homeHistory_lv.getChildCount(); i++) {
                View item = homeHistory_lv.getChildAt(i);
                TextView item_home_tv_title = (TextView) item.findViewById(R.id.item_home_tv_title);
                TextView item_home_tv_disease = (TextView) item.findViewById(R.id.item_home_tv_disease);
                String trim = item_home_tv_title.getText().toString().trim();
                if (trim.equals(name)) {
                    item_home_tv_disease.setText(disease);
                }
            }

        }
    }

    private void okSave() {
        showProgress();
        // Copies each non-empty choice into its field for indexes 0 to 4, repeating what
        // onActivityResult already set.
        for (int i = 0; i < homeMap.size(); i++) {
            if (!homeMap.get(i).equals("")) {
                switch (i) {
                    case 0:
                        Grandparent = homeMap.get(i);
                        break;
                    case 1:
                        AbroadGrandparent = homeMap.get(i);
                        break;
                    case 2:
                        Parent = homeMap.get(i);
                        break;
                    case 3:
                        BrotherAndSister = homeMap.get(i);
                        break;
                    case 4:
                        Children = homeMap.get(i);
                        break;
                }
            }

        }
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        // Empty or unset groups are left out of the form rather than sent blank.
        if (Utils.isNotEmpty(Grandparent)) {
            map.put("Grandparent", Grandparent);
        }
        if (Utils.isNotEmpty(AbroadGrandparent)) {
            map.put("AbroadGrandparent", AbroadGrandparent);
        }
        if (Utils.isNotEmpty(Parent)) {
            map.put("Parent", Parent);
        }
        if (Utils.isNotEmpty(BrotherAndSister)) {
            map.put("BrotherAndSister", BrotherAndSister);
        }
        if (Utils.isNotEmpty(Children)) {
            map.put("Children", Children);
        }
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.service.example/api/v1/member/addgenetichistory", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                // Dismisses the dialog that showProgress created before the request; the error
                // path does the same.
                pDialog.dismiss();

                Log.i("ruin", "save-----" + json);
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                if (interaction.isSuccess()) {
                    success();
                }
                // The server's message is shown whether or not the save succeeded.
                Toast.makeText(HomeHistoryActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }
        });
    }

    private void success() {
        // Collects the titles of attached rows whose disease text is non-empty: rows titled
        // "Parent" and "Children" with diseases give "Parent,Children" after the comma is cut, and
        // none gives "".
        for (int i = 0; i < homeHistory_lv.getChildCount(); i++) {
            View item = homeHistory_lv.getChildAt(i);
            TextView title = (TextView) item.findViewById(R.id.item_home_tv_title);
            TextView disease = (TextView) item.findViewById(R.id.item_home_tv_disease);
            String str = disease.getText().toString().trim();
            if (!str.equals("")) {
                String tt = title.getText().toString().trim();
                nameTotal.append(tt + ",");
            }

        }
        if (nameTotal.length() != 0) {
            homeName = nameTotal.substring(0, nameTotal.length() - 1);
        } else {
            homeName = "";
        }
        Intent intent = new Intent();
        intent.putExtra("homeName", homeName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        homeHistory_lv = (ListView) findViewById(R.id.homeHistory_lv);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeHistory_iv_back:
                finish();
                break;
            case R.id.homeHistory_iv_ensure:
                nameTotal = new StringBuffer();
                okSave();
                break;

            default:
                break;
        }
    }

    private void showProgress() {
        // pDialog is replaced on each save, so the callbacks dismiss the dialog of the latest
        // save.
        pDialog = Utils.getProgress(this);
        pDialog.show();
    }
}
