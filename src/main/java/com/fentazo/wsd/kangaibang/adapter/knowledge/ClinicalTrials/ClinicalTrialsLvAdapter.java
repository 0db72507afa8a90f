/*
 * Binds each clinical trial entry to one row of the item_kl_linchuang_lv layout for a ListView.
 * getView inflates a row only when the list offers no recycled view, keeps a ViewHolder in the
 * view's tag, and reads it back on later calls so the id lookups run once per row view. Each bind
 * hides the checkbox, then fills the title, trial stage, view count and research status from the
 * item at that position.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.ClinicalTrials;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.clinicaltrials.ClinicalTrials;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class ClinicalTrialsLvAdapter extends MyBaseAdapter<ClinicalTrials.ClinicalTrialsBean> {
    /**
     * Holds only the holder of the row bound most recently; getView reassigns it on every call
     * before use.
     */
    private ViewHolder holder;

    public ClinicalTrialsLvAdapter(List<ClinicalTrials.ClinicalTrialsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null parent inflates the row without attaching it, so the root's layout params
            // from the XML are not applied.
            convertView = getInflater().inflate(R.layout.item_kl_linchuang_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, not only at inflation, so a new row and a recycled row look the
        // same.
        holder.item_klLc_cb.setVisibility(View.GONE);

        ClinicalTrials.ClinicalTrialsBean item = getItem(position);
        holder.item_klLc_tv_title.setText(item.getName());
        holder.item_klLc_tv_qixing.setText("试验期型："+item.getTrialStageMolds());
        // Joining with an empty string hands setText a String, so a numeric count shows as text
        // instead of selecting the resource-id overload.
        holder.item_klLc_tv_count.setText(""+item.getViews());
        holder.item_klLc_tv_statu.setText("试验状态："+item.getResearchStatus());
        return convertView;
    }

    class ViewHolder {

        private TextView item_klLc_tv_title;
        private TextView item_klLc_tv_qixing;
        private TextView item_klLc_tv_count;
        private TextView item_klLc_tv_statu;
        private CheckBox item_klLc_cb;

        public ViewHolder(View rootView) {
            this.item_klLc_cb = rootView.findViewById(R.id.item_klLc_cb);
            this.item_klLc_tv_title = rootView.findViewById(R.id.item_klLc_tv_title);
            this.item_klLc_tv_qixing = rootView.findViewById(R.id.item_klLc_tv_qixing);
            this.item_klLc_tv_count = rootView.findViewById(R.id.item_klLc_tv_count);
            this.item_klLc_tv_statu = rootView.findViewById(R.id.item_klLc_tv_statu);
        }
    }
}
