/*
 * Bar list adapter for DataBean items that draws the same grey/blue weighted bar as the plain bar
 * adapter and adds an optional look icon to each row. When ableLook is set, tapping the icon
 * reports the row's key and position to an OnLookListener, while the rows themselves stay
 * disabled. total, ableLook and listener are read during getView, and their setters do not redraw
 * the list, so a change takes effect only when rows are bound again.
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
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.DataBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class ClickBarLvAdapter extends MyBaseAdapter<DataBean> {

    private Context context;
    private OnLookListener listener;

    public void setListener(OnLookListener listener) {
        this.listener = listener;
    }

    public ClickBarLvAdapter(List<DataBean> data, Context context) {
        super(data, context);
        this.context = context;
    }

    /**
     * Field rather than local; it is reassigned on every getView call and holds only the row being
     * bound.
     */
    private ViewHolder holder;
    private boolean ableLook;//是否允许点击查看

    public void setAbleLook(boolean ableLook) {
        this.ableLook = ableLook;
    }

    private int total;//总数

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_click_bar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DataBean temp = getItem(position);
        final String key = temp.getKey();
        int value = temp.getValue();
        holder.clickBar_tv_title.setText(key);
        holder.clickBar_tv_num.setText(value + "");

        holder.clickBar_layout_bar.removeAllViews();
        // With total zero the bar area stays empty. Otherwise the weights are total minus value
        // for the grey part and value for the blue part: total 8 and value 2 give 6 : 2, so blue
        // takes a quarter of the width.
        if (total != 0) {
            //bar的背景
            ImageView blankBar = new android.widget.ImageView(context);
            //设置ScaleType以填充控件的整个区域 设置Imagview的属性
            blankBar.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            blankBar.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    total - value));
            blankBar.setBackgroundColor(Color.rgb(229, 229, 229));
            holder.clickBar_layout_bar.addView(blankBar);
            //bar的所占比例值
            android.widget.ImageView valueBar = new android.widget.ImageView(context);
            valueBar.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            valueBar.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    value));
            valueBar.setBackgroundColor(Color.rgb(33, 190, 255));
            holder.clickBar_layout_bar.addView(valueBar);
        }
        if (ableLook) {
            holder.clickBar_iv_look.setVisibility(View.VISIBLE);
            // A new click listener is set on every bind so it captures this row's key and position
            // rather than those of the row the view showed before.
            holder.clickBar_iv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so it may be set after the rows are
                    // drawn.
                    if (listener != null)
                        listener.onLookClick(v, key, position);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the icon takes no space; its old click listener stays
            // attached but cannot be tapped while hidden.
            holder.clickBar_iv_look.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Callback for the look icon: tag receives the item's key string and position its index in the
     * list.
     */
    public interface OnLookListener {
        void onLookClick(View view, String tag, int position);
    }

    private class ViewHolder {
        private TextView clickBar_tv_title;
        private TextView clickBar_tv_num;
        private ImageView clickBar_iv_look;
        private LinearLayout clickBar_layout_bar;

        public ViewHolder(View view) {
            clickBar_tv_title = (TextView) view.findViewById(R.id.clickBar_tv_title);
            clickBar_tv_num = (TextView) view.findViewById(R.id.clickBar_tv_num);
            clickBar_iv_look = (ImageView) view.findViewById(R.id.clickBar_iv_look);
            clickBar_layout_bar = (LinearLayout) view.findViewById(R.id.clickBar_layout_bar);
        }
    }
}
