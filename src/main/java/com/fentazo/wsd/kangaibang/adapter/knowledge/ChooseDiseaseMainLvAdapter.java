/*
 * Binds disease choices to list rows, each a single radio button carrying the choice's text. The
 * checked state comes from a position-keyed map set through setIsCheckedMap. Taps go, with the row
 * position, to the listener set through setListener. Both must be set before the list draws, and
 * rows are reused through a holder stored in the view tag.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.login.ChooseDisease;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

public class ChooseDiseaseMainLvAdapter extends MyBaseAdapter<ChooseDisease> {
    private Map<Integer, Boolean> isCheckedMap;
    private ViewHolder holder;
    private OnDiseaseClickListener listener;

    public ChooseDiseaseMainLvAdapter(List<ChooseDisease> list, Context context) {
        super(list, context);
    }

    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    public void setListener(OnDiseaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = getInflater().inflate(R.layout.item_choosedisease_cb, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ChooseDisease item = getItem(position);
        holder.item_chooseDisease_bt_name.setText(item.getText());
        // The map is read on every bind, so a tap's own visual toggle lasts only until the row is
        // bound again; each position needs an entry, as the Boolean is unboxed.
        holder.item_chooseDisease_bt_name.setChecked(isCheckedMap.get(position));
        // Only the position is passed back. The listener is replaced on each bind so a recycled
        // row reports its current position.
        holder.item_chooseDisease_bt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, position);
            }
        });

        return view;
    }


    class ViewHolder {
        private RadioButton item_chooseDisease_bt_name;

        public ViewHolder(View view) {
            item_chooseDisease_bt_name = (RadioButton) view.findViewById(R.id.item_chooseDisease_bt_name);
        }
    }

    public interface OnDiseaseClickListener{
        void onClick(View view, int position);
    }
}
