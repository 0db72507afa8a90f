/*
 * Shows a service product's comments and recommended products, with comment paging,
 * pull-to-refresh and posting of new comments. Loading starts the first time the fragment becomes
 * visible and uses the groupId set beforehand through setGroupId. Each okLoad response appends its
 * page of comments to the comment adapter but replaces the recommended list, and it stores
 * productId and total for later calls. page and total drive the "view more" button. reload resets
 * page to 1 and clears both adapters, and a successful comment post calls reload so the new
 * comment appears. The shared LoadingDialog is shown before requests and hidden in each callback.
 */
package com.fentazo.wsd.kangaibang.fragment.ourservice.serviceproduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct.RecomProAdapter;
import com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct.SerproCommentAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial.CommentsBean;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial.ProductBean;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial.RecommendProductsBean;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceCommonFragment extends BaseFragment implements View.OnClickListener {

    private String groupId,userId;
    private ListView serCom_lv_common;
    private ListView serCom_lv_product;
    private TextView serCom_tv_addmore,serCom_tv_write;
    private EditText serCom_et_common;
    private TextView serCom_tv_tijiao;
    private RecomProAdapter recomProAdapter;
    /**
     * Set from the comment total in each response and compared with page in onClick, so it works
     * as the last page number that may be requested.
     */
    private int total = 1;
    private int page = 1;
    /**
     * Lets setUserVisibleHint start the first load only once per fragment instance; nothing in
     * this class sets it back to true.
     */
    private boolean first = true;
    private LoadingDialog progress;
    /**
     * Taken from the last loaded product and sent with a new comment; until okLoad succeeds it
     * stays 0.
     */
    private int productId;
    private PtrHTFrameLayout serCom_refresh_ptr;
    private SerproCommentAdapter serproCommentAdapter;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sercom_layout,null);
        //初始化
        initView(view);
        //适配器
        setData();
        return view;
    }

    private void setData() {

        userId= Utils.getUserId();
        serproCommentAdapter = new SerproCommentAdapter(getActivity());
        serCom_lv_common.setAdapter(serproCommentAdapter);
        recomProAdapter = new RecomProAdapter(getActivity());
        serCom_lv_product.setAdapter(recomProAdapter);

        initRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the first time the page becomes visible loads data; later switches keep what is
        // already shown.
        if (isVisibleToUser&&first){
            first = false;
            //联网
            okLoad();
        }
    }

    private void initRefresh() {

        serCom_refresh_ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The dialog is shown here as well as in onClick; both network callbacks hide it
                // again.
                progress.show();
                reload();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets the pull start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void reload() {

        // The order matters: page must be 1 and both adapters empty before okLoad, because the
        // response appends comments rather than replacing them.
        page = 1;
        serproCommentAdapter.clearAndNotfy();
        recomProAdapter.clearAndNotfy();
        okLoad();
    }

    public void okLoad(){

        //联网
        Map<String,String> params = new HashMap<>();
        // userId is read again on each call, so a login or logout after the fragment was created
        // is picked up; it is left out of the request when empty.
        userId=Utils.getUserId();
        if (!TextUtils.isEmpty(userId)){
            params.put("userId",userId);
        }
        params.put("groupId",groupId);
        //具体规格id
        params.put("specId","0");
        //第几页
        params.put("pageIndex",page+"");

        OkHttpUtils.build().postOkHttp("http://open.service-api.example/api/v1/serviceproduct/detail",params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                //消失
                progress.hide();
                serCom_refresh_ptr.refreshComplete();
                //获取总数据
                SerProDetial serProDetial = JSON.parseObject(result, SerProDetial.class);
                ProductBean product = serProDetial.getProduct();
                //产品id
                productId = product.getProductId();
                //评论
                CommentsBean comments = serProDetial.getComments();
                List<CommentsBean.ItemsBean> commentList = comments.getItems();
                total = comments.getTotal();
                //第一个适配器 评论
                setComment(commentList);

                //推荐
                List<RecommendProductsBean> recommendProducts = serProDetial.getRecommendProducts();
                // Recommendations are replaced on every response, so paging through comments keeps
                // one copy of them instead of appending duplicates.
                recomProAdapter.clearAndNotfy();
                recomProAdapter.addAll(recommendProducts);

                // The listener is set again on each response so it reads from the latest
                // recommendProducts list, which matches what the adapter now holds.
                serCom_lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        //点击了条目产品
                        Intent intent = new Intent(getActivity(), ServiceProductActivity.class);
                        RecommendProductsBean bean = recommendProducts.get(position);
                        intent.putExtra("proName",bean.getName());
                        intent.putExtra("groupId",bean.getGroupId()+"");
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void onError(Exception e) {
                //消失
                progress.hide();
                serCom_refresh_ptr.refreshComplete();
                // Undoes the increment from onClick so the next "view more" asks for the same page
                // again; at page 1 there is no increment to undo, for example after a failed first
                // load or refresh.
                if (page>1){
                    page--;
                }
            }
        });
    }

    private void setComment(List<CommentsBean.ItemsBean> commentList) {

        //判断评论数
        if (commentList.size()==0){
            // Hides the "view more" button when the loaded page has no comments.
            serCom_tv_addmore.setVisibility(View.GONE);
        }
        serproCommentAdapter.addAll(commentList);
        //点击了头像
        serproCommentAdapter.setIconClick(new SerproCommentAdapter.IconClick() {
            @Override
            public void iconClick(int id) {
                Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                intent.putExtra("userId",""+id);
                startActivity(intent);
            }
        });

    }

    private void okTijiao(String etInput){

        progress.show();

        userId=Utils.getUserId();
        Map<String,String> params = new HashMap<>();
        // These keys are capitalised, unlike those of the detail request.
        params.put("ProductId",productId+"");
        params.put("UserId",userId);
        params.put("Content",etInput);
        OkHttpUtils.build().postMD5OkHttp("http://open.service-api.example/api/v1/serviceproduct/commentproduct",params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {

                progress.hide();
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                // On success the list is reloaded from page 1 so the new comment shows; the
                // server's message is shown either way.
                if (interaction.isSuccess()){
                    //提交成功
                    reload();
                }
                Toast.makeText(getActivity(), interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {

                progress.hide();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.serCom_tv_addmore:
                //点击了查看更多
                if (page<total){
                    progress.show();
                    page++;
                    okLoad();
                }
                else {
                    Toast.makeText(getActivity(),"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.serCom_tv_tijiao:
                //点击了发表提交
                //获取输入内容
                String etInput = serCom_et_common.getText().toString();
                // Length is counted in Java chars: empty text and text over 500 are rejected, and
                // text of exactly 500 is sent.
                if (etInput.length()==0){
                    //提交不能为空
                    Toast.makeText(getActivity(),"评论不能为空",Toast.LENGTH_SHORT).show();
                }else if (etInput.length()>500){
                    Toast.makeText(getActivity(),"评论不能超过500字",Toast.LENGTH_SHORT).show();
                }else {
                    //点击提交去联网
                    okTijiao(etInput);
                }
                break;
        }

    }

    private void initView(View view) {
        // progress is created first because the refresh handler and the click handlers both use
        // it.
        progress = Utils.getProgress(getActivity());
        serCom_lv_common = view.findViewById(R.id.serCom_lv_common);
        serCom_lv_product = view.findViewById(R.id.serCom_lv_product);
        serCom_et_common = view.findViewById(R.id.serCom_et_common);
        serCom_tv_addmore = view.findViewById(R.id.serCom_tv_addmore);
        //点击了查看更多
        serCom_tv_addmore.setOnClickListener(this);
        serCom_tv_tijiao = view.findViewById(R.id.serCom_tv_tijiao);
        serCom_tv_write = view.findViewById(R.id.serCom_tv_write);
        serCom_tv_tijiao.setOnClickListener(this);

        serCom_refresh_ptr = view.findViewById(R.id.serCom_refresh_ptr);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        serCom_refresh_ptr.setHeaderView(header);
        serCom_refresh_ptr.addPtrUIHandler(header);
        serCom_refresh_ptr.setViewPager(true);
        //加载ListView默认是null，焦点会跟着就到ListView,不跟着到文字
        //当有了以下几个属性后，增加了这几个属性后，焦点就会跟着到文字上面。
        serCom_tv_write.requestFocus();
        serCom_tv_write.setFocusable(true);
        serCom_tv_write.setFocusableInTouchMode(true);

    }
}
