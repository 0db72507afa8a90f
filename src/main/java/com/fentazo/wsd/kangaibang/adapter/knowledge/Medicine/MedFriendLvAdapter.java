/*
 * Binds users' profiles to rows of item_medfriend_lv: a round avatar, the nickname, a line of
 * disease details, the medicines used and a level badge. The ListView recycles row views; each
 * keeps a ViewHolder in its tag, so the child views are found once per row view. The avatar is
 * loaded through Glide with the application context, and the badge image is picked from the
 * Flag.level table by the user's grade.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.Medicine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.medicine.MedicineFriend;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.List;

public class MedFriendLvAdapter extends MyBaseAdapter<MedicineFriend.UserInfosBean> {


    private ViewHolder holder;
    /**
     * Saved from the constructor so getView can reach the application context for Glide.
     */
    private Context context;

    public MedFriendLvAdapter(List<MedicineFriend.UserInfosBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_medfriend_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        MedicineFriend.UserInfosBean item = getItem(position);
        // Glide bound to the application context ties the request to the app's lifetime, not to
        // the screen's.
        Glide.with(context.getApplicationContext()).load(item.getUserAvatarSmall()).into(holder.item_medfri_iv_icon);
        holder.item_medfri_tv_name.setText(item.getNickName());
        // Disease names, stage name and diagnosis age are joined with single spaces; a null part
        // shows as the text "null".
        holder.item_medfri_tv_disease.setText(item.getDiseaseNames() + " " + item.getByStagesName() + " " + item.getDiagnosisAgeStr());
        // The medicine names follow a fixed Chinese label.
        holder.item_medfri_tv_med.setText("用药：" + item.getMedicineNames());
        // The grade is 1-based: grade 1 uses Flag.level[0], grade 3 uses Flag.level[2]; a grade
        // below 1 or above the table length throws ArrayIndexOutOfBoundsException.
        holder.item_medfri_iv_level.setImageResource(Flag.level[item.getGradeNum() - 1]);
        return convertView;
    }

    class ViewHolder {

        /**
         * CircleImageView is the project's own view type; Glide loads into it like any ImageView.
         */
        private CircleImageView item_medfri_iv_icon;
        private TextView item_medfri_tv_name;
        private TextView item_medfri_tv_disease;
        private TextView item_medfri_tv_med;
        private ImageView item_medfri_iv_level;

        public ViewHolder(View rootView) {
            this.item_medfri_iv_icon = rootView.findViewById(R.id.item_medfri_iv_icon);
            this.item_medfri_iv_level = rootView.findViewById(R.id.item_medfri_iv_level);
            this.item_medfri_tv_name = rootView.findViewById(R.id.item_medfri_tv_name);
            this.item_medfri_tv_disease = rootView.findViewById(R.id.item_medfri_tv_disease);
            this.item_medfri_tv_med = rootView.findViewById(R.id.item_medfri_tv_med);
        }
    }
}
