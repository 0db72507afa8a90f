/*
 * Fills rows of item_more_watson with related entries: a title, the play count followed by the
 * suffix "次播放", and a small photo loaded through Glide. Recycled rows bring back their ViewHolder
 * from the view tag, so only new rows pay for the findViewById lookups.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.WsContent;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class MoreWsAdapter extends MyBaseAdapter<WsContent.RelevantBean> {

    public MoreWsAdapter(List<WsContent.RelevantBean> list, Context context) {
        super(list, context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Local to each call, since nothing outside getView needs the holder.
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_more_watson,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();

        // The item comes from the base adapter's getItem for this position.
        WsContent.RelevantBean item = getItem(position);
        //标题
        holder.item_mWs_tv_title.setText(item.getTitle());
        //播放次数
        holder.item_mWs_tv_readTime.setText(item.getViews()+"次播放");
        // For a count of 120 the label above reads "120次播放". Glide is started from the application
        // context, so the load is tied to the app's lifecycle rather than to a screen; context is
        // the field inherited from the base adapter.
        Glide.with(context.getApplicationContext()).load(item.getSmallPhoto()).into(holder.item_mWs_iv_icon);
        return convertView;
    }

    /**
     * Keeps the three child views of a row so they are found only once.
     */
    class ViewHolder{
        private TextView item_mWs_tv_title;
        private TextView item_mWs_tv_readTime;
        private ImageView item_mWs_iv_icon;

        public ViewHolder(View mView) {
            item_mWs_iv_icon = (ImageView) mView.findViewById(R.id.item_mWs_iv_icon);
            item_mWs_tv_title = (TextView) mView.findViewById(R.id.item_mWs_tv_title);
            item_mWs_tv_readTime = (TextView) mView.findViewById(R.id.item_mWs_tv_readTime);
        }
    }
}
