/*
 * Shows question entries in a list, each row holding two remote images and two text fields. Rows
 * are recycled through a ViewHolder kept on the view tag. Every bind overwrites all four views, so
 * no content from a recycled row carries over.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice.advisory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.FAQ;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class AdvisoryLvAdapter extends MyBaseAdapter <FAQ> {
    /**
     * Reassigned on every getView call; only the current call's value is used.
     */
    private ViewHolder holder;

    public AdvisoryLvAdapter(List<FAQ> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = getInflater().inflate(R.layout.item_service_advisory_lv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FAQ item = getItem(i);

        // getIcon feeds the icon view and getLinkicon the back view. Both loads use the
        // application context, so they are not tied to the screen's lifecycle.
        Glide.with( context.getApplicationContext())
                .load(  item.getIcon() ).into( holder.item_svAdvisory_iv_icon );
        Glide.with( context.getApplicationContext() )
                .load(  item.getLinkicon() ).into( holder.item_svAdvisory_iv_back );

        // field1 fills the name view and field2 the hp view.
        holder.item_svAdvisory_tv_name.setText( item.getField1() );
        holder.item_svAdvisory_tv_hp.setText( item.getField2() );

        return view;
    }

    class ViewHolder {

        private ImageView item_svAdvisory_iv_icon;
        private ImageView item_svAdvisory_iv_back;
        private TextView item_svAdvisory_tv_name;
        private TextView item_svAdvisory_tv_hp;

        public ViewHolder(View v) {

            item_svAdvisory_iv_icon = (ImageView)v.findViewById( R.id.item_svAdvisory_iv_icon );
            item_svAdvisory_iv_back =  (ImageView)v.findViewById( R.id.item_svAdvisory_iv_back );
            item_svAdvisory_tv_name = (TextView)v.findViewById( R.id.item_svAdvisory_tv_name );
            item_svAdvisory_tv_hp = (TextView)v.findViewById( R.id.item_svAdvisory_tv_hp );

        }

    }

}
