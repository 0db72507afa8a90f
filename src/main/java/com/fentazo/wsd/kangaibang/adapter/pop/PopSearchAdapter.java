/*
 * Shows a list of strings as text rows and marks chosen rows by text color instead of a check box.
 * getView reuses rows through a ViewHolder and writes the string. When isCheckedMap is set, it
 * colors the text from the map entry for that position. When a listener is set, it forwards taps
 * with the position to OnCheckedListener.click. The adapter only reads the selection map and never
 * changes it.
 */
package com.fentazo.wsd.kangaibang.adapter.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

public class PopSearchAdapter extends MyBaseAdapter<String> {

    private Map<Integer, Boolean> isCheckedMap;
    private OnCheckedListener listener;
    private ViewHolder holder;

    public void setListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    public PopSearchAdapter(List<String> list, Context context) {
        super(list, context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pop_tv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is stored as the text view's tag, so code that receives the tapped view can
        // read which row it belongs to.
        holder.item_pop_tv.setTag(position);

        //***根据当前位置实例化出实体数据
        String content = getItem(position);
        //***设置pop_TextView显示内容
        holder.item_pop_tv.setText(content);
        if (isCheckedMap != null) {
            // Example: a true entry draws the text in rgb(29, 187, 255) and a false entry in
            // black. With no map, the row keeps the color it had before.
            if (isCheckedMap.get(position)) {

                holder.item_pop_tv.setTextColor(Color.rgb(29, 187, 255));
            } else {
                holder.item_pop_tv.setTextColor(Color.BLACK);
            }
        }

        // The click listener is attached only if one is set at bind time. Rows bound before
        // setListener get no click listener until they are bound again.
        if (listener != null) {
            holder.item_pop_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(v, position);
                }
            });
        }

        return convertView;
    }


    public interface OnCheckedListener {
        public void click(View v, int position);
    }

    //***ViewHolder内部类
    class ViewHolder {

        private TextView item_pop_tv;

        public ViewHolder(View convertView) {

            item_pop_tv = (TextView) convertView.findViewById(R.id.item_pop_tv);
        }
    }
}
