/*
 * Turns each ColorBean into one row of a stacked bar chart. getView walks the bean's Values once,
 * adding each to a running sum and appending one weighted, coloured View per value to the row's
 * bar layout. It then writes the key and the sum into the two text views. Bar parts are rebuilt on
 * every bind, so a recycled row never keeps the parts of the bean it showed before.
 */
package com.fentazo.wsd.kangaibang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.ColorBean;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Stacked bars: per row a name (Key), the sum of its values and a bar whose part i is as wide as
 * Values[i] and coloured Flag.color[i] (the colour ColorNameAdapter gives legend entry i).
 */
public class ColorBarAdapter extends MyBaseAdapter<ColorBean> {

    public ColorBarAdapter(List<ColorBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_cure_bar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ColorBean item = getItem(position);
        List<Integer> values = item.getValues();
        int sum = 0;
        // A recycled row still holds the previous bean's parts; clearing them first stops parts
        // piling up as the list scrolls.
        holder.cureBar_layout_bar.removeAllViews();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                int value = values.get(i);
                sum += value;
                View part = new View(context);
                // The modulo wraps the palette: if Flag.color held 5 colours, the part at i = 5
                // would reuse colour 0 rather than index past the array.
                part.setBackgroundColor(Flag.color[i % Flag.color.length]);
                // Width 0 with weight value splits the bar in proportion, so values 2 and 6 give
                // parts one quarter and three quarters wide. A null values list leaves the bar
                // empty and the sum 0.
                holder.cureBar_layout_bar.addView(part, new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, value));
            }
        }
        holder.cureBar_tv_title.setText(item.getKey());
        holder.cureBar_tv_num.setText(sum + "");
        return convertView;
    }

    /**
     * Rows are only shown.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    class ViewHolder {
        private TextView cureBar_tv_title;
        private TextView cureBar_tv_num;
        private LinearLayout cureBar_layout_bar;

        public ViewHolder(View view) {
            cureBar_tv_title = (TextView) view.findViewById(R.id.cureBar_tv_title);
            cureBar_tv_num = (TextView) view.findViewById(R.id.cureBar_tv_num);
            cureBar_layout_bar = (LinearLayout) view.findViewById(R.id.cureBar_layout_bar);
        }
    }
}
