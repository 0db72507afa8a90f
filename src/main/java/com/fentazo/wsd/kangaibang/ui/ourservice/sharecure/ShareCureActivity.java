/*
 * Shows a paged list of shared case records that can be narrowed by four dropdown filters:
 * disease, stage, gene mutation and medicine. loadOption fetches the option lists in one POST.
 * Each filter pick stores an option key, resets paging through reLoad and fetches page one again
 * through loadList. Further pages are appended to the list adapter and to otherAll when the scroll
 * view reaches its bottom, and refresh acts as a lock so only one page request runs at a time.
 * When the last page arrives, the handler sizes the bottom text and may scroll the inline option
 * bar to the top. Back navigation opens MainActivity first when the screen was started with a
 * start extra.
 */
package com.fentazo.wsd.kangaibang.ui.ourservice.sharecure;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.sharecure.ServiceUserLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.pop.PopSearchAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.OtherBean;
import com.fentazo.wsd.kangaibang.bean.ourservice.sharecure.ShareCureOption;
import com.fentazo.wsd.kangaibang.bean.ourservice.sharecure.ShareCureUser;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceWebActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.fentazo.wsd.kangaibang.utils.customview.TopSuspendScrollView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 共享病历
 * 
 */
public class ShareCureActivity extends BaseActivity {

	/******************* =组件= **********************/
	private TextView shareCure_tv_nothing;
	private ListView shareCure_lv;
	/**
	 * shareCure_rg_option is the option bar inside the scrolling content. shareCure_Toprg_option
	 * is visible only while the scroll has passed that bar. shareCure_linlayout_sc is measured to
	 * detect when the scroll has reached its bottom.
	 */
	private LinearLayout shareCure_linlayout_sc, shareCure_rg_option, shareCure_Toprg_option;
	private TopSuspendScrollView shareCure_scrollview;
	/**
	 * Each filter has two check boxes. The first opens the dropdown anchored on itself. The second
	 * scrolls the inline bar to the top and then checks the first. Both boxes show the picked
	 * value.
	 */
	private CheckBox shareCure_bt_disease1, shareCure_bt_disease2, shareCure_bt_stage1, shareCure_bt_stage2,
			shareCure_bt_gene1, shareCure_bt_gene2, shareCure_bt_med1, shareCure_bt_med2;
	private PtrFrameLayout shareCure_ptrLayout;
	private LoadingDialog progress;

	/******************* =变量= **********************/
	private String start;
	/**
	 * The four ids hold the chosen option keys, and 0 means the filter is left out of the request.
	 * page is the last page asked for and total is the page count from the latest response; both
	 * start at 1.
	 */
	private int diseaseId, byStageId, geneMutationId, medicineId, total = 1, page = 1;
	private ServiceUserLvAdapter serviceUserLvAdapter;
	/**
	 * refresh is true when no list request is pending and gates loading more on scroll. first is
	 * cleared the first time the last-page text is laid out, so only that time skips the scroll.
	 * pullDown marks a load started by the pull header.
	 */
	private boolean refresh = true, first = true, pullDown = false;
	/**
	 * Mirrors the rows added to the adapter so an item click can look up the user id by position.
	 * It is cleared together with the adapter in reLoad.
	 */
	private List<OtherBean> otherAll = new ArrayList<OtherBean>();
	// 四个下拉框list
	private List<ShareCureOption.DiseaseBean> diseaseList;
	private List<ShareCureOption.ByStagesBean> byStagesList;
	private List<ShareCureOption.GeneMutationBean> geneMutationList;
	private List<ShareCureOption.MedicineBean> medicineList;
	// 四个下拉框map
	private Map<Integer, Boolean> diseaseMap = new HashMap<Integer, Boolean>();
	private Map<Integer, Boolean> byStagesMap = new HashMap<Integer, Boolean>();
	private Map<Integer, Boolean> geneMap = new HashMap<Integer, Boolean>();
	private Map<Integer, Boolean> medicineMap = new HashMap<Integer, Boolean>();

	/**
	 * Replaced each time a dropdown opens. The click handlers refer to this field, so they act on
	 * the adapter of the popup built most recently.
	 */
	private PopSearchAdapter popSearchAdapter;
	private String userId;

	/**
	 * Message 1 runs after the last page loads. It shows shareCure_tv_nothing and stretches it to
	 * fill the space the bar and list leave in the scroll view. For example, a 1000 px scroll view
	 * with a 100 px bar and a 600 px list gives it 300 px; otherwise it wraps its content.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				shareCure_tv_nothing.setVisibility(View.VISIBLE);
				int top_navbar = shareCure_Toprg_option.getHeight();
				int listViewHeight = shareCure_lv.getHeight();
				int scrollViewHeight = shareCure_scrollview.getHeight();
				ViewGroup.LayoutParams params = shareCure_tv_nothing.getLayoutParams();
				if (scrollViewHeight > top_navbar + listViewHeight) {
					params.height = scrollViewHeight - top_navbar - listViewHeight;
					shareCure_tv_nothing.setLayoutParams(params);
				} else {
					// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used when the bar and list
					// already fill the scroll view.
					params.height = -2;
					shareCure_tv_nothing.setLayoutParams(params);
				}
				// The first time, this only hides the loading dialog. Later times post message 2,
				// so the scroll to the option bar happens in a later message, after this height
				// change has been set.
				if (first) {
					first = false;
					progress.hide();
				} else {
					handler.sendEmptyMessageDelayed(2, 1);
				}
				break;
			case 2:
				// Scrolls so the inline option bar's top lines up with the top of the visible
				// area, then closes the loading dialog.
				int y = (int) shareCure_rg_option.getY();
				shareCure_scrollview.smoothScrollTo(0, y);
				progress.hide();
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_cure);
		initView();
		// The adapter starts empty, and loadList appends rows to it on each response.
		serviceUserLvAdapter = new ServiceUserLvAdapter(new ArrayList<OtherBean>(), this);
		shareCure_lv.setAdapter(serviceUserLvAdapter);
		start = this.getIntent().getStringExtra("start");
		// With a start extra, a broadcast with this action is sent, and the back paths later open
		// MainActivity before finishing.
		if (!TextUtils.isEmpty(start)) {
			Intent intent = new Intent();
			intent.setAction("com.fentazo.wsd.kangaibang.ui.StartActivity");
			sendBroadcast(intent);
		}
		// Order matters: initView must run first because the listeners, the refresh setup and
		// loadList (which shows the progress dialog) all use the views it finds. Options and page
		// one are requested together, and a filter opened before the options arrive asks for them
		// again.
		initListener();
		setRefresh();
		loadOption();
		loadList();
	}

	/**
	 * Starts the list over from page one with the current filters. It clears the rows and
	 * otherAll, sets total back to 1 and hides the bottom text. It also sets refresh false so
	 * scrolling can't ask for another page until this response comes back.
	 */
	private void reLoad() {
		serviceUserLvAdapter.clear();
		otherAll.clear();
		page = 1;
		refresh = false;
		total = 1;
		shareCure_tv_nothing.setVisibility(View.GONE);
		loadList();
	}

	private void setRefresh() {
		// A pull is allowed only when the content can be pulled down at its top. A pull reloads
		// from page one with pullDown set, so the last-page response skips the handler message.
		shareCure_ptrLayout.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				pullDown = true;
				reLoad();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		shareCure_scrollview.setOnScrollListener(new TopSuspendScrollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
				// The top bar appears once the scroll passes the inline bar's y position and hides
				// again above it.
				if (scrollY >= shareCure_rg_option.getY()) {
					shareCure_Toprg_option.setVisibility(View.VISIBLE);
				} else {
					shareCure_Toprg_option.setVisibility(View.GONE);
				}
				// The bottom is detected by exact equality of scroll offset plus viewport height
				// with the content height. For example, 2400 px of content in a 1000 px viewport
				// triggers at scrollY 1400.
				if (scrollY + shareCure_scrollview.getHeight() == shareCure_linlayout_sc.getHeight()) {
					// Loads the next page only when no request is pending and more pages exist.
					// refresh is cleared before loadList, so repeated scroll callbacks at the
					// bottom don't send the request twice. On the last page a toast says
					// everything is already shown.
					if (refresh) {
						if (page < total) {
							refresh = false;
							page++;
							loadList();
						} else {
							Toast.makeText(ShareCureActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
	}

	private void initListener() {
		shareCure_bt_disease1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setDisease(buttonView, isChecked);
			}
		});
		// Checking a second box scrolls the inline bar to the top and checks the first box of the
		// same filter, whose listener opens the dropdown. The second box stays checked until the
		// popup is dismissed, which unchecks both boxes.
		shareCure_bt_disease2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					int y = (int) shareCure_rg_option.getY();
					shareCure_scrollview.smoothScrollTo(0, y);
					shareCure_bt_disease1.setChecked(true);
				}
			}
		});
		shareCure_bt_stage1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setByStage(buttonView, isChecked);
			}
		});
		shareCure_bt_stage2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					int y = (int) shareCure_rg_option.getY();
					shareCure_scrollview.smoothScrollTo(0, y);
					shareCure_bt_stage1.setChecked(true);
				}
			}
		});
		shareCure_bt_gene1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setGene(buttonView, isChecked);
			}
		});
		shareCure_bt_gene2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					int y = (int) shareCure_rg_option.getY();
					shareCure_scrollview.smoothScrollTo(0, y);
					shareCure_bt_gene1.setChecked(true);
				}
			}
		});
		shareCure_bt_med1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setMed(buttonView, isChecked);
			}
		});
		shareCure_bt_med2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					int y = (int) shareCure_rg_option.getY();
					shareCure_scrollview.smoothScrollTo(0, y);
					shareCure_bt_med1.setChecked(true);
				}
			}
		});
	}

	/**
	 * 疾病下拉框
	 * 
	 */
	private void setDisease(final CompoundButton buttonView, boolean isChecked) {
		// A popup is built on each call but shown only when isChecked. Unchecking the box passes
		// false and does nothing, and that includes the unchecks done by this method and by
		// onDismiss.
		final PopupWindow diseasePop = new PopupWindow(this);
		if (isChecked) {
			// When the options are not loaded yet, it asks for them again and unchecks both boxes,
			// so the user can tap again once they arrive.
			if (diseaseList == null || diseaseList.size() == 0) {
				Toast.makeText(this, "正在加载数据，请稍后再试", Toast.LENGTH_SHORT).show();
				loadOption();
				shareCure_bt_disease1.setChecked(false);
				shareCure_bt_disease2.setChecked(false);
			} else {
				diseasePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				diseasePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				// The dropdown is a one-column GridView of the option values in list order, so a
				// clicked position indexes straight back into diseaseList.
				View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_gv, null);
				GridView gv = (GridView) contentView.findViewById(R.id.pop_gv);
				gv.setNumColumns(1);
				List<String> diseaseString = new ArrayList<String>();
				for (ShareCureOption.DiseaseBean diseaseBean : diseaseList) {
					diseaseString.add(diseaseBean.getValue());
				}
				popSearchAdapter = new PopSearchAdapter(diseaseString, ShareCureActivity.this);
				popSearchAdapter.setIsCheckedMap(diseaseMap);
				popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
					@Override
					public void click(View view, int position) {
						// Single pick: the map is passed to Utils.setBoolean with the list size
						// and false, then only the clicked index is set true. The key goes to
						// diseaseId and both boxes show the value. reLoad then fetches page one
						// with the new filter before the popup closes.
						Utils.setBoolean(diseaseMap, diseaseList.size(), false);
						diseaseMap.put(position, true);
						shareCure_bt_disease1.setText(diseaseList.get(position).getValue());
						shareCure_bt_disease2.setText(diseaseList.get(position).getValue());
						diseaseId = diseaseList.get(position).getKey();
						popSearchAdapter.setIsCheckedMap(diseaseMap);
						popSearchAdapter.notifyDataSetChanged();
						reLoad();
						diseasePop.dismiss();
					}
				});
				gv.setAdapter(popSearchAdapter);
				diseasePop.setContentView(contentView);
				diseasePop.setFocusable(true);
				diseasePop.setOutsideTouchable(true);
				// The background drawable, together with focusable and outside-touchable, lets
				// outside touches close the popup. The interceptor also dismisses on
				// ACTION_OUTSIDE and returns false so the touch is not consumed.
				diseasePop.setBackgroundDrawable(new ColorDrawable());
				diseasePop.showAsDropDown(buttonView);
				diseasePop.setTouchInterceptor(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							diseasePop.dismiss();
							return false;
						}
						return false;
					}
				});
				// Closing the popup by any route unchecks both boxes. A checked box therefore
				// means the dropdown is open, and a later tap opens it again.
				diseasePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						shareCure_bt_disease1.setChecked(false);
						shareCure_bt_disease2.setChecked(false);
					}
				});
			}
		}
	}

	/**
	 * 分期下拉框
	 * 
	 */
	private void setByStage(final CompoundButton buttonView, boolean isChecked) {
		// Same flow as setDisease, applied to the stage filter with byStagesList and byStagesMap.
		final PopupWindow byStagePop = new PopupWindow(this);
		if (isChecked) {
			if (byStagesList == null || byStagesList.size() == 0) {
				Toast.makeText(this, "正在加载数据，请稍后再试", Toast.LENGTH_SHORT).show();
				loadOption();
				shareCure_bt_stage1.setChecked(false);
				shareCure_bt_stage2.setChecked(false);
			} else {
				byStagePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				byStagePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_gv, null);
				GridView gv = (GridView) contentView.findViewById(R.id.pop_gv);
				gv.setNumColumns(1);
				List<String> byStageString = new ArrayList<String>();
				for (ShareCureOption.ByStagesBean byStageBean : byStagesList) {
					byStageString.add(byStageBean.getValue());
				}
				popSearchAdapter = new PopSearchAdapter(byStageString, ShareCureActivity.this);
				popSearchAdapter.setIsCheckedMap(byStagesMap);
				popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
					@Override
					public void click(View view, int position) {
						Utils.setBoolean(byStagesMap, byStagesList.size(), false);
						byStagesMap.put(position, true);
						shareCure_bt_stage1.setText(byStagesList.get(position).getValue());
						shareCure_bt_stage2.setText(byStagesList.get(position).getValue());
						// loadList sends this key under the byStages parameter name rather than
						// byStageId.
						byStageId = byStagesList.get(position).getKey();
						popSearchAdapter.setIsCheckedMap(byStagesMap);
						popSearchAdapter.notifyDataSetChanged();
						reLoad();
						byStagePop.dismiss();
					}
				});
				gv.setAdapter(popSearchAdapter);
				byStagePop.setContentView(contentView);
				byStagePop.setFocusable(true);
				byStagePop.setOutsideTouchable(true);
				byStagePop.setBackgroundDrawable(new ColorDrawable());
				byStagePop.showAsDropDown(buttonView);
				byStagePop.setTouchInterceptor(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							byStagePop.dismiss();
							return false;
						}
						return false;
					}
				});
				byStagePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						shareCure_bt_stage1.setChecked(false);
						shareCure_bt_stage2.setChecked(false);
					}
				});
			}
		}
	}

	/**
	 * 基因下拉框
	 * 
	 */
	private void setGene(final CompoundButton buttonView, boolean isChecked) {
		// Same flow as setDisease, applied to gene mutations, except the popup has a fixed height
		// instead of wrapping its content.
		final PopupWindow genePop = new PopupWindow(this);
		if (isChecked) {
			if (geneMutationList == null || geneMutationList.size() == 0) {
				Toast.makeText(this, "正在加载数据，请稍后再试", Toast.LENGTH_SHORT).show();
				loadOption();
				shareCure_bt_gene1.setChecked(false);
				shareCure_bt_gene2.setChecked(false);
			} else {
				// PopupWindow height is in pixels, so how many rows show depends on the screen,
				// and longer lists scroll inside the grid.
				genePop.setHeight(600);
				genePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_gv, null);
				GridView gv = (GridView) contentView.findViewById(R.id.pop_gv);
				gv.setNumColumns(1);
				List<String> geneString = new ArrayList<String>();
				for (ShareCureOption.GeneMutationBean geneMutationBean : geneMutationList) {
					geneString.add(geneMutationBean.getValue());
				}
				popSearchAdapter = new PopSearchAdapter(geneString, ShareCureActivity.this);
				popSearchAdapter.setIsCheckedMap(geneMap);
				popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
					@Override
					public void click(View view, int position) {
						Utils.setBoolean(geneMap, geneMutationList.size(), false);
						geneMap.put(position, true);
						shareCure_bt_gene1.setText(geneMutationList.get(position).getValue());
						shareCure_bt_gene2.setText(geneMutationList.get(position).getValue());
						geneMutationId = geneMutationList.get(position).getKey();
						popSearchAdapter.setIsCheckedMap(geneMap);
						popSearchAdapter.notifyDataSetChanged();
						reLoad();
						genePop.dismiss();
					}
				});
				gv.setAdapter(popSearchAdapter);
				genePop.setContentView(contentView);
				genePop.setFocusable(true);
				genePop.setOutsideTouchable(true);
				genePop.setBackgroundDrawable(new ColorDrawable());
				genePop.showAsDropDown(buttonView);
				genePop.setTouchInterceptor(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							genePop.dismiss();
							return false;
						}
						return false;
					}
				});
				genePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						shareCure_bt_gene1.setChecked(false);
						shareCure_bt_gene2.setChecked(false);
					}
				});
			}
		}

	}

	/**
	 * 药物下拉框
	 * 
	 */
	private void setMed(final CompoundButton buttonView, boolean isChecked) {
		// Same flow as setGene, applied to medicines with medicineList and medicineMap, including
		// the fixed 600 px height.
		final PopupWindow medPop = new PopupWindow(this);
		if (isChecked) {
			if (medicineList == null || medicineList.size() == 0) {
				Toast.makeText(this, "正在加载数据，请稍后再试", Toast.LENGTH_SHORT).show();
				loadOption();
				shareCure_bt_med1.setChecked(false);
				shareCure_bt_med2.setChecked(false);
			} else {
				medPop.setHeight(600);
				medPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_gv, null);
				GridView gv = (GridView) contentView.findViewById(R.id.pop_gv);
				gv.setNumColumns(1);
				List<String> medString = new ArrayList<String>();
				for (ShareCureOption.MedicineBean medicineBean : medicineList) {
					medString.add(medicineBean.getValue());
				}
				popSearchAdapter = new PopSearchAdapter(medString, ShareCureActivity.this);
				popSearchAdapter.setIsCheckedMap(medicineMap);
				popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
					@Override
					public void click(View view, int position) {
						Utils.setBoolean(medicineMap, medicineList.size(), false);
						medicineMap.put(position, true);
						shareCure_bt_med1.setText(medicineList.get(position).getValue());
						shareCure_bt_med2.setText(medicineList.get(position).getValue());
						medicineId = medicineList.get(position).getKey();
						popSearchAdapter.setIsCheckedMap(medicineMap);
						popSearchAdapter.notifyDataSetChanged();
						reLoad();
						medPop.dismiss();
					}
				});
				gv.setAdapter(popSearchAdapter);
				medPop.setContentView(contentView);
				medPop.setFocusable(true);
				medPop.setOutsideTouchable(true);
				medPop.setBackgroundDrawable(new ColorDrawable());
				medPop.showAsDropDown(buttonView);
				medPop.setTouchInterceptor(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							medPop.dismiss();
							return false;
						}
						return false;
					}
				});
				medPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						shareCure_bt_med1.setChecked(false);
						shareCure_bt_med2.setChecked(false);
					}
				});
			}
		}
	}

	/**
	 * 加载选项
	 * 
	 */
	private void loadOption() {
		// Posts with no parameters and parses the response with fastjson into the four option
		// lists. Each selection map is then passed to Utils.setBoolean with its list's size and
		// false, so no option starts picked. Errors are ignored and leave the lists as they were,
		// so a dropdown opened later asks again.
		Map<String, String> params = new HashMap<String, String>();
		OkHttpUtils okHttpUtils = OkHttpUtils.build();
		okHttpUtils.postOkHttp("https://open.sharecase.example/api/v1/service/sharesearch", params);
		okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onResponse(String response) {
				ShareCureOption shareCureOption = JSON.parseObject(response, ShareCureOption.class);
				diseaseList = shareCureOption.getDisease();
				byStagesList = shareCureOption.getByStages();
				geneMutationList = shareCureOption.getGeneMutation();
				medicineList = shareCureOption.getMedicine();
				// 初始化下拉框为不选中
				Utils.setBoolean(diseaseMap, diseaseList.size(), false);
				Utils.setBoolean(byStagesMap, byStagesList.size(), false);
				Utils.setBoolean(geneMap, geneMutationList.size(), false);
				Utils.setBoolean(medicineMap, medicineList.size(), false);
			}

			@Override
			public void onError(Exception e) {
			}
		});
	}

	/**
	 * 加载列表
	 * 
	 */
	private void loadList() {
		// Builds one page request from the current filters and page number and shows the progress
		// dialog. On response it appends the rows and decides how the dialog is closed.
		userId = Utils.getUserId();
		progress.show();
		Map<String, String> params = new HashMap<String, String>();
		// Without a stored user id, the request sends UserId 0.
		if (TextUtils.isEmpty(userId)) {
			userId = "0";
		}
		params.put("UserId", userId);
		// Zero ids are left out of the request, so an unpicked filter does not narrow the list.
		if (diseaseId != 0) {
			params.put("diseaseId", diseaseId + "");
		}
		if (byStageId != 0) {
			params.put("byStages", byStageId + "");
		}

		if (geneMutationId != 0) {
			params.put("geneMutationId", geneMutationId + "");
		}

		if (medicineId != 0) {
			params.put("medicineId", medicineId + "");
		}
		params.put("pageIndex", page + "");
		OkHttpUtils okHttpUtils = OkHttpUtils.build();
		okHttpUtils.postOkHttp("https://open.sharecase.example/api/v1/service/sharecasehistorys", params);
		okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onResponse(String response) {
				// Releases the paging lock and ends any pull header before the body is parsed.
				refresh = true;
				shareCure_ptrLayout.refreshComplete();
				ShareCureUser shareCureUser = JSON.parseObject(response, ShareCureUser.class);
				// total is read from each response, so a change in page count between pages moves
				// the end point.
				total = shareCureUser.getTotal();
				List<OtherBean> other = shareCureUser.getOther();
				serviceUserLvAdapter.addAll(other);
				otherAll.addAll(other);
				// The click listener reads otherAll by row position and opens UserCaseActivity
				// with that row's user id as a string.
				shareCure_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(ShareCureActivity.this, UserCaseActivity.class);
						intent.putExtra("userId", otherAll.get(position).getUserId() + "");
						startActivity(intent);
					}
				});
				// On the last page, a normal load posts message 1 after 100 ms to lay out the
				// bottom text, while a pull refresh only hides the dialog. For example, with total
				// 3, pages 1 and 2 hide the dialog here and page 3 posts the message.
				if (page == total) {
					if (pullDown) {
						progress.hide();
						pullDown = false;
					} else {
						handler.sendEmptyMessageDelayed(1, 100);
					}
				} else {
					progress.hide();
					pullDown = false;
				}
			}

			@Override
			public void onError(Exception e) {
				// On failure the page number steps back to the one that failed, and paging and the
				// pull header are released so the user can retry.
				if (page > 1) {
					page--;
				}
				refresh = true;
				pullDown = false;
				shareCure_ptrLayout.refreshComplete();
				progress.hide();
			}
		});
	}

	/**
	 * Handles two views. The how-to view opens ServiceWebActivity with a fixed page address, a
	 * title and type 2. The title back button follows the same start rule as onKeyDown.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.shareCure_tv_how:
			Intent intent = new Intent(ShareCureActivity.this, ServiceWebActivity.class);
			intent.putExtra("webUrl", "https://m.sharecase.example/service/AppHowShare");
			intent.putExtra("name", "如何共享");
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		case R.id.title_iv_back:
			if (!TextUtils.isEmpty(start)) {
				startActivity(new Intent(this, MainActivity.class));
				this.finish();
			} else {
				this.finish();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back-key events with repeat count 0 are handled, so repeats from holding the key go
		// to the default handling. With a start extra, MainActivity is opened before this screen
		// finishes, and returning true stops the default back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (!TextUtils.isEmpty(start)) {
				startActivity(new Intent(this, MainActivity.class));
				this.finish();
			} else {
				this.finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void initView() {
		// Finds the views and sets their starting state: the bottom text and top bar are hidden,
		// focus goes to the explanation text, and the pull layout gets a classic header with 15 dp
		// of top padding.
		progress = Utils.getProgress(this);
		shareCure_tv_nothing = (TextView) this.findViewById(R.id.shareCure_tv_nothing);
		shareCure_tv_nothing.setVisibility(View.GONE);
		TextView explain = (TextView) this.findViewById(R.id.shareCure_tv_expalin);
		((TextView) this.findViewById(R.id.title_tv_title)).setText("共享病历");
		shareCure_linlayout_sc = (LinearLayout) findViewById(R.id.shareCure_linlayout_sc);
		shareCure_rg_option = (LinearLayout) findViewById(R.id.shareCure_rg_option);
		shareCure_Toprg_option = (LinearLayout) findViewById(R.id.shareCure_Toprg_option);
		shareCure_scrollview = (TopSuspendScrollView) findViewById(R.id.shareCure_scrollview);
		shareCure_lv = (ListView) findViewById(R.id.shareCure_lv);
		shareCure_Toprg_option.setVisibility(View.GONE);
		explain.requestFocus();
		explain.setFocusable(true);
		explain.setFocusableInTouchMode(true);
		shareCure_bt_disease1 = (CheckBox) findViewById(R.id.shareCure_bt_disease1);
		shareCure_bt_disease2 = (CheckBox) findViewById(R.id.shareCure_bt_disease2);
		shareCure_bt_stage1 = (CheckBox) findViewById(R.id.shareCure_bt_stage1);
		shareCure_bt_stage2 = (CheckBox) findViewById(R.id.shareCure_bt_stage2);
		shareCure_bt_gene1 = (CheckBox) findViewById(R.id.shareCure_bt_gene1);
		shareCure_bt_gene2 = (CheckBox) findViewById(R.id.shareCure_bt_gene2);
		shareCure_bt_med1 = (CheckBox) findViewById(R.id.shareCure_bt_med1);
		shareCure_bt_med2 = (CheckBox) findViewById(R.id.shareCure_bt_med2);
		shareCure_ptrLayout = (PtrFrameLayout) findViewById(R.id.shareCure_ptrLayout);
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
		header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
		shareCure_ptrLayout.setHeaderView(header);
		// Registering the header as a UI handler lets it update its own view as the pull changes
		// state, and horizontal drags are kept from starting a pull.
		shareCure_ptrLayout.addPtrUIHandler(header);
		shareCure_ptrLayout.disableWhenHorizontalMove(true);
	}
}
