/*
 * Binds doctor records to rows of a list built on BaseRecyclerAdapter and passes the row's two
 * button clicks, register and consultation, back through OnCallback. getHolder inflates
 * item_service2_doctor_lv and caches its views in the inner ViewHolder, which also hides the
 * register button when SPUtils.getYuyue() is false. setDate fills photo, name, prefixed
 * description, hospital, a 3A badge and a title. It then attaches fresh click listeners that carry
 * the row's DoctorsBean to the callback.
 */
package com.fentazo.wsd.kangaibang.adapter.service2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.service2.DoctorsBean;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;
import com.fentazo.wsd.kangaibang.utils.base.BaseViewHolder;

public class Service2DoctorRvAdapter extends BaseRecyclerAdapter<DoctorsBean> {

    /**
     * May stay null, and each click checks it at click time, so it can be set before or after rows
     * are bound.
     */
    private OnCallback onCallback;

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    public Service2DoctorRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setDate(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the click listeners below can capture it, and each listener then reports the
        // doctor bound at that moment.
        final DoctorsBean doctorsBean = getItem(position);
        Glide.with(context).load(doctorsBean.getDoctorImag()).into(viewHolder.item_docLv_cv);
        viewHolder.item_doclv_tv_name.setText(doctorsBean.getDoctorName());
        viewHolder.item_doclv_tv_describe.setText("个人简介:" + doctorsBean.getDoctorDescription());
        viewHolder.item_doclv_tv_hos.setText(doctorsBean.getRegistrationHospitalName());

        // Both conditions must hold: a 3A hospital whose location code is not 560 shows no badge.
        if (doctorsBean.getRegistrationHospitalLocationCode() == 560 && doctorsBean.isRegistrationHospitalIs3A()) {
            viewHolder.item_doclv_tv_3A.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_doclv_tv_3A.setVisibility(View.GONE);
        }

        int position1 = doctorsBean.getPosition();
        // Starts empty, so codes other than 1, 2 and 3 fall through and the text is cleared on a
        // recycled row.
        String duty = "";
        switch (position1) {
            case 1:
                duty = "主任医师";
                break;
            case 2:
                duty = "副主任医师";
                break;
            case 3:
                duty = "主治医师";
                break;
        }
        viewHolder.item_doclv_tv_duty.setText(duty);

        // A new listener is set on every bind, replacing the one for the doctor previously shown
        // in this reused row.
        viewHolder.item_docLv_tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallback != null) {
                    onCallback.register(doctorsBean);
                }
            }
        });

        viewHolder.item_docLv_tv_consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallback != null) {
                    onCallback.consultation(doctorsBean);
                }
            }
        });

    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_service2_doctor_lv, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder {
        private ImageView item_docLv_cv;
        private TextView item_doclv_tv_name;
        private TextView item_doclv_tv_duty;
        private TextView item_doclv_tv_3A;
        private TextView item_doclv_tv_hos;
        private TextView item_doclv_tv_describe;
        private TextView item_docLv_tv_register;
        private TextView item_docLv_tv_consultation;

        public ViewHolder(View itemView) {
            super(itemView);
            item_docLv_cv = (ImageView) itemView.findViewById(R.id.item_docLv_cv);
            item_doclv_tv_name = (TextView) itemView.findViewById(R.id.item_doclv_tv_name);
            item_doclv_tv_duty = (TextView) itemView.findViewById(R.id.item_doclv_tv_duty);
            item_doclv_tv_3A = (TextView) itemView.findViewById(R.id.item_doclv_tv_3A);
            item_doclv_tv_hos = (TextView) itemView.findViewById(R.id.item_doclv_tv_hos);
            item_doclv_tv_describe = (TextView) itemView.findViewById(R.id.item_doclv_tv_describe);
            item_docLv_tv_register = (TextView) itemView.findViewById(R.id.item_docLv_tv_register);
            item_docLv_tv_consultation = (TextView) itemView.findViewById(R.id.item_docLv_tv_consultation);
            // The flag is read once per holder, when the row is inflated, and INVISIBLE keeps the
            // button's space so the other views do not shift.
            if (!SPUtils.getYuyue()) {
                item_docLv_tv_register.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface OnCallback {
        void register(DoctorsBean doctorsBean);//挂号回调

        void consultation(DoctorsBean doctorsBean);//会诊回调
    }

}
