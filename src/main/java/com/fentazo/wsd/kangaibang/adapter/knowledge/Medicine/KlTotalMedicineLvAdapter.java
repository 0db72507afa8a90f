/*
 * Binds the medicine news entries of a knowledge aggregate to rows of item_medicine_lv, each with
 * a picture, title, view count and two text lines. getView reuses a recycled row and its tagged
 * ViewHolder when one is given, or inflates a row and creates a holder otherwise. Text fields come
 * straight from the entry, and the small image URL is handed to Glide together with the context
 * saved in the constructor.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.Medicine;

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

public class KlTotalMedicineLvAdapter extends MyBaseAdapter<KlAggregate.MedicineNewsesBean> {
    private ViewHolder holder;
    /**
     * Kept so getView can pass it to Glide.with.
     */
    private Context context;

    public KlTotalMedicineLvAdapter(List<KlAggregate.MedicineNewsesBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_medicine_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reuses the holder stored in the tag when this row view was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        KlAggregate.MedicineNewsesBean item = getItem(position);
        holder.item_medicine_tv_name.setText(item.getTitle());
        holder.item_medicine_tv_count.setText(""+item.getViews());
        // The research status goes into the type view and the trial stage into the market view, so
        // these labels do not match the entry's field names.
        holder.item_medicine_tv_type.setText(item.getResearchStatus());
        holder.item_medicine_tv_market.setText(item.getTrialStage());
        String picUrl = item.getImgSmall();
        // Loading into the holder's ImageView makes Glide drop any earlier request on that view,
        // so a recycled row does not end up showing the previous entry's picture.
        Glide.with(context).load(picUrl).into(holder.item_medicine_iv_pic);
        return convertView;
    }

    class ViewHolder {

        private ImageView item_medicine_iv_pic;
        private TextView item_medicine_tv_name;
        private TextView item_medicine_tv_count;
        private TextView item_medicine_tv_type;
        private TextView item_medicine_tv_market;

        public ViewHolder(View rootView) {
            this.item_medicine_iv_pic = rootView.findViewById(R.id.item_medicine_iv_pic);
            this.item_medicine_tv_name = rootView.findViewById(R.id.item_medicine_tv_name);
            this.item_medicine_tv_count = rootView.findViewById(R.id.item_medicine_tv_count);
            this.item_medicine_tv_type = rootView.findViewById(R.id.item_medicine_tv_type);
            this.item_medicine_tv_market = rootView.findViewById(R.id.item_medicine_tv_market);
        }
    }


}
