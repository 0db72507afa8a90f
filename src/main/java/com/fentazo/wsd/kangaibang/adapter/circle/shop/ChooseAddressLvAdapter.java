/*
 * Fills a read-only address-picking list: each AddressBean row shows the recipient name, mobile
 * number and a "location content" address line, and a default marker that appears only for the
 * address flagged as default. Views are reused through a holder kept in the row's tag, and every
 * bind sets each field, so a recycled row never keeps a previous address's data.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.shop.AddressBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * 选择地址页面的适配器
 */
public class ChooseAddressLvAdapter extends MyBaseAdapter<AddressBean> {

    private ViewHolder holder;

    public ChooseAddressLvAdapter(List<AddressBean> mList, Context context) {
        super(mList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_chooseaddress_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean bean = getItem(position);
        holder.item_chooseAdd_tv_name.setText(bean.getPersonalName());
        // Appending "" always produces a String, so the CharSequence form of setText is used
        // whatever type getMobile returns.
        holder.item_chooseAdd_tv_tel.setText(bean.getMobile() + "");
        holder.item_chooseAdd_tv_Content.setText(bean.getLocation() + " " + bean.getContent());
        // Both branches are needed because a recycled row may still show the marker from an
        // earlier default address.
        if (bean.isIsDefault()) {
            holder.item_chooseAdd_tv_default.setVisibility(View.VISIBLE);
        } else {
            holder.item_chooseAdd_tv_default.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the four text views of an item_chooseaddress_lv row so they are looked up once per
     * inflation.
     */
    class ViewHolder {
        private TextView item_chooseAdd_tv_name;
        private TextView item_chooseAdd_tv_tel;
        private TextView item_chooseAdd_tv_Content;
        private TextView item_chooseAdd_tv_default;

        public ViewHolder(View view) {
            item_chooseAdd_tv_name = view.findViewById(R.id.item_chooseAdd_tv_name);
            item_chooseAdd_tv_tel = view.findViewById(R.id.item_chooseAdd_tv_tel);
            item_chooseAdd_tv_Content = view.findViewById(R.id.item_chooseAdd_tv_Content);
            item_chooseAdd_tv_default = view.findViewById(R.id.item_chooseAdd_tv_default);
        }
    }
}
