/*
 * Lists hospitals with a name, a small picture and an optional rank badge. getView reuses rows
 * through a ViewHolder stored on the view tag. It decides row by row whether the rank badge is
 * shown.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice.abroadcure;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.service2.HospitalsBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class ServiceHpContentLvAdapter extends MyBaseAdapter <HospitalsBean> {
    /**
     * Reassigned on each getView call; only the current call's value is used.
     */
    private ViewHolder holder;

    public ServiceHpContentLvAdapter(List<HospitalsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = getInflater().inflate(R.layout.item_abroad_hp_content_lv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HospitalsBean item = getItem(i);

        holder.item_hpcontent_tv_name.setText( item.getHospitalName() );
        String rank = item.getRank();
        // Visibility is set in both branches because rows are recycled. A view hidden for a
        // hospital with an empty or null rank must be shown again when it is reused for one with
        // rank "3", and the reverse.
        if( TextUtils.isEmpty( rank ) ){
            holder.item_hpcontent_layout_rank.setVisibility( View.GONE );
        }else {
            holder.item_hpcontent_tv_rank.setText( rank );
            holder.item_hpcontent_layout_rank.setVisibility( View.VISIBLE );
        }
        // Loading through the application context means the request is not tied to the hosting
        // screen's lifecycle.
        Glide.with(context.getApplicationContext() ).load(  item.getSmallPic() ).into( holder.item_hpcontent_iv_pic );

        return view;
    }

    class ViewHolder {
        private ImageView item_hpcontent_iv_pic;
        private TextView item_hpcontent_tv_rank;
        private TextView item_hpcontent_tv_name;
        private RelativeLayout item_hpcontent_layout_rank;
        /**
         * Finds the four child views once per inflated row.
         */
        public ViewHolder(View v) {

            item_hpcontent_iv_pic = (ImageView)v.findViewById( R.id.item_hpcontent_iv_pic );
            item_hpcontent_tv_rank =  (TextView)v.findViewById( R.id.item_hpcontent_tv_rank );
            item_hpcontent_tv_name =   (TextView)v.findViewById( R.id.item_hpcontent_tv_name );
            item_hpcontent_layout_rank =  (RelativeLayout)v.findViewById( R.id.item_hpcontent_layout_rank );
        }

    }

}
