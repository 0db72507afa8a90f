/*
 * Shows a knowledge article in a WebView built from the passed content id, fills related-news,
 * related-service and product panels from one network response, tracks whether the user has
 * favourited the item, and plays an optional audio narration. onCreate copies intent extras into
 * fields that the later requests, share text and navigation read. It then loads the page, attaches
 * empty adapters, and fires the favourite check and the related-list request, whose callbacks fill
 * the panels and set mp3. The read button prepares one shared MediaPlayer lazily, and isPrepared
 * and playWhenPrepared let a tap that arrives before async preparation ends still start playback.
 * A non-empty start extra makes back navigation open the main screen.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.news;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.KlContentAdapter;
import com.fentazo.wsd.kangaibang.adapter.knowledge.Medicine.MedicineAdapter;
import com.fentazo.wsd.kangaibang.adapter.knowledge.news.Service1LvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.knowledge.medicine.MedicinesBean;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsBean;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsList;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.ServiceGroup;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.Services1;
import com.fentazo.wsd.kangaibang.bean.ourservice.FAQ;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.KnowledgeMedicineActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.MedFriendWebActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.service2.DoctorListActivity;
import com.fentazo.wsd.kangaibang.ui.service2.HospitalListActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.WebviewUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsContentActivity extends BaseActivity implements View.OnClickListener {
    private WebView newsContent_wv;
    private String url;
    private ProgressBar newsContent_pg;
    private TextView newsContent_tv_title;
    private LoadingDialog pDialog;
    private ImageView newsContent_iv_option, newsContent_iv_read;
    private RelativeLayout newsContent_layout_news, newsContent_layout_med, newsContent_layout_serv;
    private PopupWindow popupWindow;
    /**
     * Set only from the favourite-check response and read when the option popup is built to pick
     * the star icon; false until the first response arrives.
     */
    private boolean isCollect;
    private String userId;
    /**
     * Created in initPlayer during onCreate, released and set to null in stopPlayer from
     * onDestroy.
     */
    private MediaPlayer player;
    /**
     * Audio URL from the related-list response; null until that response arrives, so a read tap
     * before then only shows a toast.
     */
    private String mp3;
    /**
     * Makes the first read tap call preparePlayer exactly once; afterwards re-preparation happens
     * in the completion listener.
     */
    private boolean isFirstMp3 = true;
    /**
     * isPrepared turns true in onPrepared and false at the start of preparePlayer;
     * playWhenPrepared records a play request made while preparation is still pending.
     */
    private boolean isPrepared, playWhenPrepared;
    private ListView newsContent_lv_news, newsContent_lv_med, newsContent_lv_serv;
    private KlContentAdapter klContentAdapter;
    private MedicineAdapter medicineAdapter;
    private Service1LvAdapter service1LvAdapter;
    /**
     * Non-empty means the screen was opened with a start extra: onCreate sends a broadcast and
     * both back paths open MainActivity before finishing.
     */
    private String start;
    /**
     * Parsed from the type extra and sent as Molds in both favourite requests; 0 when the extra is
     * absent.
     */
    private int type;
    private String contentId;
    private String title, imageUrl, text;
    private LinearLayout newsContent_layout_productBig;
    private FlowView item_sp_fl;
    private ImageView item_sp_iv_icon;
    private TextView item_sp_tv_title, item_sp_tv_truePrice, item_sp_tv_falsePrice, item_sp_tv_attention;
    private View newsContent_view_product;
    private String productName;
    /**
     * Filled by setProduct and read by the product and product-more click handlers, so they hold
     * null or 0 until a product arrives.
     */
    private int groupId, typeId;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_content);
        // Must run before loadUrl and the setAdapter calls, since it looks up the WebView and list
        // views; it also creates the player.
        initView();
        // Read here for the favourite check; the collect handler reads it again so a login made
        // after opening is picked up.
        userId = Utils.getUserId();


        Intent intent = getIntent();
        start = intent.getStringExtra("start");
        // Any non-empty start extra sends a broadcast with a fixed action; the same field later
        // redirects back navigation to MainActivity.
        if(!TextUtils.isEmpty(start)){
            Intent aIntent = new Intent();
            aIntent.setAction("com.fentazo.wsd.kangaibang.ui.StartActivity");
            sendBroadcast(aIntent);
        }
        String string = intent.getStringExtra("type");
        // parseInt runs only when Utils.isNotEmpty returns true; otherwise type stays 0. Type is sent
        // as "Molds" in both favourite requests, so it must be set before okIsCollect runs.
        if (Utils.isNotEmpty(string)) {
            type = Integer.parseInt(string);
        }

        contentId = intent.getStringExtra("contentId");
        title = intent.getStringExtra("title");
        text = intent.getStringExtra("text");
        // The text is replaced with an empty string whenever Utils.isNotEmpty returns false. The share
        // body at the bottom of onClick concatenates it directly with the link.
        if (!Utils.isNotEmpty(text)) {
            text = "";
        }
        imageUrl = intent.getStringExtra("imageUrl");
        // Fallback share image, used whenever Utils.isNotEmpty returns false for the passed URL.
        if (!Utils.isNotEmpty(imageUrl)) {
            imageUrl = "http://file.app.example/images/logo.jpg?r=20170703";
        }
        // The same url is the base of the share link built in onClick.
        url = "http://m.app.example/news/appdetail/" + contentId;
        newsContent_wv.loadUrl(url);
        Log.i("ruin", "url-- " + url);
        // All three adapters start empty; the related-list callback fills the news and service
        // lists later.
        klContentAdapter = new KlContentAdapter(new ArrayList<>(), this);
        newsContent_lv_news.setAdapter(klContentAdapter);
        medicineAdapter = new MedicineAdapter(this);
        newsContent_lv_med.setAdapter(medicineAdapter);
        service1LvAdapter = new Service1LvAdapter(this);
        newsContent_lv_serv.setAdapter(service1LvAdapter);

        // The two requests run independently, so their responses may arrive in either order.
        okIsCollect();
        loadList();

    }

    /**
     * Posts the content id; the NewsList fields are themselves JSON strings, and each is parsed
     * again into its own type below.
     */
    private void loadList() {
        Map<String, String> map = new HashMap<>();
        map.put("Id", contentId);
        OkHttpUtils utils = OkHttpUtils.build();
        utils.postOkHttp("http://open.app.example/api/v1/news/newsrelevant", map);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            // Failures are ignored: the panels keep their layout visibility and mp3 stays null.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin", "list--  " + response);
                NewsList newsList = JSON.parseObject(response, NewsList.class);
                // The only place mp3 is set, so audio becomes available only after this response.
                mp3 = newsList.getMp3();
                String news = newsList.getNews();
                String medicines = newsList.getMedicines();
                String services = newsList.getServices();
                String serviceGroup = newsList.getServiceGroup();
                String services1 = newsList.getServices1();

                List<NewsBean> newsBeen = JSON.parseArray(news, NewsBean.class);
                JSON.parseArray(medicines, MedicinesBean.class);
                JSON.parseArray(services, FAQ.class);
                // A null result hides the whole product block below; otherwise setProduct fills it
                // before it is made visible.
                ServiceGroup serviceGroup1 = JSON.parseObject(serviceGroup, ServiceGroup.class);
                List<Services1> services1Been = JSON.parseArray(services1, Services1.class);
                setNews(newsBeen);
                setService(services1Been);
                if (serviceGroup1 != null) {
                    setProduct(serviceGroup1);
                    newsContent_layout_productBig.setVisibility(View.VISIBLE);
                } else {
                    newsContent_layout_productBig.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setProduct(ServiceGroup serviceGroup1) {
        // The application context is passed to Glide rather than the activity.
        Glide.with(getApplicationContext()).load(serviceGroup1.getSmallPic()).into(item_sp_iv_icon);
        productName = serviceGroup1.getName();
        groupId = serviceGroup1.getGroupId();
        typeId = serviceGroup1.getTypeId();
        typeName = serviceGroup1.getTypeName();
        item_sp_tv_title.setText(productName);
        item_sp_tv_truePrice.setText(serviceGroup1.getBestPrice());
        item_sp_tv_falsePrice.setText(serviceGroup1.getOriginalPrice());
        // setFlags replaces the paint's whole flag set with strike-through only, marking the
        // original price as crossed out.
        item_sp_tv_falsePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        item_sp_tv_attention.setText(serviceGroup1.getViews());
        // Old avatars are removed first so that calling setProduct again does not stack a second
        // set.
        item_sp_fl.removeAllViews();
        for (String str : serviceGroup1.getUserPics()) {
            // Each user picture URL gets its own inflated circle image; attachToRoot is false
            // because addView attaches it just below.
            CircleImageView circleImageView = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.piece_cv_user, item_sp_fl, false);
            Glide.with(getApplicationContext()).load(str).into(circleImageView);
            item_sp_fl.addView(circleImageView);
        }
        // The click listener is attached only once a product exists, so productName and groupId
        // are set before the product page can open.
        newsContent_view_product.setOnClickListener(this);

    }

    /**
     * Returns the player to a prepared state from any state: reset first, then set the source and
     * prepare asynchronously; isPrepared turns true in the prepared callback. Any exception is only
     * printed, and the player stays in whatever state it reached.
     */
    private void preparePlayer() {
        try {
            if (player != null) {
                isPrepared = false;
                player.reset();
                if (!TextUtils.isEmpty(mp3)) {
                    player.setDataSource(mp3);
                }
                player.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNews(final List<NewsBean> newsBeen) {
        // A null or empty list hides the news section; otherwise it is shown.
        if (newsBeen == null || newsBeen.size() == 0) {
            newsContent_layout_news.setVisibility(View.GONE);
        } else {
            newsContent_layout_news.setVisibility(View.VISIBLE);
        }

        klContentAdapter.addAll(newsBeen);
        // The listener captures the list passed in, and position indexes into it to choose the
        // clicked article.
        newsContent_lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another instance of this same activity for the related article, passing
                // type "1", which that instance sends as Molds.
                Intent intent = new Intent(NewsContentActivity.this, NewsContentActivity.class);
                NewsBean newsBean = newsBeen.get(position);
                int newsId = newsBean.getNewsId();
                String newsTitle = newsBean.getNewsTitle();
                String smallPic = newsBean.getSmallPic();
                String newsDescription = newsBean.getNewsDescription();
                intent.putExtra("type", "1");
                intent.putExtra("contentId", "" + newsId);
                intent.putExtra("title", newsTitle);
                intent.putExtra("text", newsDescription);
                intent.putExtra("imageUrl", smallPic);

                startActivity(intent);
            }
        });
    }

    /**
     * Same pattern as setNews for medicines: hides the section when the list is null or empty, and
     * a click opens MedFriendWebActivity with type "4" and the medicine's id, name, indication and
     * picture.
     */
    private void setMed(final List<MedicinesBean> medicinesBeen) {
        if (medicinesBeen == null || medicinesBeen.size() == 0) {
            newsContent_layout_med.setVisibility(View.GONE);
        } else {
            newsContent_layout_med.setVisibility(View.VISIBLE);
        }
        medicineAdapter.addAll(medicinesBeen);
        newsContent_lv_med.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MedicinesBean medicinesBean = medicinesBeen.get(position);
                int medicineId = medicinesBean.getMedicineId();
                String medicineName = medicinesBean.getMedicineName();
                String smallPicture = medicinesBean.getSmallPicture();
                String indication = medicinesBean.getIndication();

                Intent intent = new Intent(NewsContentActivity.this, MedFriendWebActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("contentId", "" + medicineId);
                intent.putExtra("title", medicineName);
                intent.putExtra("text", indication);
                intent.putExtra("imageUrl", smallPicture);

                startActivity(intent);
            }
        });
    }

    /**
     * Shows or hides the services section by list emptiness and routes clicks by each item's type.
     */
    private void setService(final List<Services1> services1Been) {
        if (services1Been == null || services1Been.size() == 0) {
            newsContent_layout_serv.setVisibility(View.GONE);
        } else {
            newsContent_layout_serv.setVisibility(View.VISIBLE);
        }
        service1LvAdapter.addAll(services1Been);
        newsContent_lv_serv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Services1 services1 = services1Been.get(position);
                // This local type shadows the field of the same name. Type 4 opens the doctor
                // list; 5 or 6 opens the hospital list; any other value, such as 2, opens
                // ServiceListActivity with the title and "2".
                int type = services1.getType();
                String title = services1.getTitle();
                if (type == 4) {
                    Intent intent = new Intent(activity, DoctorListActivity.class);
                    startActivity(intent);
                } else if (type == 5 || type == 6) {

                    Intent intent = new Intent(activity, HospitalListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ServiceListActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "" + type);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Asks whether this user has favourited this content id with the current type and stores the
     * answer in isCollect.
     */
    private void okIsCollect() {
        Map map = new HashMap();
        map.put("UserId", userId);
        map.put("SourceId", "" + contentId);
        map.put("Molds", "" + type);
        OkHttpUtils utils = OkHttpUtils.build();
        utils.postOkHttp("http://open.app.example/api/v1/member/isknowledgefavourite", map);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                // isCollect is exactly the success flag of the response.
                if (interaction.isSuccess()) {
                    isCollect = true;
                } else {
                    isCollect = false;
                }
            }
        });
    }

    /**
     * Sends the favourite request behind the progress dialog; the dialog is hidden on both error
     * and response.
     */
    private void okCollect() {
        pDialog.show();
        Map map = new HashMap();
        map.put("UserId", userId);
        map.put("SourceId", "" + contentId);
        map.put("Molds", "" + type);

        OkHttpUtils utils = OkHttpUtils.build();
        utils.postOkHttp("http://open.app.example/api/v1/member/knowledgefavourite", map);
        utils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String response) {
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                // Re-runs the check after the change so isCollect, and the star in the next popup,
                // match the server state.
                okIsCollect();
                // The server's message is shown as returned.
                Toast.makeText(NewsContentActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                pDialog.hide();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same behaviour as the hardware back key in onKeyDown.
            case R.id.newsContent_iv_back:
                if (Utils.isNotEmpty(start)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.newsContent_iv_option:
                // The button stays disabled until the popup's dismiss listener re-enables it, so
                // repeated taps cannot open more than one popup.
                newsContent_iv_option.setEnabled(false);
                popupWindow = new PopupWindow(this);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                View inflate = LayoutInflater.from(this).inflate(R.layout.pop_newsoption, null);
                LinearLayout popNO_layout_collect = (LinearLayout) inflate.findViewById(R.id.popNO_layout_collect);
                LinearLayout popNO_layout_share = (LinearLayout) inflate.findViewById(R.id.popNO_layout_share);
                ImageView popNO_iv_collect = (ImageView) inflate.findViewById(R.id.popNO_iv_collect);
                // The star shows the last known favourite state, which may still be false if the
                // check has not answered yet.
                if (isCollect) {
                    popNO_iv_collect.setImageResource(R.mipmap.star_blue);
                } else {
                    popNO_iv_collect.setImageResource(R.mipmap.star_gray);
                }
                // Both popup rows route back into this onClick through their view ids.
                popNO_layout_collect.setOnClickListener(this);
                popNO_layout_share.setOnClickListener(this);

                popupWindow.setContentView(inflate);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        newsContent_iv_option.setEnabled(true);
                    }
                });
                // A background drawable together with setOutsideTouchable lets a touch outside the
                // popup dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAsDropDown(v);
                break;
            case R.id.newsContent_iv_read:
                // Toggles playback. If playing, it pauses; otherwise the first tap prepares, then
                // it starts at once if prepared or flags playWhenPrepared. Trace of the first tap:
                // preparePlayer sets isPrepared false and calls prepareAsync, so playWhenPrepared
                // becomes true and onPrepared starts playback.
                if (!TextUtils.isEmpty(mp3)) {
                    if (player.isPlaying()) {
                        player.pause();
                        newsContent_iv_read.setImageResource(R.mipmap.listen_gray);
                    } else {
                        if (isFirstMp3) {
                            preparePlayer();
                            isFirstMp3 = false;
                        }
                        if (isPrepared) {
                            player.start();
                        } else {
                            playWhenPrepared = true;
                        }
                        // The icon turns blue immediately, even while preparation is still
                        // pending.
                        newsContent_iv_read.setImageResource(R.mipmap.listen_blue);
                    }
                } else {
                    Toast.makeText(this, "暂无语音内容", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.popNO_layout_collect:
                // The user id is read again so a login done after the screen opened counts.
                userId = Utils.getUserId();
                popupWindow.dismiss();
                if (Utils.isNotEmpty(userId)) {
                    okCollect();
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.popNO_layout_share:
                popupWindow.dismiss();
                // Content id 42 gives a link made of the page url ending in /42 followed by
                // ?source=androidapp; the share body puts text directly in front of that link.
                // parseInt needs contentId to be numeric.
                String shareUrl = url + "?";
                Log.i("fuck", "image-- " + imageUrl + "\nurl--" + url + "\ntitle-- " + title);
                Utils.showShare(this, title, shareUrl + "source=androidapp", text + shareUrl + "source=androidapp", imageUrl, 2, Integer.parseInt(contentId));
                break;
            case R.id.newsContent_tv_newsmore:
                // Opens the full news list with type "1" and diseaseId "0".
                Intent intent = new Intent(this, KnowledgeNewsActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("diseaseId", "0");
                startActivity(intent);
                break;
            case R.id.newsContent_tv_medmore:
                Intent intent1 = new Intent(this, KnowledgeMedicineActivity.class);
                startActivity(intent1);
                break;
            // Reachable only after setProduct attached this listener, so productName and groupId
            // are filled.
            case R.id.newsContent_view_product:
                Intent intent2 = new Intent(this, ServiceProductActivity.class);
                intent2.putExtra("proName", productName);
                intent2.putExtra("groupId", groupId + "");
                startActivity(intent2);
                break;
            // Uses typeName and typeId from setProduct; they are null and 0 if no product has
            // loaded.
            case R.id.newsContent_tv_productmore:
                Intent intent3 = new Intent(this, ServiceListActivity.class);
                intent3.putExtra("title", typeName);
                intent3.putExtra("type", typeId + "");
                startActivity(intent3);
                break;
        }
    }

    private void initView() {
        pDialog = Utils.getProgress(this);
        newsContent_tv_title = (TextView) findViewById(R.id.newsContent_tv_title);
        newsContent_pg = (ProgressBar) findViewById(R.id.newsContent_pg);
        // The progress bar starts hidden; it is handed to WebviewUtils along with the WebView just
        // below.
        goneView(newsContent_pg);
        newsContent_wv = (WebView) findViewById(R.id.newsContent_wv);
        WebviewUtils.loadWithPg(newsContent_wv, newsContent_pg, new WebviewUtils.WebCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
        });
        newsContent_iv_read = (ImageView) findViewById(R.id.newsContent_iv_read);
        newsContent_iv_option = (ImageView) findViewById(R.id.newsContent_iv_option);
        newsContent_lv_news = (ListView) findViewById(R.id.newsContent_lv_news);
        newsContent_lv_med = (ListView) findViewById(R.id.newsContent_lv_med);
        newsContent_lv_serv = (ListView) findViewById(R.id.newsContent_lv_serv);
        newsContent_layout_news = (RelativeLayout) findViewById(R.id.newsContent_layout_news);
        newsContent_layout_med = (RelativeLayout) findViewById(R.id.newsContent_layout_med);
        newsContent_layout_serv = (RelativeLayout) findViewById(R.id.newsContent_layout_serv);

        // Creating the player here means it exists before any read tap.
        initPlayer();

        newsContent_tv_title.requestFocus();
        newsContent_tv_title.setFocusable(true);
        newsContent_tv_title.setFocusableInTouchMode(true);

        newsContent_layout_productBig = (LinearLayout) findViewById(R.id.newsContent_layout_productBig);
        newsContent_view_product = findViewById(R.id.newsContent_view_product);
        item_sp_iv_icon = (ImageView) findViewById(R.id.item_sp_iv_icon);
        item_sp_fl = (FlowView) findViewById(R.id.item_sp_fl);
        item_sp_tv_title = (TextView) findViewById(R.id.item_sp_tv_title);
        item_sp_tv_truePrice = (TextView) findViewById(R.id.item_sp_tv_truePrice);
        item_sp_tv_falsePrice = (TextView) findViewById(R.id.item_sp_tv_falsePrice);
        item_sp_tv_attention = (TextView) findViewById(R.id.item_sp_tv_attention);
    }

    /**
     * Creates the single player and wires the two listeners that drive the isPrepared and
     * playWhenPrepared handshake.
     */
    private void initPlayer() {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                // A tap made during preparation is honoured here once, then the flag is cleared.
                if (playWhenPrepared) {
                    playWhenPrepared = false;
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends, the icon resets and the player is prepared again from the
                // start, so the next tap can play immediately; isFirstMp3 is already false by
                // then.
                newsContent_iv_read.setImageResource(R.mipmap.listen_gray);
                if (!TextUtils.isEmpty(mp3)) {
                    preparePlayer();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press event is handled, not auto-repeats, and it is consumed by returning
        // true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (Utils.isNotEmpty(start)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();

            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the player if it is playing, then releases and clears it.
     */
    public void stopPlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        playWhenPrepared = false;
        newsContent_iv_read.setImageResource(R.mipmap.listen_gray);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so its resources are freed with the activity.
        stopPlayer();
    }
}
