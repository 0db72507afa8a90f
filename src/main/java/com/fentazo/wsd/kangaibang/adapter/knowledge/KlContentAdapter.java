/*
 * Binds news items to list rows that show a thumbnail, a title, a view count and a date. getView
 * reuses a row's ViewHolder from the view tag and rebinds all four views on each call, loading the
 * thumbnail through Glide.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge;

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

public class KlContentAdapter extends MyBaseAdapter<NewsBean>{
    private ViewHolder holder;
    /**
     * Kept for Glide, which ties each thumbnail load to this context.
     */
    private Context context;
    public KlContentAdapter(List<NewsBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is given for reuse; the holder stored in the tag
        // avoids repeating the view lookups.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_kl_new_news_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsBean item = getItem(position);

        // smallPic must be non-null, since replace is called on it directly.
        String smallPic = item.getSmallPic();
        // Every [model] token in the URL becomes m before loading, so a value like
        // a/pic_[model].jpg loads a/pic_m.jpg.
        String replace = smallPic.replace("[model]", "m");
        Glide.with(context).load(replace).into(holder.item_news_iv_icon);
        holder.item_news_tv_title.setText(item.getNewsTitle());
        // Prefixing an empty string passes text, so a numeric count is never taken as a string
        // resource id.
        holder.item_news_tv_count.setText("" + item.getViews());
        holder.item_news_tv_time.setText(item.getAddDate());
        return convertView;
    }

    class ViewHolder {
        private ImageView item_news_iv_icon;
        private TextView item_news_tv_title;
        private TextView item_news_tv_count;
        private TextView item_news_tv_time;

        public ViewHolder(View convertView) {
            item_news_iv_icon = (ImageView) convertView.findViewById(R.id.item_news_iv_icon);
            item_news_tv_title = (TextView)convertView.findViewById(R.id.item_news_tv_title);
            item_news_tv_count = (TextView)convertView.findViewById(R.id.item_news_tv_count);
            item_news_tv_time = (TextView)convertView.findViewById(R.id.item_news_tv_time);

        }
    }
}
