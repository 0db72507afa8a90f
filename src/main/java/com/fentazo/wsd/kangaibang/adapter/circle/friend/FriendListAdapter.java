/*
 * Binds GetFriend items to selectable rows from item_friendlist_lv, each with a checkbox,
 * nickname, disease names in 【】 brackets and an avatar. Checkbox states live in the static
 * isSelected map, keyed by list position. The constructor sets every position from 0 to
 * getCount()-1 to false. Because the map is static, every instance and outside code share it. A
 * new adapter resets only the positions it covers and leaves any higher keys in place.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.friend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.friend.GetFriend;
import com.fentazo.wsd.kangaibang.utils.FriendListViewHolder;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 可选择的好友
 */

public class FriendListAdapter extends MyBaseAdapter<GetFriend> {

    private Context context;
    /**
     * Shared holder field, reassigned on each getView call to the holder of the row being bound.
     */
    private FriendListViewHolder holder;
    //用来控制CheckBox的选中状况
    public static HashMap<Integer,Boolean> isSelected=new HashMap<Integer, Boolean>();

    public FriendListAdapter(List<GetFriend> list, Context context) {
        super(list, context);
        this.context=context;
        //初始化数据
        for (int i = 0; i <getCount(); i++) {
            isSelected.put(i, false);
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_friendlist_lv, null);
            holder = new FriendListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendListViewHolder) convertView.getTag();
        }

        GetFriend item = getItem(position);
        // isSelected must hold an entry for each position that is displayed, because the Boolean
        // it returns is unboxed for setChecked.
        holder.friendlist_checkbox.setChecked(isSelected.get(position));

        // For items without a post user, the name, disease text and avatar are cleared.
        if (item.getPostUser()!=null){
        holder.friendlist_tv_name.setText(item.getPostUser().getNickName());
        holder.friendlist_tv_type.setText("【"+item.getPostUser().getDiseaseNames()+"】");
        Glide.with(context).load(item.getPostUser().getUserAvatarSmall()).into(holder.friendlist_iv_icon);
        } else {
        holder.friendlist_tv_name.setText("");
        holder.friendlist_tv_type.setText("");
        // The cast selects the load(String) overload for the null model, so Glide clears any
        // avatar a recycled row was still showing.
        Glide.with(context).load((String) null).into(holder.friendlist_iv_icon);
        }

        return convertView;
    }


}
