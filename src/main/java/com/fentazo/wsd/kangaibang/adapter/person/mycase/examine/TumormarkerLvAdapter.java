/*
 * Binds dated tumor marker records into a ListView whose rows show the date, a nested list of that
 * record's markers and an optional check box. setShow turns the check boxes on or off for every
 * row on its next bind. setIsCheckedMap supplies the checked state per position, which is
 * reapplied each time a row is bound. Each check change is reported through the listener with the
 * position and record captured at bind time.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.examine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.examin.MyTumormarker;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

public class TumormarkerLvAdapter extends MyBaseAdapter<MyTumormarker> {
    private ViewHolder holder;
    private MarkerContentLvAdapter markerContentLvAdapter;
    private boolean isShow = false;
    /**
     * The caller's map is held by reference and read at each bind, so updating it and refreshing
     * the list changes which boxes appear checked.
     */
    private Map<Integer, Boolean> isCheckedMap;
    private OnCheckedChangeListener listener;

    public TumormarkerLvAdapter(List<MyTumormarker> list, Context context) {
        super(list, context);
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_tumormarker_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The box carries its current position as a tag, updated on each bind so a reused row does
        // not keep a stale position.
        holder.item_tumormarker_cb.setTag(position);
        final MyTumormarker item = getItem(position);
        holder.item_tumormarker_tv_date.setText(item.getDate());
        // A new marker adapter per bind keeps a recycled row from showing the markers of the
        // record it held before.
        markerContentLvAdapter = new MarkerContentLvAdapter(item.getTumorMarkers(), context);
        holder.item_tumormarker_lv.setAdapter(markerContentLvAdapter);
        if (isShow) {
            holder.item_tumormarker_cb.setVisibility(View.VISIBLE);
        } else {
            holder.item_tumormarker_cb.setVisibility(View.GONE);
        }
        // This captures this bind's position and item, replacing the listener from the row's
        // earlier use before the check state is restored, so the restore reports this row.
        holder.item_tumormarker_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.checkedChange(buttonView, isChecked, position, item);
                }
            }
        });
        // A set map must hold an entry for every position, because the Boolean it returns is
        // unboxed for setChecked. Setting the state a box already has does not fire the listener.
        if (isCheckedMap != null) {
            holder.item_tumormarker_cb.setChecked(isCheckedMap.get(position));
        }
        return convertView;
    }

    public interface OnCheckedChangeListener {
        void checkedChange(CompoundButton view, boolean isChecked, int isCheckedPos, MyTumormarker item);
    }

    class ViewHolder {
        private TextView item_tumormarker_tv_date;
        private ListView item_tumormarker_lv;
        private CheckBox item_tumormarker_cb;

        public ViewHolder(View item_view) {
            item_tumormarker_tv_date = (TextView) item_view.findViewById(R.id.item_tumormarker_tv_date);
            item_tumormarker_lv = (ListView) item_view.findViewById(R.id.item_tumormarker_lv);
            // The nested list is made non-clickable, unpressed and disabled so it does not act on
            // touches itself.
            item_tumormarker_lv.setClickable(false);
            item_tumormarker_lv.setPressed(false);
            item_tumormarker_lv.setEnabled(false);
            item_tumormarker_cb = (CheckBox) item_view.findViewById(R.id.item_tumormarker_cb);
        }
    }
}
