/*
 * Binds topic items to list rows. Each row shows the title, type token, relative post time, view
 * and comment counts, the poster's nickname and avatar, and up to three image thumbnails in a
 * grid. Callers set display state through setters: whether the checkbox shows, a map from row
 * position to checked state, and listeners for checkbox changes and avatar taps. getView reuses a
 * row's ViewHolder through the view tag and rebinds the row's views on each call. Both callbacks
 * pass back the row position and its TopicsBean.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicLvAdapter extends MyBaseAdapter<TopicsBean> {
    /**
     * When false, each row's checkbox is set GONE so it takes no space; it is read again on every
     * getView call.
     */
    private boolean showCheckBox = false;
    private OnCheckedDeleteListener deleteListener;
    /**
     * Checked state by row position. When null, the checkboxes keep whatever state the recycled
     * view had. Each shown position needs an entry, since the Boolean is unboxed for setChecked.
     */
    private Map<Integer, Boolean> isCheckedMap;
    private OnIconClickListener listener;
    /**
     * Holder of the row most recently bound; getView reassigns it on each call, so it only refers
     * to the current row inside that call.
     */
    private ViewHolder holder;
    /**
     * Replaced by a fresh adapter for each bound row that has images.
     */
    private TopicImageGvAdapter topicImageGvAdapter;
    /**
     * Kept for Glide, which ties each image load to this context.
     */
    private Context context;

    public TopicLvAdapter(List<TopicsBean> list, Context context) {
        super(list, context);
        this.context = context;
    }
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setDeleteListener(OnCheckedDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    public void setListener(OnIconClickListener listener){
        this.listener=listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list has none to reuse; otherwise the holder kept in
        // the tag avoids repeating the findViewById lookups.
        if (convertView == null) {
            // Inflated with no parent, so the layout_ attributes on the root of item_circle_lv are
            // not applied.
            convertView = getInflater().inflate(R.layout.item_circle_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item_circle_cb.setTag(position);
        final TopicsBean item = getItem(position);

        if (showCheckBox) {
            holder.item_circle_cb.setVisibility(View.VISIBLE);
        } else {
            holder.item_circle_cb.setVisibility(View.GONE);
        }
        if (isCheckedMap != null) {
            holder.item_circle_cb.setChecked(isCheckedMap.get(position));
        }
        // The listener is replaced on each bind so that the captured position and item match this
        // row, not the one the recycled view showed before.
        holder.item_circle_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (deleteListener != null) {
                    deleteListener.checkedChange(buttonView, isChecked, position, item);
                }
            }
        });
        // With a null item the texts, avatar and grid stay as the recycled view had them; only the
        // checkbox is updated.
        if (item != null){
            holder.item_circle_lv_tv_title.setText(item.getTopicNameWithToken());
            holder.item_circle_tv_time.setText(item.getAddDateDiffNow());
            // Concatenating with an empty string passes text, so a numeric count is never taken as
            // a string resource id.
            holder.item_circle_tv_readnum.setText(item.getViews() + "");
            holder.item_circle_tv_type.setText(item.getTopicToken());
            if (item.getUser() != null) {
                // An empty nickname clears the name view.
                if (!TextUtils.isEmpty(item.getUser().getNickName())) {
                    holder.item_circle_lv_tv_name.setText(item.getUser().getNickName() + "");
                } else {
                    holder.item_circle_lv_tv_name.setText("");
                }
            } else {
                holder.item_circle_lv_tv_name.setText("");
            }
            holder.item_circle_tv_discuss.setText(item.getCommits()+"");
            if (item.getUser() != null) {
                String userAvatarSmall = item.getUser().getUserAvatarSmall();
                // Glide loads the avatar only when Utils.isNotEmpty returns true for the URL.
                // Otherwise the no_person placeholder is shown. With no user, the placeholder is
                // shown too.
                if (Utils.isNotEmpty(userAvatarSmall)) {
                    Glide.with(context).load(userAvatarSmall).into(holder.item_circle_lv_iv_icon);
                } else {
                    holder.item_circle_lv_iv_icon.setImageResource(R.mipmap.no_person);
                }
            } else {
                holder.item_circle_lv_iv_icon.setImageResource(R.mipmap.no_person);
            }
            // Set only when a listener exists; the callback gets the tapped ImageView, this row's
            // position and its item.
            if (listener != null) {
                holder.item_circle_lv_iv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.iconClick(v, position, item);
                    }
                });
            }

            List<TopicsBean.UploadedFilesBean> uploadedFiles = item.getUploadedFiles();
            List<TopicsBean.UploadedFilesBean> uFile = new ArrayList<>();
            // Example: with five files the first three are shown, with two both are, and with none
            // or a null list the grid is hidden.
            if (uploadedFiles != null && uploadedFiles.size() != 0){
                if (uploadedFiles.size() > 3){
                    for (int i = 0; i < 3; i++) {
                        uFile.add(uploadedFiles.get(i));
                    }
                }else{
                    uFile.addAll(uploadedFiles);
                }
                // A new adapter is attached first and then filled, so the grid shows only this
                // row's thumbnails and none from the recycled row.
                topicImageGvAdapter = new TopicImageGvAdapter(new ArrayList<TopicsBean.UploadedFilesBean>(), context);
                holder.item_circle_gv_pic.setAdapter(topicImageGvAdapter);
                topicImageGvAdapter.addAll(uFile);
                holder.item_circle_gv_pic.setVisibility(View.VISIBLE);
            }else{
                holder.item_circle_gv_pic.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Receives each change of a row checkbox together with the row position and its item.
     */
    public interface OnCheckedDeleteListener {
        void checkedChange(CompoundButton buttonView, boolean isChecked, int position, TopicsBean bean);
    }

    /**
     * Receives taps on a row's avatar with the row position and its item.
     */
    public interface OnIconClickListener{
        void iconClick(View view, int position, TopicsBean topicsBean);
    }

    class ViewHolder {
        private CheckBox item_circle_cb;
        private GridView item_circle_gv_pic;
        private ImageView item_circle_lv_iv_icon;
        private TextView item_circle_lv_tv_name;
        private TextView item_circle_lv_tv_type;
        private TextView item_circle_lv_tv_title;
        private TextView item_circle_tv_type;
        private TextView item_circle_tv_readnum;
        private TextView item_circle_tv_discuss;
        private TextView item_circle_tv_time;

        public ViewHolder(View convertView) {
            item_circle_cb= (CheckBox) convertView.findViewById(R.id.item_circle_cb);
            item_circle_gv_pic = (GridView) convertView.findViewById(R.id.item_circle_gv_pic);
            // The grid is made non-clickable, unpressed and disabled so its cells do not take taps
            // as items of their own inside the list row.
            item_circle_gv_pic.setClickable(false);
            item_circle_gv_pic.setPressed(false);
            item_circle_gv_pic.setEnabled(false);
            item_circle_lv_iv_icon= (ImageView) convertView.findViewById(R.id.item_circle_lv_iv_icon);
            item_circle_lv_tv_name = (TextView) convertView.findViewById(R.id.item_circle_lv_tv_name);
            item_circle_lv_tv_type = (TextView) convertView.findViewById(R.id.item_circle_lv_tv_type);
            item_circle_lv_tv_title = (TextView) convertView.findViewById(R.id.item_circle_lv_tv_title);
            item_circle_tv_type = (TextView) convertView.findViewById(R.id.item_circle_tv_type);
            item_circle_tv_readnum = (TextView) convertView.findViewById(R.id.item_circle_tv_readnum);
            item_circle_tv_discuss = (TextView) convertView.findViewById(R.id.item_circle_tv_discuss);
            item_circle_tv_time = (TextView) convertView.findViewById(R.id.item_circle_tv_time);

        }
    }

}
