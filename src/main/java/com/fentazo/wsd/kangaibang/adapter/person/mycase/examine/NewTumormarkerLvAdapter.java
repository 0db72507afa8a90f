/*
 * Shows each chosen BaseValue as a row named by its Value. The row layout also holds the volume
 * field, which getView neither fills nor clears.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.examine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * The chosen tumour markers, each with a field for its measured volume
 * (item_newTumormarker_et_num, read and cleared by NewTumormarkerActivity).
 */
public class NewTumormarkerLvAdapter extends MyBaseAdapter<BaseValue> {

    public NewTumormarkerLvAdapter(List<BaseValue> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item_newTumormarker_tv_name;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_new_tumormarker_lv, null);
            item_newTumormarker_tv_name = (TextView) convertView.findViewById(R.id.item_newTumormarker_tv_name);
            // Only the name view is cached. A recycled row keeps whatever its volume field held,
            // since getView never touches that field.
            convertView.setTag(item_newTumormarker_tv_name);
        } else {
            item_newTumormarker_tv_name = (TextView) convertView.getTag();
        }
        item_newTumormarker_tv_name.setText(getItem(position).getValue());
        return convertView;
    }
}
