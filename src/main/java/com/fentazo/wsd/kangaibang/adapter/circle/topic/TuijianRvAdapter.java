/*
 * Binds topic items to RecyclerView cards showing a cover image, the poster's avatar and nickname,
 * the title, the content text and the view count. getHolder inflates a card and wraps its views in
 * the inner ViewHolder, and setDate fills that holder for a position. A tap on the cover image
 * goes to the base class's onItemClickListener with the position and the item.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;
import com.fentazo.wsd.kangaibang.utils.base.BaseViewHolder;

import java.util.List;

public class TuijianRvAdapter extends BaseRecyclerAdapter<TopicsBean> {

    public TuijianRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setDate(BaseViewHolder holderD, final int position) {
        ViewHolder holder = (ViewHolder) holderD;
        final TopicsBean item = getItem(position);
        // The cover uses only the small file name of the first uploaded file. It is hidden when
        // there are no files or that name is empty, and hiding it on those paths clears a cover
        // that a recycled card still shows.
        List<TopicsBean.UploadedFilesBean> uploadedFiles = item.getUploadedFiles();
        if (uploadedFiles != null && uploadedFiles.size() != 0){
            String filenameSmall = uploadedFiles.get(0).getFilenameSmall();
            if (!TextUtils.isEmpty(filenameSmall)){
                holder.item_topictj_iv_icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(filenameSmall).into(holder.item_topictj_iv_icon);
            }else{
                holder.item_topictj_iv_icon.setVisibility(View.GONE);
            }
        }else{
            holder.item_topictj_iv_icon.setVisibility(View.GONE);
        }
        // item.getUser() is used without a check here and below, so every item bound must carry a
        // user.
        Glide.with(context).load(item.getUser().getUserAvatarSmall()).into(holder.item_topictj_iv_usericon);
        holder.item_topictj_tv_title.setText(item.getTopicName());
        holder.item_topictj_tv_content.setText(item.getTopicContent());
        holder.item_topictj_tv_name.setText(item.getUser().getNickName());
        // The count is followed by a fixed label, so 12 views produce text beginning with 12 and
        // then that label.
        holder.item_topictj_tv_look.setText(item.getViews()+"浏览");

        holder.item_topictj_iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClickListener is called without a null check, so it must be set before a
                // cover can be tapped.
                onItemClickListener.onItemClick(v, position, item);
            }
        });
    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the card gets layout params from the
        // RecyclerView, which adds the view itself.
        View inflate = inflater.inflate(R.layout.item_topic_tuijian_rv, parent, false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends BaseViewHolder {
        private ImageView item_topictj_iv_icon;
        private ImageView item_topictj_iv_usericon;
        private TextView item_topictj_tv_title;
        private TextView item_topictj_tv_content;
        private TextView item_topictj_tv_name;
        private TextView item_topictj_tv_look;

        public ViewHolder(View view) {
            super(view);
            item_topictj_iv_icon = (ImageView) view.findViewById(R.id.item_topictj_iv_icon);
            item_topictj_iv_usericon = (ImageView) view.findViewById(R.id.item_topictj_iv_usericon);
            item_topictj_tv_title = (TextView) view.findViewById(R.id.item_topictj_tv_title);
            item_topictj_tv_content = (TextView) view.findViewById(R.id.item_topictj_tv_content);
            item_topictj_tv_name = (TextView) view.findViewById(R.id.item_topictj_tv_name);
            item_topictj_tv_look = (TextView) view.findViewById(R.id.item_topictj_tv_look);

        }
    }
}
