/*
 * Builds the service home screen from one request that returns banners and a grid of service
 * items. initView first sets up the banner with a Glide loader and a 5-second delay. setData then
 * attaches an empty grid adapter and sends the request. The response starts the banner with the
 * image URLs, fills the grid and scrolls back to the top. A banner tap hands that banner's extra
 * JSON to jump, which picks an activity by its source code. A grid tap opens either the share-cure
 * screen or a service list for the item's type.
 */
package com.fentazo.wsd.kangaibang.fragment.ourservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ourservice.NewServiceGvAdapter;
import com.fentazo.wsd.kangaibang.bean.BannersBean;
import com.fentazo.wsd.kangaibang.bean.circle.Extra;
import com.fentazo.wsd.kangaibang.bean.ourservice.NewService;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.ExpertTalkActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.AbroadCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.utils.BannerGlideImageLoader;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewServiceFragment extends BaseFragment {
    private Banner newService_banner;
    private GridView newService_gv;
    private NewServiceGvAdapter newServiceGvAdapter;
    private ScrollView newService_sv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newservice_layout, null);
        initView(view);
        // initView must run first because setData uses newService_gv, and the response uses the
        // banner and scroll view.
        setData();
        return view;
    }

    private void setData() {
        newServiceGvAdapter = new NewServiceGvAdapter(new ArrayList<NewService.ItemsBean>(), getActivity());
        newService_gv.setAdapter(newServiceGvAdapter);

        okLoad();
    }

    //联网获取数据
    private void okLoad() {
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        Map<String, String> map = new HashMap<>();
        // The endpoint takes no parameters, so an empty map is posted and the callback is chained
        // onto the call.
        okHttpUtils.postOkHttp("http://open.api-host.example/api/v1/service/index", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String string) {
                NewService newService = JSON.parseObject(string, NewService.class);
                // Kept as a final list so the banner listener can fetch the tapped banner's extra
                // by position.
                final List<BannersBean> banners = newService.getBanners();
                List<String> bannerList = new ArrayList<>();

                // Only image URLs go to the banner widget; the full beans stay in banners for
                // click handling.
                for (BannersBean bannersBean : banners) {
                    bannerList.add(bannersBean.getImg());
                }
                newService_banner.setImages(bannerList);
                newService_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        String extra = banners.get(position).getExtra();
                        jump(extra);
                    }
                });
                // Started only after the images and listener are set, so the first displayed page
                // already responds to taps.
                newService_banner.start();
                /*
                加载gridview数据
                 */
                final List<NewService.ItemsBean> items = newService.getItems();
                newServiceGvAdapter.addAll(items);
                // Grid positions map straight into items, because the adapter started empty and
                // received only this list.
                newService_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        NewService.ItemsBean itemsBean = items.get(position);
                        int type = itemsBean.getType();

                        String title = itemsBean.getTitle();
                        // Type 1 opens ShareCureActivity with no extras; any other type opens
                        // ServiceListActivity with the item's title and its type as a string, for
                        // example type 4 becomes "4".
                        if (type == 1) {
                            Intent intent = new Intent(getActivity(), ShareCureActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ServiceListActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("type", type + "");
                            startActivity(intent);
                        }
                    }
                });

                //滚动到顶部
                newService_sv.scrollTo(0, 0);
            }
        });
    }

    //根据source 跳转页面
    private void jump(String extra) {
        // extra is itself a JSON string; if the parse gives null or has no source, nothing opens.
        Extra extra1 = JSON.parseObject(extra, Extra.class);
        if (extra1 == null || extra1.getSource() == null) {
            return;
        }
        String source = extra1.getSource();

        // Handled source codes are 1, 3, 4, 5, 7, 8 and 9; any other value, such as "2", leaves
        // the screen unchanged.
        if (source.equals("1")) {
            //圈子
            String topicId = extra1.getTopicId();
            Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
            intent.putExtra("topicId", topicId);
            startActivity(intent);
        } else if (source.equals("3")) {
            //文库
            String title = extra1.getTitle();
            String text = extra1.getText();
            String contentId = extra1.getContentId();
            String imageUrl = extra1.getImageUrl();
            Intent intent = new Intent(getActivity(), NewsContentActivity.class);
            // The article screen gets type "1" along with the title, text, contentId and imageUrl
            // taken from the extra.
            intent.putExtra("type", "1");
            intent.putExtra("title", title);
            intent.putExtra("text", text);
            intent.putExtra("contentId", contentId);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);

        } else if (source.equals("4")) {
            //出国就医
            startActivity(new Intent(getActivity(), AbroadCureActivity.class));

        } else if (source.equals("5")) {
            //促成
            startActivity(new Intent(getActivity(), ShareCureActivity.class));
        } else if (source.equals("7")) {
            //华生医疗
            startActivity(new Intent(getActivity(), WatsonActivity.class));
        } else if (source.equals("8")) {
            //专家团队
            Intent intent = new Intent(getActivity(), ExpertTalkActivity.class);
            // The expert screen reuses the extra's contentId as its own contentId.
            intent.putExtra("contentId", extra1.getContentId());
            startActivity(intent);
        } else if (source.equals("9")) {
            //域外产品
            Intent intent = new Intent(getActivity(), ServiceProductActivity.class);
            // For products, the extra's title is passed as proName and its contentId as groupId.
            intent.putExtra("proName", extra1.getTitle());
            intent.putExtra("groupId", extra1.getContentId());
            startActivity(intent);
        }
    }

    //初始化控件
    private void initView(View view) {
        newService_sv = view.findViewById(R.id.newService_sv);
        newService_banner = view.findViewById(R.id.newService_banner);
        newService_banner.setImageLoader(new BannerGlideImageLoader());
        // 5000 ms between banner pages.
        newService_banner.setDelayTime(5000);
        newService_gv = view.findViewById(R.id.newService_gv);
        // Keeping the grid unfocusable stops it from taking focus when it fills, which could
        // scroll the ScrollView away from the banner.
        newService_gv.setFocusable(false);
    }
}
