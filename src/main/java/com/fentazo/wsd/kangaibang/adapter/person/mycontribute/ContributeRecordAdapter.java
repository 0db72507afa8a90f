/*
 * Fills one list row per invite record. getView either inflates a new row or reuses a recycled
 * one, and keeps the row's views in a ViewHolder stored as the view tag. It then copies the
 * record's points into the row and, when the nested user is present, that user's nickname, date
 * and avatar. The item list, the inflater and the context all come from MyBaseAdapter.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycontribute;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.integral.InviteCodes;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Friends who signed up with the user's invite code: avatar, nickname, sign-up date and the
 * points earned.
 */
public class ContributeRecordAdapter extends MyBaseAdapter<InviteCodes.InviteCodesBean> {

    public ContributeRecordAdapter(List<InviteCodes.InviteCodesBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets a ViewHolder stored as its tag, and a recycled row hands its holder back,
        // so findViewById runs once per inflated row instead of on every scroll.
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent leaves the root's layout_ attributes unapplied.
            convertView = getInflater().inflate(R.layout.item_rule_big_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InviteCodes.InviteCodesBean item = getItem(position);
        InviteCodes.InviteCodesBean.UserBean user = item.getUser();
        // The plus sign is prepended without checking the value, so an integral of 5 shows "+5".
        holder.ruleBig_tv_score.setText("+" + item.getIntegral());
        if (user != null) {
            holder.ruleBig_tv_name.setText(user.getNickName());
            holder.ruleBig_tv_time.setText(user.getAddDate());
        }
        // Glide loads the avatar through the application context. Without a user or an avatar URL,
        // the placeholder image is set instead, which replaces whatever a recycled row was
        // showing.
        if (user != null && Utils.isNotEmpty(user.getUserAvatarSmall())) {
            Glide.with(context.getApplicationContext()).load(user.getUserAvatarSmall()).into(holder.ruleBig_iv_icon);
        } else {
            holder.ruleBig_iv_icon.setImageResource(R.mipmap.no_person);
        }
        return convertView;
    }

    /**
     * Holds the four row views, looked up once when the row is inflated.
     */
    class ViewHolder {
        private ImageView ruleBig_iv_icon;
        private TextView ruleBig_tv_name;
        private TextView ruleBig_tv_score;
        private TextView ruleBig_tv_time;

        public ViewHolder(View view) {
            ruleBig_iv_icon = (ImageView) view.findViewById(R.id.ruleBig_iv_icon);
            ruleBig_tv_name = (TextView) view.findViewById(R.id.ruleBig_tv_name);
            ruleBig_tv_score = (TextView) view.findViewById(R.id.ruleBig_tv_score);
            ruleBig_tv_time = (TextView) view.findViewById(R.id.ruleBig_tv_time);
        }
    }
}
