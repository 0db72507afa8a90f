/*
 * Binds each TumorMarkersBean to a name-and-value row through a ViewHolder cached as the view tag.
 * The second text joins the marker's volume and its unit.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.examine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.examin.MyTumormarker;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * The markers of one tumour-marker record: name, and volume with its unit.
 */
public class MarkerContentLvAdapter extends MyBaseAdapter<MyTumormarker.TumorMarkersBean> {

    public MarkerContentLvAdapter(List<MyTumormarker.TumorMarkersBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_rule_little_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyTumormarker.TumorMarkersBean item = getItem(position);
        holder.ruleLittle_tv_name.setText(item.getName());
        // A null unit adds nothing: volume 35 with unit "U/mL" shows "35U/mL", and with no unit
        // just "35". No space is put between the two.
        holder.ruleLittle_tv_score.setText(item.getVolume() + (item.getUnit() == null ? "" : item.getUnit()));
        return convertView;
    }

    /**
     * Holds the two TextViews, looked up once per inflated row.
     */
    class ViewHolder {
        private TextView ruleLittle_tv_name;
        private TextView ruleLittle_tv_score;

        public ViewHolder(View view) {
            ruleLittle_tv_name = (TextView) view.findViewById(R.id.ruleLittle_tv_name);
            ruleLittle_tv_score = (TextView) view.findViewById(R.id.ruleLittle_tv_score);
        }
    }
}
