/*
 * Binds FindFriend.UsersBean items to medal rows from item_friendmedal, showing nickname, disease
 * names, a grade image from Flag.level, the small avatar and a medal image. Both images are loaded
 * by Glide using the context inherited from MyBaseAdapter. The holder is a local variable here and
 * is kept only in each row's tag.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.friend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.friend.FindFriend;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * 亲友团勋章
 */

public class FriendMedalLvAdpater extends MyBaseAdapter<FindFriend.UsersBean> {

    public FriendMedalLvAdpater(List<FindFriend.UsersBean> list, Context context) {
        super(list, context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Local rather than a field, so the holder is fetched from the row being bound on each
        // call.
        ViewHolder holder;
        if (convertView==null){
            convertView=getInflater().inflate(R.layout.item_friendmedal,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        FindFriend.UsersBean item = getItem(position);
        holder.item_friendmedal_tv_name.setText(item.getNickName());
        // The two spaces are appended to the text. A null disease name would appear as "null"
        // followed by the spaces, because of string concatenation.
        holder.item_friendmedal_tv_type.setText(item.getDiseaseNames()+"  ");

        // Grade n uses Flag.level[n-1], so grade 2 shows Flag.level[1]. Grade 0 clears the level
        // image on this pass.
        int gradeNum = item.getGradeNum();
        if (gradeNum!=0)
        holder.item_friendmedal_iv_level.setImageResource(Flag.level[gradeNum-1]);
        else
        holder.item_friendmedal_iv_level.setImageDrawable(null);

        Glide.with(context).load(item.getUserAvatarSmall()).into(holder.item_friendmedal_cv_icon);
        // getMedals() is passed to Glide as the load model for the medal image view.
        Glide.with(context).load(item.getMedals()).into(holder.item_friendmedal_iv_medal);
        return convertView;
    }

    /**
     * Holds the five views of one inflated row. Here the avatar view is typed as a plain
     * ImageView.
     */
    class  ViewHolder{
        private ImageView item_friendmedal_cv_icon;
        private ImageView item_friendmedal_iv_level;
        private ImageView item_friendmedal_iv_medal;
        private TextView item_friendmedal_tv_name;
        private TextView item_friendmedal_tv_type;

        public ViewHolder(View v) {
            item_friendmedal_cv_icon= (ImageView) v.findViewById(R.id.item_friendmedal_cv_icon);
            item_friendmedal_iv_level= (ImageView) v.findViewById(R.id.item_friendmedal_iv_level);
            item_friendmedal_iv_medal= (ImageView) v.findViewById(R.id.item_friendmedal_iv_medal);
            item_friendmedal_tv_name= (TextView) v.findViewById(R.id.item_friendmedal_tv_name);
            item_friendmedal_tv_type= (TextView) v.findViewById(R.id.item_friendmedal_tv_type);

        }
    }
}
