/*
 * Binds each PostsesBean reply into an item_topic_comment_lv row of a list. A row shows the author
 * name, avatar, medal and level icons, time, text, like count and state, an optional image grid,
 * and an optional quoted post being answered. Rows are recycled through a ViewHolder stored as the
 * view's tag, and each branch resets the views it fills, so a reused row does not show the earlier
 * item's data. Taps on the like area, reply text and avatar go to the OnCallback set through
 * setOnCallback. A like tap also flips the item's like state locally and redraws the list.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ShowImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.PostsesBean;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentLvAdapter extends MyBaseAdapter<PostsesBean> {

    /**
     * Holder of the row bound most recently; getView reassigns it on every call, so it is not tied
     * to one position.
     */
    private ViewHolder holder;
    /**
     * Replaced by a fresh adapter each time a row with images is bound, so each image grid is
     * given its own instance.
     */
    private ShowImageGvAdapter showImageGvAdapter;
    private Context context;
    /**
     * Receiver for row taps; it stays null until setOnCallback is called, and every click path
     * checks for null before using it.
     */
    private OnCallback onCallback;

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    public TopicCommentLvAdapter(List<PostsesBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    /**
     * Returning false for every position makes the rows themselves not clickable or selectable;
     * input is handled only by the listeners set on child views in getView.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycle pattern: inflate the row and look up its child views only when no old row is
        // offered; otherwise reuse the ViewHolder kept in the tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_topic_comment_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PostsesBean item = getItem(position);

        //处理头像
        if (item.getUser() != null) {
            if (Utils.isNotEmpty(item.getUser().getNickName())) {
                holder.item_comment_tv_name.setText(item.getUser().getNickName());
            } else {
                holder.item_comment_tv_name.setText("");
            }
            Glide.with(context)
                    .load(item.getUser().getUserAvatarSmall())
                    .into(holder.item_comment_cv_icon);

            Glide.with(context)
                    .load(item.getUser().getMedals())
                    .into(holder.item_comment_iv_medal);

            //等级图片设置
            int gradeNum = item.getUser().getGradeNum();
            // Grades are 1-based: grade 1 uses Flag.level[0] and grade 3 uses Flag.level[2], so
            // gradeNum must lie between 1 and Flag.level.length.
            holder.item_comment_iv_level.setImageResource(Flag.level[gradeNum-1]);

        } else {
            holder.item_comment_tv_name.setText("");
            // Loading a null source clears the avatar and the medal, so a recycled row does not
            // keep the previous author's images when this item has no user.
            Glide.with(context).load((String) null).into(holder.item_comment_cv_icon);
            Glide.with(context).load((String) null).into(holder.item_comment_iv_medal);
            holder.item_comment_iv_level.setImageDrawable(null);
        }

        holder.item_comment_tv_time.setText(item.getAddDateDiffNow());
        holder.item_comment_tv_content.setText(item.getPostContent());
        // Appending "" turns the int like count into text, because setText(int) would treat the
        // number as a string resource id.
        holder.item_comment_tv_likeNum.setText(item.getLikes() + "");
        //认出点赞
        if (item.isIsLike()) {
            holder.item_comment_iv_like.setImageResource(R.mipmap.comment_like_yellow);
        } else {
            holder.item_comment_iv_like.setImageResource(R.mipmap.comment_like_gray);

        }

        holder.item_comment_ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before the login check, so the host hears every tap, even
                // when no user id is stored and nothing changes locally.
                if (onCallback!=null){
                    onCallback.onLike(position,item);
                }
                if (TextUtils.isEmpty(Utils.getUserId())){
                    return;
                }
                // Local toggle: 5 likes and not liked becomes 6 and liked, and 6 and liked becomes
                // 5 and not liked; notifyDataSetChanged then redraws the count text from the
                // updated item.
                if (item.isIsLike()) {
                    item.setLikes(item.getLikes()-1);
                    holder.item_comment_iv_like.setImageResource(R.mipmap.comment_like_gray);
                } else {
                    item.setLikes(item.getLikes()+1);
                    holder.item_comment_iv_like.setImageResource(R.mipmap.comment_like_yellow);
                }
                item.setIsLike(!item.isIsLike());
                notifyDataSetChanged();
            }
        });

        //处理图片
        List<PostsesBean.UploadedFilesBean> uploadedFiles = item.getUploadedFiles();
        // A null or empty file list hides the grid completely, so a recycled row drops its earlier
        // images.
        if (uploadedFiles == null || uploadedFiles.size() == 0) {
            holder.item_comment_gv_pic.setVisibility(View.GONE);
        } else {
            holder.item_comment_gv_pic.setVisibility(View.VISIBLE);

            //设置图片数据
            showImageGvAdapter = new ShowImageGvAdapter(context);
            List<String> list = new ArrayList<>();

            for (PostsesBean.UploadedFilesBean bean :
                    uploadedFiles) {
                // Each filename has the literal "[model]" replaced with "o" to form the URL passed
                // to the grid adapter.
                String url1 = bean.getFilename().replace("[model]", "o");

                list.add(url1);
            }

            showImageGvAdapter.addAll(list);

            //设置adapter
            holder.item_comment_gv_pic.setAdapter(showImageGvAdapter);
        }

        PostsesBean.RecivedPostsBean recivedPosts = item.getRecivedPosts();
        // The quoted block is shown only when this comment answers another post; otherwise it is
        // hidden.
        if (recivedPosts != null) {
            holder.item_comment_layout.setVisibility(View.VISIBLE);


            if (recivedPosts.getUser() != null) {
                // The text has two lines: the replied-to author's nickname after the first prefix,
                // then that post's date string after the second prefix.
                holder.item_comment_tv_commentToUser.setText("回复：" + recivedPosts.getUser().getNickName()
                        + "\n发表于：" + recivedPosts.getAddDateStr());
            }

            holder.item_comment_tv_commentToContent.setText(recivedPosts.getPostContent());
        } else {
            holder.item_comment_layout.setVisibility(View.GONE);
        }

        //处理回复
        holder.item_comment_tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallback!=null){
                    onCallback.onReply(v,position,item);
                }
            }
        });

        holder.item_comment_cv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallback!=null){
                    onCallback.onClick(v,position,item);
                }
            }
        });
        return convertView;
    }

    /**
     * Implemented by the host screen; position is the row index, and the bean is the item that was
     * bound when the row's listeners were set.
     */
    public interface OnCallback {
        void onReply(View view, int position, PostsesBean postsesBean);

        void onClick(View view, int position, PostsesBean postsesBean);

        void onLike(int position, PostsesBean postsesBean);
    }

    /**
     * Caches the child views of one row, so findViewById runs once per inflated row instead of on
     * every bind.
     */
    class ViewHolder {
        private RelativeLayout item_comment_layout;
        private CircleImageView item_comment_cv_icon;
        private ImageView item_comment_iv_level;
        private ImageView item_comment_iv_medal;
        private ImageView item_comment_iv_like;
        private GridView item_comment_gv_pic;
        private TextView item_comment_tv_name;
        private TextView item_comment_tv_time;
        private TextView item_comment_tv_likeNum;
        private TextView item_comment_tv_content;
        private TextView item_comment_tv_commentToUser;
        private TextView item_comment_tv_commentToContent;
        private TextView item_comment_tv_reply;
        private LinearLayout item_comment_ll_like;

        public ViewHolder(View view) {
            item_comment_layout = (RelativeLayout) view.findViewById(R.id.item_comment_layout);
            item_comment_cv_icon = (CircleImageView) view.findViewById(R.id.item_comment_cv_icon);
            item_comment_iv_level = (ImageView) view.findViewById(R.id.item_comment_iv_level);
            item_comment_iv_medal = (ImageView) view.findViewById(R.id.item_comment_iv_medal);
            item_comment_iv_like = (ImageView) view.findViewById(R.id.item_comment_iv_like);
            item_comment_gv_pic = (GridView) view.findViewById(R.id.item_comment_gv_pic);
            item_comment_tv_name = (TextView) view.findViewById(R.id.item_comment_tv_name);
            item_comment_tv_time = (TextView) view.findViewById(R.id.item_comment_tv_time);
            item_comment_tv_likeNum = (TextView) view.findViewById(R.id.item_comment_tv_likeNum);
            item_comment_tv_content = (TextView) view.findViewById(R.id.item_comment_tv_content);
            item_comment_tv_commentToUser = (TextView) view.findViewById(R.id.item_comment_tv_commentToUser);
            item_comment_tv_commentToContent = (TextView) view.findViewById(R.id.item_comment_tv_commentToContent);
            item_comment_tv_reply = (TextView) view.findViewById(R.id.item_comment_tv_reply);
            item_comment_ll_like = (LinearLayout) view.findViewById(R.id.item_comment_ll_like);

        }


    }
}
