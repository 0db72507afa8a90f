/*
 * Renders a profile page as one list with three row kinds. Position 0 shows the person's details
 * from personInfo. Position 1 shows fan, follow and favourite counts whose layouts report clicks
 * to a NewFriendClick listener. Every later position shows a topic row from the list.
 * getItemViewType and getViewTypeCount tell the ListView these kinds, so a recycled convertView
 * always carries the holder type that matches its case. Until setPersonInfo supplies data, rows 0
 * and 1 are only inflated and not filled.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TopicImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendAdapter extends MyBaseAdapter<TopicsBean> implements View.OnClickListener {

    /**
     * Stays null until setPersonInfo is called. Both header cases check it before reading any
     * values.
     */
    private PersonInfo personInfo;
    /**
     * Calling notifyDataSetChanged makes the ListView call getView again, so rows 0 and 1 are
     * bound with the new info.
     */
    public void setPersonInfo(PersonInfo info) {
        this.personInfo = info;
       notifyDataSetChanged();
    }
    /**
     * The holder fields are shared and reassigned inside getView. setInfo reads infoHolder, so it
     * must run right after case 0 has assigned that field.
     */
    private ViewHolder holder;
    private InfoHolder infoHolder;
    private ButtonHolder buttonHolder;
    private NewFriendClick newFriendClick;
    public void setNewFriendClick(NewFriendClick newFriendClick) {
        this.newFriendClick = newFriendClick;
    }

    public NewFriendAdapter(List<TopicsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The returned value picks which layout and holder the switch uses. Position 0 gives 0,
        // position 1 gives 1, and any other position gives 2.
        int type = getItemViewType(position);

        switch (type){

            case 0 :
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_newfriend_info, null);
                    infoHolder = new InfoHolder(convertView);
                    convertView.setTag(infoHolder);
                } else {
                    infoHolder = (InfoHolder) convertView.getTag();
                }
                // Without personInfo, the info row keeps whatever its views already show.
                if (personInfo!=null)
                setInfo();

                break;

            case 1 :

                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_newfriend_button, null);
                    buttonHolder = new ButtonHolder(convertView);
                    convertView.setTag(buttonHolder);
                } else {
                    buttonHolder = (ButtonHolder) convertView.getTag();
                }

                if (personInfo!=null){
                    // All three layouts share this adapter as their listener. onClick tells them
                    // apart by view id.
                    buttonHolder.item_newfriend_layout_attention.setOnClickListener(this);
                    buttonHolder.item_newfriend_layout_collect.setOnClickListener(this);
                    buttonHolder.item_newfriend_layout_fans.setOnClickListener(this);

                    // Concatenating with "" produces a String, so the CharSequence form of setText
                    // is used rather than any numeric overload.
                    buttonHolder.item_newfriend_tv_fans.setText(""+personInfo.getFansTimes());
                    buttonHolder.item_newfriend_tv_attention.setText(""+personInfo.getFollowTimes());
                    buttonHolder.item_newfriend_tv_collect.setText(""+personInfo.getFavouriteTimes());

                }


                break;

            case 2 :

                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_new_topic_lv, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // getItem is called with the raw row position, not one reduced by the two header
                // rows. So whatever sits at list indices 0 and 1 is never drawn as a topic.
                TopicsBean item = getItem(position);

                //设置标题
                holder.item_ntopic_tv_title.setText(item.getTopicNameWithToken());

                String time = item.getAddDateDiffNow();
                holder.item_ntopic_tv_time.setText(time);

                //发帖人及相关信息
                TopicsBean.UserBean user = item.getUser();
                // When there is no user, the name, avatar and medal views keep what the recycled
                // row showed before.
                if (user != null) {
                    String nickName = user.getNickName();
                    // Names of 15 or more characters are cut to their first 14 characters plus
                    // "...". A 20-character name shows 14 characters and "...", while a
                    // 14-character name is shown whole. getNickName() must not return null here.
                    if (nickName.length() < 15) {
                        holder.item_ntopic_tv_name.setText("" + nickName);
                    } else {
                        String substring = nickName.substring(0, 14);
                        holder.item_ntopic_tv_name.setText(substring + "...");
                    }
                    String userAvatarSmall = user.getUserAvatarSmall();

                    // Glide is given the application context rather than the adapter's context.
                    Glide.with(context.getApplicationContext()).load(userAvatarSmall).into(holder.item_ntopic_iv_icon);
                    Glide.with(context.getApplicationContext()).load(user.getMedals()).into(holder.item_ntopic_iv_medal);

                }

                //疾病
                String diseaseIssues = item.getDiseaseIssues();
                holder.item_ntopic_tv_disease.setText(diseaseIssues);

                //话题标签
                if (!TextUtils.isEmpty(item.getTopicToken())) {
                    holder.item_ntopic_tv_type.setText(item.getTopicToken());
                    holder.item_ntopic_tv_type.setVisibility(View.VISIBLE);
                    holder.item_ntopic_iv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.item_ntopic_tv_type.setVisibility(View.GONE);
                    holder.item_ntopic_iv_tag.setVisibility(View.GONE);
                }

                //查看数
                holder.item_ntopic_tv_readnum.setText("" + item.getViews());
                //评论数
                holder.item_ntopic_tv_discuss.setText(""+item.getCommits());

                List<TopicsBean.UploadedFilesBean> uploadedFiles2 = item.getUploadedFiles();

                List<TopicsBean.UploadedFilesBean> list=new ArrayList<>();
                // The image grid appears only when there is at least one uploaded file. A null or
                // empty list hides it.
                if (uploadedFiles2 != null && uploadedFiles2.size() != 0) {
                    holder.item_ntopic_gv_image.setVisibility(View.VISIBLE);

                    //取前三个图片URL,建造一个小图集合用集合适配器
                    if (uploadedFiles2.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            list.add(uploadedFiles2.get(i));
                        }
                    } else {
                        list.addAll(uploadedFiles2);
                    }

                    // A new grid adapter is created on each bind instead of reusing the recycled
                    // row's adapter. The preview list is added after the adapter has been attached
                    // to the grid.
                    TopicImageGvAdapter gvAdapter = new TopicImageGvAdapter(new ArrayList<TopicsBean.UploadedFilesBean>(), context);
                    holder.item_ntopic_gv_image.setAdapter(gvAdapter);
                   gvAdapter.addAll(list);

                } else {
                    holder.item_ntopic_gv_image.setVisibility(View.GONE);
                }
                break;

        }


        return convertView;
    }

    /**
     * Fills the info row. It requires personInfo to be non-null and infoHolder to be set, which
     * case 0 of getView ensures before calling it.
     */
    private void setInfo() {
        //名字
        infoHolder.item_newfriend_tv_name.setText(personInfo.getNickName());
        //头像
        if (Utils.isNotEmpty(personInfo.getUserAvatarSmall())){
            // The avatar, like the disease and stage fields below, is used only when Utils.isNotEmpty
            // returns true for it.
            Glide.with(context.getApplicationContext()).load(personInfo.getUserAvatarSmall()).into(infoHolder.item_newfriend_iv_icon);
        }
        //性别,年龄，地址
        if (personInfo.getSex()==1) {
            infoHolder.item_newfriend_tv_msg.setText("男  "+ personInfo.getAge() + "  " + personInfo.getProvice() + personInfo.getCity());
        }else {
            infoHolder.item_newfriend_tv_msg.setText("女  "+personInfo.getAge() + "  " + personInfo.getProvice() + personInfo.getCity());
        }
        //勋章
        Glide.with(context.getApplicationContext()).load(personInfo.getMedals()).into(infoHolder.item_newfriend_iv_medal);
        //等级
        if (personInfo.getGradeNum() != 0)
        infoHolder.item_newfriend_iv_level.setImageResource(Flag.level[personInfo.getGradeNum() - 1]);

        //病症
        if (Utils.isNotEmpty(personInfo.getDiseaseNames())){
            infoHolder.item_newfriend_tv_bingzheng.setText("病症："+personInfo.getDiseaseNames());
        }

        //期型  癌龄
        String byStagesName = personInfo.getByStagesName();
        String diagnosisAgeStr = personInfo.getDiagnosisAgeStr();

        // Each part is shown when Utils.isNotEmpty returns true for it, giving both parts, only 癌龄, or
        // only 期型. When neither passes, the line is hidden.
        infoHolder.item_newfriend_tv_qixing.setVisibility(View.VISIBLE);
        if (Utils.isNotEmpty(byStagesName)&&Utils.isNotEmpty(diagnosisAgeStr)){
            infoHolder.item_newfriend_tv_qixing.setText("期型："+byStagesName+"  癌龄："+diagnosisAgeStr);
        }else if (!Utils.isNotEmpty(byStagesName)&&Utils.isNotEmpty(diagnosisAgeStr)){
            infoHolder.item_newfriend_tv_qixing.setText("癌龄："+diagnosisAgeStr);
        }else if (Utils.isNotEmpty(byStagesName)&&!Utils.isNotEmpty(diagnosisAgeStr)){
            infoHolder.item_newfriend_tv_qixing.setText("期型："+byStagesName);
        }else {
            infoHolder.item_newfriend_tv_qixing.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when no listener is set. The fans case is last, so it needs no break.
     */
    @Override
    public void onClick(View v) {

        if (newFriendClick==null)return;
        switch (v.getId()){
            case R.id.item_newfriend_layout_attention :
                newFriendClick.clickAttention();

                break;

            case R.id.item_newfriend_layout_collect :
                newFriendClick.clickCollect();
 break;

            case R.id.item_newfriend_layout_fans :
                newFriendClick.clickFans();

        }
    }

    /**
     * The values returned here must stay within 0 to getViewTypeCount()-1, because the ListView
     * uses them to pick a recycled view.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return 0;
        }else if (position==1){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Caches the views of a topic row. The image grid is marked not clickable, not pressed and not
     * enabled when the holder is built.
     */
    class ViewHolder {
        private ImageView item_ntopic_iv_medal;
        private ImageView item_ntopic_iv_tag;
        private CircleImageView item_ntopic_iv_icon;
        private TextView item_ntopic_tv_name;
        private TextView item_ntopic_tv_disease;
        private TextView item_ntopic_tv_title;
        private TextView item_ntopic_tv_type;
        private TextView item_ntopic_tv_readnum;
        private TextView item_ntopic_tv_discuss;
        private TextView item_ntopic_tv_time;
        private GridView item_ntopic_gv_image;

        public ViewHolder(View v) {
            item_ntopic_iv_medal = (ImageView) v.findViewById(R.id.item_ntopic_iv_medal);
            item_ntopic_iv_tag = (ImageView) v.findViewById(R.id.item_ntopic_iv_tag);
            item_ntopic_iv_icon = (CircleImageView) v.findViewById(R.id.item_ntopic_iv_icon);
            item_ntopic_tv_name = (TextView) v.findViewById(R.id.item_ntopic_tv_name);
            item_ntopic_tv_disease = (TextView) v.findViewById(R.id.item_ntopic_tv_disease);
            item_ntopic_tv_title = (TextView) v.findViewById(R.id.item_ntopic_tv_title);
            item_ntopic_tv_type = (TextView) v.findViewById(R.id.item_ntopic_tv_type);
            item_ntopic_tv_readnum = (TextView) v.findViewById(R.id.item_ntopic_tv_readnum);
            item_ntopic_tv_discuss = (TextView) v.findViewById(R.id.item_ntopic_tv_discuss);
            item_ntopic_tv_time = (TextView) v.findViewById(R.id.item_ntopic_tv_time);
            item_ntopic_gv_image= (GridView) v.findViewById(R.id.item_ntopic_gv_image);
            item_ntopic_gv_image.setClickable(false);
            item_ntopic_gv_image.setPressed(false);
            item_ntopic_gv_image.setEnabled(false);
        }
    }
     /**
      * Caches the views of the profile info row, which setInfo fills.
      */
     class InfoHolder {
        private CircleImageView item_newfriend_iv_icon;
        private ImageView item_newfriend_iv_level;
        private ImageView item_newfriend_iv_medal;
        private TextView item_newfriend_tv_name;
        private TextView item_newfriend_tv_msg;
        private TextView item_newfriend_tv_qixing;
        private TextView item_newfriend_tv_bingzheng;

         public InfoHolder(View v) {
             item_newfriend_iv_icon= (CircleImageView) v.findViewById(R.id.item_newfriend_iv_icon);
             item_newfriend_iv_level= (ImageView) v.findViewById(R.id.item_newfriend_iv_level);
             item_newfriend_iv_medal= (ImageView) v.findViewById(R.id.item_newfriend_iv_medal);
             item_newfriend_tv_name= (TextView) v.findViewById(R.id.item_newfriend_tv_name);
             item_newfriend_tv_msg= (TextView) v.findViewById(R.id.item_newfriend_tv_msg);
             item_newfriend_tv_qixing= (TextView) v.findViewById(R.id.item_newfriend_tv_qixing);
             item_newfriend_tv_bingzheng= (TextView) v.findViewById(R.id.item_newfriend_tv_bingzheng);

         }
     }


    /**
     * Caches the three clickable count layouts and their count texts for row 1.
     */
    class ButtonHolder{

        private LinearLayout item_newfriend_layout_fans;
        private LinearLayout item_newfriend_layout_attention;
        private LinearLayout item_newfriend_layout_collect;

        private TextView item_newfriend_tv_fans;
        private TextView item_newfriend_tv_attention;
        private TextView item_newfriend_tv_collect;


        public ButtonHolder(View v) {
            item_newfriend_layout_fans= (LinearLayout) v.findViewById(R.id.item_newfriend_layout_fans);
            item_newfriend_layout_attention= (LinearLayout) v.findViewById(R.id.item_newfriend_layout_attention);
            item_newfriend_layout_collect= (LinearLayout) v.findViewById(R.id.item_newfriend_layout_collect);

            item_newfriend_tv_fans= (TextView) v.findViewById(R.id.item_newfriend_tv_fans);
            item_newfriend_tv_attention= (TextView) v.findViewById(R.id.item_newfriend_tv_attention);
            item_newfriend_tv_collect= (TextView) v.findViewById(R.id.item_newfriend_tv_collect);
        }
    }

    /**
     * Callbacks that onClick calls with no arguments, one for each count layout.
     */
    public interface NewFriendClick{
        void clickFans();
        void clickAttention();
        void clickCollect();
    }


}
