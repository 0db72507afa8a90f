/*
 * Fills a grid of check boxes, one per disease item, with checked states read from a
 * position-keyed map that the caller supplies. getView reuses row views through a ViewHolder and
 * sets each box's text and check state. It then attaches a listener that forwards changes, with
 * the item position, to the PopDiseaseOnCheckedChangeListener. The state shown on a redraw comes
 * only from the map, so a change is shown again after recycling only if the map has been updated.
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

public class PopDiseaseGvAdapter extends MyBaseAdapter<PopLinchuang.DiseaseBean> {
    private ViewHolder holder;
    private PopDiseaseOnCheckedChangeListener listener;
    /**
     * Keys are item positions. The field holds the caller's own map object, so later changes the
     * caller makes to it show on the next getView.
     */
    private Map<Integer, Boolean> isCheckedMap;

    public PopDiseaseGvAdapter(List<PopLinchuang.DiseaseBean> list, Context context) {
        super(list, context);
    }

    /**
     * Must be called before getView runs, because getView reads the map without a null check and
     * needs an entry for every position.
     */
    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    //***暴露出需要创建的监听器对象
    public void setListener(PopDiseaseOnCheckedChangeListener listener) {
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
        PopLinchuang.DiseaseBean diseaseBean = getItem(position);
        //***设置pop_CheckBox的选框状态
        holder.item_popDisease_cb.setOnCheckedChangeListener(null);
        // The old listener was removed just above, so restoring the saved state on a recycled box
        // does not fire the listener of the row it showed before.
        holder.item_popDisease_cb.setChecked(isCheckedMap.get(position));
        //***设置pop_CheckBox显示内容
        holder.item_popDisease_cb.setText(diseaseBean.getValue());
        //***复选框的点击状态监听
        holder.item_popDisease_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // When no listener is set the change is simply dropped, although the box still
                // toggles on screen.
                if (listener != null) {
                    //***调用暴露的方法
                    listener.diseaseCheckedChange(buttonView, isChecked, position);
                }
            }
        });

        return convertView;
    }

    //****************************自定义监听器******************************

    //***暴露pop复选框状态改变的监听器(接口:复选框的选中状态改变时监听器)
    public interface PopDiseaseOnCheckedChangeListener {
        /**
         * position is the index in the adapter list and is the same key used in the checked-state
         * map.
         */
        public void diseaseCheckedChange(CompoundButton buttonView, boolean isChecked, int position);
    }

    //***ViewHolder内部类
    class ViewHolder {

        private CheckBox item_popDisease_cb;

        public ViewHolder(View convertView) {

            item_popDisease_cb = (CheckBox) convertView.findViewById(R.id.item_pop_cb);
        }
    }
}
