/*
 * Lists the user's exchange orders: each row shows the ordered product's small image, its name,
 * and a review status. The image is loaded asynchronously through Glide with the context kept at
 * construction, and the status text is chosen from the order's reviewed flag, "通过" when reviewed
 * and "审核中" otherwise. Row views are recycled through a holder stored in the view tag.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.shop.ExchangeRecord;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * 兑换记录页面ListView的适配器
 */
public class ExchangeRecordLvAdapter extends MyBaseAdapter<ExchangeRecord.OrdersBean> {
    private ViewHolder holder;
    /**
     * Kept here for Glide.with, which needs a Context to scope the image load.
     */
    private Context context;

    public ExchangeRecordLvAdapter(List<ExchangeRecord.OrdersBean> mList, Context context) {
        super(mList, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_exchange_record_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ExchangeRecord.OrdersBean bean = getItem(position);

        String imageUrlSmall = bean.getProduct().getImageUrlSmall();
        // Glide replaces any earlier request on the same ImageView, so a recycled row stops
        // loading the previous order's picture before the new one arrives.
        Glide.with(context).load(imageUrlSmall)
                .into(holder.exchangeRecord_iv_icon);
        holder.exchangeRecord_tv_name.setText(bean.getProduct().getProductName());

        // Text is set in both branches so a recycled row cannot keep the status of the order it
        // showed before.
        boolean state = bean.isReviewed();
        if (state) {
            holder.exchangeRecord_tv_state.setText("通过");
        } else {
            holder.exchangeRecord_tv_state.setText("审核中");

        }
        return convertView;
    }

    class ViewHolder {
        private ImageView exchangeRecord_iv_icon;       //图标
        private TextView exchangeRecord_tv_name;        //名字
        private TextView exchangeRecord_tv_state;       //兑换状态

        public ViewHolder(View view) {
            exchangeRecord_iv_icon = view.findViewById(R.id.exchangeRecord_iv_icon);
            exchangeRecord_tv_name = view.findViewById(R.id.exchangeRecord_tv_name);
            exchangeRecord_tv_state = view.findViewById(R.id.exchangeRecord_tv_state);
        }
    }
}
