/*
 * Supplies the shop's product grid: each cell shows the product's small image loaded through
 * Glide, its name, and its point cost as the integral value followed by "贡献值". Cells reuse
 * inflated views via a holder kept in the view tag, and the context given at construction is kept
 * for Glide.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.shop.ProductsList;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class ShopGvAdapter extends MyBaseAdapter<ProductsList.ProductsBean> {
    private ShopGvAdapter.ViewHolder holder;
    private Context context;

    public ShopGvAdapter(List<ProductsList.ProductsBean> dataList, Context context) {
        super(dataList, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_shop_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductsList.ProductsBean bean = getItem(position);
        holder.item_shop_tv_name.setText(bean.getProductName());
        // The number is concatenated with the unit, so an integral of 200 displays as "200贡献值".
        holder.item_shop_tv_cost.setText(bean.getIntegral() + "贡献值");
        String imageUrlSmall = bean.getImageUrlSmall();
        // The load is asynchronous; Glide cancels the cell's previous request when the view is
        // recycled for another product.
        Glide.with(context).load(imageUrlSmall)
                .into(holder.item_shop_iv_icon);
        return convertView;
    }

    class ViewHolder {
        private ImageView item_shop_iv_icon;    //商品图片
        private TextView item_shop_tv_name;     //商品名
        private TextView item_shop_tv_cost;     //需消耗的积分

        public ViewHolder(View view) {
            item_shop_iv_icon = view.findViewById(R.id.item_shop_iv_icon);
            item_shop_tv_name = view.findViewById(R.id.item_shop_tv_name);
            item_shop_tv_cost = view.findViewById(R.id.item_shop_tv_cost);
        }
    }
}
