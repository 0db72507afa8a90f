/*
 * Adapter that shows each circle category as an icon loaded by Glide from its small image URL,
 * together with the category name. Views are looked up once per inflated row and kept in a
 * ViewHolder stored as the row's tag.
 */
package com.fentazo.wsd.kangaibang.adapter.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.Circle;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

public class CircleHlvAdapter extends MyBaseAdapter<Circle.CategorysBean> {

    public CircleHlvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_hbt_hlv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Circle.CategorysBean temp = getItem(position);
        // The application context ties the Glide request to the app's lifetime rather than to an
        // activity's, so loads are not paused or cancelled when a screen stops.
        Glide.with(context.getApplicationContext())
                .load(temp.getImageSmall())
                .into(holder.item_hbt_iv_icon);
        holder.item_hbt_tv_title.setText(temp.getName());
        return convertView;
    }

    /**
     * Holds the icon and title found once per inflated row, reused when convertView is recycled.
     */
    class ViewHolder {
        private ImageView item_hbt_iv_icon;
        private TextView item_hbt_tv_title;

        public ViewHolder(View view) {
            item_hbt_iv_icon = (ImageView) view.findViewById(R.id.item_hbt_iv_icon);
            item_hbt_tv_title = (TextView) view.findViewById(R.id.item_hbt_tv_title);
        }
    }
}
