/*
 * Adapts a doctor's video entries (DoctorsBean.VideosBean) to cells of an AdapterView, showing
 * each video's small photo and title. getView inflates item_doctorlive_gv only when no recycled
 * view is offered and stores the inner ViewHolder as the view's tag. On reuse it fetches that
 * holder back, so the two child lookups happen once per inflated cell.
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
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

public class DoctorLiveGvAdapter extends MyBaseAdapter<DoctorsBean.VideosBean> {
    public DoctorLiveGvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the layout's own root layout attributes are not resolved against a
            // parent here.
            convertView = getInflater().inflate(R.layout.item_doctorlive_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DoctorsBean.VideosBean videosBean = getItem(position);
        Glide.with(context).load(videosBean.getSmallPhoto()).into(holder.item_docLive_shop_iv);
        holder.item_docLive_shop_tv_name.setText(videosBean.getTitle());
        return convertView;
    }

    class ViewHolder {
        private ImageView item_docLive_shop_iv;
        private TextView item_docLive_shop_tv_name;

        public ViewHolder(View convertView) {
            item_docLive_shop_iv = (ImageView) convertView.findViewById(R.id.item_docLive_shop_iv);
            item_docLive_shop_tv_name = (TextView) convertView.findViewById(R.id.item_docLive_shop_tv_name);
        }
    }
}
