/*
 * Binds comments to list rows: the poster's name, time, text, avatar and level badge, a grid of
 * attached pictures when there are any, and, when the comment answers another, that earlier
 * comment's poster, time and text. getItemViewType puts a comment with a received comment in type
 * 0 and one without in type 1, though both inflate the same layout. Taps on the avatar and on the
 * reply button go to OnIconClickListener and OnReplyListener; each is optional and is read at tap
 * time.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.commit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.ShowImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.commit.Commit;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommitLvAdapter extends MyBaseAdapter<Commit.CommitsBean> {

    private OnIconClickListener listener;
    private ViewHolder holder;
    private Context context;
    /**
     * Replaced on every bind that has pictures, so it only points at the adapter of the last such
     * row.
     */
    private ShowImageGvAdapter showImageGvAdapter;

    /**
     * Reports a tap on a row's reply button with the tapped view and that row's comment.
     */
    public interface OnReplyListener{
        void reply(View v,Commit.CommitsBean commit);
    }

    private OnReplyListener replyListener;

    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public CommitLvAdapter(List<Commit.CommitsBean> datas, Context context) {
        super(datas, context);
        this.context = context;

    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the list reuse a row only for a position of the same type. This
        // matters because type 1 hides the reply layout and nothing makes it visible again, so a
        // hidden layout must never reach a type 0 row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Commit.CommitsBean item = getItem(position);
        // A comment with no received comment is type 1; one that answers another is type 0.
        return item.getRecivedCommit()==null?1:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView==null){
            convertView = getInflater().inflate(R.layout.item_commit_lv,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Commit.CommitsBean item = getItem(position);
        // Every item needs a non-null post user, read here for the name, avatar and grade.
        holder.item_commit_tv_name.setText(item.getPostUser().getNickName());
        holder.item_commit_tv_time.setText(item.getAddDateDiff());
        holder.item_commit_tv_title.setText(item.getContent());

        Glide.with(context)
                .load(item.getPostUser().getUserAvatarSmall())
                .into(holder.item_commit_cv_icon);

        int gradeNum = item.getPostUser().getGradeNum();
        // Badges are looked up by grade minus one, so grade 1 uses Flag.level[0]; the grade must
        // be at least 1 and no more than the array's length.
        holder.item_commit_iv_level.setImageResource(Flag.level[gradeNum-1]);
        holder.item_commit_cv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.iconClick(v,item);
                }
            }
        });
        List<Commit.CommitsBean.FilesBean> files = item.getFiles();
        // A null list and an empty list both hide the grid.
        if (files==null||files.size()==0){
            holder.item_commit_gv_pic.setVisibility(View.GONE);
        }else{
            holder.item_commit_gv_pic.setVisibility(View.VISIBLE);
            // A fresh adapter on each bind holds only this row's pictures, so a recycled grid
            // never shows another row's images.
            showImageGvAdapter = new ShowImageGvAdapter(context);
            List<String> list = new ArrayList<>();
            for (Commit.CommitsBean.FilesBean file : files) {
                // Each name has its "[model]" marker replaced by "o", so "a_[model].jpg" becomes
                // "a_o.jpg".
                list.add(file.getFilename().replace("[model]","o"));
            }
            showImageGvAdapter.addAll(list);
            holder.item_commit_gv_pic.setAdapter(showImageGvAdapter);
        }
        if (type==0){
            // Builds two lines: the reply label with the received comment's poster name, then the
            // posted label with its relative time.
            holder.item_commit_tv_rePerson.setText("回复："+item.getRecivedCommit().getPostUser().getNickName()+"\n发表于:"+item.getRecivedCommit().getAddDateDiff());
            holder.item_commit_tv_reContent.setText(item.getRecivedCommit().getContent());
        }else{
            holder.item_commit_layout_re.setVisibility(View.GONE);
        }
        holder.item_commit_tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener!=null){
                    replyListener.reply(v,item);
                }
            }
        });
        return convertView;
    }
    /**
     * Reports a tap on a row's avatar with the tapped view and that row's comment.
     */
    public interface OnIconClickListener{
        void iconClick(View v,Commit.CommitsBean item);
    }




    /**
     * Holds the views of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        private CircleImageView item_commit_cv_icon;
        private ImageView item_commit_iv_level;
        private GridView item_commit_gv_pic;
        private TextView
                item_commit_tv_time,
                item_commit_tv_name,
                item_commit_tv_title,
                item_commit_tv_rePerson,
                item_commit_tv_reContent,
                item_commit_tv_reply;
        private RelativeLayout item_commit_layout_re;

        public ViewHolder(View view) {
            item_commit_layout_re = (RelativeLayout) view.findViewById(R.id.item_commit_layout_re);
            item_commit_cv_icon = (CircleImageView) view.findViewById(R.id.item_commit_cv_icon);
            item_commit_iv_level = (ImageView) view.findViewById(R.id.item_commit_iv_level);
            item_commit_gv_pic = (GridView) view.findViewById(R.id.item_commit_gv_pic);
            item_commit_tv_time = (TextView) view.findViewById(R.id.item_commit_tv_time);
            item_commit_tv_name = (TextView) view.findViewById(R.id.item_commit_tv_name);
            item_commit_tv_title = (TextView) view.findViewById(R.id.item_commit_tv_title);
            item_commit_tv_rePerson = (TextView) view.findViewById(R.id.item_commit_tv_rePerson);
            item_commit_tv_reContent = (TextView) view.findViewById(R.id.item_commit_tv_reContent);
            item_commit_tv_reply = (TextView) view.findViewById(R.id.item_commit_tv_reply);
        }
    }
}
