/*
 * Lists medicines with a small picture, a name and an indications line. getView recycles rows
 * through a ViewHolder stored on the view tag and rebinds all three views each time.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice.hkmed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.hkmed.HKMedicine;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class HkmedLvAdapter extends MyBaseAdapter<HKMedicine.MedicinesBean> {
    private ViewHolder holder;

    public HkmedLvAdapter(List<HKMedicine.MedicinesBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = getInflater().inflate(R.layout.item_hkmed_lv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HKMedicine.MedicinesBean item = getItem(i);
        // Loaded through the application context, so the image request is not tied to the hosting
        // screen's lifecycle.
        Glide.with( context.getApplicationContext() ).load( item.getSmallPicture() ).into( holder.item_hkmed_iv_icon );
        holder.item_hkmed_tv_name.setText( item.getMedicineName() );
        // The label is joined by string concatenation, so a null diseases value shows as the label
        // followed by the text null.
        holder.item_hkmed_tv_disease.setText( "适应症：" + item.getDiseases() );
        return view;
    }

    class ViewHolder {

        private ImageView item_hkmed_iv_icon;
        private TextView item_hkmed_tv_name;
        private TextView item_hkmed_tv_disease;

        /**
         * Each child view is looked up once per inflated row.
         */
        public ViewHolder(View v) {
            item_hkmed_iv_icon = (ImageView) v.findViewById( R.id.item_hkmed_iv_icon );
            item_hkmed_tv_name = (TextView) v.findViewById( R.id.item_hkmed_tv_name );
            item_hkmed_tv_disease = (TextView) v.findViewById( R.id.item_hkmed_tv_disease );
        }
    }

}
