/*
 * Shows a list of point-rule tasks in two row layouts, chosen per item from its type field.
 * getViewTypeCount reports two layouts so the ListView keeps a separate pool of recycled rows for
 * each. getItemViewType maps type 1 to layout 0 (icon, name, time, points) and type 2 to layout 1
 * (name, points). getView inflates or reuses a row of the chosen layout and fills it from the
 * item. Every row is disabled, so rows are shown but cannot be selected or clicked.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycontribute;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.integral.IntegralRule;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * 积分规则:listview适配器(多类型)
 */

public class IntegralRuleLvAdapter extends MyBaseAdapter<IntegralRule.TasksBean> {

    /**
     * These holder fields are reassigned on every getView call, so each only holds the holder of
     * the row currently being bound.
     */
    private LittleViewHolder littleViewHolder;
    private BigViewHolder bigViewHolder;
    private Context context;

    public IntegralRuleLvAdapter(List<IntegralRule.TasksBean> list, Context context) {
        super(list, context);
        // Kept so that Glide can be given the application context when it loads the icons.
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), or the
        // ListView could hand back a recycled row of the wrong layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with type 2 yields view type 1. Any type other than 1 or 2 falls to the
        // default branch and yields 0, so it is drawn with the big layout.
        int type = getItem(position).getType();
        int typeConunt = 0;
        switch (type) {
            case 1://大的条目
                typeConunt = 0;
                break;
            case 2:
                typeConunt = 1;//小的条目
                break;

            default:
                break;
        }
        return typeConunt;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes no row selectable or clickable.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view type picks the layout that is reused, so the tag cast in each branch matches
        // the holder stored when that layout was inflated.
        int type = getItemViewType(position);//获取view类型

        IntegralRule.TasksBean tasksBean = getItem(position);//获取每个条目数据

        switch (type) {
            case 0://--大的条目--
                if (convertView == null) {//加载布局
                    // Inflated with a null parent, so the root layout params of item_rule_big_lv
                    // are not applied against the ListView.
                    convertView = getInflater().inflate(R.layout.item_rule_big_lv, null);
                    bigViewHolder = new BigViewHolder(convertView);
                    convertView.setTag(bigViewHolder);
                } else {
                    bigViewHolder = (BigViewHolder) convertView.getTag();
                }
                //--赋值--
                Glide.with(context.getApplicationContext()).load(tasksBean.getImg()).into(bigViewHolder.ruleBig_iv_icon);//icon
                bigViewHolder.ruleBig_tv_name.setText(tasksBean.getName());//名称
                bigViewHolder.ruleBig_tv_time.setText(tasksBean.getTime());//时间
                bigViewHolder.ruleBig_tv_score.setText(tasksBean.getIntegral());//积分
                break;

            case 1://--小的条目--
                if (convertView == null) {//加载布局
                    convertView = getInflater().inflate(R.layout.item_rule_little_lv, null);
                    littleViewHolder = new LittleViewHolder(convertView);
                    convertView.setTag(littleViewHolder);
                } else {
                    littleViewHolder = (LittleViewHolder) convertView.getTag();
                }
                //--赋值--
                littleViewHolder.ruleLittle_tv_name.setText(tasksBean.getName());//名称
                littleViewHolder.ruleLittle_tv_score.setText(tasksBean.getIntegral());//积分
                break;

            default:
                break;
        }

        return convertView;
    }

    /**
     * Caches the four child views of the big layout so findViewById runs only once per inflated
     * row.
     */
    private class BigViewHolder {
        private ImageView ruleBig_iv_icon;//图标icon
        private TextView ruleBig_tv_name;//名称
        private TextView ruleBig_tv_time;//时间
        private TextView ruleBig_tv_score;//积分

        public BigViewHolder(View convertView) {
            ruleBig_iv_icon = (ImageView) convertView.findViewById(R.id.ruleBig_iv_icon);
            ruleBig_tv_name = (TextView) convertView.findViewById(R.id.ruleBig_tv_name);
            ruleBig_tv_time = (TextView) convertView.findViewById(R.id.ruleBig_tv_time);
            ruleBig_tv_score = (TextView) convertView.findViewById(R.id.ruleBig_tv_score);
        }
    }

    /**
     * Caches the two child views of the little layout, which shows only the name and the points.
     */
    private class LittleViewHolder {

        private TextView ruleLittle_tv_name;//名称
        private TextView ruleLittle_tv_score;//积分

        public LittleViewHolder(View convertView) {
            ruleLittle_tv_name = (TextView) convertView.findViewById(R.id.ruleLittle_tv_name);
            ruleLittle_tv_score = (TextView) convertView.findViewById(R.id.ruleLittle_tv_score);
        }
    }

}
