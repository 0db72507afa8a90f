/*
 * Lists the ChildrenBean cities of one PersonCity, each row showing the bean's Value. The row's
 * TextView is kept as the view tag, so a recycled row is rebound without a new lookup.
 */
package com.fentazo.wsd.kangaibang.adapter.person.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonCity;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Cities of the chosen province, one name per row.
 */
public class ChooseCityLvAdapter extends MyBaseAdapter<PersonCity.ChildrenBean> {

    public ChooseCityLvAdapter(List<PersonCity.ChildrenBean> list, Context context) {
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
        // The text is rewritten on each bind, so a reused row never keeps the previous city's
        // name.
        item_option_tv.setText(getItem(position).getValue());
        return convertView;
    }
}
