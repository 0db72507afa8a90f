/*
 * Builds legend rows from a list of names. Each row's swatch is a ColorDrawable taken from the
 * shared Flag.color palette by position, and its text is the name at that position. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.fentazo.wsd.kangaibang.adapter.similar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Legend of a colour bar chart: name i beside colour Flag.color[i], the colour ColorBarAdapter
 * gives part i of each bar.
 */
public class ColorNameAdapter extends MyBaseAdapter<String> {

    public ColorNameAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_hbt_hlv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The modulo wraps the index so any position stays inside the palette: with 5 colours,
        // position 7 takes Flag.color[2] and position 5 takes Flag.color[0].
        holder.item_hbt_iv_icon.setImageDrawable(new ColorDrawable(Flag.color[position % Flag.color.length]));
        holder.item_hbt_tv_title.setText(getItem(position));
        return convertView;
    }

    /**
     * Holds the swatch and the label, found once when the row is inflated.
     */
    class ViewHolder {
        private ImageView item_hbt_iv_icon;
        private TextView item_hbt_tv_title;

        public ViewHolder(View view) {
            item_hbt_iv_icon = (ImageView) view.findViewById(R.id.item_hbt_iv_icon);
            item_hbt_tv_title = (TextView) view.findViewById(R.id.item_hbt_tv_title);
        }
    }
}
