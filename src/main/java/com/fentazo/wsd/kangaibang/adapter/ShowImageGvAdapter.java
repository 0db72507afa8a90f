/*
 * Grid adapter that loads each path string into a small thumbnail with Glide. On tap it opens
 * ImageVpActivity with the whole list and the tapped index. The list is passed as its toString()
 * text under "paths", such as "[a, b]", not as an array extra.
 */
package com.fentazo.wsd.kangaibang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.ui.ImageVpActivity;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

/**
 * 展示gridview图像的adapter
 */
public class ShowImageGvAdapter extends MyBaseAdapter<String> {


    public ShowImageGvAdapter(Context context) {
        super(context);
    }

    private ImageView picLittle;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_small_piclittle, null);
            picLittle = (ImageView) convertView.findViewById(R.id.picLittle);
            convertView.setTag(picLittle);
        } else {
            picLittle = (ImageView) convertView.getTag();
        }
        // The listener is replaced on each bind so the captured position matches the row this
        // recycled view now shows.
        picLittle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageVpActivity.class);
                intent.putExtra("paths", getList().toString());
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        String path = getItem(position);
        Glide.with(context)
                .load(path)
                .into(picLittle);

        return convertView;
    }
}
