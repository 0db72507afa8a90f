/*
 * Renders a topic detail list. Position 0 is a header built from the TopicContent set through
 * setTopicContent, and every later position is a reply built from the PostsesBean list. The header
 * is inflated again on each request and filled by setTopicData with the title, counts, time,
 * author, rich body, attached images, an essence mark, and a sign-up button for one category.
 * Reply rows are recycled through a ViewHolder and show their HTML content as plain text. Taps on
 * avatars, header images, the sign-up button and reply links go to the OnTopicContentListener set
 * through setListener.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.topic;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.PostsesBean;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicContent;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.xrichtext.XRichText;

import java.util.List;

public class TopicContentLvAdapter extends MyBaseAdapter<PostsesBean> {

    /**
     * Holder of the reply row bound most recently; it is rebound on every getView call for a reply
     * position.
     */
    private ViewHolder holder;
    /**
     * Views of the header inflated most recently. setTopicData writes into whatever header this
     * field points to, so getView must assign it before calling setTopicData.
     */
    private HeadView headView;
    private Context context;
    private OnTopicContentListener listener;
    /**
     * Null until setTopicContent runs; while it is null, the header is inflated but left unfilled.
     */
    private TopicContent topicContent;
    private boolean success = false;

    public void setListener(OnTopicContentListener listener) {
        this.listener = listener;
    }

    /**
     * Storing the topic and calling notifyDataSetChanged makes the list request position 0 again,
     * so the header is rebuilt with the new data.
     */
    public void setTopicContent(TopicContent topicContent) {
        this.topicContent = topicContent;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * onIconClick receives the user id of the tapped avatar, and onImageClick receives the
     * rewritten URL of the tapped header image.
     */
    public interface OnTopicContentListener {
        void onReply(View view, int position, PostsesBean postsesBean);
        void onIconClick(View view, int userId);
        void onBaomingClick(View view);
        void onImageClick(View view, String url);
    }

    public TopicContentLvAdapter(List<PostsesBean> list, Context context) {
        super(list, context);
        this.context = context;
    }


    @Override
    public int getViewTypeCount() {
        // Two view types give the list separate recycle pools, so a convertView handed to a reply
        // position always comes from a reply layout, and its tag is a ViewHolder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position of 0 or less is the header type; positions 1 and above are replies.
        if (position == 0 || position <= 0) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //区分头部
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // The header ignores convertView and is inflated again on every call, so the
                // picture container filled by setTopicData starts empty each time and does not
                // collect duplicates.
                convertView = getInflater().inflate(R.layout.head_topic_content, null);
                headView = new HeadView(convertView);
                if (topicContent != null) {
                    setTopicData();
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_topic_comment_lv, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Reply rows read the list at the same index as their position.
                PostsesBean item = getItem(position);

                //处理数据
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

                    //等级图片设置
                    int gradeNum = item.getUser().getGradeNum();
                    // Grades are 1-based: grade 2 uses Flag.level[1], so gradeNum must lie between
                    // 1 and Flag.level.length.
                    holder.item_comment_iv_level.setImageResource(Flag.level[gradeNum - 1]);
                } else {
                    holder.item_comment_tv_name.setText("");
                    // Loading null clears the avatar, so a recycled row without a user does not
                    // show the previous author's picture.
                    Glide.with(context)
                            .load((String) null)
                            .into(holder.item_comment_cv_icon);
                    holder.item_comment_iv_level.setImageDrawable(null);
                }

                holder.item_comment_tv_time.setText(item.getAddDateDiffNow());
                // Html.fromHtml with FROM_HTML_MODE_LEGACY parses the stored HTML, and toString
                // drops the styling spans, so only plain text is shown; for example "<b>hi</b>"
                // displays as "hi". This overload requires API 24.
                String s = Html.fromHtml(item.getPostContent(), Html.FROM_HTML_MODE_LEGACY).toString();
                holder.item_comment_tv_content.setText(s);

                PostsesBean.RecivedPostsBean recivedPosts = item.getRecivedPosts();
                if (recivedPosts != null) {
                    holder.item_comment_layout.setVisibility(View.VISIBLE);

                    //处理用户名
                    if (recivedPosts.getUser() != null) {
                        holder.item_comment_tv_commentToUser.setText("回复：" + recivedPosts.getUser().getNickName()
                                + "\n发表于：" + recivedPosts.getAddDateStr());
                    }


                    String s1 = Html.fromHtml(recivedPosts.getPostContent(), Html.FROM_HTML_MODE_LEGACY).toString();
                    holder.item_comment_tv_commentToContent.setText(s1);
                } else {
                    holder.item_comment_layout.setVisibility(View.GONE);
                }

                //处理回复监听
                holder.item_comment_tv_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.onReply(v, position, item);
                        }
                    }
                });

                //用户头像
                holder.item_comment_cv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The author's id is read at tap time from the item captured for this
                            // row.
                            int userId = item.getUserId();
                            listener.onIconClick(v,userId);
                        }
                    }
                });
                break;
        }

        return convertView;
    }

    private void setTopicData() {
        // The sign-up button is shown only when the topic's category id equals 3.
        if (topicContent.getCategoryCategoryId() == 3) {
            headView.head_topic_tv_baoming.setVisibility(View.VISIBLE);
        } else {
            headView.head_topic_tv_baoming.setVisibility(View.GONE);

        }

        //报名的志愿者
        headView.head_topic_tv_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBaomingClick(v);
            }
        });


        //是否有图片
        List<TopicContent.UploadedFilesBean> uploadedFiles = topicContent.getUploadedFiles();
        // Each attachment becomes its own ImageView, inflated against the picture container
        // without attaching and then added explicitly; an empty list hides the container instead.
        if (uploadedFiles.size() != 0) {
            headView.head_topic_layout_pic.setVisibility(View.VISIBLE);

            for (TopicContent.UploadedFilesBean uploadedFilesBean :
                    uploadedFiles) {
                ImageView view = (ImageView) LayoutInflater.from(context)
                        .inflate(R.layout.item_big_imageview, headView.head_topic_layout_pic, false);
                // Declared final so the click listener below can capture the URL built for this
                // image; the literal "[model]" is replaced with "o".
                final String url = uploadedFilesBean.getFilename().replace("[model]", "o");
                Glide.with(context)
                        .load(url)
                        .into(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClick(v,url);
                        }
                    }
                });
                headView.head_topic_layout_pic.addView(view);
            }
        } else {
            headView.head_topic_layout_pic.setVisibility(View.GONE);
        }

        //加精与否
        if (topicContent.isCreamed()) {
            headView.head_topic_iv_jing.setVisibility(View.VISIBLE);
        } else {
            headView.head_topic_iv_jing.setVisibility(View.GONE);
        }

        //处理用户名和等级
        if (topicContent.getUser() != null
                && Utils.isNotEmpty(topicContent.getUser().getNickName())) {
            // The name and level are set only when the author exists and has a non-empty nickname;
            // otherwise the newly inflated header keeps its layout defaults.
            headView.head_topic_tv_userName.setText(
                    topicContent.getUser().getNickName());


            int gradeNum = topicContent.getUser().getGradeNum();
            // The grade must lie between 1 and Flag.level.length, because grade 1 maps to index 0.
            headView.head_topic_iv_level.setImageResource(Flag.level[gradeNum - 1]);
        }
        headView.head_topic_tv_title.setText(topicContent.getTopicName());
        // Concatenating with "" turns the counts into text rather than string resource ids.
        headView.head_topic_tv_readcount.setText("" + topicContent.getViews());
        headView.head_topic_tv_discusscount.setText("" + topicContent.getCommits());
        headView.head_topic_tv_time.setText(topicContent.getAddDateDiffNow());

        //处理html
        Log.i("ruin", "html--" + topicContent.isIsHtml());
        // The body is passed to the XRichText view as it is; the isIsHtml flag is only logged and
        // does not choose a path here.
        headView.head_topic_wv_content.text(topicContent.getTopicContent());

        //处理头像
        if (topicContent.getUser() != null) {
            Glide.with(context)
                    .load(topicContent.getUser().getUserAvatarSmall())
                    .into(headView.head_topic_cv_userIcon);
        }

        // Copied into a final local so the avatar listener reports the topic author's id.
        final int topicUserId = topicContent.getUserId();
        headView.head_topic_cv_userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIconClick(v,topicUserId);
                }
            }
        });

    }


    /**
     * Looks up the header's child views once for each inflated header.
     */
    class HeadView {
        private ImageView head_topic_iv_jing;
        private CircleImageView head_topic_cv_userIcon;
        private LinearLayout head_topic_layout_pic;
        private ImageView head_topic_iv_level;
        private TextView head_topic_tv_userName;
        private TextView head_topic_tv_time;
        private TextView head_topic_tv_title;
        private XRichText head_topic_wv_content;
        private TextView head_topic_tv_baoming;
        private TextView head_topic_tv_readcount;
        private TextView head_topic_tv_discusscount;


        public HeadView(View view) {
            head_topic_cv_userIcon = (CircleImageView) view.findViewById(R.id.head_topic_cv_userIcon);
            head_topic_layout_pic = (LinearLayout) view.findViewById(R.id.head_topic_layout_pic);
            head_topic_iv_jing = (ImageView) view.findViewById(R.id.head_topic_iv_jing);
            head_topic_iv_level = (ImageView) view.findViewById(R.id.head_topic_iv_level);
            head_topic_tv_userName = (TextView) view.findViewById(R.id.head_topic_tv_userName);
            head_topic_tv_time = (TextView) view.findViewById(R.id.head_topic_tv_time);
            head_topic_tv_title = (TextView) view.findViewById(R.id.head_topic_tv_title);
            head_topic_wv_content = (XRichText) view.findViewById(R.id.head_topic_wv_content);
            head_topic_tv_baoming = (TextView) view.findViewById(R.id.head_topic_tv_baoming);
            head_topic_tv_readcount = (TextView) view.findViewById(R.id.head_topic_tv_readcount);
            head_topic_tv_discusscount = (TextView) view.findViewById(R.id.head_topic_tv_discusscount);


        }
    }

    /**
     * Caches a reply row's child views, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private RelativeLayout item_comment_layout;
        private CircleImageView item_comment_cv_icon;
        private ImageView item_comment_iv_level;
        private TextView item_comment_tv_name;
        private TextView item_comment_tv_time;
        private TextView item_comment_tv_content;
        private TextView item_comment_tv_commentToUser;
        private TextView item_comment_tv_commentToContent;
        private TextView item_comment_tv_reply;

        public ViewHolder(View view) {
            item_comment_layout = (RelativeLayout) view.findViewById(R.id.item_comment_layout);
            item_comment_cv_icon = (CircleImageView) view.findViewById(R.id.item_comment_cv_icon);
            item_comment_iv_level = (ImageView) view.findViewById(R.id.item_comment_iv_level);
            item_comment_tv_name = (TextView) view.findViewById(R.id.item_comment_tv_name);
            item_comment_tv_time = (TextView) view.findViewById(R.id.item_comment_tv_time);
            item_comment_tv_content = (TextView) view.findViewById(R.id.item_comment_tv_content);
            item_comment_tv_commentToUser = (TextView) view.findViewById(R.id.item_comment_tv_commentToUser);
            item_comment_tv_commentToContent = (TextView) view.findViewById(R.id.item_comment_tv_commentToContent);
            item_comment_tv_reply = (TextView) view.findViewById(R.id.item_comment_tv_reply);

        }


    }
}
