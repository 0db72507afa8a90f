/*
 * Lets the user pick disease-transfer options from a server-loaded grid, plus an optional
 * free-text entry, and returns them to the screen that opened it. On create the grid gets an empty
 * adapter, then okLoadData posts the user id and fills it. The response also seeds checkedMap with
 * one null slot per option and installs the check listener that fills or clears those slots. The
 * confirm button reads checkedMap back in key order and packs the selected keys and labels into
 * comma-joined result extras.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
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

public class AddMoveActivity extends BaseActivity {

    private RelativeLayout addmove_layout_title;
    private GridView addmove_gv;
    private EditText addmove_et_other;
    private OptionGvAdapter addMoveGvAdapter;
    /**
     * Selected option per slot, with null marking an unchecked slot; setMap prefills it so its
     * keys run from 0 to the option count minus one, which the confirm loop relies on.
     */
    private Map<Integer, BaseValue> checkedMap = new HashMap<>();
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_move);
        initView();
        userId = Utils.getUserId();
        addMoveGvAdapter =new OptionGvAdapter(new ArrayList<BaseValue>(), this);
        addmove_gv.setAdapter(addMoveGvAdapter);
        okLoadData();
    }

    private void okLoadData() {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.service.example/api/v1/casehistory/diseasetransfers", map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                final List<BaseValue> baseValues = JSON.parseArray(json,BaseValue.class);
                // Slots are seeded before the adapter is filled, so every slot key exists before
                // any check change is reported.
                setMap(baseValues.size());
                addMoveGvAdapter.addAll(baseValues);
                addMoveGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
                    @Override
                    public void onChange(CompoundButton view, boolean isChecked, int clickPosition, BaseValue bean) {
                        if (isChecked){
                            // The slot key comes from the check box's tag, not from clickPosition;
                            // unchecking writes null rather than removing the key, so size() stays
                            // equal to the option count.
                            checkedMap.put(((Integer) view.getTag()),bean);
                        }else{
                            checkedMap.put(((Integer) view.getTag()),null);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddMoveActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initView() {
        addmove_layout_title = (RelativeLayout) findViewById(R.id.addmove_layout_title);
        addmove_layout_title.requestFocus();
        addmove_layout_title.setFocusable(true);
        addmove_layout_title.setFocusableInTouchMode(true);
        addmove_gv = (GridView) findViewById(R.id.addmove_gv);
        addmove_et_other = (EditText) findViewById(R.id.addmove_et_other);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addmove_iv_back:
                finish();
                break;
            case R.id.addmove_iv_ensure:
                StringBuffer ids = new StringBuffer();
                StringBuffer move = new StringBuffer();
                String otherMove = addmove_et_other.getText().toString().trim();
                // Walks keys 0 to size-1, so the output follows slot order, not click order: with
                // slots 0 and 2 checked holding keys 5 and 9 and labels A and C, ids becomes
                // "5,9," and move becomes "A,C,".
                for (int i = 0; i < checkedMap.size(); i++) {
                    if (checkedMap.get(i)!=null){
                        String id = checkedMap.get(i).getKey() + "";
                        ids.append(id+",");
                        String string = checkedMap.get(i).getValue();
                        move.append(string+",");
                    }
                }
                Intent intent = new Intent();
                // Cuts the trailing comma from both buffers; when nothing is checked the "id" and
                // "move" extras are left out entirely rather than sent empty.
                if (ids.length()!=0){
                  String id  = ids.substring(0, ids.length() - 1);
                  String mo  = move.substring(0, move.length() - 1);
                    intent.putExtra("id",id);
                    intent.putExtra("move",mo);
                }
                // The free-text entry is returned under its own key, and only when it is not empty
                // after trimming.
                if (Utils.isNotEmpty(otherMove)){
                    intent.putExtra("otherMove",otherMove);
                }
                setResult(RESULT_OK,intent);
                finish();
                break;

            default:
                break;
        }
    }
    /**
     * Puts a null entry at each index from 0 to length-1, clearing any earlier selection at those
     * slots.
     */
    private void setMap(int length){
        for (int i = 0; i < length; i++) {
            checkedMap.put(i,null);
        }
    }
}
