/*
 * Binds Services1 items to rows of item_service1_lv, each showing an image loaded through Glide, a
 * title and a content text. A ViewHolder kept in the view tag lets recycled rows skip the child
 * lookups.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.Services1;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

public class Service1LvAdapter extends MyBaseAdapter<Services1> {

    /**
     * Only the context goes to the base adapter; no item list is passed at construction.
     */
    public Service1LvAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Local to each call; the holder is read from or written to the view tag.
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_service1_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        Services1 item = getItem(position);
        // The application context ties the Glide load to the app rather than to the screen showing
        // the list.
        Glide.with(context.getApplicationContext()).load(item.getImg()).into(holder.item_sv1_iv_icon);
        holder.item_sv1_tv_title.setText(item.getTitle());
        holder.item_sv1_tv_content.setText(item.getContent());
        return convertView;
    }

    /**
     * Keeps the icon, title and content views of one row.
     */
    class ViewHolder{
        private ImageView item_sv1_iv_icon;
        private TextView item_sv1_tv_title;
        private TextView item_sv1_tv_content;

        public ViewHolder(View mView) {
            item_sv1_iv_icon = (ImageView) mView.findViewById(R.id.item_sv1_iv_icon);
            item_sv1_tv_title = (TextView) mView.findViewById(R.id.item_sv1_tv_title);
            item_sv1_tv_content = (TextView) mView.findViewById(R.id.item_sv1_tv_content);
        }
    }
}
