/*
 * Shows each pinned TopsBean as one text line, its title prefixed with the pinned marker. The
 * row's TextView is stored as the view tag, so recycled rows skip the lookup.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopsBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Pinned topics of a board, one line each: "置顶" and the topic's title.
 */
public class DiseaseTopLvAdapter extends MyBaseAdapter<TopsBean> {

    public DiseaseTopLvAdapter(List<TopsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item_option_tv;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_option_lv, null);
            item_option_tv = (TextView) convertView.findViewById(R.id.item_option_tv);
            // The tag is the TextView itself, so the else branch casts it straight back without a
            // holder class.
            convertView.setTag(item_option_tv);
        } else {
            item_option_tv = (TextView) convertView.getTag();
        }
        item_option_tv.setText("【置顶】" + getItem(position).getTopicName());
        return convertView;
    }
}
