/*
 * List adapter that draws one horizontal bar per BaseData entry: a title, the numeric value, and a
 * bar split between a grey remainder and a blue filled part in the ratio (total - value) to value.
 * The caller sets total before the list is shown, and the bar is drawn only when total is
 * non-zero. Rows are not clickable, since isEnabled returns false for every position.
 */
package com.fentazo.wsd.kangaibang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.BaseData;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class BarLvAdapter extends MyBaseAdapter<BaseData> {

    private Context context;

    public BarLvAdapter(List<BaseData> data, Context context) {
        super(data, context);
        this.context = context;
    }

    private ViewHolder holder;
    /**
     * Sum that each value is measured against; while it is zero only the title and number are
     * shown.
     */
    private int total;//总数

    public void setTotal(int total) {
        this.total = total;
    }

    private int screenWidth;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_cure_bar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseData temp = getItem(position);
        int value = temp.getValue();
        holder.cureBar_tv_title.setText(temp.getKey());
        holder.cureBar_tv_num.setText(value + "");

        // Cleared first because a recycled row still holds the two bar segments of the row it
        // showed before; without this the segments would pile up.
        holder.cureBar_layout_bar.removeAllViews();
        if (total != 0) {
            //bar的背景
            ImageView blankBar = new ImageView(context);
            //设置ScaleType以填充控件的整个区域 设置Imagview的属性
            blankBar.setScaleType(ImageView.ScaleType.FIT_XY);
            // Both segments use width 0 with a weight, so LinearLayout divides the row width by
            // weight. With total 10 and value 3, the grey part gets weight 7 and the blue part
            // weight 3, so blue covers 3/10 of the width.
            blankBar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                    total - value));
            blankBar.setBackgroundColor(Color.rgb(229, 229, 229));
            holder.cureBar_layout_bar.addView(blankBar);
            //bar的所占比例值
            ImageView valueBar = new ImageView(context);
            valueBar.setScaleType(ImageView.ScaleType.FIT_XY);
            valueBar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                    value));
            valueBar.setBackgroundColor(Color.rgb(33, 190, 255));
            holder.cureBar_layout_bar.addView(valueBar);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes rows ignore taps and selection.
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
