/*
 * Binds each child disease of a ChooseDisease to one grid cell showing its text. The cell's
 * TextView is kept as the view tag, so a recycled cell is rebound by casting the tag back rather
 * than searching the layout again.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.login.ChooseDisease;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Grid of the sub-diseases of the chosen disease, one name per cell.
 */
public class ChooseDiseaseBranchLvAdapter extends MyBaseAdapter<ChooseDisease.ChildrenBean> {

    public ChooseDiseaseBranchLvAdapter(List<ChooseDisease.ChildrenBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item_pop_tv;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pop_tv, null);
            item_pop_tv = (TextView) convertView.findViewById(R.id.item_pop_tv);
            convertView.setTag(item_pop_tv);
        } else {
            item_pop_tv = (TextView) convertView.getTag();
        }
        // The cell shows only getText() of the child at this position; no other child field
        // affects it.
        item_pop_tv.setText(getItem(position).getText());
        return convertView;
    }
}
