/*
 * Lets the user pick tumor markers, enter a volume for each one and pick a test date, then sends
 * them to the add or the modify endpoint depending on the "type" extra. onCreate loads the marker
 * options into the grid. Each grid toggle updates checkedMap by position, and setList rebuilds
 * checkedList and the list of volume rows from it. On confirm, marker keys from checkedList are
 * paired with the volume inputs of the row views, and the request is sent only when every row has
 * a volume and a date is set. A successful save returns RESULT_OK and closes the screen.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.examine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.OptionGvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.examine.NewTumormarkerLvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.utils.DateUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建检验项目  -->肿瘤标记物
 * */
public class NewTumormarkerActivity extends BaseActivity {

	private TextView newTumormarker_tv_time;  //检测时间
	private GridView newTumormarker_gv;
	private ListView newTumormarker_lv;
	private OptionGvAdapter optionGvAdapter;
	private NewTumormarkerLvAdapter newTumormarkerLvAdapter;
	
	private String userId;
	/**
	 * Checked options kept in grid order. Row i of the list view is paired with entry i here when
	 * confirming.
	 */
	private List<BaseValue> checkedList = new ArrayList<>();  //当前选中的数据
	/**
	 * Grid position to the checked option, or null when that option is unchecked.
	 */
	private Map<Integer,BaseValue> checkedMap = new HashMap<>();
	private String type;//操作类型（新增/修改）
	private String ids;// 操作标识字段，有通过这个字段才能确定是修改哪条数据
	private String id; //检测项目项目id
	private String volume; //检测容量
	private LoadingDialog pDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_tumormarker);
		initView();
		userId = Utils.getUserId();
		Intent intent = getIntent();
		type = intent.getStringExtra("type");//操作类型
		// ids is read only for "修改". For any other type it stays null and is used only by
		// okChangeMarker.
		if (type.equals("修改")) {
			ids = intent.getStringExtra("ids");
		}
		optionGvAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), this);
		newTumormarker_gv.setAdapter(optionGvAdapter);
		
		newTumormarkerLvAdapter = new NewTumormarkerLvAdapter(new ArrayList<BaseValue>(), this);
		newTumormarker_lv.setAdapter(newTumormarkerLvAdapter);
		okLoadData();
	}

	//肿瘤标记物的数据请求
	private void okLoadData() {
		Map<String,String> map = new HashMap<>();
		map.put("UserId", userId);
		OkHttpUtils utils = OkHttpUtils.build();
		utils.postOkHttp("http://api.service.example/api/v1/casehistory/tumormarkers", map);
		utils.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onResponse(String obj) {
				Log.i("ruin", "marker--"+obj);
				setData(obj);
			}
			@Override
			public void onError(Exception e) {
				Toast.makeText(NewTumormarkerActivity.this, "数据加载失败，请检查网络", Toast.LENGTH_SHORT).show();
				
			}
		});
	}

	//设置数据
	private void setData(String obj) {
		List<BaseValue> list = JSON.parseArray(obj, BaseValue.class);
		for (int i = 0; i < list.size(); i++) {
			// Every position starts as null, so the setList loop covers each position.
			checkedMap.put(i, null);  //初始化全部赋值为空
		}
		optionGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
			@Override
			public void onChange(CompoundButton buttonView, boolean isChecked, int i, BaseValue baseValue) {
				if (isChecked) {
					checkedMap.put(i, baseValue);
				}else {
					checkedMap.put(i, null);
				}
				// The selected list and its rows are rebuilt on every toggle.
				setList();
			}
			
		});
		optionGvAdapter.addAll(list);
	}
	
	//处理选中的肿瘤标记物(操作选中选项即改变选中选项id的集合)
	private void setList() {
		checkedList.clear();
		newTumormarkerLvAdapter.clear();
		// Walking positions 0 to size-1 keeps grid order. For example, with positions 1 and 3
		// checked, checkedList holds those two options in that order.
		for (int i = 0; i < checkedMap.size(); i++) {
			if (checkedMap.get(i) !=  null) {
				checkedList.add(checkedMap.get((Integer)i));
			}
		}
		newTumormarkerLvAdapter.addAll(checkedList);
		// Clears the inputs of the row views that currently exist, so volumes typed before a
		// selection change have to be entered again.
		for (int i = 0; i < newTumormarker_lv.getChildCount(); i++) {
			View view = newTumormarker_lv.getChildAt(i);
			EditText item_newTumormarker_et_num = (EditText) view.findViewById(R.id.item_newTumormarker_et_num);
			item_newTumormarker_et_num.setText("");
		}
	}
	
	//关联控件
	private void initView() {
		pDialog = Utils.getProgress(this);
		newTumormarker_tv_time = (TextView) findViewById(R.id.newTumormarker_tv_time);
		newTumormarker_gv = (GridView) findViewById(R.id.newTumormarker_gv);
		newTumormarker_lv = (ListView) findViewById(R.id.newTumormarker_lv);
	}

	//点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newTumormarker_iv_back:   //返回
			finish();
			break;
		case R.id.newTumormarker_tv_ensure:   //确定
			StringBuffer buffer = new StringBuffer();
			StringBuffer stringBuffer = new StringBuffer();
			String time = newTumormarker_tv_time.getText().toString().trim();
			//遍历输入框处理所有数据的集合
			for (int i = 0; i < newTumormarker_lv.getChildCount(); i++) {
				View view = newTumormarker_lv.getChildAt(i);
				EditText item_newTumormarker_et_num = (EditText) view.findViewById(R.id.item_newTumormarker_et_num);
				String num = item_newTumormarker_et_num.getText().toString().trim();
				buffer.append(checkedList.get(i).getKey()+",");  //项目id
				// Blank volumes are skipped, which makes the volume count smaller than the id
				// count.
				if (!num.equals("")) {
					stringBuffer.append(num+",");  //项目量
				}
			}
			if (buffer.length() != 0 && stringBuffer.length() != 0 && !time.equals("")) {
				id = buffer.substring(0, buffer.length()-1);
				volume = stringBuffer.substring(0, stringBuffer.length()-1);
				String[] split = id.split(",");
				String[] split2 = volume.split(",");
				// Example: three markers and volumes "12,30" split into 3 and 2 parts. The counts
				// differ, so a toast asks for the volumes and nothing is sent.
				if (split.length != split2.length) {
					Toast.makeText(NewTumormarkerActivity.this, "请填写容量", Toast.LENGTH_SHORT).show();
				}else {
					// "新增" sends an add request. Any other type sends a modify request.
					if (type.equals("新增")) {
						okaddMarker(time);
					}else {
						okChangeMarker(time);
					}
				}
			}else {
				Toast.makeText(NewTumormarkerActivity.this, "请完善内容后再确定", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.newTumormarker_layout_time:  //选择时间
			
			DateUtils.showDate(this, "", new DateUtils.DateClick() {
				@Override
				public void dateClick(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// monthOfYear from DatePicker starts at 0, so 1 is added, and there is no zero
					// padding. For example, monthOfYear 2 and day 5 give "year-3-5".
					String date = year+"-"+((monthOfYear+1))+"-"+dayOfMonth;
					newTumormarker_tv_time.setText(date);
				}
			});
			break;
		}
	}
	
	//编辑
	private void okChangeMarker(String time) {
		pDialog.show();
		Map<String,String> map = new HashMap<>();
		// Ids tells the server which saved record to modify.
		map.put("Ids", ids);
		map.put("UserId", userId);
		map.put("HappenDate", time);
		map.put("TumorMarkerIds", id);
		map.put("Volumes", volume);
		OkHttpUtils utils = OkHttpUtils.build();
		utils.postMD5OkHttp("http://api.service.example/api/v1/casehistory/modifytumormarker", map);
		utils.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onError(Exception e) {
				pDialog.hide();
				Toast.makeText(NewTumormarkerActivity.this, "保存失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onResponse(String obj) {
				Interaction interaction = JSON.parseObject(obj, Interaction.class);
				// On success the screen closes with RESULT_OK. The server message is shown as a
				// toast either way, and then the dialog is hidden.
				if (interaction.isSuccess()) {
					Intent intent = new Intent();
					// RESULT_OK tells the caller to refresh.
					setResult(RESULT_OK, intent);
					finish();
				}
				Toast.makeText(NewTumormarkerActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
				pDialog.hide();
			}
		});
	}
	
	//添加
	private void okaddMarker(String time) {
		pDialog.show();
		Map<String,String> map = new HashMap<>();
		map.put("UserId", userId);
		map.put("HappenDate", time);
		map.put("TumorMarkerIds", id);
		map.put("Volumes", volume);
		OkHttpUtils utils = OkHttpUtils.build();
		utils.postMD5OkHttp("http://api.service.example/api/v1/casehistory/addtumormarker", map);
		utils.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onError(Exception e) {
				// A failed add only hides the dialog and shows no message.
				pDialog.hide();
			}
			@Override
			public void onResponse(String obj) {
				Interaction interaction = JSON.parseObject(obj, Interaction.class);
				if (interaction.isSuccess()) {
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
				Toast.makeText(NewTumormarkerActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
				pDialog.hide();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the progress dialog from outliving the activity window.
		pDialog.dismiss();
	}
	
}
