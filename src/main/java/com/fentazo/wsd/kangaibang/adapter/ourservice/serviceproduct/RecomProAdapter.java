/*
 * Fills each row of a list with one recommended product from a product detail record: its
 * thumbnail, name, best price and a struck-through original price. getView reuses a recycled row
 * when the list hands one back, reading the ViewHolder stored in its tag, and only inflates a
 * layout and looks up its child views for a new row.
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
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

/**
 * 疗程商品详情推荐商品
 */

public class RecomProAdapter extends MyBaseAdapter<SerProDetial.RecommendProductsBean> {
    public RecomProAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its child views are looked up once, then cached in the tag so
        // that later reuses skip findViewById.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_serpro_recom, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SerProDetial.RecommendProductsBean dataBean = getItem(position);
        // Glide is given the application context, so the image request follows the application's
        // lifecycle rather than the adapter's context.
        Glide.with(context.getApplicationContext()).load(dataBean.getSmallPic()).into(viewHolder.item_serRecomPro_iv_icon);
        viewHolder.item_serRecomPro_tv_title.setText(dataBean.getName());
        viewHolder.item_serRecomPro_tv_truePrice.setText(dataBean.getBestPrice());
        // The strike-through is set on every bind, so new and recycled rows both get it.
        viewHolder.item_serRecomPro_tv_falsePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.item_serRecomPro_tv_falsePrice.setText(dataBean.getOriginalPrice());
        return convertView;
    }

    /**
     * Holds the four child views of one row so that a recycled row can be bound without searching
     * its view tree again.
     */
    class ViewHolder {
        private ImageView item_serRecomPro_iv_icon;
        private TextView item_serRecomPro_tv_title, item_serRecomPro_tv_truePrice, item_serRecomPro_tv_falsePrice;

        public ViewHolder(View view) {
            item_serRecomPro_iv_icon = (ImageView) view.findViewById(R.id.item_serRecomPro_iv_icon);
            item_serRecomPro_tv_title = (TextView) view.findViewById(R.id.item_serRecomPro_tv_title);
            item_serRecomPro_tv_truePrice = (TextView) view.findViewById(R.id.item_serRecomPro_tv_truePrice);
            item_serRecomPro_tv_falsePrice = (TextView) view.findViewById(R.id.item_serRecomPro_tv_falsePrice);
        }
    }
}
