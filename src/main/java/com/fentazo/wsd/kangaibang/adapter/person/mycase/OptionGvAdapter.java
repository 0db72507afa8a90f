/*
 * Shows each BaseValue as a checkbox labelled with its value, and remembers which positions are
 * checked in a SparseBooleanArray that the adapter owns. getView detaches the old listener,
 * restores the row's stored state, then attaches a listener that records each change before
 * passing it to the optional OnChangeListener.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class OptionGvAdapter extends MyBaseAdapter<BaseValue> {

    private ViewHolder holder;
    private OnChangeListener listener;
    /**
     * Keyed by position; a position never stored reads as false, so every option starts unchecked.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public OptionGvAdapter(List<BaseValue> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_option_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BaseValue item = getItem(position);
        // Lets code that has only the CheckBox find the position it is bound to.
        holder.item_option_cb.setTag(position);
        holder.item_option_cb.setText(item.getValue());
        // Detaching first keeps the restoring setChecked from running the previous row's listener,
        // which would store this state under that row's position and report it.
        holder.item_option_cb.setOnCheckedChangeListener(null);
        holder.item_option_cb.setChecked(checkedStates.get(position));
        // Changes are passed on only if a listener is set when they happen.
        // A fresh listener on each bind captures this row's position and item rather than
        // those of the recycled view's earlier row.
        holder.item_option_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(position, isChecked);
                if (listener!=null){
                    listener.onChange(buttonView,isChecked,position,item);
                }
            }
        });
        return convertView;
    }

    public interface OnChangeListener {
        void onChange(CompoundButton buttonView, boolean isChecked, int position, BaseValue item);
    }


    class ViewHolder {
        private CheckBox item_option_cb;

        public ViewHolder(View view) {
            item_option_cb = (CheckBox) view.findViewById(R.id.item_option_cb);
        }
    }
}
