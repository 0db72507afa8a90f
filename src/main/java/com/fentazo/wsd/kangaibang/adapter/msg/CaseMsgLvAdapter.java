/*
 * Renders case history comments in a ListView: each row shows the commenter's avatar, name, date,
 * text and grade icon, an optional grid of attached images, and, when the comment answers another
 * one, a box with that comment's author, date and text. Taps on the reply label and on the avatar
 * go to two optional listeners, set through setReply and setListener, each receiving the tapped
 * view and the bound item. Rows are recycled through a ViewHolder in the view tag, and every bind
 * that has files builds a new ShowImageGvAdapter for the row's grid.
 */
package com.fentazo.wsd.kangaibang.adapter.msg;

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
import com.fentazo.wsd.kangaibang.bean.msg.CaseMsg;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CaseMsgLvAdapter extends MyBaseAdapter<CaseMsg.CaseHistorysBean>{
    /**
     * Used to start Glide and to build each row's image grid adapter.
     */
    private Context context;
    /**
     * Shared field reassigned in every getView call, so it only refers to the row being bound.
     */
    private ViewHolder holder;
    /**
     * Called when a commenter's avatar is tapped, with the bound item.
     */
    public interface OnIconClickListener{
        void iconClick(View view,CaseMsg.CaseHistorysBean item);
    }
    /**
     * Called when a row's reply label is tapped, with the bound item.
     */
    public interface OnReplyListener{
        void reply(View view, CaseMsg.CaseHistorysBean item);
    }
    private OnIconClickListener listener;
    private OnReplyListener reply;

    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public void setReply(OnReplyListener reply) {
        this.reply = reply;
    }

    public CaseMsgLvAdapter(List<CaseMsg.CaseHistorysBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_commit_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();

        // Declared final so the click handlers created below capture this row's item.
        final CaseMsg.CaseHistorysBean item = getItem(position);

        //头像
        Glide.with(context.getApplicationContext()).load(item.getCommitUser().getUserAvatarSmall()).into(holder.item_commit_cv_icon);
        //姓名
        holder.item_commit_tv_name.setText(item.getCommitUser().getNickName());
        //时间
        holder.item_commit_tv_time.setText(item.getCommitDate());
        //内容
        holder.item_commit_tv_title.setText(item.getCommitContent());
        //等级
        int gradeNum = item.getCommitUser().getGradeNum();
        // Grades map to Flag.level with an offset of one, so grade 1 uses index 0 and grade 3 uses
        // index 2; the grade must lie between 1 and the array's length.
        holder.item_commit_iv_level.setImageResource(Flag.level[gradeNum -1]);
        //预定义展示图片集合
        List<CaseMsg.CaseHistorysBean.FilesBean> files = item.getFiles();

        // A null or empty file list hides the grid; any other list shows it again, which also
        // resets a recycled row whose grid was hidden.
        if (files == null || files.size() == 0)holder.item_commit_gv_pic.setVisibility(View.GONE);
        else{
            holder.item_commit_gv_pic.setVisibility(View.VISIBLE);
            //初始化适配器
            showImageGvAdapter = new ShowImageGvAdapter(context);
            // Each file name has the literal "[model]" replaced by "o" before it goes to the grid;
            // a name without that text is used as it is.
            List<String> url = new ArrayList<>();
            for (CaseMsg.CaseHistorysBean.FilesBean bean : files)
                url.add(bean.getFilename().replace("[model]", "o"));

            showImageGvAdapter.addAll(url);
            holder.item_commit_gv_pic.setAdapter(showImageGvAdapter);
        }



        //回复
        holder.item_commit_tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply handler is attached on every bind and reads the listener when tapped,
                // so a listener set after binding still receives the click.
                if (reply != null)
                    reply.reply(v,item);
            }
        });
        //头像点击事件
        if (listener != null)
            holder.item_commit_cv_icon.setOnClickListener(new View.OnClickListener() {
                // This handler is attached only when setListener was called before the row is
                // bound, and it calls the listener captured then.
                @Override
                public void onClick(View v) {
                    listener.iconClick(v,item);
                }
            });

        //回复内容
        if (item.getRecivedCommit() != null){
            // The box is shown only when a received commit exists and is hidden otherwise, so
            // recycled rows do not keep an old quote.
            holder.item_commit_layout_re.setVisibility(View.VISIBLE);
            // For an author A and a date D the text reads "回复：A", a line break, then "发表于：D".
            holder.item_commit_tv_rePerson.setText( "回复："+ item.getRecivedCommit().getCommitUser().getNickName()+"\n发表于："+item.getRecivedCommit().getCommitDate());
            holder.item_commit_tv_reContent.setText(item.getRecivedCommit().getCommitContent());
        }else
            holder.item_commit_layout_re.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Each bind with files replaces it with that row's new adapter.
     */
    private ShowImageGvAdapter showImageGvAdapter;
    /**
     * Holds the ten child views of a row so recycled rows skip findViewById.
     */
    class ViewHolder{
        private CircleImageView item_commit_cv_icon;        //头像
        private TextView item_commit_tv_name;               //姓名
        private TextView item_commit_tv_time;               //时间
        private TextView item_commit_tv_title;              //内容
        private ImageView item_commit_iv_level;             //等级Icon
        private GridView item_commit_gv_pic;                //图片

        private RelativeLayout item_commit_layout_re;       //有回复时显示
        private TextView item_commit_tv_rePerson;           //被回复人
        private TextView item_commit_tv_reContent;          //被回复内容

        private TextView item_commit_tv_reply;              //回复按钮

        public ViewHolder(View convertView) {
            item_commit_layout_re = (RelativeLayout) convertView.findViewById(R.id.item_commit_layout_re);
            item_commit_cv_icon = (CircleImageView) convertView.findViewById(R.id.item_commit_cv_icon);
            item_commit_iv_level = (ImageView) convertView.findViewById(R.id.item_commit_iv_level);
            item_commit_gv_pic = (GridView) convertView.findViewById(R.id.item_commit_gv_pic);
            item_commit_tv_time = (TextView) convertView.findViewById(R.id.item_commit_tv_time);
            item_commit_tv_name = (TextView) convertView.findViewById(R.id.item_commit_tv_name);
            item_commit_tv_title = (TextView) convertView.findViewById(R.id.item_commit_tv_title);
            item_commit_tv_rePerson = (TextView) convertView.findViewById(R.id.item_commit_tv_rePerson);
            item_commit_tv_reContent = (TextView) convertView.findViewById(R.id.item_commit_tv_reContent);
            item_commit_tv_reply = (TextView) convertView.findViewById(R.id.item_commit_tv_reply);
        }
    }
}
