/*
 * Backs a grid of thumbnails for one topic's uploaded files. Each cell inflates
 * item_small_imageview once and keeps its ImageView in the view tag for reuse. Glide then loads
 * the entry's FilenameSmall into it.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.disease.DiseasePlateTopic;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class DiseaseTopicImageGvAdapter extends MyBaseAdapter<DiseasePlateTopic.TopicsBean.UploadedFilesBean> {

    /**
     * Holds only the image view of the most recent getView call; each call reassigns it before
     * using it.
     */
    private ImageView small_image;
    private Context context;

    public DiseaseTopicImageGvAdapter(List<DiseasePlateTopic.TopicsBean.UploadedFilesBean> data, Context context) {
        super(data, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            // Passing a null parent means the layout's root params are not applied.
            view = getInflater().inflate(R.layout.item_small_imageview, null);
            small_image = (ImageView) view.findViewById(R.id.small_image);
            // The ImageView is stored as the tag so recycled cells can skip findViewById.
            view.setTag(small_image);

        } else {
            small_image = (ImageView) view.getTag();
        }

        DiseasePlateTopic.TopicsBean.UploadedFilesBean uploadedFilesBean = getItem(position);
        String filenameSmall = uploadedFilesBean.getFilenameSmall();
        Glide.with(context).load(filenameSmall).into(small_image);
        return view;
    }
}
