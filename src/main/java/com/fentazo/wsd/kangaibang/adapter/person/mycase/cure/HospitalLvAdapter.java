/*
 * Lists BaseValue results, each row showing its Value, using the option-row layout with the row's
 * TextView cached as the view tag.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.cure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Hospitals found by name, one name (Value) per row.
 */
public class HospitalLvAdapter extends MyBaseAdapter<BaseValue> {

    public HospitalLvAdapter(List<BaseValue> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item_option_tv;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_option_lv, null);
            item_option_tv = (TextView) convertView.findViewById(R.id.item_option_tv);
            convertView.setTag(item_option_tv);
        } else {
            item_option_tv = (TextView) convertView.getTag();
        }
        // The list shows whatever the caller put into it; this adapter does no filtering by name.
        // The row text is replaced on each bind.
        item_option_tv.setText(getItem(position).getValue());
        return convertView;
    }
}
