/*
 * Binds reminder entries into rows of a shared comment layout, showing the reminding user's
 * nickname, avatar and grade icon plus the topic date and content. Callers register an
 * OnReplyListener and an OnClickListener through the setters. getView attaches them to the reply
 * text and the avatar only if they are non-null at bind time, so they must be set before rows are
 * bound. ViewHolder caches each row's child views on the row's tag, and getView hides the layout
 * parts this list does not use.
 */
package com.fentazo.wsd.kangaibang.adapter.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.msg.circle.Remind;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.List;

public class RemindMsgLvAdapter extends MyBaseAdapter <Remind.RemindsBean> {
    /**
     * Reassigned on every getView call, so it only refers to the row being bound in the current
     * call.
     */
    private ViewHolder holder;
    private Context context;

    private OnReplyListener listener ;
    private OnClickListener clickListener ;

    public RemindMsgLvAdapter(List<Remind.RemindsBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(OnReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null view means no recycled row is available, so one is inflated and its holder stored
        // as the tag. Otherwise the tag set here earlier is reused.
        if (view == null) {
            view = getInflater().inflate(R.layout.item_topic_comment_lv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any exception while binding is only printed and the view is still returned. Views not
        // yet set then keep whatever a recycled row showed. Grades are 1-based: grade 1 selects
        // Flag.level[0], and a grade of 0 throws and ends up here.
        try {

            final Remind.RemindsBean item = getItem(position);

            //调用方法填充数据
            holder.item_comment_tv_name.setText(item.getRemindUser().getNickName());
            holder.item_comment_tv_time.setText(item.getTopicDate());
            holder.item_comment_tv_content.setText(item.getTopicContent() );

            //头像

            Glide.with(context ).load( item.getRemindUser().getUserAvatarSmall() ).into(holder.item_comment_cv_icon);

            //评论的用户等级
            holder.item_comment_iv_level.setImageResource( Flag.level[ item.getRemindUser().getGradeNum() - 1 ]  );

            //调用回复点击事件
            if (listener != null) {
                holder.item_comment_tv_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and item are captured at bind time, so a click reports the row
                        // this view was last bound to.
                        listener.onReply(v, position , item );
                    }
                });
            }

            //调用用户信息点击事件
            if (clickListener != null) {
                holder.item_comment_cv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onClick(v, position , item );
                    }
                });
            }

            // Hidden on every bind so this list never shows the comment layout or the picture
            // grid, even in a recycled view.
            holder.item_comment_layout.setVisibility( View.GONE );

            holder.item_comment_gv_pic.setVisibility( View.GONE );

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * 回复的点击事件
     */
    public interface OnReplyListener {
        /**
         * Receives the clicked reply view, the row position and that row's bean.
         */
        void onReply(View v, int position, Remind.RemindsBean remindsBean);
    }

    /**
     * 用户的点击事件
     */
    public interface OnClickListener{
        void onClick(View v, int position, Remind.RemindsBean remindsBean);
    }

    /**
     * Looks up each child view once per inflated row. The like row is hidden here only, since
     * getView never changes its visibility.
     */
    class ViewHolder {

        private RelativeLayout item_comment_layout;

        private ImageView item_comment_iv_level;
        private CircleImageView item_comment_cv_icon;
        private TextView item_comment_tv_name;
        private TextView item_comment_tv_time;
        private TextView item_comment_tv_reply;
        private TextView item_comment_tv_content;
        private GridView item_comment_gv_pic ;
        private LinearLayout item_comment_ll_like ;

        public ViewHolder(View v) {

            item_comment_layout = (RelativeLayout)v.findViewById( R.id.item_comment_layout );

            item_comment_iv_level = (ImageView) v.findViewById(R.id.item_comment_iv_level);
            item_comment_cv_icon = (CircleImageView) v.findViewById(R.id.item_comment_cv_icon);
            item_comment_gv_pic = (GridView) v.findViewById(R.id.item_comment_gv_pic);
            item_comment_ll_like =(LinearLayout) v.findViewById(R.id.item_comment_ll_like);
            item_comment_ll_like.setVisibility( View.GONE );
            item_comment_tv_name = (TextView) v.findViewById(R.id.item_comment_tv_name);
            item_comment_tv_time = (TextView) v.findViewById(R.id.item_comment_tv_time);
            item_comment_tv_content = (TextView)v.findViewById(R.id.item_comment_tv_content) ;
            item_comment_tv_reply = (TextView)v.findViewById( R.id.item_comment_tv_reply )  ;

        }
    }
}
