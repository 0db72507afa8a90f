/*
 * Fills grid cells for service items: each cell shows two remote images, a title and a content
 * text taken from the item at its position.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.NewService;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class NewServiceGvAdapter extends MyBaseAdapter<NewService.ItemsBean> {

    public NewServiceGvAdapter(List<NewService.ItemsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Local holder, read back from the tag of a recycled cell or created for a freshly
        // inflated one.
        ViewHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_newservice_gv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        NewService.ItemsBean item = getItem(i);

        // Loads go through the application context, so the requests are not tied to the hosting
        // screen's lifecycle. The icon URL goes into the color view and the img URL into the icon
        // view.
        Glide.with( context.getApplicationContext() ).load( item.getIcon() ).into( holder.item_ns_iv_color );
        Glide.with( context.getApplicationContext() ).load( item.getImg() ).into( holder.item_ns_iv_icon );

        holder.item_ns_tv_title.setText( item.getTitle()  );
        holder.item_ns_tv_content.setText( item.getContent() );

        return view;
    }

    class ViewHolder {

        private ImageView item_ns_iv_color;
        private ImageView item_ns_iv_icon;
        private TextView item_ns_tv_title;
        private TextView item_ns_tv_content;

        /**
         * Caches the cell's four child views so a recycled cell is rebound without new lookups.
         */
        public ViewHolder(View view) {

            item_ns_iv_color =(ImageView) view.findViewById( R.id.item_ns_iv_color );
            item_ns_iv_icon =(ImageView) view.findViewById( R.id.item_ns_iv_icon );
            item_ns_tv_title =(TextView) view.findViewById( R.id.item_ns_tv_title );
            item_ns_tv_content =(TextView) view.findViewById( R.id.item_ns_tv_content );

        }



    }

}
