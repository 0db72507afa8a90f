/*
 * Grid adapter that shows each Pic as a thumbnail. The file paths "addImage" and "addVideo" are
 * placeholders that show the add-image or add-video icon instead. The ImageView itself is stored
 * as the row's tag, so recycled views skip the findViewById lookup.
 */
package com.fentazo.wsd.kangaibang.adapter;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Pic;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class AddImageGvAdapter extends MyBaseAdapter<Pic> {


    public AddImageGvAdapter(List<Pic> data, Context context) {
        super(data, context);
    }

    /**
     * Field rather than local; it is overwritten on every getView call and only holds the view of
     * the row being bound.
     */
    private ImageView item_addimage_iv;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_addimage_gv, null);
            item_addimage_iv = (ImageView) convertView.findViewById(R.id.item_addimage_iv);
            convertView.setTag(item_addimage_iv);
        } else {
            item_addimage_iv = (ImageView) convertView.getTag();
        }
        Pic pic = getItem(position);
        // getFilePath() must be non-null here, since equals is called on it.
        if (pic.getFilePath().equals("addImage")) {
            item_addimage_iv.setImageResource(R.mipmap.add_image);
        }else if (pic.getFilePath().equals("addVideo")) {
            item_addimage_iv.setImageResource(R.mipmap.add_video);
        }else {
            // Scales the Pic's bitmap to 100 by 100, building a new thumbnail bitmap each time the
            // row is bound.
            item_addimage_iv.setImageBitmap(
                    ThumbnailUtils.extractThumbnail(pic.getBitmap(), 100, 100));
        }

        return convertView;
    }
}
