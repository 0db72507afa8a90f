/*
 * Binds withdrawal entries to list rows in one layout, each row showing name, date, amount and
 * state. getView inflates a row the first time, keeps its view lookups in a holder stored as the
 * view's tag, and refills the four text fields on every call.
 */
package com.fentazo.wsd.kangaibang.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.balance.Withdraw;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class WithdrawLvAdapter extends MyBaseAdapter<Withdraw.WithdrawsBean> {
    /**
     * Reassigned on each getView call to the holder of the row being bound; it holds no state
     * between rows.
     */
    private ViewHolder holder;

    public WithdrawLvAdapter(List<Withdraw.WithdrawsBean> listDate, Context context) {
        super(listDate, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates; a recycled row reuses its tagged holder, so
        // findViewById runs once per row view.
        if(convertView == null){
            convertView = getInflater().inflate(R.layout.item_withdraw_lv,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Withdraw.WithdrawsBean item = getItem(position);
        // All four fields are overwritten on each bind, so a recycled row shows nothing from its
        // previous entry.
        holder.item_withdraw_tv_title.setText(item.getName());
        holder.item_withdraw_tv_time.setText(item.getWithdrawDate());
        holder.item_withdraw_tv_money.setText(item.getAmount());
        holder.item_withdraw_tv_state.setText(item.getExchangeSate());
        return convertView;
    }

    class ViewHolder {
        private TextView item_withdraw_tv_title;
        private TextView item_withdraw_tv_time;
        private TextView item_withdraw_tv_money;
        private TextView item_withdraw_tv_state;
        public ViewHolder(View convertView){
            item_withdraw_tv_title = (TextView) convertView.findViewById(R.id.item_withdraw_tv_title);
            item_withdraw_tv_time = (TextView) convertView.findViewById(R.id.item_withdraw_tv_time);
            item_withdraw_tv_money = (TextView) convertView.findViewById(R.id.item_withdraw_tv_money);
            item_withdraw_tv_state = (TextView) convertView.findViewById(R.id.item_withdraw_tv_state);
        }
    }
}
