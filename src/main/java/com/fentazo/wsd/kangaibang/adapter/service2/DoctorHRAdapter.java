/*
 * Binds doctor records to rows of a list built on BaseRecyclerAdapter. getHolder inflates the
 * item_doctor_rv_h row and wraps it in the inner ViewHolder, which looks up each child view once.
 * setDate then fills that holder from the DoctorsBean at the given position: photo, name,
 * hospital, description, a badge shown only for hospitals flagged 3A, and a title chosen from the
 * numeric position code. Every bound view is written on each call, so a recycled row never keeps
 * the previous doctor's data.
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
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;
import com.fentazo.wsd.kangaibang.utils.base.BaseViewHolder;

public class DoctorHRAdapter extends BaseRecyclerAdapter<DoctorsBean> {
    public DoctorHRAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setDate(BaseViewHolder holder, int position) {
        // The cast relies on getHolder below, which always returns this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        DoctorsBean doctorsBean = getItem(position);
        // Glide loads the photo asynchronously and replaces any earlier load into the same
        // ImageView when the row is reused.
        Glide.with(context).load(doctorsBean.getDoctorImag()).into(viewHolder.item_doc_cv);
        viewHolder.item_doc_tv_name.setText(doctorsBean.getDoctorName());
        viewHolder.item_doc_tv_hospital.setText(doctorsBean.getRegistrationHospitalName());
        viewHolder.item_doc_tv_describe.setText(doctorsBean.getDoctorDescription());
        // Both branches set visibility, because setting only VISIBLE would leave the badge showing
        // on a recycled row whose new hospital is not 3A.
        if (doctorsBean.isRegistrationHospitalIs3A()) {
            viewHolder.item_doc_tv_3A.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_doc_tv_3A.setVisibility(View.GONE);
        }
        // Only position codes 1, 2 and 3 write a title. Any other code clears the duty TextView so
        // a reused row does not keep the previous title.
        int position1 = doctorsBean.getPosition();
        switch (position1) {
            case 1:
                viewHolder.item_doc_tv_duty.setText("主任医师");
                break;
            case 2:
                viewHolder.item_doc_tv_duty.setText("副主任医师");
                break;
            case 3:
                viewHolder.item_doc_tv_duty.setText("主治医师");
                break;
            default:
                viewHolder.item_doc_tv_duty.setText("");
                break;
        }

    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout parameters without
        // adding the row, since the list attaches it itself.
        View itemView = inflater.inflate(R.layout.item_doctor_rv_h, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder {
        private ImageView item_doc_cv;
        private TextView item_doc_tv_name;
        private TextView item_doc_tv_3A;
        private TextView item_doc_tv_duty;
        private TextView item_doc_tv_hospital;
        private TextView item_doc_tv_describe;

        public ViewHolder(View itemView) {
            super(itemView);
            item_doc_cv = (ImageView) itemView.findViewById(R.id.item_doc_cv);
            item_doc_tv_name = (TextView) itemView.findViewById(R.id.item_doc_tv_name);
            item_doc_tv_3A = (TextView) itemView.findViewById(R.id.item_doc_tv_3A);
            item_doc_tv_duty = (TextView) itemView.findViewById(R.id.item_doc_tv_duty);
            item_doc_tv_hospital = (TextView) itemView.findViewById(R.id.item_doc_tv_hospital);
            item_doc_tv_describe = (TextView) itemView.findViewById(R.id.item_doc_tv_describe);
        }
    }
}
