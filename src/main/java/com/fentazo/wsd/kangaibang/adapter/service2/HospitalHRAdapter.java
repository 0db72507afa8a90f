/*
 * Binds hospital records to rows of a list built on BaseRecyclerAdapter, showing picture, name,
 * address and a row of rank tags. getHolder inflates item_hospital_rv_h and caches its views in
 * the inner ViewHolder, and setDate fills them from the HospitalsBean at the position. The rank
 * string is semicolon-separated, and each piece becomes its own tag view inside the FlowView.
 */
package com.fentazo.wsd.kangaibang.adapter.service2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsBean;
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;
import com.fentazo.wsd.kangaibang.utils.base.BaseViewHolder;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;

public class HospitalHRAdapter extends BaseRecyclerAdapter<HospitalsBean> {
    public HospitalHRAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setDate(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HospitalsBean hospitalsBean = getItem(position);
        Glide.with(context).load(hospitalsBean.getSmallPic()).into(viewHolder.item_hos_iv);

        viewHolder.item_hos_tv_name.setText(hospitalsBean.getHospitalName());
        viewHolder.item_hos_tv_location.setText(hospitalsBean.getAddress());
        // Rows are recycled, so tags added for an earlier hospital must be removed before new ones
        // are added; without this the tags would pile up across binds.
        viewHolder.item_hos_fv.removeAllViews();
        String rank = hospitalsBean.getRank();
        // A null or empty rank hides the tag area entirely instead of leaving an empty FlowView on
        // screen.
        if (TextUtils.isEmpty(rank)) {
            viewHolder.item_hos_fv.setVisibility(View.GONE);
        } else {
            String[] split = rank.split(";");
            if (split.length == 1 && TextUtils.isEmpty(split[0])) {
                viewHolder.item_hos_fv.setVisibility(View.GONE);
            } else {
                viewHolder.item_hos_fv.setVisibility(View.VISIBLE);
                // Example: rank "A;B;C" gives three tags in that order, where "A" gets the green
                // text and background and "B" and "C" get the orange ones.
                for (int i = 0; i < split.length; i++) {
                    // Each tag takes its layout parameters from the FlowView but is not attached
                    // here, so addView below controls the order.
                    TextView textView = (TextView) inflater.inflate(R.layout.flow_hos_rank, viewHolder.item_hos_fv, false);
                    textView.setText(split[i]);
                    if (i == 0) {
                        textView.setTextColor(Color.parseColor("#25B5A7"));
                        textView.setBackgroundResource(R.drawable.bg_bt_lightgreen_r5);
                    } else {
                        textView.setTextColor(Color.parseColor("#FAA554"));
                        textView.setBackgroundResource(R.drawable.bg_bt_lightorange_r5);
                    }
                    viewHolder.item_hos_fv.addView(textView);
                }
            }
        }

    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_hospital_rv_h, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder {
        private ImageView item_hos_iv;
        private TextView item_hos_tv_name;
        private TextView item_hos_tv_location;
        private FlowView item_hos_fv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_hos_iv = (ImageView) itemView.findViewById(R.id.item_hos_iv);
            item_hos_tv_name = (TextView) itemView.findViewById(R.id.item_hos_tv_name);
            item_hos_tv_location = (TextView) itemView.findViewById(R.id.item_hos_tv_location);
            item_hos_fv = (FlowView) itemView.findViewById(R.id.item_hos_fv);
        }
    }
}
