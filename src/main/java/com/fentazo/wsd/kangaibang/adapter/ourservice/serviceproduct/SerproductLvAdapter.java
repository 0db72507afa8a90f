/*
 * Binds service product groups to list rows: the thumbnail, name, best and original prices, view
 * count, and a strip of up to five user avatars laid out in a FlowView. Each bind empties the
 * FlowView before refilling it, because a recycled row would otherwise keep the avatars of the
 * item it showed earlier. Row views are found once and kept in a ViewHolder stored in the row's
 * tag.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.ServiceProduct;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;

import java.util.List;

/**
 * 疗程列表适配器
 */
public class SerproductLvAdapter extends MyBaseAdapter<ServiceProduct.GroupsBean> {
    public SerproductLvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_serproduct_lv, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ServiceProduct.GroupsBean dataBean = getItem(position);
        // The original price's paint is set to strike-through on every bind, which covers both new
        // and recycled rows.
        viewHolder.item_sp_tv_falsePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(context.getApplicationContext()).load(dataBean.getSmallPic()).into(viewHolder.item_sp_iv_icon);
        viewHolder.item_sp_tv_title.setText(dataBean.getName());
        viewHolder.item_sp_tv_truePrice.setText(dataBean.getBestPrice());
        viewHolder.item_sp_tv_falsePrice.setText(dataBean.getOriginalPrice());
        viewHolder.item_sp_tv_attention.setText(dataBean.getViews());
        

        // Clearing first keeps the avatar count right on reuse: without it, a row that showed 3
        // avatars and is reused for an item with 2 would show 5.
        viewHolder.item_sp_fl.removeAllViews();
        List<String> userPics = dataBean.getUserPics();
        // A null list leaves the strip empty. Otherwise the count is capped at five: 8 pictures
        // give upSize 5 and draw the first five, while 3 pictures give 3.
        if (userPics!=null) {
            int upSize = 5;
            if (userPics.size() > 5) {
                upSize = 5;
            } else {
                upSize = userPics.size();
            }
            for (int i = 0; i < upSize; i++) {
                // Each avatar is inflated with the FlowView as parent but not attached, so the
                // layout's size attributes apply before addView places it.
                CircleImageView cv_user = (CircleImageView) getInflater().inflate(R.layout.piece_cv_user, viewHolder.item_sp_fl, false);
                Glide.with(context.getApplicationContext()).load(userPics.get(i)).into(cv_user);
                viewHolder.item_sp_fl.addView(cv_user);
            }
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView item_sp_iv_icon;
        private TextView item_sp_tv_title, item_sp_tv_truePrice, item_sp_tv_falsePrice, item_sp_tv_attention;
    private FlowView item_sp_fl;

        public ViewHolder(View view) {
            item_sp_iv_icon = (ImageView) view.findViewById(R.id.item_sp_iv_icon);
            item_sp_tv_title = (TextView) view.findViewById(R.id.item_sp_tv_title);
            item_sp_tv_truePrice = (TextView) view.findViewById(R.id.item_sp_tv_truePrice);
            item_sp_tv_falsePrice = (TextView) view.findViewById(R.id.item_sp_tv_falsePrice);
            item_sp_tv_attention = (TextView) view.findViewById(R.id.item_sp_tv_attention);
            item_sp_fl = (FlowView) view.findViewById(R.id.item_sp_fl);
        }
    }
}
