/*
 * Feeds a grid from two parallel arrays, with titles[i] and icons[i] giving cell i and the cell
 * count taken from titles. setMsgNum stores a count and calls notifyDataSetChanged, so the grid
 * rebinds and getView can append the count to the messages cell.
 */
package com.fentazo.wsd.kangaibang.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;

/**
 * Grid of the personal centre: an icon and a title per cell. The cell titled "消息" also shows
 * the number of unread messages, when there are any.
 */
public class PersonGvAdapter extends BaseAdapter {

    private Context context;
    /**
     * Both arrays must share one order, and icons must have at least as many entries as titles, or
     * getView reads past the end of icons.
     */
    private String[] titles;
    private int[] icons;
    /**
     * Unread count; zero or less shows no count.
     */
    private int msgNum;

    public PersonGvAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public String getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // Cells have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hbt_hlv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String title = titles[position];
        holder.item_hbt_iv_icon.setImageResource(icons[position]);
        // With msgNum 3 the messages cell reads "消息(3)". Other titles, and a count of 0, show the
        // plain title.
        if ("消息".equals(title) && msgNum > 0) {
            holder.item_hbt_tv_title.setText(title + "(" + msgNum + ")");
        } else {
            holder.item_hbt_tv_title.setText(title);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView item_hbt_iv_icon;
        private TextView item_hbt_tv_title;

        public ViewHolder(View view) {
            item_hbt_iv_icon = (ImageView) view.findViewById(R.id.item_hbt_iv_icon);
            item_hbt_tv_title = (TextView) view.findViewById(R.id.item_hbt_tv_title);
        }
    }
}
