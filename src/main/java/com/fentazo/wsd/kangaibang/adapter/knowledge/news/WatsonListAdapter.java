/*
 * Binds each NewsBean to a row of picture, title and view count. getView reuses a ViewHolder kept
 * as the view tag and sets the two texts from the bean. It then has Glide load the small picture
 * after swapping the size placeholder in its URL.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Expert talks (watson news): picture, title and view count.
 */
public class WatsonListAdapter extends MyBaseAdapter<NewsBean> {

    public WatsonListAdapter(List<NewsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_more_watson, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsBean item = getItem(position);
        holder.item_mWs_tv_title.setText(item.getNewsTitle());
        // The count is followed by the suffix 次阅读, so 120 views shows as "120次阅读".
        holder.item_mWs_tv_readTime.setText(item.getViews() + "次阅读");
        // A null picture URL goes to Glide as null instead of calling replace on it, so a bean
        // without a picture does not throw here. The application context ties the load to the app
        // rather than to one screen's lifecycle.
        String smallPic = item.getSmallPic();
        // As in KlContentAdapter, "[model]" in the picture URL stands for the size "m".
        Glide.with(context.getApplicationContext())
                .load(smallPic == null ? null : smallPic.replace("[model]", "m"))
                .into(holder.item_mWs_iv_icon);
        return convertView;
    }

    class ViewHolder {
        private ImageView item_mWs_iv_icon;
        private TextView item_mWs_tv_title;
        private TextView item_mWs_tv_readTime;

        public ViewHolder(View view) {
            item_mWs_iv_icon = (ImageView) view.findViewById(R.id.item_mWs_iv_icon);
            item_mWs_tv_title = (TextView) view.findViewById(R.id.item_mWs_tv_title);
            item_mWs_tv_readTime = (TextView) view.findViewById(R.id.item_mWs_tv_readTime);
        }
    }
}
