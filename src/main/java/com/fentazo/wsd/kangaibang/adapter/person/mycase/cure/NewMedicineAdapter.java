/*
 * Binds medicine groups into a ListView, one row per group, with the group name as a title above a
 * GridView of selectable options. Each bind creates a fresh OptionGvAdapter, copies the group's
 * key/value entries into new BaseValue objects and adds them in one call. Check changes in any
 * row's grid are forwarded to the single listener given to setListener.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.cure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.OptionGvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.NewMedicine;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewMedicineAdapter extends MyBaseAdapter<NewMedicine> {
    private Context context;

    private ViewHolder holder;
    private OptionGvAdapter optionGvAdapter;
    /**
     * Receives check changes from the grids of all rows; one instance serves the whole list.
     */
    private OnChangeListener listener;

    public NewMedicineAdapter(List<NewMedicine> list, Context context) {
        super(list, context);
        this.context = context;
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_newmedicine_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewMedicine item = getItem(position);
        String groupName = item.getGroupName();
        List<NewMedicine.DataBean> data = item.getData();
        // Groups flagged as inline lay out their options one per line; all others use three
        // columns.
        if (item.isHasInLine()) {
            holder.item_newmedicine_gv.setNumColumns(1);
        } else {
            holder.item_newmedicine_gv.setNumColumns(3);
        }
        holder.item_newmedicine_tv_title.setText(groupName);
        // A new grid adapter is made per bind, so a recycled row starts with none of the options
        // of the group it showed before.
        optionGvAdapter = new OptionGvAdapter(new ArrayList<BaseValue>(), context);
        holder.item_newmedicine_gv.setAdapter(optionGvAdapter);

        List<BaseValue> list = new ArrayList<>();
        // Null or empty data leaves list empty, so the grid shows no options under the title.
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                BaseValue baseValue = new BaseValue();
                baseValue.setKey(data.get(i).getKey());
                baseValue.setValue(data.get(i).getValue());
                list.add(baseValue);
            }
        }
        optionGvAdapter.addAll(list);
        // The forwarder calls listener without a null check, so setListener must be called before
        // any option can change state.
        optionGvAdapter.setListener(new OptionGvAdapter.OnChangeListener() {
            @Override
            public void onChange(CompoundButton view, boolean isChecked, int groupName, BaseValue data) {
                listener.onChange(view, isChecked, groupName, data);
            }
        });
        return convertView;
    }

    public interface OnChangeListener {
        void onChange(CompoundButton view, boolean isChecked, int groupName, BaseValue data);
    }

    class ViewHolder {
        private TextView item_newmedicine_tv_title;
        private GridView item_newmedicine_gv;

        public ViewHolder(View view) {
            item_newmedicine_tv_title = (TextView) view.findViewById(R.id.item_newmedicine_tv_title);
            item_newmedicine_gv = (GridView) view.findViewById(R.id.item_newmedicine_gv);
        }
    }
}
