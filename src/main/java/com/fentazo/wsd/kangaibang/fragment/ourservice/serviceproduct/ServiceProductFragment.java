/*
 * Shows one service product's detail screen: a header with picture, prices, tags and spec choices,
 * an embedded web page with the product's details, a paged list of user comments and a list of
 * recommended products, all filled from one POST request keyed by group id and chosen spec.
 * onCreateView binds the views, attaches the adapters and the pull-to-refresh handler, then makes
 * the first request. Every later load (pull to refresh, spec click, load more, after posting a
 * comment) goes through okLoad, whose response rewrites the header, appends one page of comments
 * and replaces the recommendations. The fields page, total, specId and productId are shared
 * between these paths and the click handlers. setGroupId has to be called before the view is
 * created, because the first request reads groupId at that point.
 */
package com.fentazo.wsd.kangaibang.fragment.ourservice.serviceproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct.RecomProAdapter;
import com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct.SerproCommentAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.WebviewUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceProductFragment extends BaseFragment implements View.OnClickListener{
    private TextView serPro_tv_title,serPro_tv_truePrice,serPro_tv_falesPrice,serPro_tv_minus,
            serPro_tv_nummid,serPro_tv_add,serPro_tv_tijiao,serPro_tv_addmore,serPro_tv_specs;
    private ListView serPro_lv_common,serPro_lv_product;
    private EditText serPro_et_common;
    private ImageView serPro_iv_icon;
    private WebView serPro_wv_detial;
    private FlowView serPro_fl_tag,serPro_fl_specs;
    /**
     * page is the 1-based comment page last requested and total is the value it is compared
     * against to decide whether more comments exist; total starts at 1, so load more is refused
     * until a response sets it. num is the purchase quantity, which the minus button keeps at 1 or
     * more.
     */
    private int page=1,num=1,total=1;
    private SerproCommentAdapter serproCommentAdapter;
    private RecomProAdapter recomProAdapter;
    private PtrHTFrameLayout serPro_refresh_ptr;
    private String userId,groupId;
    /**
     * specId is sent with every request: it starts at 0, then takes the key of the spec the server
     * marks enabled, or of a spec button the user clicks. productId comes from the latest response
     * and is used for posting comments and for the purchase callback.
     */
    private int specId,productId;
    /**
     * Kept so setProduct can inflate tag and spec views when a response arrives, long after
     * onCreateView has returned.
     */
    private LayoutInflater inflater;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater=inflater;
        View view = inflater.inflate(R.layout.fragment_serpro_layout, null);
        // initView must run before setData, because setData attaches adapters to the list views
        // and a handler to the refresh layout that initView looks up.
        initView(view);
        setData();
        return view;
    }

    private void setData() {
        serproCommentAdapter = new SerproCommentAdapter(getActivity());
        serPro_lv_common.setAdapter(serproCommentAdapter);
        recomProAdapter = new RecomProAdapter(getActivity());
        serPro_lv_product.setAdapter(recomProAdapter);
        initRefresh();
        okLoad();
        initListener();
    }

    private void initRefresh() {
        serPro_refresh_ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ServiceProductFragment.this.reload();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top, so normal upward
                // scrolling is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Both adapters are cleared here because onResponse appends comments; without clearing, page 1
     * would be shown twice after a refresh.
     */
    private void reload() {
        page = 1;
        serproCommentAdapter.clearAndNotfy();
        recomProAdapter.clearAndNotfy();
        okLoad();
    }

    private void okLoad() {
        showPg("");
        Map<String, String> params = new HashMap<>();
        // The user id is read again on each load, so a login that happened since the last request
        // is picked up; when it is empty the parameter is left out.
        userId = Utils.getUserId();
        if(!TextUtils.isEmpty(userId))
        params.put("userId",userId);
        params.put("groupId",groupId);
        // On the very first request specId is still 0, because the enabled spec is only known once
        // a response has been parsed.
        params.put("specId",specId+"");
        params.put("pageIndex",page+"");
        OkHttpUtils.build().postOkHttp("http://open.service.example/api/v1/serviceproduct/detail", params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                dismissPg();
                serPro_refresh_ptr.refreshComplete();
                // Undoes the increment made by load more, so a retry asks for the same page again:
                // page 2 becomes 3, the request fails, and page goes back to 2.
                if(page>1)page--;
                if(getActivity()!=null){
                    Toast.makeText(getActivity(),"网络错误，请稍后重试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response) {
                serPro_refresh_ptr.refreshComplete();
                // The fragment may have been detached while the request was in flight; in that
                // case the views are not touched.
                if(getActivity()==null){
                    return;
                }
                SerProDetial serProDetial = JSON.parseObject(response, SerProDetial.class);
                SerProDetial.ProductBean product = serProDetial.getProduct();
                // If the response has no product, productId and the header keep the values from
                // the previous response.
                if(product!=null) {
                    productId = product.getProductId();
                    setProduct(product);
                }
                SerProDetial.CommentsBean comments = serProDetial.getComments();
                final List<SerProDetial.CommentsBean.ItemsBean> itemsBeanList = comments.getItems();
                total = comments.getTotal();
               // Appends this page to the comments already shown, which is how load more grows the
               // list.
               setComment(itemsBeanList);
                final List<SerProDetial.RecommendProductsBean> recommendProducts = serProDetial.getRecommendProducts();
                // Recommendations are replaced rather than appended, so loading another page of
                // comments does not duplicate them.
                recomProAdapter.clearAndNotfy();
                recomProAdapter.addAll(recommendProducts);
                // The listener is set again on each response so that it captures the latest list,
                // and position indexes into that list.
                serPro_lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), ServiceProductActivity.class);
                        SerProDetial.RecommendProductsBean bean = recommendProducts.get(position);
                        intent.putExtra("proName",bean.getName());
                        // Opens the same kind of screen for the recommended product, passing its
                        // group id as a string as setGroupId expects.
                        intent.putExtra("groupId",""+bean.getGroupId());
                        startActivity(intent);
                    }
                });//产品点击事件
                dismissPg();
            }
        });
    }

    private void setComment(List<SerProDetial.CommentsBean.ItemsBean> itemsBeanList) {
        // Hides the load more button when the page just received is empty, for example when page 3
        // comes back with no items.
        if(itemsBeanList.size()==0){
            serPro_tv_addmore.setVisibility(View.GONE);
        }else {
            serPro_tv_addmore.setVisibility(View.VISIBLE);
        }
        serproCommentAdapter.addAll(itemsBeanList);
        // The avatar click handler is set again on every page; clicking opens that commenter's
        // profile screen with their id as a string.
        serproCommentAdapter.setIconClick(new SerproCommentAdapter.IconClick() {
            @Override
            public void iconClick(int userId) {
                Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                intent.putExtra("userId",userId+"");
                startActivity(intent);
            }
        });
    }

    private void setProduct(SerProDetial.ProductBean product) {
        // The detail page loads into the WebView whose client, set in initView, stretches it to
        // the screen once loading finishes.
        serPro_wv_detial.loadUrl(product.getUrl());
        // Glide is given the application context, so the image load is not bound to the activity's
        // lifecycle.
        Glide.with(getActivity().getApplicationContext()).load(product.getSmallPic()).into(serPro_iv_icon);
        serPro_tv_title.setText(product.getName());
        serPro_tv_truePrice.setText(product.getBestPrice());
        serPro_tv_falesPrice.setText(product.getOriginalPrice());
        serPro_tv_specs.setText(product.getSpecAlias());
        List<String> tags = product.getTags();
        // Old tags are removed first, so each response replaces the tags instead of adding to
        // them.
        serPro_fl_tag.removeAllViews();
        if(tags!=null&&tags.size()!=0){
            for (String tag:tags) {
                TextView textView = (TextView) inflater.inflate(R.layout.piece_sertag_tv, serPro_fl_tag, false);
                textView.setText(tag);
                serPro_fl_tag.addView(textView);
            }
        }
        List<SerProDetial.ProductBean.SpecsBean> specs = product.getSpecs();
        serPro_fl_specs.removeAllViews();
        if(specs!=null&&specs.size()!=0) {
            for (final SerProDetial.ProductBean.SpecsBean specsBean : specs) {
                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.piece_serspec, serPro_fl_specs, false);
                radioButton.setText(specsBean.getValue());
                // The checked state mirrors the server's enabled flag, and specId follows it; if
                // several specs are enabled, the last one in the list wins.
                radioButton.setChecked(specsBean.isEnable());
                final int key = specsBean.getKey();
                if (specsBean.isEnable()){
                    specId=key;
                }
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a spec restarts paging at page 1, clears both lists and
                        // reloads; the response then rebuilds these buttons with the server's
                        // checked state.
                        specId=key;
                        page=1;
                        serproCommentAdapter.clearAndNotfy();
                        recomProAdapter.clearAndNotfy();
                        okLoad();
                    }
                });
                serPro_fl_specs.addView(radioButton);
            }
            // The spec label and the row are shown only when the product has at least one spec.
            serPro_tv_specs.setVisibility(View.VISIBLE);
            serPro_fl_specs.setVisibility(View.VISIBLE);
        }else {
            serPro_tv_specs.setVisibility(View.GONE);
            serPro_fl_specs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.serPro_tv_minus:
                // The quantity never goes below 1: pressing minus at 1 does nothing.
                if(num>1){
                    num--;
                    serPro_tv_nummid.setText(""+num);
                }
                break;
            case R.id.serPro_tv_add:
                num++;
                serPro_tv_nummid.setText(""+num);
                break;
            case R.id.serPro_tv_tijiao:
                String comment = serPro_et_common.getText().toString();
                // Empty comments and comments over 500 characters are rejected with a toast;
                // length counts UTF-16 chars, so 500 Chinese characters pass and 501 do not.
                if(comment.length()==0){
                    Toast.makeText(getActivity(),"评论不能为空",Toast.LENGTH_SHORT).show();
                }else if(comment.length()>500){
                    Toast.makeText(getActivity(),"评论不能超过500字",Toast.LENGTH_SHORT).show();
                }else {
                    okTijiao(comment);
                }

                break;
            case R.id.serPro_tv_addmore:
                // Requests the next page only while page is below total; for example, with total 3
                // and page 3 the toast is shown and no request is made.
                if(page<total){
                    page++;
                    okLoad();
                }else {
                    Toast.makeText(getActivity(),"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    private void okTijiao(String comment) {
        showPg("");
        userId = Utils.getUserId();
        Map<String, String> params = new HashMap<>();
        // These keys are capitalized, unlike those in okLoad, and productId comes from the most
        // recent detail response.
        params.put("ProductId",productId+"");
        params.put("UserId",userId);
        params.put("Content",comment);
        OkHttpUtils.build().postMD5OkHttp("http://open.service.example/api/v1/serviceproduct/commentproduct", params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                dismissPg();
            }

            @Override
            public void onResponse(String response) {
                dismissPg();
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                // On success the list is reloaded from page 1 so the new comment appears, the
                // input is cleared and the soft keyboard is hidden.
                if(interaction.isSuccess()){
                    reload();
                    serPro_et_common.setText("");
                    InputMethodManager systemService =
                            (InputMethodManager) serPro_et_common.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    systemService.hideSoftInputFromWindow(serPro_et_common.getApplicationWindowToken(),0);
                }
                // The server's message is shown whether the post succeeded or not.
                Toast.makeText(getActivity(),interaction.getMsg(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListener() {
        serPro_tv_minus.setOnClickListener(this);
        serPro_tv_add.setOnClickListener(this);
        serPro_tv_tijiao.setOnClickListener(this);
        serPro_tv_addmore.setOnClickListener(this);
    }

    private void initView(View view) {
        serPro_tv_title= (TextView) view.findViewById(R.id.serPro_tv_title);
        serPro_tv_truePrice= (TextView) view.findViewById(R.id.serPro_tv_truePrice);
        serPro_tv_falesPrice= (TextView) view.findViewById(R.id.serPro_tv_falesPrice);
        // Draws the original price with a line through it, next to the best price.
        serPro_tv_falesPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        serPro_tv_minus= (TextView) view.findViewById(R.id.serPro_tv_minus);
        serPro_tv_nummid= (TextView) view.findViewById(R.id.serPro_tv_nummid);
        serPro_tv_add= (TextView) view.findViewById(R.id.serPro_tv_add);
        serPro_tv_tijiao= (TextView) view.findViewById(R.id.serPro_tv_tijiao);
        serPro_tv_addmore= (TextView) view.findViewById(R.id.serPro_tv_addmore);
        serPro_tv_specs= (TextView) view.findViewById(R.id.serPro_tv_specs);
        serPro_lv_common= (ListView) view.findViewById(R.id.serPro_lv_common);
        serPro_lv_product= (ListView) view.findViewById(R.id.serPro_lv_product);
        serPro_wv_detial= (WebView) view.findViewById(R.id.serPro_wv_detial);
        WebviewUtils.loadWithPg(serPro_wv_detial, null, new WebviewUtils.WebCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        // Once the page has loaded, size the WebView to the screen
        serPro_wv_detial.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The cast assumes the WebView sits directly in a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) serPro_wv_detial.getLayoutParams();
                // onPageFinished can fire after the fragment has been detached, so getActivity is
                // checked before the system service is looked up.
                if (ServiceProductFragment.this.getActivity()==null){
                    return;
                }
                WindowManager wm = (WindowManager) ServiceProductFragment.this.getActivity().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;		// 屏幕宽（像素，如：480px）
                int screenHeight = dm.heightPixels;	//屏幕高（像素，如：800p）
                // The WebView is given the full screen size in pixels, for example 1080 by 1920.
                layoutParams.width=screenWidth;
                layoutParams.height=screenHeight;
                serPro_wv_detial.setLayoutParams(layoutParams);
            }
        });
        serPro_et_common= (EditText) view.findViewById(R.id.serPro_et_common);
        serPro_iv_icon= (ImageView) view.findViewById(R.id.serPro_iv_icon);
        serPro_fl_tag= (FlowView) view.findViewById(R.id.serPro_fl_tag);
        serPro_fl_specs= (FlowView) view.findViewById(R.id.serPro_fl_specs);

        serPro_refresh_ptr = (PtrHTFrameLayout) view.findViewById(R.id.serPro_refresh_ptr);
        // The header gets 15dp of top padding and is registered as a UI handler so it follows the
        // pull and refresh states of the layout.
        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(getActivity());
        int padding = PtrLocalDisplay.dp2px(15);
        defaultHeader.setPadding(0,padding,0,0);
        serPro_refresh_ptr.setHeaderView(defaultHeader);
        serPro_refresh_ptr.addPtrUIHandler(defaultHeader);
        serPro_refresh_ptr.setViewPager(true);

        serPro_iv_icon.requestFocus();
        serPro_iv_icon.setFocusable(true);
        serPro_iv_icon.setFocusableInTouchMode(true);
    }

    /**
     * The callback is invoked at once with the current productId and quantity and is not stored;
     * before the first response productId is still 0.
     */
    public void setSerProCallback(SerProCallback serProCallback){
        serProCallback.goumai(productId,num);
    }
    public interface SerProCallback{
        void goumai(int productId,int num);
    }

}
