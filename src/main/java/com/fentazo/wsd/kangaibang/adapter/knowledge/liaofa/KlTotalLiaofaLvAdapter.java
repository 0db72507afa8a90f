/*
 * Binds each trial news entry to a row from item_kl_news_lv for a ListView, showing its title,
 * view count, trial stage and a small image loaded through Glide, and hiding the status label on
 * every bind. getView reuses a recycled row when one is passed in and takes its ViewHolder back
 * from the view tag, so child views are looked up only once per inflated row.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.liaofa;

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

public class KlTotalLiaofaLvAdapter extends MyBaseAdapter<KlAggregate.TrialNewsesBean> {

    /**
     * Glide is started from this context inside getView; the same context is also handed to the
     * base adapter.
     */
    private Context context;
    public KlTotalLiaofaLvAdapter(List<KlAggregate.TrialNewsesBean> list, Context context) {
        super(list, context);
        this.context = context;
    }
    /**
     * Shared by every getView call and reassigned each time, so it only refers to the holder of
     * the row being bound at that moment.
     */
    private ViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the row is not attached here and the ListView adds
            // it itself.
            convertView = getInflater().inflate(R.layout.item_kl_news_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        KlAggregate.TrialNewsesBean item = getItem(position);
        //标题
        holder.item_klNews_tv_title.setText(item.getTitle());
        //浏览次数
        holder.item_klNews_tv_count.setText(""+item.getViews());

        //试验期
        holder.item_klNews_tv_qixing.setText(item.getTrialStage());
        //图片
        Glide.with(context).load(item.getImgSmall()).into(holder.item_klNews_iv_icon);
        //状态
        holder.item_klNews_tv_statu.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the row's five child views when the row is first inflated, so rebinding a recycled
     * row skips findViewById.
     */
    class ViewHolder{
        private TextView item_klNews_tv_title;
        private TextView item_klNews_tv_count;
        private TextView item_klNews_tv_statu;
        private TextView item_klNews_tv_qixing;
        private ImageView item_klNews_iv_icon;

        public ViewHolder(View mView) {
            item_klNews_iv_icon = (ImageView) mView.findViewById(R.id.item_klNews_iv_icon);
            item_klNews_tv_title = (TextView) mView.findViewById(R.id.item_klNews_tv_title);
            item_klNews_tv_count = (TextView) mView.findViewById(R.id.item_klNews_tv_count);
            item_klNews_tv_qixing = (TextView) mView.findViewById(R.id.item_klNews_tv_qixing);
            item_klNews_tv_statu = (TextView) mView.findViewById(R.id.item_klNews_tv_statu);
        }
    }
}
