/*
 * Binds hospital records to rows of a list built on BaseRecyclerAdapter and reports taps on a
 * row's register button through OnRegisterCallback. getHolder inflates item_hospital_lv and caches
 * its views in the inner ViewHolder, which removes the register button from the layout when
 * SPUtils.getYuyue() is false. setDate fills picture, name, optional address, a 3A badge, a
 * hospital-type label and semicolon-separated rank tags. It then attaches a click listener
 * carrying the row's HospitalsBean. Visibilities are set in both directions on each bind so
 * recycled rows carry nothing over.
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
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;
import com.fentazo.wsd.kangaibang.utils.base.BaseViewHolder;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;

public class Service2HospitalLvAdapter extends BaseRecyclerAdapter<HospitalsBean> {
    /**
     * May be null, and the register listener checks it on each click, so setting it after binding
     * is enough.
     */
    private OnRegisterCallback callback;

    public void setCallback(OnRegisterCallback callback) {
        this.callback = callback;
    }

    public Service2HospitalLvAdapter(Context context) {
        super(context);
    }

    public void setLocation(int location) {
        this.location = location;
    }

    private int location;

    @Override
    protected void setDate(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the register listener can capture the hospital bound to this row.
        final HospitalsBean hospitalsBean = getItem(position);
        Glide.with(context).load(hospitalsBean.getSmallPic()).into(viewHolder.item_hosLv_iv);
        viewHolder.item_hosLv_tv_name.setText(hospitalsBean.getHospitalName());

        String address = hospitalsBean.getAddress();
        // An empty or null address hides the pin icon and the text together, so no lone icon is
        // left.
        if (TextUtils.isEmpty(address)) {
            viewHolder.item_hosLv_iv_location.setVisibility(View.GONE);
            viewHolder.item_hosLv_tv_location.setVisibility(View.GONE);
        } else {
            viewHolder.item_hosLv_iv_location.setVisibility(View.VISIBLE);
            viewHolder.item_hosLv_tv_location.setVisibility(View.VISIBLE);
            viewHolder.item_hosLv_tv_location.setText(address);
        }

        if (hospitalsBean.isIs3A()) {
            viewHolder.item_hosLv_tv_3A.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_hosLv_tv_3A.setVisibility(View.GONE);
        }

        // This check runs after the 3A check and can override it: with is3A true but a location
        // code other than 560, the badge ends up hidden along with the type label.
        if (hospitalsBean.getLocationCode() == 560) {
            viewHolder.item_hosLv_tv_type.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_hosLv_tv_type.setVisibility(View.GONE);
            viewHolder.item_hosLv_tv_3A.setVisibility(View.GONE);
        }

        // Only types 1 and 2 write a label; other values clear the text. The label is
        // visible only for location code 560 anyway.
        int type = hospitalsBean.getType();
        switch (type) {
            case 1:
                viewHolder.item_hosLv_tv_type.setText("综合医院");
                break;
            case 2:
                viewHolder.item_hosLv_tv_type.setText("专科医院");
                break;
            default:
                viewHolder.item_hosLv_tv_type.setText("");
                break;
        }

        // Clears the tags of the hospital previously bound to this reused row before the new ones
        // are added.
        viewHolder.item_hosLv_fv.removeAllViews();
        String rank = hospitalsBean.getRank();
        if (TextUtils.isEmpty(rank)) {
            viewHolder.item_hosLv_fv.setVisibility(View.GONE);
        } else {
            // Example: rank "X;Y" gives two tags, "X" with green text and background and "Y" with
            // orange, and any further pieces are orange too.
            String[] split = rank.split(";");
            if (split.length == 1 && TextUtils.isEmpty(split[0])) {
                viewHolder.item_hosLv_fv.setVisibility(View.GONE);
            } else {
                viewHolder.item_hosLv_fv.setVisibility(View.VISIBLE);
                for (int i = 0; i < split.length; i++) {

                    // Inflated with the FlowView as parent only for layout parameters, so addView
                    // below attaches tags in split order.
                    TextView textView = (TextView) inflater.inflate(R.layout.flow_hos_rank, viewHolder.item_hosLv_fv, false);
                    textView.setText(split[i]);

                    if (i == 0) {
                        textView.setTextColor(Color.parseColor("#25B5A7"));
                        textView.setBackgroundResource(R.drawable.bg_bt_lightgreen_r5);
                    } else {
                        textView.setTextColor(Color.parseColor("#FAA554"));
                        textView.setBackgroundResource(R.drawable.bg_bt_lightorange_r5);
                    }

                    viewHolder.item_hosLv_fv.addView(textView);
                }
            }
        }

        // Replaced on every bind so a reused row never reports the hospital it showed before.
        viewHolder.item_hosLv_tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.register(hospitalsBean);
                }
            }
        });


    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_hospital_lv, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder {
        private ImageView item_hosLv_iv;
        private ImageView item_hosLv_iv_location;
        private TextView item_hosLv_tv_name;
        private TextView item_hosLv_tv_3A;
        private TextView item_hosLv_tv_type;
        private TextView item_hosLv_tv_location;
        private TextView item_hosLv_tv_register;
        private FlowView item_hosLv_fv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_hosLv_iv = (ImageView) itemView.findViewById(R.id.item_hosLv_iv);
            item_hosLv_iv_location = (ImageView) itemView.findViewById(R.id.item_hosLv_iv_location);
            item_hosLv_tv_name = (TextView) itemView.findViewById(R.id.item_hosLv_tv_name);
            item_hosLv_tv_3A = (TextView) itemView.findViewById(R.id.item_hosLv_tv_3A);
            item_hosLv_tv_type = (TextView) itemView.findViewById(R.id.item_hosLv_tv_type);
            item_hosLv_tv_location = (TextView) itemView.findViewById(R.id.item_hosLv_tv_location);
            item_hosLv_tv_register = (TextView) itemView.findViewById(R.id.item_hosLv_tv_register);
            item_hosLv_fv = (FlowView) itemView.findViewById(R.id.item_hosLv_fv);

            // Read once per holder when the row is inflated, and GONE also removes the button's
            // space from the layout.
            if (!SPUtils.getYuyue()) {
                item_hosLv_tv_register.setVisibility(View.GONE);
            }
        }
    }

    /**
     * register receives the HospitalsBean of the row whose button was tapped.
     */
    public interface OnRegisterCallback {
        void register(HospitalsBean hospitalsBean);
    }
}
