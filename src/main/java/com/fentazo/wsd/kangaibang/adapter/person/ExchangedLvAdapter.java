/*
 * Binds user entries to list rows showing avatar, nickname, grade badge and a one-line summary of
 * diseases, stage and, when present, the diagnosis age text. getView inflates or reuses a row and
 * fills it from the entry at that position. It also wires the avatar so that a tap passes the
 * entry's user id to the listener set through setListener.
 */
package com.fentazo.wsd.kangaibang.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.ExchangedCase;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.List;

public class ExchangedLvAdapter extends MyBaseAdapter<ExchangedCase.UserInfosBean> {
    /**
     * Shadows the superclass's context field with the same constructor argument; the image load in
     * getView reads this one.
     */
    private Context context;
    private ViewHolder holder;
    /**
     * Null until setListener is called; it is checked at tap time, so taps before then are
     * ignored.
     */
    private OnIconListener listener;

    public void setListener(OnIconListener listener) {
        this.listener = listener;
    }

    public interface OnIconListener{
        void iconClick(View v, int userId);
    }
    public ExchangedLvAdapter(List<ExchangedCase.UserInfosBean> listDate, Context context) {
        super(listDate, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = getInflater().inflate(R.layout.item_findfriend_lv,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final ExchangedCase.UserInfosBean item = getItem(position);
        String userAvatarSmall = item.getUserAvatarSmall();
        Glide.with(context.getApplicationContext()).load(userAvatarSmall).into(holder.item_findFriend_cv_icon);
        holder.item_findFriend_tv_name.setText(item.getNickName());
        // gradeNum is a 1-based index into Flag.level: grade 1 picks the first badge, grade 3 the
        // third.
        holder.item_findFriend_iv_level.setImageResource(Flag.level[item.getGradeNum()-1]);
        // Parts are separated by four spaces; for example, diseases "A" and stage "B" give "A
        // B", and an age text "2" appends "    癌龄2" only when Utils.isNotEmpty accepts it.
        String detail = item.getDiseaseNames() + "    " + item.getByStagesName();
        if (Utils.isNotEmpty(item.getDiagnosisAgeStr())){
            detail += "    癌龄" + item.getDiagnosisAgeStr();
        }
        holder.item_findFriend_tv_type.setText(detail);
        // The listener is replaced on each bind and captures this position's entry, so a reused
        // row reports the user it currently shows.
        holder.item_findFriend_cv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.iconClick(v,item.getUserId());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private CircleImageView item_findFriend_cv_icon;
        private TextView item_findFriend_tv_name;
        private ImageView item_findFriend_iv_level;
        private TextView item_findFriend_tv_type;
        public ViewHolder(View convertView){
            item_findFriend_cv_icon = (CircleImageView) convertView.findViewById(R.id.item_findFriend_cv_icon);
            item_findFriend_tv_name = (TextView) convertView.findViewById(R.id.item_findFriend_tv_name);
            item_findFriend_iv_level = (ImageView) convertView.findViewById(R.id.item_findFriend_iv_level);
            item_findFriend_tv_type = (TextView) convertView.findViewById(R.id.item_findFriend_tv_type);
        }
    }
}
