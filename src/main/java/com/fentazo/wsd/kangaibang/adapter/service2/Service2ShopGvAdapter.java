/*
 * Adapts ShopsBean entries to cells of an AdapterView, showing each entry's group picture, group
 * name and original price. getView inflates item_service2_shop_gv only when no recycled view is
 * offered and keeps the inner ViewHolder in the view's tag. It reuses that holder afterwards, so
 * the three child lookups run once per inflated cell.
 */
package com.fentazo.wsd.kangaibang.adapter.service2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.service2.ShopsBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

public class Service2ShopGvAdapter extends MyBaseAdapter<ShopsBean> {
    public Service2ShopGvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_service2_shop_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopsBean shopsBean = getItem(position);
        Glide.with(context).load(shopsBean.getGroupSmallPic()).into(holder.item_ser2_shop_iv);
        holder.item_ser2_shop_tv_name.setText(shopsBean.getGroupName());
        // Appending an empty string turns the price into a String in Java's default number form,
        // with no currency sign or fixed decimals. It also keeps a plain int from being taken as a
        // resource ID by setText.
        holder.item_ser2_shop_tv_price.setText(shopsBean.getOriginalPrice() + "");

        return convertView;
    }

    class ViewHolder {
        private ImageView item_ser2_shop_iv;
        private TextView item_ser2_shop_tv_name;
        private TextView item_ser2_shop_tv_price;

        public ViewHolder(View convertView) {
            item_ser2_shop_iv = (ImageView) convertView.findViewById(R.id.item_ser2_shop_iv);
            item_ser2_shop_tv_name = (TextView) convertView.findViewById(R.id.item_ser2_shop_tv_name);
            item_ser2_shop_tv_price = (TextView) convertView.findViewById(R.id.item_ser2_shop_tv_price);
        }
    }
}
