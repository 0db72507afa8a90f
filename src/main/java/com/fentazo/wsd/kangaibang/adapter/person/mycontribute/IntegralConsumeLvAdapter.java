/*
 * Fills one list row per point change. getView reuses a cached ViewHolder or inflates a new row,
 * then writes the rule name, the date, the signed amount and a label chosen from the sign of the
 * amount. The data and the inflater come from MyBaseAdapter.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycontribute;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.integral.IntegralConsume;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * The user's point changes: rule, date and the signed amount (deductions are negative).
 */
public class IntegralConsumeLvAdapter extends MyBaseAdapter<IntegralConsume.IntegralConsumesBean> {

    public IntegralConsumeLvAdapter(List<IntegralConsume.IntegralConsumesBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder travels in the row's tag, so the views are looked up once per inflated row.
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_withdraw_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntegralConsume.IntegralConsumesBean item = getItem(position);
        int integral = item.getIntegral();
        holder.item_withdraw_tv_title.setText(item.getRuleName());
        holder.item_withdraw_tv_time.setText(item.getAddDate());
        // Only positive amounts get a "+", negatives keep their own minus sign, and zero has no
        // sign: 20 shows "+20", -15 shows "-15" and 0 shows "0".
        holder.item_withdraw_tv_money.setText(integral > 0 ? "+" + integral : "" + integral);
        // Only a negative amount gets "消费". Zero and positive amounts both get "获得", so 0 is
        // labelled the same way as a gain.
        holder.item_withdraw_tv_state.setText(integral < 0 ? "消费" : "获得");
        return convertView;
    }

    /**
     * Holds the title, time, amount and state views of one inflated row.
     */
    class ViewHolder {
        private TextView item_withdraw_tv_title;
        private TextView item_withdraw_tv_time;
        private TextView item_withdraw_tv_money;
        private TextView item_withdraw_tv_state;

        public ViewHolder(View view) {
            item_withdraw_tv_title = (TextView) view.findViewById(R.id.item_withdraw_tv_title);
            item_withdraw_tv_time = (TextView) view.findViewById(R.id.item_withdraw_tv_time);
            item_withdraw_tv_money = (TextView) view.findViewById(R.id.item_withdraw_tv_money);
            item_withdraw_tv_state = (TextView) view.findViewById(R.id.item_withdraw_tv_state);
        }
    }
}
