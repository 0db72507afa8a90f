/*
 * Fills a grid of check boxes, one per location item, with checked states from a caller-supplied
 * map keyed by position. getView reuses rows through a ViewHolder and restores the state with the
 * old listener detached. It then sets the text and attaches a fresh listener that reports changes
 * with the position to PopLocationOnCheckedChangeListener. Unlike the disease grid, the map may be
 * null here, while the listener is called without a null check.
 */
package com.fentazo.wsd.kangaibang.adapter.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.pop.PopLinchuang;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * ---------\pop的GridView适配器\-------------
 */

public class PopLocationGvAdapter extends MyBaseAdapter<PopLinchuang.LocationBean> {
    private ViewHolder holder;
    private PopLocationOnCheckedChangeListener listener;
    /**
     * Keys are item positions. The field holds the caller's own map, not a copy.
     */
    private Map<Integer, Boolean> isCheckedMap;

    public PopLocationGvAdapter(List<PopLinchuang.LocationBean> list, Context context) {
        super(list, context);
    }

    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    //***暴露出需要创建的监听器对象
    public void setListener(PopLocationOnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pop_cb, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //***根据当前位置实例化出实体数据
        PopLinchuang.LocationBean locationBean = getItem(position);
        //***设置pop_CheckBox的选框状态
        holder.item_pop_cb.setOnCheckedChangeListener(null);
        // With no map set, setChecked is skipped, so a reused box keeps the state of the row it
        // showed last and a new box starts as its layout defines it.
        if (isCheckedMap != null) {
            holder.item_pop_cb.setChecked(isCheckedMap.get(position));
        }
        //***设置pop_CheckBox显示内容

        holder.item_pop_cb.setText(locationBean.getValue());

        //***复选框的点击状态监听
        holder.item_pop_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is called without a null check, so setListener has to be called
                // before the user can tick a box.
                listener.locationCheckedChange(buttonView, isChecked, position);
            }
        });


        return convertView;
    }

    //****************************自定义监听器******************************

    //***暴露pop复选框状态改变的监听器(接口:复选框的选中状态改变时监听器)
    public interface PopLocationOnCheckedChangeListener {
        /**
         * position is the grid index and is the same key used in isCheckedMap.
         */
        public void locationCheckedChange(CompoundButton buttonView, boolean isChecked, int position);
    }

    //***ViewHolder内部类
    class ViewHolder {

        private CheckBox item_pop_cb;

        public ViewHolder(View convertView) {

            // Uses the same layout and id as the disease and status check-box adapters.
            item_pop_cb = (CheckBox) convertView.findViewById(R.id.item_pop_cb);
        }
    }

}
