/*
 * Binds topic-feed rows from TopicsBean items: title, relative posting time, the poster's nickname
 * (shortened when long), disease text, an optional topic token with its tag icon, avatar and medal
 * images, view and comment counts, and up to three attached images. The attached images go into a
 * nested GridView backed by a new TopicImageGvAdapter created on every bind. Taps on the avatar
 * are passed to an optional IconCallBack with the poster's user id. Row views are recycled through
 * a holder kept in the view tag, and each bind sets visibility in both directions so nothing from
 * a previous topic remains.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.callback.IconCallBack;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewTopicLvAdapter extends MyBaseAdapter<TopicsBean> {
    private ViewHolder holder;
    private IconCallBack iconCallBack;
    private boolean isFullVideo;

    public NewTopicLvAdapter(List<TopicsBean> mList, Context context) {
        super(mList, context);
    }

    /**
     * Optional: while it is null, avatar taps do nothing, because the click handler checks it
     * first.
     */
    public void setIconCallBack(IconCallBack iconCallBack) {
        this.iconCallBack = iconCallBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_new_topic_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TopicsBean bean = getItem(position);
        holder.item_ntopic_tv_title.setText(bean.getTopicNameWithToken());
        holder.item_ntopic_tv_time.setText(bean.getAddDateDiffNow()); //分享时间，相差多久

        String nickName = bean.getUser().getNickName();
        // Names shorter than 15 characters are shown as they are; longer ones keep the first 14
        // characters and gain "...", so a 20-character name becomes 14 characters plus "..." and a
        // 14-character name is shown whole.
        int length = nickName.length();
        if (length < 15) {
            holder.item_ntopic_tv_name.setText(nickName + "");
        } else {
            //开始位置和结束位置，包头不包尾
            nickName = nickName.substring(0, 14);
            holder.item_ntopic_tv_name.setText(nickName + "...");
        }

        holder.item_ntopic_tv_disease.setText(bean.getDiseaseIssues());

        // TextUtils.isEmpty treats null and "" the same, so the token label and its tag icon are
        // shown together only when a token exists and hidden together otherwise.
        if (!TextUtils.isEmpty(bean.getTopicToken())) {
            holder.item_ntopic_tv_type.setText(bean.getTopicToken());
            holder.item_ntopic_tv_type.setVisibility(View.VISIBLE);
            holder.item_ntopic_iv_tag.setVisibility(View.VISIBLE);
        } else {
            holder.item_ntopic_tv_type.setVisibility(View.GONE);
            holder.item_ntopic_iv_tag.setVisibility(View.GONE);
        }

        String userAvatarSmall = bean.getUser().getUserAvatarSmall();
        // The application context ties these loads to the app rather than to the current screen,
        // so Glide does not follow the screen's lifecycle for them.
        Glide.with(context.getApplicationContext()).load(userAvatarSmall)
                .into(holder.item_ntopic_iv_icon);

        Glide.with(context.getApplicationContext()).load(bean.getUser().getMedals())
                .into(holder.item_ntopic_iv_medal);

        // Appending "" always produces a String, so setText is never handed a bare int, which
        // Android would read as a string resource id.
        holder.item_ntopic_tv_readnum.setText(bean.getViews() + "");
        holder.item_ntopic_tv_discuss.setText(bean.getCommits() + "");

        List<TopicsBean.UploadedFilesBean> imgList = bean.getUploadedFiles();
        List<TopicsBean.UploadedFilesBean> dataList = new ArrayList<>();
        // A null or empty list hides the image grid entirely, so a recycled row does not show the
        // previous topic's pictures.
        if (imgList == null || imgList.size() == 0) {
            holder.item_ntopic_gv_image.setVisibility(View.GONE);
        } else {
            holder.item_ntopic_gv_image.setVisibility(View.VISIBLE);
            // At most three images are shown: a topic with 5 images shows the first three, one
            // with 2 shows both.
            if (imgList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    dataList.add(imgList.get(i));
                }
            } else {
                dataList.addAll(imgList);
            }
            // A fresh adapter per bind means the nested grid never shares data with another row;
            // it starts empty and is given the trimmed list after it is attached.
            TopicImageGvAdapter adapter = new TopicImageGvAdapter(new ArrayList<TopicsBean.UploadedFilesBean>(), context);
            holder.item_ntopic_gv_image.setAdapter(adapter);
            adapter.addAll(dataList);
        }

        // The final bean is captured, so a tap reports the user id of the topic this row is bound
        // to now, not an earlier one.
        holder.item_ntopic_iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconCallBack != null) {
                    iconCallBack.iconClick(v, bean.getUserId());
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the child views of one item_new_topic_lv row, looked up once when the row is inflated.
     */
    class ViewHolder {
        private ImageView item_ntopic_iv_medal;  //勋章
        private CircleImageView item_ntopic_iv_icon;
        private ImageView item_ntopic_iv_tag;

        private TextView item_ntopic_tv_name;
        private TextView item_ntopic_tv_disease;
        private TextView item_ntopic_tv_title;
        private TextView item_ntopic_tv_time;
        private TextView item_ntopic_tv_type;
        private TextView item_ntopic_tv_readnum;
        private TextView item_ntopic_tv_discuss;
        private GridView item_ntopic_gv_image;

        public ViewHolder(View view) {
            item_ntopic_iv_medal = view.findViewById(R.id.item_ntopic_iv_medal);
            item_ntopic_iv_tag = view.findViewById(R.id.item_ntopic_iv_tag);
            item_ntopic_iv_icon = view.findViewById(R.id.item_ntopic_iv_icon);
            item_ntopic_tv_name = view.findViewById(R.id.item_ntopic_tv_name);
            item_ntopic_tv_disease = view.findViewById(R.id.item_ntopic_tv_disease);
            item_ntopic_tv_title = view.findViewById(R.id.item_ntopic_tv_title);
            item_ntopic_tv_type = view.findViewById(R.id.item_ntopic_tv_type);
            item_ntopic_tv_readnum = view.findViewById(R.id.item_ntopic_tv_readnum);
            item_ntopic_tv_discuss = view.findViewById(R.id.item_ntopic_tv_discuss);
            item_ntopic_tv_time = view.findViewById(R.id.item_ntopic_tv_time);
            item_ntopic_gv_image = view.findViewById(R.id.item_ntopic_gv_image);
            // The nested image grid is made non-clickable, unpressed and disabled so that it does
            // not act on taps itself.
            item_ntopic_gv_image.setClickable(false);
            item_ntopic_gv_image.setPressed(false);
            item_ntopic_gv_image.setEnabled(false);
        }
    }
}
