/*
 * Lists posts that reply to the user in rows from item_topic_comment_lv: avatar, grade icon, name,
 * date, text, an optional image grid and the content being answered, with the like area and the
 * commentToUser label hidden. Two optional listeners, one for the reply label and one for the
 * avatar, receive the tapped view, the position and the item. Each row keeps its children in a
 * ViewHolder in the view tag, and the like area is hidden once when that holder is built, since
 * getView never shows it again.
 */
package com.fentazo.wsd.kangaibang.adapter.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ShowImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.msg.circle.RecivesMe;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecivesMsgLvAdapter extends MyBaseAdapter<RecivesMe.PostsesBean>{
    /**
     * Used to start Glide and to build each row's image grid adapter.
     */
    private Context context;
    /**
     * Reassigned on every getView call and refers to the row currently being bound.
     */
    private ViewHolder holder;
    /**
     * Replaced by a new adapter on each bind that has files.
     */
    private ShowImageGvAdapter showImageGvAdapter;
    /**
     * Called with the row's view, position and item when the reply label is tapped.
     */
    public interface OnReplyListener{
        void onReply(View view,int position,RecivesMe.PostsesBean item);
    }
    /**
     * Called with the same arguments when the avatar is tapped.
     */
    public interface OnClickListener{
        void onClick(View view,int position,RecivesMe.PostsesBean item);
    }
    private OnClickListener clickListener;
    private OnReplyListener listener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(OnReplyListener listener) {
        this.listener = listener;
    }

    public RecivesMsgLvAdapter(List<RecivesMe.PostsesBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_topic_comment_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();

        // Declared final so the click handlers below capture this row's item.
        final RecivesMe.PostsesBean item = getItem(position);

        // The avatar is cleared when the user or avatar URL is missing. The lines after it
        // still use getPostUser without a check, so every item needs a post user.
        if (item.getPostUser() != null && item.getPostUser().getUserAvatarSmall() != null)
            Glide.with(context).load(item.getPostUser().getUserAvatarSmall()).into(holder.item_comment_cv_icon);
        else
            Glide.with(context).load((String) null).into(holder.item_comment_cv_icon);
        // Grade numbers are offset by one into Flag.level, so grade 2 uses index 1; the grade must
        // be at least 1 and at most the array's length.
        holder.item_comment_iv_level.setImageResource(Flag.level[item.getPostUser().getGradeNum() - 1]);

        holder.item_comment_tv_name.setText(item.getPostUser().getNickName());
        holder.item_comment_tv_time.setText(item.getAddDate());
        holder.item_comment_tv_content.setText(item.getContent());
        //回复
        if (listener != null)
            holder.item_comment_tv_reply.setOnClickListener(new View.OnClickListener() {
                // Attached only if a listener was set before this row was bound; the position
                // passed is the one given to this getView call.
                @Override
                public void onClick(View v) {
                    listener.onReply(v,position,item);
                }
            });
        // A null or empty list hides the grid, and any other list shows it again on a recycled
        // row.
        List<RecivesMe.PostsesBean.FilesBean> files = item.getFiles();
        //预定义展示图片集合
        if (files == null || files.size() == 0)holder.item_comment_gv_pic.setVisibility(View.GONE);
        else {
            // Each file name gets "[model]" replaced by "o", so two files give a two-entry URL
            // list for the grid's new adapter.
            holder.item_comment_gv_pic.setVisibility(View.VISIBLE);
            //初始化适配器
            showImageGvAdapter = new ShowImageGvAdapter(context);
            List<String> url = new ArrayList<>();
            for (RecivesMe.PostsesBean.FilesBean bean : files)
                url.add(bean.getFilename().replace("[model]", "o"));

            showImageGvAdapter.addAll(url);
            holder.item_comment_gv_pic.setAdapter(showImageGvAdapter);
        }

        // Shows the text of the post that this reply answers.
        holder.item_comment_tv_commentToContent.setText(item.getPostContent());
        // Hidden on every bind, so this list never shows the target user label.
        holder.item_comment_tv_commentToUser.setVisibility(View.GONE);
        //头像点击
        if (clickListener != null)
            holder.item_comment_cv_icon.setOnClickListener(new View.OnClickListener() {
                // Only set when a click listener existed at bind time; it reports this row's
                // position and item.
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v,position,item);
                }
            });
        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is first inflated.
     */
    class ViewHolder{
        private ImageView item_comment_iv_level;            //等级图标
        private CircleImageView item_comment_cv_icon;       //头像
        private GridView item_comment_gv_pic;               //展示图片
        private LinearLayout item_comment_ll_like;          //点赞，此处隐藏
        private TextView item_comment_tv_name;              //姓名
        private TextView item_comment_tv_time;              //时间
        private TextView item_comment_tv_content;
        private TextView item_comment_tv_commentToUser;
        private TextView item_comment_tv_commentToContent;
        private TextView item_comment_tv_reply;             //回复

        public ViewHolder(View convertView) {
            item_comment_iv_level = (ImageView) convertView.findViewById(R.id.item_comment_iv_level);
            item_comment_cv_icon = (CircleImageView) convertView.findViewById(R.id.item_comment_cv_icon);
            item_comment_gv_pic = (GridView) convertView.findViewById(R.id.item_comment_gv_pic);
            item_comment_ll_like = (LinearLayout) convertView.findViewById(R.id.item_comment_ll_like);

            // Hidden once per inflated row; getView never changes it, so recycled rows stay
            // without the like area.
            item_comment_ll_like.setVisibility(View.GONE);

            item_comment_tv_name = (TextView) convertView.findViewById(R.id.item_comment_tv_name);
            item_comment_tv_time = (TextView) convertView.findViewById(R.id.item_comment_tv_time);
            item_comment_tv_content = (TextView) convertView.findViewById(R.id.item_comment_tv_content);
            item_comment_tv_commentToUser = (TextView) convertView.findViewById(R.id.item_comment_tv_commentToUser);
            item_comment_tv_commentToContent = (TextView) convertView.findViewById(R.id.item_comment_tv_commentToContent);
            item_comment_tv_reply = (TextView) convertView.findViewById(R.id.item_comment_tv_reply);
        }
    }
}
