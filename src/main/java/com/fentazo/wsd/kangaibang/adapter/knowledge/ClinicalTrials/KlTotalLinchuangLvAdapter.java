/*
 * Fills the same item_kl_linchuang_lv row layout as the clinical trial list, here from the
 * clinical news entries of a knowledge aggregate. Rows are recycled by the ListView; the
 * ViewHolder kept in each row's tag saves repeated findViewById calls. The checkbox is hidden on
 * each bind, and the title, view count, trial stage and research status come from the entry at the
 * requested position.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.ClinicalTrials;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.KlAggregate;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class KlTotalLinchuangLvAdapter extends MyBaseAdapter<KlAggregate.ClinicalNewsesBean> {
    private ViewHolder holder;

    public KlTotalLinchuangLvAdapter(List<KlAggregate.ClinicalNewsesBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_kl_linchuang_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag set when it was first inflated,
            // so no lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every call so a reused row never shows the checkbox.
        holder.item_klLc_cb.setVisibility(View.GONE);

        KlAggregate.ClinicalNewsesBean item = getItem(position);
        holder.item_klLc_tv_title.setText(item.getTitle());
        // The empty-string prefix makes the argument a String, so setText shows the number instead
        // of treating it as a resource id.
        holder.item_klLc_tv_count.setText(""+item.getViews());
        // Both status lines get a fixed Chinese label before the value.
        holder.item_klLc_tv_qixing.setText("试验期型："+item.getTrialStage());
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
