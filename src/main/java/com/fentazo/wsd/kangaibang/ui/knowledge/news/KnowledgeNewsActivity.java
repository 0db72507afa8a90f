/*
 * Shows a paged list of news items or question-and-answer items. The list is filtered by news
 * type, a disease and a second option group, and can be pulled to refresh or scrolled to load
 * more. okLoadOption fetches the filter choices once and fills the type grid and the two dropdown
 * popups. Each pick in those controls changes a field and calls reload, which resets paging and
 * calls okLoadData. okLoadData posts every filter field and appends the returned page to newsList
 * and to the active adapter. A sequence counter makes each callback drop the result of any request
 * that a newer one has replaced.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.news;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.fentazo.wsd.kangaibang.adapter.knowledge.KlContentAdapter;
import com.fentazo.wsd.kangaibang.adapter.knowledge.news.NewsOptionGvAdapter;
import com.fentazo.wsd.kangaibang.adapter.knowledge.news.WatsonListAdapter;
import com.fentazo.wsd.kangaibang.adapter.pop.PopSearchAdapter;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.News;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsBean;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsOption;
import com.fentazo.wsd.kangaibang.ui.SearchActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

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
 * The filter fields are shared by the option callbacks, the popups and okLoadData, so a choice
 * made in any control is sent with the next data request.
 */
public class KnowledgeNewsActivity extends BaseActivity {

    /**
     * Holds whichever popup adapter was built last, so the disease popup and the second option
     * popup overwrite each other here.
     */
    private PopSearchAdapter popSearchAdapter;
    /**
     * Stays null until the option response arrives, and its order fixes the popup positions used
     * as map keys.
     */
    private List<NewsOption.DiseaseBean> disease;

    private int page = 1;    //请求的页数
    /**
     * Starts at 1, so a scroll-to-end before the first response arrives shows the "all loaded"
     * toast instead of requesting page 2.
     */
    private int total = 1;   //总页数
    /**
     * Stays 0 when no "newstype" extra is given. The value 559 selects the question-and-answer
     * adapter and detail screen, and 39 shows the cure filter row.
     */
    private int newstype;    //新闻类型
    /**
     * Set only from the launching intent when its type is 1, and sent unchanged with every data
     * request.
     */
    private int diseaseId;
    private ScrollListener scrollListener;
    /**
     * Mirrors the rows appended to the active adapter in the same order, so a clicked list
     * position indexes straight into it.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private List<NewsOption.MoldsBean> moldsBeanList;
    private WatsonListAdapter watsonListAdapter;
    private TextView kl_content_tv_title;
    private KlContentAdapter klContentAdapter;
    private PtrFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    private GridView kl_content_gv;
    private LinearLayout kl_content_layout_cure;
    /**
     * Keyed by grid position, marking which news-type option is shown as selected.
     */
    private HashMap<Integer, Boolean> optionCheckMap = new HashMap<>();
    private NewsOptionGvAdapter newsOptionGvAdapter;
    private Map<Integer, Boolean> diseaseCheckedMap = new HashMap<>();
    private CheckBox kl_content_cb_disease;
    private Map<Integer, Boolean> qixingCheckedMap = new HashMap<>();
    private CheckBox kl_content_cb_qixing;
    /**
     * Key of the chosen entry from the second option group, or 0 until one is picked.
     */
    private int molds;
    /**
     * Disease key chosen in the popup, kept apart from diseaseId so both reach the server.
     */
    private int diseaseIdTwo;
    /**
     * Increased once per data request, and each callback compares it with the value it captured.
     */
    private int loadSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_content);
        initView();
        Intent intent = getIntent();
        //1 抗癌资讯
        if (Integer.parseInt(intent.getStringExtra("type")) == 1) {
            kl_content_tv_title.setText("抗癌资讯");
            diseaseId = Integer.parseInt(intent.getStringExtra("diseaseId"));
        }
        //新闻类型  39治疗
        String strType = intent.getStringExtra("newstype");
        // An empty or missing "newstype" extra leaves newstype at 0.
        if (!TextUtils.isEmpty(strType)) {
            newstype = Integer.parseInt(strType);
        }
        //问答
        watsonListAdapter = new WatsonListAdapter(new ArrayList<NewsBean>(), this);
        //新闻
        klContentAdapter = new KlContentAdapter(new ArrayList<NewsBean>(), this);
        // The adapter is chosen here and again in reload, because the type grid can switch
        // newstype to or from 559 later.
        if (newstype == 559) {
            refresh_lv.setAdapter(watsonListAdapter);
        } else {
            refresh_lv.setAdapter(klContentAdapter);
        }
        //设置条件
        newsOptionGvAdapter = new NewsOptionGvAdapter(new ArrayList<NewsOption.CategoryBean>(), this);
        kl_content_gv.setAdapter(newsOptionGvAdapter);
        // setRefresh must run before okLoadData, because the data callbacks call scrollListener,
        // which setRefresh creates.
        setRefresh();
        okLoadOption();
        okLoadData();
    }

    /**
     * Fetches the filter choices with an empty parameter map and installs the grid and popup
     * listeners only once they arrive. Until then, checking either dropdown box opens nothing.
     */
    private void okLoadOption() {
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.newsapp.example/api/v1/news/search", new HashMap<String, String>());
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String Response) {
                Log.i("ruin", "option-- " + Response);
                NewsOption newsOption = com.alibaba.fastjson.JSON.parseObject(Response, NewsOption.class);
                final List<NewsOption.CategoryBean> category = newsOption.getCategory();
                //默认选中项
                int index = 0;
                // The last category whose key equals newstype becomes the selected position, and 0
                // is kept when none matches. For example, with newstype 39 at position 2, index is
                // 2.
                for (int i = 0; i < category.size(); i++) {
                    if (newstype == category.get(i).getKey()) {
                        index = i;
                    }
                    // Runs on every pass, so the cure row is shown whenever newstype is 39 and the
                    // category list is not empty.
                    if (newstype == 39) {
                        kl_content_layout_cure.setVisibility(View.VISIBLE);
                    }
                }
                Utils.setBoolean(optionCheckMap, category.size(),false);
                // Put after setBoolean, so the true entry is the value left for the selected key.
                optionCheckMap.put(index, true);
                newsOptionGvAdapter.setIsCheckedMap(optionCheckMap);
                newsOptionGvAdapter.setListener(new NewsOptionGvAdapter.OnChooseNewsOptionListener() {
                    @Override
                    public void choose(CompoundButton buttonView, boolean isChecked, int position, NewsOption.CategoryBean bean) {
                        // Unchecking a grid box is ignored, so one option stays marked and the
                        // filter changes only when a new one is checked.
                        if (isChecked) {
                            Utils.setBoolean(optionCheckMap, category.size(), false);
                            newstype = bean.getKey();
                            if (newstype == 39) {
                                kl_content_layout_cure.setVisibility(View.VISIBLE);
                            } else {
                                kl_content_layout_cure.setVisibility(View.GONE);
                            }
                            // The key is read from the button's tag, not the position argument, so
                            // the tag must hold the grid position.
                            optionCheckMap.put((Integer) buttonView.getTag(), isChecked);
                            newsOptionGvAdapter.setIsCheckedMap(optionCheckMap);
                            newsOptionGvAdapter.notifyDataSetChanged();
                            // Changing the type restarts from page 1 with an empty list rather
                            // than adding rows of the new type to the old ones.
                            reload();
                        }
                    }
                });
                // Items are added after the map and listener are set, so the first drawn rows
                // already show the default choice.
                newsOptionGvAdapter.addAll(category);
                //诊断分类
                disease = newsOption.getDisease();
                Utils.setBoolean(diseaseCheckedMap, disease.size(),false);
                setDiseaseOption();
                moldsBeanList = newsOption.getMolds();
                Utils.setBoolean(qixingCheckedMap, moldsBeanList.size(),false);
                setQixing();
            }
        });

    }

    /**
     * Opens a dropdown of the second option group whenever its checkbox becomes checked. A pick
     * stores its key in molds, relabels the checkbox and reloads the list.
     */
    private void setQixing() {
        kl_content_cb_qixing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A popup object is created on every check change, but it is configured and shown
                // only when the box turns checked.
                final PopupWindow qixingPop = new PopupWindow(KnowledgeNewsActivity.this);
                if (b) {
                    qixingPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    qixingPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    View view = LayoutInflater.from(KnowledgeNewsActivity.this).inflate(R.layout.pop_search_gv, null);
                    GridView pop_gv = (GridView) view.findViewById(R.id.pop_gv);
                    List<String> qxList = new ArrayList<>();
                    for (int i = 0; i < moldsBeanList.size(); i++) {
                        qxList.add(moldsBeanList.get(i).getValue());
                    }
                    popSearchAdapter = new PopSearchAdapter(qxList, KnowledgeNewsActivity.this);
                    popSearchAdapter.setIsCheckedMap(qixingCheckedMap);
                    popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
                        // The position indexes moldsBeanList directly, because the labels were
                        // added in the same order.
                        @Override
                        public void click(View v, int position) {
                            Utils.setBoolean(qixingCheckedMap, moldsBeanList.size(), false);
                            kl_content_cb_qixing.setText(moldsBeanList.get(position).getValue());
                            molds = moldsBeanList.get(position).getKey();
                            qixingCheckedMap.put(position, true);
                            popSearchAdapter.setIsCheckedMap(qixingCheckedMap);
                            popSearchAdapter.notifyDataSetChanged();
                            reload();
                            // Dismissing fires the dismiss listener, which unchecks the box. That
                            // runs this listener again with b false, which shows nothing.
                            qixingPop.dismiss();
                        }
                    });
                    pop_gv.setAdapter(popSearchAdapter);
                    qixingPop.setContentView(view);
                    qixingPop.setFocusable(true);
                    qixingPop.setOutsideTouchable(true);
                    qixingPop.setBackgroundDrawable(new ColorDrawable());
                    qixingPop.showAsDropDown(compoundButton);
                    qixingPop.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Touches outside the popup close it. Returning false lets the popup
                            // still handle the event as usual.
                            if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                qixingPop.dismiss();
                            }
                            return false;
                        }
                    });
                    qixingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Unchecking here keeps the box in step with the popup, so the next
                            // tap checks it again and reopens the list.
                            kl_content_cb_qixing.setChecked(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same dropdown flow as setQixing, over the disease options. A pick sets diseaseIdTwo,
     * relabels the checkbox and reloads.
     */
    private void setDiseaseOption() {
        kl_content_cb_disease.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                final PopupWindow diseasePop = new PopupWindow(KnowledgeNewsActivity.this);
                if (b) {
                    diseasePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    diseasePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    View view = LayoutInflater.from(KnowledgeNewsActivity.this).inflate(R.layout.pop_search_gv, null);
                    GridView pop_gv = (GridView) view.findViewById(R.id.pop_gv);
                    List<String> diseaseList = new ArrayList<>();
                    for (int i = 0; i < disease.size(); i++) {
                        diseaseList.add(disease.get(i).getValue());
                    }
                    popSearchAdapter = new PopSearchAdapter(diseaseList, KnowledgeNewsActivity.this);
                    popSearchAdapter.setIsCheckedMap(diseaseCheckedMap);
                    popSearchAdapter.setListener(new PopSearchAdapter.OnCheckedListener() {
                        @Override
                        public void click(View v, int position) {
                            // Only the tapped position stays true afterwards, so the popup marks a
                            // single disease at a time.
                            Utils.setBoolean(diseaseCheckedMap,disease.size(),false);
                            diseaseIdTwo = disease.get(position).getKey();
                            kl_content_cb_disease.setText(disease.get(position).getValue());
                            diseaseCheckedMap.put(position, true);
                            popSearchAdapter.setIsCheckedMap(diseaseCheckedMap);
                            popSearchAdapter.notifyDataSetChanged();
                            reload();
                            diseasePop.dismiss();
                        }
                    });
                    pop_gv.setAdapter(popSearchAdapter);
                    diseasePop.setContentView(view);
                    diseasePop.setFocusable(true);
                    diseasePop.setOutsideTouchable(true);
                    diseasePop.setBackgroundDrawable(new ColorDrawable());
                    diseasePop.showAsDropDown(compoundButton);
                    diseasePop.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                diseasePop.dismiss();
                            }
                            return false;
                        }
                    });
                    diseasePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            kl_content_cb_disease.setChecked(false);
                        }
                    });
                }
            }
        });
    }

    //设置下拉刷新
    private void setRefresh() {
        // A pull-to-refresh always restarts from page 1 through reload.
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                reload();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The library helper allows the pull only when the list content cannot scroll
                // further up, that is, when it sits at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        //设置上拉加载
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // With total 3, pages 2 and 3 are requested in turn. At page 3 the toast is shown
                // and no request is sent.
                if (page < total) {
                    // page moves ahead before the request, and onError steps it back if that
                    // request fails.
                    page++;
                    okLoadData();
                } else {
                    Toast.makeText(KnowledgeNewsActivity.this, "已经是所有内容了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);
    }

    //刷新
    private void reload() {
        // Both adapters are emptied whichever one is active, so switching between type 559 and
        // other types never shows rows from the earlier mode.
        page = 1;
        newsList.clear();
        klContentAdapter.clear();
        watsonListAdapter.clear();
        watsonListAdapter.notifyDataSetChanged();
        klContentAdapter.notifyDataSetChanged();
        if (newstype == 559) {
            refresh_lv.setAdapter(watsonListAdapter);
        } else {
            refresh_lv.setAdapter(klContentAdapter);
        }
        // The loadSeq increase inside okLoadData makes any page request still in flight drop its
        // result when it returns.
        okLoadData();
    }

    private void okLoadData() {
        // Every filter goes as a decimal string, and fields never chosen are sent as "0".
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", page + "");
        params.put("NewsType", newstype + "");
        params.put("DiseaseId", diseaseId + "");
        params.put("diseaseIdTwo", diseaseIdTwo + "");
        params.put("Molds", molds + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.newsapp.example/api/v1/news/index", params);
        // Captured per request. For example, if a page 2 request holds seq 4 and a refresh raises
        // loadSeq to 5, the seq 4 reply returns early and changes neither page nor the list.
        final int seq = ++loadSeq;
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception error) {
                if (seq != loadSeq) {
                    return;
                }
                // On failure, the spinner is stopped and the page counter steps back so the same
                // page can be requested again. The list is left as it is.
                if (page > 1) {
                    // A failed first page keeps page at 1. A failed later page moves back one, so
                    // the next scroll-to-end asks for the same page.
                    page--;
                }
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin", "news--- " + response);
                if (seq != loadSeq) {
                    return;
                }
                // This is passed to the scroll listener before the new rows are added.
                scrollListener.setLoadFinish(true);
                refresh_ptrLayout.refreshComplete();
                //解析
                News news = com.alibaba.fastjson.JSON.parseObject(response, News.class);
                // Each response replaces total, so the server's latest page count controls further
                // loading.
                total = news.getTotal();
                List<NewsBean> list = news.getNews();
                // newsList and the adapter receive the same list in the same order, keeping click
                // positions aligned with newsList.
                newsList.addAll(list);
                if (newstype == 559) {
                    watsonListAdapter.addAll(list);
                } else {
                    klContentAdapter.addAll(list);
                }
                // The click listener is set again after every response and reads newsList and
                // newstype when the click happens, so it follows the current mode.
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The position indexes newsList directly, which holds because no header
                        // views are added to this list.
                        NewsBean newsBean = newsList.get(i);
                        int newsId = newsBean.getNewsId();
                        // Question-and-answer rows open ExpertTalkActivity with only the id. News
                        // rows also pass the title, description and image URL.
                        if (newstype == 559) {
                            Intent intent1 = new Intent(KnowledgeNewsActivity.this, ExpertTalkActivity.class);
                            intent1.putExtra("contentId", newsId + "");
                            startActivity(intent1);
                        } else {
                            Intent intent2 = new Intent(KnowledgeNewsActivity.this, NewsContentActivity.class);
                            String newsTitle = newsBean.getNewsTitle();
                            String smallPic = newsBean.getSmallPic();
                            String newsDescription = newsBean.getNewsDescription();
                            intent2.putExtra("type", "1");
                            intent2.putExtra("contentId", newsId + "");
                            intent2.putExtra("title", newsTitle);
                            intent2.putExtra("text", newsDescription);
                            intent2.putExtra("imageUrl", smallPic);
                            startActivity(intent2);
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        kl_content_layout_cure = (LinearLayout) findViewById(R.id.kl_content_layout_cure);
        // Hidden until the type is 39, whether from the intent, the option response or a grid
        // pick.
        kl_content_layout_cure.setVisibility(View.GONE);
        kl_content_cb_disease = (CheckBox) findViewById(R.id.kl_content_cb_disease);
        kl_content_cb_qixing = (CheckBox) findViewById(R.id.kl_content_cb_qixing);
        kl_content_tv_title = (TextView) findViewById(R.id.kl_content_tv_title);
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        kl_content_gv = ((GridView) findViewById(R.id.kl_content_gv));
        refresh_ptrLayout = (PtrFrameLayout) findViewById(R.id.refresh_ptrLayout);
        // The header gets a 15 dp top padding. It is also registered as a UI handler so it follows
        // the pull and refresh states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        refresh_ptrLayout.setHeaderView(header);
        refresh_ptrLayout.addPtrUIHandler(header);
    }

    /**
     * Handles the back and search ids only, and any other view id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kl_content_iv_back:
                finish();
                break;
            case R.id.kl_content_iv_search:
                Intent intent = new Intent(KnowledgeNewsActivity.this, SearchActivity.class);
                // The search screen receives type as an int 3, while the extras read in this class
                // are strings.
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
    }
}
