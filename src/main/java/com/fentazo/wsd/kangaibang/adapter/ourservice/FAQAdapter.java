/*
 * Shows each FAQ as one grid cell holding its Field1 text, with the cell's TextView kept as the
 * view tag for reuse. The adapter sets no click handling of its own.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.FAQ;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Common questions, one cell per question (Field1); a tap opens its Link (done by the caller).
 */
public class FAQAdapter extends MyBaseAdapter<FAQ> {

    public FAQAdapter(List<FAQ> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item_pop_tv;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pop_tv, null);
            item_pop_tv = (TextView) convertView.findViewById(R.id.item_pop_tv);
            convertView.setTag(item_pop_tv);
        } else {
            item_pop_tv = (TextView) convertView.getTag();
        }
        // Only Field1 is read here; Link and any other fields of the FAQ are not used by this
        // adapter.
        item_pop_tv.setText(getItem(position).getField1());
        return convertView;
    }
}
