/*
 * Fetches gene-mutation options from the case-history API, shows them as checkable options in a
 * grid, and returns the checked ones to the calling screen. Each check or uncheck writes into maps
 * keyed by grid position, where id 0 and an empty name mean unchecked. The confirm click walks
 * those maps in position order, joins the checked ids and names with commas, and puts them in the
 * result intent. setData handles the "genedetections" tag the same way, with its own maps and
 * extras.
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
 * 基因突变页面
 * */
public class GeneMutationsActivity extends BaseActivity {

	private GridView geneMutations_gv_jytb;  //基因突变
	private GridView geneMutations_gv_jyjc;  //基因检测
	private OptionGvAdapter geneTbGvAdapter;
	private OptionGvAdapter geneJcGvAdapter;
	/**
	 * Used both as the endpoint path suffix and as the tag that setData compares to pick the
	 * mutation branch.
	 */
	private String tb = "genemutations";  //基因突变检验
	private String jc = "genedetections"; //基因检测
	private String userId;
	
	/**
	 * Filled only on confirm. Every appended entry ends with a comma, and that last comma is cut
	 * off before the text goes into the intent.
	 */
	private StringBuffer geneTbId = new StringBuffer();
	private StringBuffer geneTbName = new StringBuffer();
	private StringBuffer geneJcId = new StringBuffer();
	private StringBuffer geneJcName = new StringBuffer();
	
	/**
	 * Keyed by grid position. A value of 0 in the id maps, or "" in the name maps, stands for an
	 * unchecked option, so an option whose key is 0 is treated as unchecked.
	 */
	private Map<Integer,Integer> mutationIdMap = new HashMap<>();
	private Map<Integer,Integer> detectionIdMap = new HashMap<>();
	private Map<Integer,String> mutationNameMap = new HashMap<>();
	private Map<Integer,String> detectionNameMap = new HashMap<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gene_mutations);
		initView();
		userId = Utils.getUserId();
		// The adapter starts empty and is filled by setData once the response arrives.
		geneTbGvAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), this);
		geneMutations_gv_jytb.setAdapter(geneTbGvAdapter);
		okLoadData(tb);
	}

	//基因突变的请求数据
	private void okLoadData(final String tag) {
		Map<String,String> map = new HashMap<>();
		// Concatenating with "" turns a null user id into the text "null" instead of leaving a
		// null map value.
		map.put("userId", ""+userId);
		OkHttpUtils utils = OkHttpUtils.build();
		utils.postOkHttp("http://api.service.example/api/v1/casehistory/"+tag, map);
		utils.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onResponse(String obj) {
				// The tag passed in is handed back here, so one callback shape serves both lists.
				setData(tag,obj);
			}
			@Override
			public void onError(Exception e) {
				
			}
		});
	}
	
	//设置请求到的数据
	private void setData(String tag, String obj) {
		List<BaseValue> list = JSON.parseArray(obj, BaseValue.class);
		if (tag.equals(tb)) {
			// Every position gets a default entry, so the confirm loop, which reads keys 0 to
			// size-1 and unboxes them to int, always finds a value.
			for (int i = 0; i < list.size(); i++) {
				mutationIdMap.put(i, 0);
				mutationNameMap.put(i, "");
			}
			geneTbGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
				@Override
				public void onChange(CompoundButton buttonView, boolean isChecked, int i, BaseValue baseValue) {
					if (isChecked) {
						int key = baseValue.getKey();
						String value = baseValue.getValue();
						mutationIdMap.put(i, key);
						mutationNameMap.put(i, value);
					}else {
						mutationIdMap.put(i, 0);
						mutationNameMap.put(i, "");
					}
				}
			});
			geneTbGvAdapter.addAll(list);
		}else if (tag.equals(jc)) {
			for (int i = 0; i < list.size(); i++) {
				detectionIdMap.put(i, 0);
				detectionNameMap.put(i, "");
			}
			geneJcGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
				@Override
				public void onChange(CompoundButton buttonView, boolean isChecked, int i, BaseValue baseValue) {
					if (isChecked) {
						int key = baseValue.getKey();
						String value = baseValue.getValue();
						detectionIdMap.put(i, key);
						detectionNameMap.put(i, value);
					}else {
						detectionIdMap.put(i, 0);
						detectionNameMap.put(i, "");
					}
				}
			});
			geneJcGvAdapter.addAll(list);
		}
	}

	//关联控件
	private void initView() {
		geneMutations_gv_jytb = (GridView) findViewById(R.id.geneMutations_gv_jytb);
		geneMutations_gv_jyjc = (GridView) findViewById(R.id.geneMutations_gv_jyjc);
	}

	//点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.geneMutations_iv_back:  //返回
			finish();
			break;
		case R.id.geneMutations_tv_ensure:  //确定
			
			// Example: with three options, positions 0 and 2 checked and keys 5 and 9, geneTbId
			// becomes "5,9," and the names follow in the same order.
			for (int i = 0; i < mutationIdMap.size(); i++) {
				int key = mutationIdMap.get(i);
				String name = mutationNameMap.get(i);
				if (key != 0) {
					geneTbId.append(key+",");
					geneTbName.append(name+",");
				}
			}
			for (int i = 0; i < detectionIdMap.size(); i++) {
				int key = detectionIdMap.get(i);
				String name = detectionNameMap.get(i);
				if (key != 0) {
					geneJcId.append(key+",");
					geneJcName.append(name+",");
				}
			}
			Intent intent = new Intent();
			// When nothing is checked in either group, a toast is shown and the screen stays open.
			if (geneTbId.length() ==0 && geneJcId.length() == 0) {
				Toast.makeText(this, "请选择完成后再确定", Toast.LENGTH_SHORT).show();
			}else {
				//处理基因突变的数据
				if (geneTbId.length() != 0) {
					// Dropping the last character removes the trailing comma, so "5,9," becomes
					// "5,9".
					String tb_id = geneTbId.substring(0, geneTbId.length()-1);
					String tb_name = geneTbName.substring(0, geneTbName.length()-1);
					intent.putExtra("geneTbId", tb_id);
					intent.putExtra("geneTbName", tb_name);
				}
				//处理基因检测的数据
				if (geneJcId.length() != 0) {
					String jc_id = geneJcId.substring(0, geneJcId.length()-1);
					String jc_name = geneJcName.substring(0, geneJcName.length()-1);
					intent.putExtra("geneJcId", jc_id);
					intent.putExtra("geneJcName", jc_name);
				}
				// The extras are only present for groups that had at least one checked option.
				setResult(RESULT_OK, intent);
				finish();
			}
			break;

		}
	}

	

}
