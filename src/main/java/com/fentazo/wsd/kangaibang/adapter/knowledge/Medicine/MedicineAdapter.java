/*
 * Binds MedicinesBean entries to item_medicine_lv rows showing a picture, the medicine name, view
 * count, type name and location. It reuses recycled row views through a ViewHolder kept in each
 * row's tag and inflates new rows only when none is given. The picture URL comes from the entry's
 * small picture with a placeholder token replaced, and Glide loads it with the application
 * context.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.Medicine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.medicine.MedicinesBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

public class MedicineAdapter extends MyBaseAdapter<MedicinesBean> {
    private ViewHolder holder;
    private Context context;

    /**
     * Only the context is passed in; this adapter takes no list at construction, unlike the other
     * list adapters.
     */
    public MedicineAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_medicine_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MedicinesBean item = getItem(position);
        holder.item_medicine_tv_name.setText(item.getMedicineName());
        // The empty-string join makes the count a String, so setText does not treat it as a
        // resource id.
        holder.item_medicine_tv_count.setText(""+item.getViews());
        holder.item_medicine_tv_type.setText(item.getMedicineTypeName());
        holder.item_medicine_tv_market.setText(item.getLocationMolds());
        // Each literal "[model]" becomes "s", so "a/[model]/p.jpg" turns into "a/s/p.jpg"; a null
        // picture gives an empty string, so no method is called on null.
        String picUrl = (item.getSmallPicture()!=null?item.getSmallPicture().replace("[model]","s"):"");
        // The application context keeps the load independent of the screen's lifecycle, and the
        // new request replaces any earlier one on a reused ImageView.
        Glide.with(context.getApplicationContext()).load(picUrl).into(holder.item_medicine_iv_pic);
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
