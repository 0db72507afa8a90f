/*
 * Binds coupon entries to list rows that share one layout, and marks each row with a seal chosen
 * by a list-wide type set through setType rather than by the coupon itself. getView inflates or
 * reuses a row, fills its text and background image from the coupon, then shows or hides the seal.
 */
package com.fentazo.wsd.kangaibang.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.CouponsBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class CouponLvAdapter extends MyBaseAdapter<CouponsBean> {
    /**
     * Applies to every row: 1 hides the seal, 2 shows the used seal and 3 the expired one. It
     * stays 0 until setType is called.
     */
    private int type;
    public CouponLvAdapter(List<CouponsBean> listDate, Context context) {
        super(listDate, context);
    }

    /**
     * Only stores the value; rows already on screen keep their seal until they are next bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = getInflater().inflate(R.layout.item_coupon_lv,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        CouponsBean item = getItem(position);
        holder.item_coupon_tv_name.setText(item.getCouponName());
        holder.item_coupon_tv_apply.setText(item.getUseRange());
        // Appending an empty string turns the amount into text before it is set.
        holder.item_coupon_tv_price.setText(item.getAmount() + "");
        holder.item_coupon_tv_time.setText(item.getEffectiveDate());
        Glide.with(context.getApplicationContext()).load(item.getBackground()).into(holder.item_coupon_iv_back);
        // For any type other than 1, 2 or 3, including the default 0, the seal's image and
        // visibility are left as the recycled row had them.
        switch (type){
            case 1:
                holder.item_coupon_iv_seal.setVisibility(View.GONE);
                break;
            case 2:
                holder.item_coupon_iv_seal.setImageResource(R.mipmap.used);
                holder.item_coupon_iv_seal.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.item_coupon_iv_seal.setImageResource(R.mipmap.expired);
                holder.item_coupon_iv_seal.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView item_coupon_iv_back;
        private ImageView item_coupon_iv_seal;
        private TextView item_coupon_tv_name;
        private TextView item_coupon_tv_apply;
        private TextView item_coupon_tv_price;
        private TextView item_coupon_tv_time;
        public ViewHolder(View convertView){
            item_coupon_iv_back = (ImageView) convertView.findViewById(R.id.item_coupon_iv_back);
            item_coupon_iv_seal = (ImageView) convertView.findViewById(R.id.item_coupon_iv_seal);
            item_coupon_tv_name = (TextView) convertView.findViewById(R.id.item_coupon_tv_name);
            item_coupon_tv_apply = (TextView) convertView.findViewById(R.id.item_coupon_tv_apply);
            item_coupon_tv_price = (TextView) convertView.findViewById(R.id.item_coupon_tv_price);
            item_coupon_tv_time = (TextView) convertView.findViewById(R.id.item_coupon_tv_time);
        }
    }

}
