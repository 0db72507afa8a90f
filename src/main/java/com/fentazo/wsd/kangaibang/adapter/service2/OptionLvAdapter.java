/*
 * Shows BaseValue entries as single text rows, colouring the row whose position equals index in a
 * highlight colour and all others dark grey.
 */
package com.fentazo.wsd.kangaibang.adapter.service2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

//查询条件列表适配器
public class OptionLvAdapter extends MyBaseAdapter<BaseValue> {
    /**
     * Shared by every getView call, it holds only the TextView of the row currently being bound,
     * kept as the row's tag.
     */
    private TextView item_option_tv;

    /**
     * Defaults to 0, so the first row is highlighted until setIndex is called; setIndex does not
     * redraw rows already shown.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public OptionLvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_option_lv, null);
            item_option_tv = (TextView) convertView.findViewById(R.id.item_option_tv);
            convertView.setTag(item_option_tv);
        } else {
            item_option_tv = (TextView) convertView.getTag();
        }
        BaseValue baseValue = getItem(position);
        item_option_tv.setText(baseValue.getValue());
        if (position == index) {
            item_option_tv.setTextColor(Color.rgb(37, 181, 167));
        } else {
            item_option_tv.setTextColor(Color.rgb(51, 51, 51));
        }
        return convertView;
    }
}
