/*
 * Binds each TopicsBean to the shared circle-list row layout. getView reuses or creates a
 * ViewHolder and fills the text fields straight from the bean. It loads the author's small avatar
 * with Glide or falls back to a placeholder, and hands the first pictures to a fresh
 * TopicImageGvAdapter inside the row's grid. The holder hides the checkbox and makes the picture
 * grid inert once per inflated row, and those settings carry over to every reuse.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.active;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TopicImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics of an activity, in the topic row of the circle lists: author, title, tag, time, counts
 * and up to three pictures.
 */
public class ActiveTopicLvAdapter extends MyBaseAdapter<TopicsBean> {

    /**
     * Reassigned on each getView call and read only within that call, so it carries nothing from
     * one row to the next.
     */
    private ViewHolder holder;

    public ActiveTopicLvAdapter(List<TopicsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_circle_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TopicsBean item = getItem(position);
        holder.item_circle_lv_tv_title.setText(item.getTopicNameWithToken());
        holder.item_circle_tv_type.setText(item.getTopicToken());
        holder.item_circle_tv_time.setText(item.getAddDateDiffNow());
        // Concatenating with "" turns the counts into text; a bare int passed to setText would be
        // taken as a string resource id.
        holder.item_circle_tv_readnum.setText(item.getViews() + "");
        holder.item_circle_tv_discuss.setText(item.getCommits() + "");
        TopicsBean.UserBean user = item.getUser();
        // The avatar is loaded only for a user with a non-empty small avatar URL. Otherwise the
        // placeholder is set explicitly, so a recycled row does not keep another author's picture.
        if (user != null && Utils.isNotEmpty(user.getUserAvatarSmall())) {
            Glide.with(context).load(user.getUserAvatarSmall()).into(holder.item_circle_lv_iv_icon);
        } else {
            holder.item_circle_lv_iv_icon.setImageResource(R.mipmap.no_person);
        }
        // A missing user gives an empty name rather than leaving the previous row's name.
        holder.item_circle_lv_tv_name.setText(user != null ? user.getNickName() : "");

        List<TopicsBean.UploadedFilesBean> files = item.getUploadedFiles();
        // A new grid adapter is made on every bind, so a recycled row never shows another topic's
        // pictures.
        if (files != null && files.size() != 0) {
            TopicImageGvAdapter imageAdapter = new TopicImageGvAdapter(new ArrayList<TopicsBean.UploadedFilesBean>(), context);
            holder.item_circle_gv_pic.setAdapter(imageAdapter);
            // At most three pictures are shown: with five files, subList(0, 3) passes the first
            // three; with two files, the list is passed whole.
            imageAdapter.addAll(files.size() > 3 ? files.subList(0, 3) : files);
            holder.item_circle_gv_pic.setVisibility(View.VISIBLE);
        } else {
            // A topic without pictures collapses the grid, so the grid takes no space in the row.
            holder.item_circle_gv_pic.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private CheckBox item_circle_cb;
        private GridView item_circle_gv_pic;
        private ImageView item_circle_lv_iv_icon;
        private TextView item_circle_lv_tv_name;
        private TextView item_circle_lv_tv_title;
        private TextView item_circle_tv_type;
        private TextView item_circle_tv_readnum;
        private TextView item_circle_tv_discuss;
        private TextView item_circle_tv_time;

        public ViewHolder(View view) {
            item_circle_cb = (CheckBox) view.findViewById(R.id.item_circle_cb);
            // No multi-select here.
            item_circle_cb.setVisibility(View.GONE);
            item_circle_gv_pic = (GridView) view.findViewById(R.id.item_circle_gv_pic);
            // Taps on the pictures go to the row.
            item_circle_gv_pic.setClickable(false);
            item_circle_gv_pic.setEnabled(false);
            item_circle_lv_iv_icon = (ImageView) view.findViewById(R.id.item_circle_lv_iv_icon);
            item_circle_lv_tv_name = (TextView) view.findViewById(R.id.item_circle_lv_tv_name);
            item_circle_lv_tv_title = (TextView) view.findViewById(R.id.item_circle_lv_tv_title);
            item_circle_tv_type = (TextView) view.findViewById(R.id.item_circle_tv_type);
            item_circle_tv_readnum = (TextView) view.findViewById(R.id.item_circle_tv_readnum);
            item_circle_tv_discuss = (TextView) view.findViewById(R.id.item_circle_tv_discuss);
            item_circle_tv_time = (TextView) view.findViewById(R.id.item_circle_tv_time);
        }
    }
}
