/*
 * Shows a grid of examination file thumbnails by loading each file's original image URL into a
 * small ImageView with Glide.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.examine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.examin.MyExamine;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class ExaminePicGvAdapter extends MyBaseAdapter<MyExamine.FilesBean> {
    private Context context;

    /**
     * The row's ImageView itself is stored as the view tag, so a recycled row gets it back without
     * a holder class or a second findViewById.
     */
    private ImageView small_image;

    public ExaminePicGvAdapter(List<MyExamine.FilesBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_small_imageview, null);
            small_image = (ImageView) convertView.findViewById(R.id.small_image);
            convertView.setTag(small_image);
        } else {
            small_image = (ImageView) convertView.getTag();
        }
        MyExamine.FilesBean item = getItem(position);
        String url = item.getOriginal();
        Glide.with(context).load(url).into(small_image);
        return convertView;
    }
}
