/*
 * Binds each disease news entry to a row from item_kl_new_news_lv, filling in the title, view
 * count, add date and a small image fetched with Glide. A row inflated for the first time gets a
 * ViewHolder stored in its tag, and recycled rows read it back before the item's values are
 * written over the old ones.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.KlAggregate;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class KlTotalZixunLvAdapter extends MyBaseAdapter<KlAggregate.DiseaseNewsesBean> {
    /**
     * Context used to start Glide for each row; the base adapter receives it as well.
     */
    private Context context;
    public KlTotalZixunLvAdapter(List<KlAggregate.DiseaseNewsesBean> list, Context context) {
        super(list, context);
        this.context = context;
    }
    /**
     * Reassigned on each call, so it refers only to the row most recently bound.
     */
    private ViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_kl_new_news_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        KlAggregate.DiseaseNewsesBean item = getItem(position);
        //标题
        holder.item_news_tv_title.setText(item.getTitle());
        // The empty string prefix makes the count a string, so setText does not treat the number
        // as a resource id.
        holder.item_news_tv_count.setText(""+item.getViews());
        // Glide clears any earlier request on the same ImageView, so a recycled row starts loading
        // this item's picture instead of the previous one.
        Glide.with(context).load(item.getImgSmall()).into(holder.item_news_iv_icon);
        //时间
        holder.item_news_tv_time.setText(item.getAddDate());
        return convertView;
    }
    /**
     * Holds the four child views, found once per inflated row.
     */
    class ViewHolder{
        private TextView item_news_tv_title;
        private ImageView item_news_iv_icon;
        private TextView item_news_tv_count;
        private TextView item_news_tv_time;

        public ViewHolder(View mView) {
            item_news_iv_icon = (ImageView) mView.findViewById(R.id.item_news_iv_icon);
            item_news_tv_title = (TextView) mView.findViewById(R.id.item_news_tv_title);
            item_news_tv_count = (TextView) mView.findViewById(R.id.item_news_tv_count);
            item_news_tv_time = (TextView) mView.findViewById(R.id.item_news_tv_time);
        }
    }
}
