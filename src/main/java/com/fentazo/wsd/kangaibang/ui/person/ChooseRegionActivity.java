/*
 * Lets the user pick a city in two steps and returns the choice to the calling activity. onCreate
 * creates empty province and city adapters and then fetches the whole region tree in one request
 * with no parameters. Clicking a province fills the city list with that province's children.
 * Clicking a city puts its key, its name and the province name into the result with RESULT_OK and
 * closes the screen.
 */
package com.fentazo.wsd.kangaibang.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.info.ChooseCityLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.info.ChooseProvinceLvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonCity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseRegionActivity extends BaseActivity {

    private ListView chooseRegion_lv_province;
    private ChooseProvinceLvAdapter chooseProvinceLvAdapter;
    private ListView chooseRegion_lv_city;
    private ChooseCityLvAdapter chooseCityLvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_region);
        initView();

        chooseProvinceLvAdapter = new ChooseProvinceLvAdapter(new ArrayList(), ChooseRegionActivity.this);
        chooseRegion_lv_province.setAdapter(chooseProvinceLvAdapter);

        chooseCityLvAdapter = new ChooseCityLvAdapter(new ArrayList(), ChooseRegionActivity.this);
        chooseRegion_lv_city.setAdapter(chooseCityLvAdapter);

        okLoadData();
    }

    private void okLoadData(){
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        // Posts an empty parameter map, which fetches every province together with its cities.
        okHttpUtils.postOkHttp("http://api.example/api/v1/basevalue/regions",new HashMap<String, String>());
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(ChooseRegionActivity.this, "地区加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // The response is a JSON array of provinces; it is kept final so the click
                // listeners below can read the province and its children by position.
                final List<PersonCity> list = JSON.parseArray(response, PersonCity.class);
                chooseProvinceLvAdapter.addAll(list);

                // Set only after the data arrives, so taps on the province list before then do
                // nothing.
                chooseRegion_lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clear first so the city list shows only the chosen province's children
                        // and not the ones from earlier clicks.
                        chooseCityLvAdapter.clear();
                        chooseCityLvAdapter.addAll(list.get(position).getChildren());

                        // Replaced on every province click so the captured position always points
                        // at the province now shown; the city list has no click handler until a
                        // province is picked.
                        chooseRegion_lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                                Intent intent = new Intent();
                                String provinceName = list.get(position).getValue();

                                // position2 indexes the same children list that was just given to
                                // the city adapter, so the row and the record match.
                                PersonCity.ChildrenBean childrenBean = list.get(position).getChildren().get(position2);
                                intent.putExtra("cityId",childrenBean.getKey());
                                intent.putExtra("cityName",childrenBean.getValue());
                                intent.putExtra("provinceName",provinceName);
                                
                                // The caller reads cityId, cityName and provinceName from this
                                // result; the province key is not returned.
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        });
                    }
                });


            }
        });
    }

    private void initView(){
        chooseRegion_lv_province = (ListView) findViewById(R.id.chooseRegion_lv_province);
        chooseRegion_lv_city = (ListView) findViewById(R.id.chooseRegion_lv_city);
    }

    /**
     * Closes the screen when the back icon is clicked, with no result set.
     */
    public void onClick(View view){
        if (view.getId() == R.id.chooseRegion_iv_back){
            finish();
        }
    }
}
