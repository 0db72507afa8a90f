/*
 * Binds GetFriend items to rows from item_friendlist_lv, the same layout FriendListAdapter uses,
 * through its own ViewHolder. Each row shows the post user's nickname, disease names in 【】
 * brackets and an avatar loaded by Glide. Each inflated row keeps its holder in its tag so it can
 * be reused.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.friend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.friend.GetFriend;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class TixingFriendLvAdapter extends MyBaseAdapter<GetFriend> {

    private Context context;
    /**
     * Shared holder field, reassigned on each getView call to the holder of the row being bound.
     */
    private ViewHolder holder;

    public TixingFriendLvAdapter(List<GetFriend> list, Context context) {
        super(list, context);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_friendlist_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetFriend item = getItem(position);
        // getPostUser() is dereferenced with no null check, so every item must carry a post user.
        holder.friendlist_tv_name.setText(item.getPostUser().getNickName());
        holder.friendlist_tv_type.setText("【"+item.getPostUser().getDiseaseNames()+"】");
        Glide.with(context).load(item.getPostUser().getUserAvatarSmall()).into(holder.friendlist_iv_icon);

        return convertView;
    }

    /**
     * Caches the four views of one row, looked up once when the row is inflated. The fields are
     * public.
     */
    class ViewHolder {
        public ImageView friendlist_iv_icon;
        public TextView friendlist_tv_name;
        public TextView friendlist_tv_type;
        public CheckBox friendlist_checkbox;

        public ViewHolder(View v) {
            friendlist_iv_icon = (ImageView) v.findViewById(R.id.friendlist_iv_icon);
            friendlist_tv_name = (TextView) v.findViewById(R.id.friendlist_tv_name);
            friendlist_tv_type = (TextView) v.findViewById(R.id.friendlist_tv_type);
            friendlist_checkbox = (CheckBox) v.findViewById(R.id.friendlist_checkbox);

        }
    }

}
