/*
 * Builds the knowledge home screen: a banner carousel, a row of news-category buttons, and lists
 * of disease news and medicine news, all filtered by one disease id. onCreateView wires the views
 * and empty adapters, then loads the categories and the aggregate feed. Logged-in users first get
 * their disease id from their profile. The shared field id is the filter behind the aggregate
 * request and most screen launches; the wheel picker, pull-to-refresh and reFresh change it and
 * reload. Every reload clears the adapters before okLoadTotal, because setTotal appends rather
 * than replaces.
 */
package com.fentazo.wsd.kangaibang.fragment.knowledge;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.Medicine.KlTotalMedicineLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.knowledge.news.KlTotalZixunLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.knowledge.news.WatsonListAdapter;
import com.fentazo.wsd.kangaibang.bean.BannersBean;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.circle.Extra;
import com.fentazo.wsd.kangaibang.bean.knowledge.KlAggregate;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsBean;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsOption;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.ui.SearchActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.KnowledgeMedicineActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.MedFriendWebActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.nci.NciListActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.ExpertTalkActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.ExperttalkListActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.KnowledgeNewsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.AbroadCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.ui.service2.DoctorListActivity;
import com.fentazo.wsd.kangaibang.utils.BannerGlideImageLoader;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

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
 * Fragment for the knowledge tab. It keeps the selected disease id and the last seen user id so
 * that reloads and account changes can be detected and applied.
 */
public class KnowledgeFragment extends BaseFragment {

    private ScrollView fg_knowledge_scrollview;
    private ImageView fg_knowledge_iv_search;
    private TextView fg_knowledge_tv_symptom;
    private TextView fg_knowledge_tv_medicine;
    private TextView fg_knowledge_tv_zixun;
    private TextView fg_knowledge_tv_exper;
    private RelativeLayout fg_knowledge_layout_zixun;
    private RelativeLayout fg_knowledge_layout_linchuang;
    private RelativeLayout fg_knowledge_layout_quanwei;
    private RelativeLayout fg_knowledge_layout_medicine;
    private RelativeLayout fg_knowledge_layout_zhuanjia;
    private ListView fg_knowledge_lv_zixun;
    private ListView fg_knowledge_lv_medicine;
    private ListView fg_knowledge_lv_exper;
    private PtrHTFrameLayout fg_knowledge_ptrLayout;
    /**
     * Progress dialog shown for each aggregate request and dismissed when the fragment is
     * destroyed.
     */
    private LoadingDialog pDialog;
    private WatsonListAdapter watsonListAdapter;
    private KlTotalZixunLvAdapter klTotalZixunLvAdapter;
    private KlTotalMedicineLvAdapter klTotalMedicineLvAdapter;

    /**
     * Disease filter sent as "id" to the aggregate endpoint and passed as "diseaseId" to
     * sub-screens. It starts at 1 and is replaced by the profile's symptoms, a wheel selection, or
     * 0 when the user logs out.
     */
    private int id=1;
    /**
     * User id captured when data was last loaded; reFresh compares against it to tell whether the
     * account changed.
     */
    private String userId;
    private LinearLayout fg_knowledge_layout_bt;
    private Banner fg_knowledge_banner;

    /**
     * Order matters here: initView must run before anything that touches views or pDialog, and the
     * adapters must exist before any network callback can call addAll on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_layout, null);
        userId = Utils.getUserId();
        initView(view);
        initListener();
        klTotalMedicineLvAdapter = new KlTotalMedicineLvAdapter(new ArrayList<KlAggregate.MedicineNewsesBean>(), getActivity());
        fg_knowledge_lv_medicine.setAdapter(klTotalMedicineLvAdapter);
        klTotalZixunLvAdapter = new KlTotalZixunLvAdapter(new ArrayList<KlAggregate.DiseaseNewsesBean>(), getActivity());
        fg_knowledge_lv_zixun.setAdapter(klTotalZixunLvAdapter);

        watsonListAdapter = new WatsonListAdapter(new ArrayList<NewsBean>(), getActivity());
        fg_knowledge_lv_exper.setAdapter(watsonListAdapter);

        setRefresh();

        // The category buttons do not depend on the disease id, so they are requested once and in
        // parallel with the rest.
        loadBt();

        // A logged-in user's disease id comes from the profile before the feed loads. Anonymous
        // users load the wheel options and the feed right away with the default id of 1.
        if (Utils.isNotEmpty(userId)) {
            okGetDiseaseId();
        } else {
            okLoadDisease();
            okLoadTotal();
        }
        return view;
    }

    /**
     * Connects pull-to-refresh to reLoad. The default check allows a pull only when the content is
     * scrolled to its top.
     */
    private void setRefresh() {

        fg_knowledge_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reLoad();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Fetches the news categories and inflates one button per category into the button row. A tap
     * opens the news list for that category key and the disease id current at tap time, not at
     * load time.
     */
    private void loadBt() {
        OkHttpUtils instance = OkHttpUtils.build();
        Map<String,String> map = new HashMap<>();
        instance.postOkHttp("http://api.app.example/api/v1/news/search",map);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                Log.i("ruin","option-- "+s);
                final NewsOption newsOption = JSON.parseObject(s, NewsOption.class);
                // Stops if parsing produced nothing, if the category list is missing, or if the
                // fragment is no longer attached, since inflating needs an Activity.
                if (newsOption==null || newsOption.getCategory()==null || getActivity()==null)return;
                for (NewsOption.CategoryBean categoryBean : newsOption.getCategory()) {
                    TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.piece_knowledge_bt, fg_knowledge_layout_bt, false);
                    textView.setText(categoryBean.getValue());
                    // Copied into a final local so the click listener keeps this category's key
                    // instead of the loop variable.
                    final int key = categoryBean.getKey();
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), KnowledgeNewsActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("diseaseId", "" + id);
                            intent.putExtra("newstype", "" + key);
                            startActivity(intent);
                        }
                    });
                    // Buttons are appended, not replaced; this method runs only from onCreateView,
                    // so each new view hierarchy gets the row once.
                    fg_knowledge_layout_bt.addView(textView);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * Posts the user id to the profile endpoint. On success it adopts the profile's symptoms value
     * as the disease id and its disease names as the label, then loads the wheel options and the
     * feed.
     */
    private void okGetDiseaseId() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils.build().postOkHttp("http://api.app.example/api/v1/person/info", params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                PersonInfo personInfo = JSON.parseObject(response, PersonInfo.class);
                id = personInfo.getSymptoms();
                fg_knowledge_tv_symptom.setText(personInfo.getDiseaseNames());
                okLoadDisease();
                okLoadTotal();
            }

            // A failed profile request still loads the options and the feed, using whatever id was
            // set before.
            @Override
            public void onError(Exception e) {
                okLoadDisease();
                okLoadTotal();
            }
        });
    }

    /**
     * Called from outside to react to a login or logout. Nothing happens unless the stored user id
     * differs from the current one, so repeated calls are cheap.
     */
    public void reFresh() {
        String userId1 = Utils.getUserId();
        if (!userId1.equals(userId)) {
            // Stale lists are emptied before the new request because setTotal only appends.
            klTotalZixunLvAdapter.clear();
            klTotalZixunLvAdapter.notifyDataSetChanged();

            klTotalMedicineLvAdapter.clear();
            klTotalMedicineLvAdapter.notifyDataSetChanged();

            userId = userId1;
            if (Utils.isNotEmpty(userId)) {
                okGetDiseaseId();
            } else {
                // After logout the filter becomes 0 and the label shows "全部", and the aggregate is
                // requested with that id.
                id=0;
                fg_knowledge_tv_symptom.setText("全部");
                okLoadDisease();
                okLoadTotal();
            }
        }
    }

    /**
     * Reloads the feed for the current id, for pull-to-refresh and after a wheel selection. It
     * re-reads the user id and clears all three adapters first, so the appended results do not
     * duplicate old rows.
     */
    private void reLoad() {
        userId = Utils.getUserId();
        watsonListAdapter.clear();
        watsonListAdapter.notifyDataSetChanged();

        klTotalZixunLvAdapter.clear();
        klTotalZixunLvAdapter.notifyDataSetChanged();

        klTotalMedicineLvAdapter.clear();
        klTotalMedicineLvAdapter.notifyDataSetChanged();
        // Wheel options are refetched only for anonymous users.
        if (!Utils.isNotEmpty(userId)) {
            okLoadDisease();
        }
        okLoadTotal();
    }

    /**
     * Fetches the list of disease options, each a key and display value, and hands it to
     * setDisease. A parse failure or network error leaves the label without a picker.
     */
    private void okLoadDisease() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.app.example/api/v1/basevalue/langcancerall", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                List<BaseValue> baseValues = JSON.parseArray(s, BaseValue.class);
                setDisease(baseValues);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Makes the disease label open a bottom popup wheel built from the given options. Confirming
     * maps the chosen text back to its key, stores it in id and reloads. Each call replaces the
     * label's previous listener, so the latest option list wins.
     */
    private void setDisease(final List<BaseValue> baseValues) {
        fg_knowledge_tv_symptom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.piece_wheelview, null);
                final WheelView wheelView = (WheelView) inflate.findViewById(R.id.wheelView);
                TextView wheelView_tv_ensure = (TextView) inflate.findViewById(R.id.wheelView_tv_ensure);
                TextView wheelView_tv_cancel = (TextView) inflate.findViewById(R.id.wheelView_tv_cancel);

                final PopupWindow popupWindow = new PopupWindow(getActivity());
                popupWindow.setContentView(inflate);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                List<String> strings = new ArrayList<>();
                for (BaseValue bv : baseValues) {
                    strings.add(bv.getValue());
                }

                wheelView.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
                wheelView.setSkin(WheelView.Skin.Holo);
                // With an empty option list the wheel gets no data, so the popup still opens but
                // has nothing to pick.
                if (strings.size() != 0) {
                    wheelView.setWheelData(strings);
                }

                wheelView_tv_ensure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is matched back by display text. If two options share a
                        // text, each match sets id and reloads, and the last matching key stays in
                        // id.
                        String item = (String) wheelView.getSelectionItem();

                        for (BaseValue baseValue : baseValues) {
                            if (item.equals(baseValue.getValue())) {
                                id = baseValue.getKey();
                                reLoad();
                            }
                        }
                        // The label shows the picked text even if no option matched, in which case
                        // id is unchanged.
                        fg_knowledge_tv_symptom.setText(item);
                        popupWindow.dismiss();
                    }
                });

                wheelView_tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Focusable and outside-touchable together with a background drawable let a tap
                // outside or the back key dismiss the popup.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_knowledge_layout, null);
                // Shows the popup across the bottom of the screen, centred horizontally.
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    /**
     * Requests the aggregate feed for the current id. Both callbacks hide the dialog and end the
     * pull-to-refresh animation, so the header never stays stuck in its refreshing state, even on
     * failure.
     */
    private void okLoadTotal() {
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        // The id goes out as a string; for example, a wheel pick with key 5 sends id=5.
        params.put("id", "" + id);
        OkHttpUtils instance = OkHttpUtils.build();
        instance.postOkHttp("http://api.app.example/api/v1/news/aggregate2", params);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
                fg_knowledge_ptrLayout.refreshComplete();
            }

            @Override
            public void onResponse(String s) {
                pDialog.hide();
                fg_knowledge_ptrLayout.refreshComplete();
                setTotal(s);
            }
        });
    }

    /**
     * Parses the aggregate response and fills the sections. A missing or empty banner list leaves
     * the current banner as it is. An empty disease-news or medicine-news list hides its section
     * title instead.
     */
    private void setTotal(String s) {
        Log.i("ruin", "知识--  " + s);
        KlAggregate klAggregate = JSON.parseObject(s, KlAggregate.class);
        // Unparseable or empty JSON ends here, leaving the already-cleared lists empty.
        if (klAggregate == null) return;
        final List<BannersBean> banners = klAggregate.getBanners();
        final List<KlAggregate.DiseaseNewsesBean> diseaseNewses = klAggregate.getDiseaseNewses();
        klAggregate.getClinicalNewses();
        List<KlAggregate.MedicineNewsesBean> medicineNewses = klAggregate.getMedicineNewses();
        klAggregate.getNews();
        if (banners != null && banners.size() != 0) {
            setBanner(banners);
        }

        if (diseaseNewses != null && diseaseNewses.size() != 0) {
            setZixun(diseaseNewses);
            fg_knowledge_tv_zixun.setVisibility(View.VISIBLE);
        } else {
            fg_knowledge_tv_zixun.setVisibility(View.GONE);
        }

        if (medicineNewses != null && medicineNewses.size() != 0) {
            setMedicine(medicineNewses);
            fg_knowledge_tv_medicine.setVisibility(View.VISIBLE);
        } else {
            fg_knowledge_tv_medicine.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the banner image URLs and routes taps. A non-empty url opens in an external viewer
     * through ACTION_VIEW. Otherwise the "source" code in the extra JSON picks an in-app screen.
     * Codes without a branch, such as "6", and an empty source do nothing.
     */
    private void setBanner(final List<BannersBean> banners) {
        List<String> imgs = new ArrayList<>();
        for (BannersBean banner : banners) {
            imgs.add(banner.getImg());
        }
        fg_knowledge_banner.setImages(imgs);
        fg_knowledge_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannersBean bannersBean = banners.get(position);
               String url = bannersBean.getUrl();
                Extra extra = JSON.parseObject(bannersBean.getExtra(),Extra.class);
                // A null extra or missing source falls back to "", which matches no branch, so the
                // extra.get calls below only run when extra is non-null.
                String source = extra == null || extra.getSource() == null ? "" : extra.getSource();
                if (!TextUtils.isEmpty(url)){
                    Uri uri = Uri.parse(url);
                    Intent web = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(web);
                }else {
                    // Source "1" opens a circle topic by topicId.
                    if (source.equals("1")){
                        String topicId = extra.getTopicId();
                        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                        intent.putExtra("topicId",topicId);
                        startActivity(intent);
                    }else if (source.equals("2")){
                        Intent intent = new Intent(getActivity(), DoctorListActivity.class);
                        startActivity(intent);
                    }else if (source.equals("3")){
                        String title = extra.getTitle();
                        String text = extra.getText();
                        String contentId = extra.getContentId();
                        String imageUrl = extra.getImageUrl();
                        Intent intent = new Intent(getActivity(), NewsContentActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("title", title);
                        intent.putExtra("text", text);
                        intent.putExtra("contentId", contentId);
                        intent.putExtra("imageUrl", imageUrl);
                        startActivity(intent);
                    } else if (source.equals("4")){
                        Intent intent = new Intent(getActivity(), AbroadCureActivity.class);
                        startActivity(intent);
                    }else if (source.equals("5")){
                        Intent intent = new Intent(getActivity(), ShareCureActivity.class);
                        startActivity(intent);
                    }else if (source.equals("7")){
                        Intent intent = new Intent(getActivity(), WatsonActivity.class);
                        startActivity(intent);
                    }else if (source.equals("8")){
                        Intent intent = new Intent(getActivity(), ExpertTalkActivity.class);
                        intent.putExtra("contentId",extra.getContentId());
                        startActivity(intent);
                    }else if (source.equals("9")){
                        Intent intent = new Intent(getActivity(), ServiceProductActivity.class);
                        intent.putExtra("proName",extra.getTitle());
                        intent.putExtra("groupId",extra.getContentId());
                        startActivity(intent);
                    }
                }

            }
        });
        // Starts auto-play with the 5000 ms delay set in initView, then scrolls the page back to
        // the top so the banner is visible after a reload.
        fg_knowledge_banner.start();
        fg_knowledge_scrollview.fullScroll(ScrollView.FOCUS_UP);

    }

    /**
     * Appends expert-talk items and opens the talk detail for the tapped row, passing its newsId
     * as a string.
     */
    private void setExper(List<NewsBean> news) {
        watsonListAdapter.addAll(news);
        fg_knowledge_lv_exper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int newsId = watsonListAdapter.getItem(i).getNewsId();
                Intent intent = new Intent(getActivity(), ExpertTalkActivity.class);
                intent.putExtra("contentId", "" + newsId);
                startActivity(intent);
            }
        });
    }

    /**
     * Appends medicine news and opens the tapped item in the medicine web screen as type "4",
     * passing id, title, description and small image. The item is read from the adapter by
     * position.
     */
    private void setMedicine(final List<KlAggregate.MedicineNewsesBean> medicineNewses) {
        klTotalMedicineLvAdapter.addAll(medicineNewses);
        fg_knowledge_lv_medicine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                KlAggregate.MedicineNewsesBean item = klTotalMedicineLvAdapter.getItem(i);
                int id = item.getId();
                String title = item.getTitle();
                String description = item.getDescription();
                String imgSmall = item.getImgSmall();
                Intent intent = new Intent(getActivity(), MedFriendWebActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("contentId", "" + id);
                intent.putExtra("title", title);
                intent.putExtra("text", description);
                intent.putExtra("imageUrl", imgSmall);
                startActivity(intent);
            }
        });
    }

    /**
     * Appends disease news and opens the tapped item as type "1" news content. The item is read by
     * position from the list of the response that installed this listener, not from the adapter.
     */
    private void setZixun(final List<KlAggregate.DiseaseNewsesBean> diseaseNewses) {
        klTotalZixunLvAdapter.addAll(diseaseNewses);
        fg_knowledge_lv_zixun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                KlAggregate.DiseaseNewsesBean diseaseNews = diseaseNewses.get(i);
                String title = diseaseNews.getTitle();
                String description = diseaseNews.getDescription();
                String imgSmall = diseaseNews.getImgSmall();
                Intent intent = new Intent(getActivity(), NewsContentActivity.class);
                int id = diseaseNews.getId();
                intent.putExtra("type", "1");
                intent.putExtra("contentId", "" + id);
                intent.putExtra("title", title);
                intent.putExtra("text", description);
                intent.putExtra("imageUrl", imgSmall);
                startActivity(intent);
            }
        });
    }

    /**
     * Wires the static entry points: search, the disease news list, clinical trials, authoritative
     * info, the medicine library and the expert list. Those that take a disease id read the id
     * current at tap time.
     */
    private void initListener() {
        fg_knowledge_iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Unlike the other launches, the search type is passed as an int rather than a
                // string.
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });

        fg_knowledge_layout_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KnowledgeNewsActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("diseaseId", "" + id);
                startActivity(intent);
            }
        });

        //临床试验
        fg_knowledge_layout_linchuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is re-read on each tap because the login state may have changed
                // since the last load.
                userId = Utils.getUserId();
                // Clinical trials need a logged-in user; anonymous users get the login dialog
                // instead of the page.
                if (TextUtils.isEmpty(userId)) {
                    Utils.showLoginDialog(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("url", "http://trials.example/home/partner");
                    intent.putExtra("title", "精准匹配临床试验前沿的治疗方法和药物寻找新的希望");
                    intent.putExtra("text", "精准匹配临床试验前沿的治疗方法和药物寻找新的希望");
                    startActivity(intent);
                }
            }
        });

        fg_knowledge_layout_quanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NciListActivity.class);
                intent.putExtra("diseaseId", "" + id);
                startActivity(intent);
            }
        });

        fg_knowledge_layout_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KnowledgeMedicineActivity.class);
                startActivity(intent);
            }
        });


        fg_knowledge_layout_zhuanjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ExperttalkListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up every view and configures the banner and the pull-to-refresh header. It also
     * creates the progress dialog, so it must run before okLoadTotal.
     */
    private void initView(View v) {
        fg_knowledge_banner = (Banner) v.findViewById(R.id.fg_knowledge_banner);
        fg_knowledge_banner.setImageLoader(new BannerGlideImageLoader());
        // Banner slides advance every 5000 ms.
        fg_knowledge_banner.setDelayTime(5000);
        fg_knowledge_layout_bt = (LinearLayout) v.findViewById(R.id.fg_knowledge_layout_bt);
        fg_knowledge_scrollview = (ScrollView) v.findViewById(R.id.fg_knowledge_scrollview);

        pDialog = Utils.getProgress(getActivity());
        fg_knowledge_iv_search = (ImageView) v.findViewById(R.id.fg_knowledge_iv_search);
        fg_knowledge_tv_symptom = (TextView) v.findViewById(R.id.fg_knowledge_tv_symptom);
        fg_knowledge_tv_medicine = (TextView) v.findViewById(R.id.fg_knowledge_tv_medicine);
        fg_knowledge_tv_zixun = (TextView) v.findViewById(R.id.fg_knowledge_tv_zixun);
        fg_knowledge_tv_exper = (TextView) v.findViewById(R.id.fg_knowledge_tv_exper);
        fg_knowledge_layout_zixun = (RelativeLayout) v.findViewById(R.id.fg_knowledge_layout_zixun);
        fg_knowledge_layout_linchuang = (RelativeLayout) v.findViewById(R.id.fg_knowledge_layout_linchuang);
        fg_knowledge_layout_quanwei = (RelativeLayout) v.findViewById(R.id.fg_knowledge_layout_quanwei);
        fg_knowledge_layout_medicine = (RelativeLayout) v.findViewById(R.id.fg_knowledge_layout_medicine);
        fg_knowledge_layout_zhuanjia = (RelativeLayout) v.findViewById(R.id.fg_knowledge_layout_zhuanjia);

        fg_knowledge_lv_zixun = (ListView) v.findViewById(R.id.fg_knowledge_lv_zixun);
        fg_knowledge_lv_medicine = (ListView) v.findViewById(R.id.fg_knowledge_lv_medicine);
        fg_knowledge_lv_exper = (ListView) v.findViewById(R.id.fg_knowledge_lv_exper);
        fg_knowledge_ptrLayout = (PtrHTFrameLayout) v.findViewById(R.id.fg_knowledge_ptrLayout);

        fg_knowledge_ptrLayout.setViewPager(true);


        // The classic header has to be both the header view and a UI handler, so that it can
        // animate with the pull state. It gets 15 dp of top padding.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        fg_knowledge_ptrLayout.setHeaderView(header);
        fg_knowledge_ptrLayout.addPtrUIHandler(header);
        // Horizontal drags, such as swiping the banner, do not start a pull-to-refresh.
        fg_knowledge_ptrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive the fragment's Activity window.
        pDialog.dismiss();
    }
}
