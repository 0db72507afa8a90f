/*
 * Fills the circle category grid from Circle.CategorysBean items. A category with id 0 is drawn as
 * an "add" tile, with the add icon and a gray title; any other id loads its small image through
 * Glide with GlideCircleTransform applied. The name is shown in black whenever it is present, and
 * views are reused through a holder stored in the tag.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.Circle;
import com.fentazo.wsd.kangaibang.utils.GlideCircleTransform;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class CircleGvAdapter extends MyBaseAdapter<Circle.CategorysBean> {

    private CircleGvAdapter.ViewHolder holder;
    private Context context;

    public CircleGvAdapter(List<Circle.CategorysBean> dataList, Context context) {
        super(dataList, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_circle_gv, null);
            holder = new CircleGvAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CircleGvAdapter.ViewHolder) convertView.getTag();
        }

        Circle.CategorysBean bean = getItem(position);
        int id = bean.getCategoryId();
        // A null name leaves the title as the recycled cell last had it.
        if (bean.getName() != null) {
            holder.item_tv_title.setText(bean.getName());
            // Black is set first so that the gray for the id-0 tile, applied further down,
            // overrides it; swapping the order would make the add tile's title black.
            holder.item_tv_title.setTextColor(Color.BLACK);
        }
        // Id 0 selects the add tile: for example id 0 shows R.mipmap.add with a gray title, while
        // id 5 with a small image URL shows that image cropped by GlideCircleTransform.
        if (id != 0) {
            // With a non-zero id but no small image, the icon is not touched and keeps whatever
            // the recycled cell held.
            if (bean.getImageSmall() != null) {
                String imgurl = bean.getImageSmall();
                Glide.with(context).load(imgurl).transform(new GlideCircleTransform())
                        .into(holder.item_iv_icon);
            }
        } else {
            holder.item_iv_icon.setImageResource(R.mipmap.add);
            holder.item_tv_title.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView item_iv_icon;
        private TextView item_tv_title;

        public ViewHolder(View view) {
            item_iv_icon = view.findViewById(R.id.item_circle_gv_iv_icon);
            item_tv_title = view.findViewById(R.id.item_circle_gv_tv_title);
        }
    }
}
