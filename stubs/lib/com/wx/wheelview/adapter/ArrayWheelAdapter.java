/*
 * Stand-in for WheelView's ArrayWheelAdapter (com.wx.wheelview): part of the small working replacement
 * of WheelView; one text row per item, the selected row shown bold and dark.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each item as a centred 16sp TextView, with the selected row bold and black and the rest
 * grey. In the library, the colours and sizes come from the WheelView's style and skin instead.
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> data = new ArrayList<>();
    private int selection;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(String.valueOf(data.get(position)));
        boolean selected = position == selection;
        textView.setTextColor(selected ? Color.BLACK : Color.GRAY);
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        return textView;
    }
}
