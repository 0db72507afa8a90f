/*
 * Holds the four views of one friend-list row, each looked up once in the constructor from the row
 * view passed in.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;

public class FriendListViewHolder{

    public ImageView friendlist_iv_icon;
    public TextView friendlist_tv_name;
    public TextView friendlist_tv_type;
    public CheckBox friendlist_checkbox;

    /**
     * Any id missing from the row layout leaves its field null, since findViewById returns null
     * for it.
     */
    public FriendListViewHolder(View view){
        friendlist_iv_icon = (ImageView) view.findViewById(R.id.friendlist_iv_icon);
        friendlist_tv_name = (TextView) view.findViewById(R.id.friendlist_tv_name);
        friendlist_tv_type = (TextView) view.findViewById(R.id.friendlist_tv_type);
        friendlist_checkbox = (CheckBox) view.findViewById(R.id.friendlist_checkbox);
    }

}
