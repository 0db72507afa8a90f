/*
 * Fills a grid with small thumbnails of a topic's uploaded files, one item_small_imageview per
 * TopicsBean.UploadedFilesBean, loading each file's small filename through Glide. The ImageView
 * itself is stored as the recycled view's tag, in place of a holder class.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class TopicImageGvAdapter extends MyBaseAdapter<TopicsBean.UploadedFilesBean> {

    private Context context;
    private ImageView small_image;

    public TopicImageGvAdapter(List<TopicsBean.UploadedFilesBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell reuses the ImageView cached in its tag, so findViewById runs once per
        // inflated cell.
        if (convertView==null){
            convertView = getInflater().inflate(R.layout.item_small_imageview, null);
            small_image = (ImageView) convertView.findViewById(R.id.small_image);
            convertView.setTag(small_image);
        }else {
            small_image = (ImageView) convertView.getTag();
        }
        TopicsBean.UploadedFilesBean topicContent = getItem(position);
        String filename = topicContent.getFilenameSmall();
        String replace = filename;

        // The small filename is loaded as it is, with no text replacement.
        Glide.with(context)
                .load(replace)
                .into(small_image);

        return convertView;
    }
}
