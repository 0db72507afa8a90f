/*
 * Shows the detail of one expert talk: its title, speaker, HTML body in a WebView, and a grid of
 * related items. onCreateView binds the views, starts the request and then attaches the grid
 * adapter. The request posts only the id to the detail endpoint. The "cur" part of the response
 * fills the text views and the WebView. The "relevant" items are appended to relevantList and to
 * the adapter, and tapping a grid cell opens ExpertTalkActivity for that item.
 */
package com.fentazo.wsd.kangaibang.fragment.knowledge.expert;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.news.MoreWsAdapter;
import com.fentazo.wsd.kangaibang.bean.ourservice.WsContent;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.ExpertTalkActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家访谈详情
 */
public class ExpertIntroFragment extends BaseFragment {

    private WebView experTalk_wv;
    private TextView experTalk_tv_title;
    private GridView experTalk_gv_video;
    private TextView experTalk_tv_person;
    /**
     * Defaults to an empty string, which is what gets posted if setContentId is not called before
     * onCreateView.
     */
    private String contentId = "";
    private MoreWsAdapter moreWsAdapter;
    /**
     * Kept in the same order as the adapter, so the position passed to the grid's click listener
     * indexes the tapped item here.
     */
    private List<WsContent.RelevantBean> relevantList = new ArrayList<>();

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_infro, null);
        initView(view);
        okLoadInfo();
        moreWsAdapter = new MoreWsAdapter(new ArrayList<WsContent.RelevantBean>(), getActivity());
        experTalk_gv_video.setAdapter(moreWsAdapter);
        return view;
    }

    /**
     * Nothing here clears relevantList or the adapter, so each call appends the related items
     * again.
     */
    public void okLoadInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("id", contentId);
        OkHttpUtils.build()
                .postOkHttp("http://api.example/api/v1/expertsay/detail", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        WsContent wsContent = JSON.parseObject(response, WsContent.class);
                        // A null parse result or a missing "cur" part returns early and leaves
                        // every view unchanged.
                        if (wsContent == null || wsContent.getCur() == null) {
                            return;
                        }
                        WsContent.CurBean cur = wsContent.getCur();
                        String title = cur.getTitle();
                        String speaker = cur.getSpeaker();
                        String vidoeContent = cur.getVideoContent();
                        experTalk_tv_title.setText(title);
                        experTalk_tv_person.setText(speaker);
                        // With a null base URL, the HTML string is rendered directly as UTF-8
                        // text/html.
                        experTalk_wv.loadDataWithBaseURL(null, vidoeContent, "text/html", "utf-8", null);
                        //更多视频
                        final List<WsContent.RelevantBean> relevant = wsContent.getRelevant();
                        relevantList.addAll(relevant);
                        moreWsAdapter.addAll(relevant);
                        // Set only after a successful response, so grid taps do nothing until data
                        // has loaded.
                        experTalk_gv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), ExpertTalkActivity.class);
                                // The related item's video id becomes the new screen's contentId
                                // String extra.
                                intent.putExtra("contentId", relevantList.get(position).getVideoId() + "");
                                startActivity(intent);
                            }
                        });
                    }
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    private void initView(View view) {
        experTalk_tv_title = (TextView) view.findViewById(R.id.experTalk_tv_title);
        experTalk_tv_person = (TextView) view.findViewById(R.id.experTalk_tv_person);
        experTalk_wv = (WebView) view.findViewById(R.id.experTalk_wv);
        experTalk_gv_video = (GridView) view.findViewById(R.id.experTalk_gv_video);
    }

}
