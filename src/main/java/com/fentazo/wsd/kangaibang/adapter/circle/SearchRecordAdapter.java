/*
 * Lists DbSearchRecord search texts, each with a checkbox. The checkbox's state is restored from
 * isCheckedMap by row position, and every change reports the row's position and record. The
 * setters only store their values, so the caller must refresh the list for a change to appear.
 */
package com.fentazo.wsd.kangaibang.adapter.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.DbSearchRecord;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Lists saved searches. A checkbox per row appears only when showCheckBox is set, and its changes
 * go to the delete listener.
 */
public class SearchRecordAdapter extends MyBaseAdapter<DbSearchRecord> {

    /**
     * Checked state keyed by row position; when null, the checkbox keeps whatever state the
     * recycled view had.
     */
    private HashMap<Integer, Boolean> isCheckedMap;
    private boolean showCheckBox = false;
    private OnDeleteListener listener;

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setIsCheckedMap(HashMap<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void delete(CompoundButton button, boolean isChecked, int position,
                    DbSearchRecord bean);
    }

    public SearchRecordAdapter(List<DbSearchRecord> list, Context context) {
        super(list, context);
    }


    /**
     * Shared holder field, reassigned on each getView call.
     */
    private ViewHolder holder;

    class ViewHolder {
        public TextView item_searchrecord_tv;
        public CheckBox item_searchrecord_checkbox;


        public ViewHolder(View view) {
            item_searchrecord_tv = view.findViewById(R.id.item_searchrecord_tv);
            item_searchrecord_checkbox = view
                    .findViewById(R.id.item_searchrecord_checkbox);

        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup
            parent) {

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout
                    .item_searchrecord_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row position is also stored in the checkbox's tag, so code that has only the button
        // can recover the row.
        holder.item_searchrecord_checkbox.setTag(position);

        final DbSearchRecord item = getItem(position);
        holder.item_searchrecord_tv.setText(item.getSearch());
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not report a change against the previous row's record.
        holder.item_searchrecord_checkbox.setOnCheckedChangeListener(null);
        if (isCheckedMap != null) {
            holder.item_searchrecord_checkbox.setChecked(isCheckedMap.get
                    (position));
        }
        if (showCheckBox) {
            holder.item_searchrecord_checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.item_searchrecord_checkbox.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind and captures this row's position and item; with
        // no listener set, checking changes only the view.
        if (listener != null) {
            holder.item_searchrecord_checkbox
                    .setOnCheckedChangeListener(new CompoundButton
                            .OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            listener.delete(buttonView, isChecked, position,
                                    item);
                        }
                    });
        }
        return convertView;
    }
}
