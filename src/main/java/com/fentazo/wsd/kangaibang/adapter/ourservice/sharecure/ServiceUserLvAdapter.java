/*
 * Binds users to the service page's user list, showing the avatar, nickname, view count, disease
 * with its stage, hospital, a grade badge and a FlowView of blue item tags. The list is passed to
 * the base adapter at construction. The ViewHolder is held in a field that getView overwrites on
 * each call, either after inflating a new row or from a recycled row's tag, and then reads while
 * binding.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice.sharecure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.OtherBean;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;

import java.util.List;

/**
 * 服务页面用户列表适配器
 */

public class ServiceUserLvAdapter extends MyBaseAdapter<OtherBean> {

    public ServiceUserLvAdapter(List<OtherBean> list, Context context) {
        super(list, context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_service_user_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OtherBean dataBean = getItem(position);
        Glide.with(context.getApplicationContext()).load(dataBean.getUserAvatarSmall()).into(holder.su_cv_icon);
        holder.su_tv_name.setText(dataBean.getNickName());
        holder.su_tv_looknum.setText(dataBean.getViews());
        // The disease and stage names are joined with two spaces into one line of text.
        holder.su_tv_disease.setText(dataBean.getDiseaseName()+"  "+dataBean.getByStagesName());
        holder.su_tv_hospital.setText(dataBean.getHospital());
        // The grade counts from 1 while Flag.level is indexed from 0, so grade 1 shows level[0]
        // and grade 3 shows level[2].
        holder.su_iv_level.setImageResource(Flag.level[dataBean.getGradeNum()-1]);
        // The tag strip is emptied first so that a recycled row drops the tags of its previous
        // item. Then one blue tag view is inflated and added for each item, in list order.
        holder.su_flow_med.removeAllViews();
        List<String> items = dataBean.getItems();
        for (String item:items) {
            TextView tv_item = (TextView) getInflater().inflate(R.layout.flow_service_blue, holder.su_flow_med, false);
            tv_item.setText(item);
            holder.su_flow_med.addView(tv_item);
        }
        return convertView;
    }

    /**
     * Points at the holder of the row being bound and is meaningful only during a getView call.
     */
    private ViewHolder holder;

    class ViewHolder {
        private CircleImageView su_cv_icon;
        private TextView su_tv_name, su_tv_looknum, su_tv_disease, su_tv_hospital;
        private ImageView su_iv_level;
        private FlowView su_flow_med;
        public ViewHolder(View view) {
            su_cv_icon = (CircleImageView) view.findViewById(R.id.su_cv_icon);
            su_tv_name = (TextView) view.findViewById(R.id.su_tv_name);
            su_tv_looknum = (TextView) view.findViewById(R.id.su_tv_looknum);
            su_tv_disease = (TextView) view.findViewById(R.id.su_tv_disease);
            su_tv_hospital = (TextView) view.findViewById(R.id.su_tv_hospital);
            su_iv_level = (ImageView) view.findViewById(R.id.su_iv_level);
            su_flow_med = (FlowView) view.findViewById(R.id.su_flow_med);
        }
    }
}
