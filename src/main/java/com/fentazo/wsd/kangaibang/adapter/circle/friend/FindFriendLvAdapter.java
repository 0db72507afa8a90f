/*
 * Binds each FindFriend.UsersBean from the list to a row inflated from item_findfriend_lv, showing
 * nickname, disease names, a grade image and the small avatar. MyBaseAdapter supplies the inflater
 * and getItem. Each inflated row keeps a ViewHolder in its tag, so recycled rows skip the
 * findViewById lookups.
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
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.List;

/**
 * 查找好友
 */
public class FindFriendLvAdapter extends MyBaseAdapter<FindFriend.UsersBean> {

    private Context context;
    /**
     * One holder field is shared across getView calls and reassigned on each call, so it only
     * refers to the row currently being bound.
     */
    private  ViewHolder holder;
    public FindFriendLvAdapter(List<FindFriend.UsersBean> list, Context context) {
        super(list, context);
        this.context=context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means the ListView has no row to recycle, so a new row is inflated
        // and its holder is attached as the tag. Otherwise the holder saved on the recycled row is
        // reused.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_findfriend_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FindFriend.UsersBean item = getItem(position);
        // Every field is set on every call, so a recycled row never shows data left over from the
        // item it showed before.
        holder.item_findFriend_tv_name.setText(item.getNickName());
    // 病种
        String diseaseNames = item.getDiseaseNames();
        holder.item_findFriend_tv_type.setText(diseaseNames);

        // Grade n uses Flag.level[n-1], so grade 3 shows Flag.level[2]. Grade 0 clears the level
        // image.
        int medal = item.getGradeNum();
       if (medal!=0)
       holder.item_findFriend_iv_level.setImageResource(Flag.level[medal-1]);
       else
       holder.item_findFriend_iv_level.setImageDrawable(null);

        // Glide loads the small avatar URL into the circular view of this row, replacing whatever
        // image the recycled row was showing.
        Glide.with(context).load(item.getUserAvatarSmall()).into(holder.item_findFriend_cv_icon);
        return convertView;
    }

    /**
     * Caches the four views of one inflated row, looked up once in the constructor.
     */
    class ViewHolder {
        private CircleImageView item_findFriend_cv_icon;
        private TextView item_findFriend_tv_name;
        private TextView item_findFriend_tv_type;
        private ImageView item_findFriend_iv_level;
        public ViewHolder(View v) {
            item_findFriend_cv_icon = (CircleImageView) v.findViewById(R.id.item_findFriend_cv_icon);
            item_findFriend_tv_name = (TextView) v.findViewById(R.id.item_findFriend_tv_name);
            item_findFriend_tv_type = (TextView) v.findViewById(R.id.item_findFriend_tv_type);
            item_findFriend_iv_level = (ImageView) v.findViewById(R.id.item_findFriend_iv_level);
           }
    }
}
