/*
 * Shows status items as a list of check boxes, with checked state taken from a caller-supplied map
 * keyed by position. Changes are passed to PopStatusOnCheckedChangeListener together with the item
 * position. Each bind sets the text, clears the box's old listener, restores the saved state and
 * then attaches a fresh listener. The map is read without a null check when a row binds, and the
 * listener without one when a box changes. Both the restored state and every change are written to
 * the log under the tag popAdapter.
 */
package com.fentazo.wsd.kangaibang.adapter.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.pop.PopLinchuang;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

public class PopStatusLvAdapter extends MyBaseAdapter<PopLinchuang.StatusBean> {
    private ViewHolder holder;
    private PopStatusOnCheckedChangeListener listener;
    /**
     * Keys are item positions. The field holds the caller's own map, so its current contents
     * decide the state shown on each bind.
     */
    private Map<Integer, Boolean> isCheckedMap;

    public PopStatusLvAdapter(List<PopLinchuang.StatusBean> list, Context context) {
        super(list, context);
    }

    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    //***暴露出需要创建的监听器对象
    public void setListener(PopStatusOnCheckedChangeListener listener) {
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
        PopLinchuang.StatusBean statusBean = getItem(position);
        //***设置pop_CheckBox显示内容
        holder.item_pop_cb.setText(statusBean.getValue());
        //***设置pop_CheckBox的选框状态
        holder.item_pop_cb.setOnCheckedChangeListener(null);
        // The old listener was cleared just before, so this setChecked fires no callback. The new
        // listener is attached only afterwards.
        holder.item_pop_cb.setChecked(isCheckedMap.get(position));

        // Logs the saved state each time a row binds, which is useful for following recycled rows.
        Log.i("popAdapter", "------适配器isCheckedMap-----" + isCheckedMap.get(position));

        //***复选框的点击状态监听
        holder.item_pop_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                Log.i("popAdapter", "------适配器isChecked-----" + isChecked + "--position--" + position);
                // Reports the position captured when this row was bound. Rebinding replaces the
                // listener, so a reused box reports the position it currently shows.
                listener.statusCheckedChange(buttonView, isChecked, position);

            }
        });

        return convertView;
    }

    //****************************自定义监听器******************************

    //***暴露pop复选框状态改变的监听器(接口:复选框的选中状态改变时监听器)
    public interface PopStatusOnCheckedChangeListener {
        /**
         * position is the list index and is the same key used in isCheckedMap.
         */
        public void statusCheckedChange(CompoundButton buttonView, boolean isChecked, int position);
    }

    //****************************自定义ViewHolder******************************

    class ViewHolder {

        /**
         * Uses the shared check-box layout id, the same one the grid adapters use.
         */
        private CheckBox item_pop_cb;

        public ViewHolder(View convertView) {

            item_pop_cb = (CheckBox) convertView.findViewById(R.id.item_pop_cb);
        }
    }
}
