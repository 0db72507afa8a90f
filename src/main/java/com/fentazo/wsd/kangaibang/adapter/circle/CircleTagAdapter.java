/*
 * List adapter for circle option tags: positions 0 and 1 are plain text headers and every later
 * position is a checkbox. Check states come from a map keyed by position, supplied through
 * setCheckedMap. Each toggle is reported to a CircleTagListener together with the position stored
 * in the checkbox tag. Two view types keep header rows and checkbox rows from being recycled into
 * each other.
 */
package com.fentazo.wsd.kangaibang.adapter.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

public class CircleTagAdapter extends MyBaseAdapter<BaseValue> {
    /**
     * Maps list position to checked state. Once set, it needs an entry for every checkbox
     * position, because a missing key unboxes null in setChecked and throws.
     */
    private Map<Integer, Boolean> checkedMap;

    public void setCheckedMap(Map<Integer, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
        // Redraws the rows so they pick up the new check states.
        notifyDataSetChanged();
    }

    public CircleTagAdapter(List<BaseValue> data, Context context) {
        super(data, context);
    }

    private CircleTagListener circleTagListener;

    public void setCircleTagListener(CircleTagListener circleTagListener) {
        this.circleTagListener = circleTagListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseValue temp = getItem(position);
        String value = temp.getValue();
        // Must match getItemViewType; the list only hands back a convertView of the same type, so
        // each tag cast below finds the holder type it expects.
        if (position == 0 || position == 1) {
            FixHolder fixHolder;
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_tv_circleop_si, null);
                fixHolder = new FixHolder(convertView);
                convertView.setTag(fixHolder);
            } else {
                fixHolder = (FixHolder) convertView.getTag();
            }
            fixHolder.item_circleOpSi_tv.setText(value);
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_tv_circleop, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item_circleOp_bt.setText(value);
            // The position is stored on the view because the listener below reads it at toggle
            // time, when this view may already show a different row.
            holder.item_circleOp_bt.setTag(position);
            if (checkedMap != null) {
                // The listener is removed before setChecked so that restoring the state from the
                // map does not fire the previous listener and report a change the user never made.
                holder.item_circleOp_bt.setOnCheckedChangeListener(null);
                holder.item_circleOp_bt.setChecked(checkedMap.get(position));
            }
            holder.item_circleOp_bt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (circleTagListener != null)
                        circleTagListener.tagChanged(buttonView, isChecked, (Integer) buttonView.getTag());
                }
            });
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == 1)
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are disabled so that only the checkbox itself responds to taps, not the whole row.
        return false;
    }


    class ViewHolder {
        private CheckBox item_circleOp_bt;

        public ViewHolder(View view) {
            item_circleOp_bt = (CheckBox) view.findViewById(R.id.item_circleOp_bt);
        }
    }

    class FixHolder {
        private TextView item_circleOpSi_tv;

        public FixHolder(View view) {
            item_circleOpSi_tv = (TextView) view.findViewById(R.id.item_circleOpSi_tv);
        }
    }

    public interface CircleTagListener {
        void tagChanged(CompoundButton buttonView, boolean isChecked, int position);
    }
}
