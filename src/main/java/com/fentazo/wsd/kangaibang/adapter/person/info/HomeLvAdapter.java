/*
 * Binds each MyHomeHistory to a two-text row through a ViewHolder kept as the view tag. On every
 * bind, getView writes the relation into the title view and the disease names into the second
 * view.
 */
package com.fentazo.wsd.kangaibang.adapter.person.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose.MyHomeHistory;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Family history: a relation (RelationName) and its diseases (DiseaseNames) per row.
 * HomeHistoryActivity reads and rewrites both texts of the rows it shows.
 */
public class HomeLvAdapter extends MyBaseAdapter<MyHomeHistory> {

    public HomeLvAdapter(List<MyHomeHistory> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_home_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyHomeHistory item = getItem(position);
        holder.item_home_tv_title.setText(item.getRelationName());
        // Both texts come straight from the bean with no formatting, so the row shows whatever
        // DiseaseNames holds as a single string.
        holder.item_home_tv_disease.setText(item.getDiseaseNames());
        return convertView;
    }

    /**
     * Holds the two TextViews, found once per inflated row, so later binds skip the lookups.
     */
    class ViewHolder {
        private TextView item_home_tv_title;
        private TextView item_home_tv_disease;

        public ViewHolder(View view) {
            item_home_tv_title = (TextView) view.findViewById(R.id.item_home_tv_title);
            item_home_tv_disease = (TextView) view.findViewById(R.id.item_home_tv_disease);
        }
    }
}
