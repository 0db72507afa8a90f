/*
 * Feeds a ListView of four row types for one disease category page. Row 0 is a header with the
 * category icon, name and topic count; row 1 holds a nested ListView of pinned topics; row 2 is a
 * strip of sort-option radio buttons with an optional add button; every later row is a topic from
 * the adapter's list. Rows 0 to 2 are filled from the DiseasePlateTop given to setDiseasePlateTop,
 * and they stay unfilled until it arrives. Option choices, the add button and avatar taps go to a
 * registered CategoryClick. Taps on pinned topics open TopicDetailsActivity directly, and
 * optionIndex keeps the chosen option across rebinds.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.category;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TopicImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.disease.DiseasePlateTop;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopsBean;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CategoryLvAdapter extends MyBaseAdapter<TopicsBean> {

    /**
     * Holder fields for the most recently bound row of each type; each is reassigned in getView
     * before use.
     */
    private ViewHolder viewHolder;
    private DiseasePlateTop diseasePlateTop;
    private boolean first = true;
    private HeadHolder headHolder;
    private Option2Holder option2Holder;
    /**
     * Index into the orders list of the option to show as checked; it is set by the caller or by a
     * user choice and is read on the next setOption.
     */
    private int optionIndex;
    /**
     * Screen width in pixels, read once here and used to size the option buttons.
     */
    private int screenWidth;
    private CategoryClick categoryClick;
    /**
     * Nested list of the pinned-topics row; its own view tag is this ListView rather than a holder
     * object.
     */
    private ListView categoryLv_lv_top;

    public CategoryLvAdapter(List<TopicsBean> list, Context context) {
        super(list, context);
        DisplayMetrics displayMetrics=context.getResources().getDisplayMetrics();
        screenWidth=displayMetrics.widthPixels;
    }

    public void setOptionIndex(int optionIndex) {
        this.optionIndex = optionIndex;
    }

    public void setDiseasePlateTop(DiseasePlateTop diseasePlateTop) {
        this.diseasePlateTop = diseasePlateTop;
        // Triggers a rebind, so the three header rows are drawn again with the new data.
        notifyDataSetChanged();
    }

    public void setCategoryClick(CategoryClick categoryClick) {
        this.categoryClick = categoryClick;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        }else if (position == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four types above, so convertView is only ever a row of the same type.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_category_head, null);
                    headHolder = new HeadHolder(convertView);
                    convertView.setTag(headHolder);
                } else {
                    headHolder = (HeadHolder) convertView.getTag();
                }
                if (diseasePlateTop != null) {
                    setHead();
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_category_top, null);
                    categoryLv_lv_top = (ListView) convertView.findViewById(R.id.categoryLv_lv_top);
                    convertView.setTag(categoryLv_lv_top);
                } else {
                    categoryLv_lv_top = (ListView) convertView.getTag();
                }
                if(diseasePlateTop!=null){
                    final List<TopsBean> tops=diseasePlateTop.getTops();
                    // A fresh adapter is built on each bind, starting from an empty list that is
                    // then filled with tops, so a recycled row never keeps the previous data.
                    final DiseaseTopLvAdapter diseaseTopLvAdapter = new DiseaseTopLvAdapter(new ArrayList<TopsBean>(), context);
                    categoryLv_lv_top.setAdapter(diseaseTopLvAdapter);
                    diseaseTopLvAdapter.addAll(tops);
                    categoryLv_lv_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent(context, TopicDetailsActivity.class);
                            // The id is passed as a String extra built by concatenation.
                            intent.putExtra("topicId",""+tops.get(position).getTopicId());
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_circle_option2, null);
                    option2Holder = new Option2Holder(convertView);
                    convertView.setTag(option2Holder);
                } else {
                    option2Holder = (Option2Holder) convertView.getTag();
                }
                if (diseasePlateTop != null) {
                    setOption();
                }
                break;
            case 3:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_new_topic_lv, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Topic rows read getItem with the raw list position, so only list entries from
                // index 3 onward are drawn as topics.
                setList(position);
                break;
        }
        return convertView;
    }

    private void setOption() {
        // A recycled strip still holds the buttons from its last bind, so they are cleared first;
        // otherwise every rebind would append another full set.
        option2Holder.circleOp_rg.removeAllViews();
        final List<DiseasePlateTop.OrdersBean> orders = diseasePlateTop.getOrders();
        //设置加号按钮的显示
        int width;
        if (diseasePlateTop.isDisplay()) {
            option2Holder.circleOp_iv_add.setVisibility(View.VISIBLE);
            option2Holder.circleOp_iv_shadow.setVisibility(View.VISIBLE);
            // The width left for the buttons is the screen width minus the add button's layout
            // width minus 20 px. For example, 1080 - 120 - 20 = 940.
            width = screenWidth - option2Holder.circleOp_iv_add.getLayoutParams().width-20;
        } else {
            option2Holder.circleOp_iv_add.setVisibility(View.GONE);
            option2Holder.circleOp_iv_shadow.setVisibility(View.GONE);
            width=screenWidth;
        }
        final List<RadioButton> radioButtonList = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            final int finalI = i;
            RadioButton radioButton = (RadioButton) getInflater().inflate(R.layout.piece_topic_tag,
                    option2Holder.circleOp_rg, false);
            // Only fewer than four options are stretched to share the width equally; with three
            // options and a width of 940 each gets 940/3 = 313 px. Four or more options keep the
            // layout's own width, and an empty list skips the loop, so there is never a division
            // by zero.
            if (orders.size() < 4) {
                ViewGroup.LayoutParams layoutParams = radioButton.getLayoutParams();
                layoutParams.width = width/orders.size();
                radioButton.setLayoutParams(layoutParams);
            }
            if (finalI == optionIndex) {
                // The button is checked before its listener is attached, so restoring the state
                // during a bind fires no callback.
                radioButton.setChecked(true);
            }
            radioButton.setText(orders.get(i).getValue());
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        optionIndex = finalI;
                        // radioButtonList keeps the buttons in the same order as orders, so index
                        // 0 is the first option; choosing any other option clears that first
                        // button here.
                        if(finalI!=0){
                            radioButtonList.get(0).setChecked(false);
                        }
                        if (categoryClick != null) {
                            // The listener is given the order's server key, while optionIndex
                            // keeps its list position.
                            int key = orders.get(finalI).getKey();
                            categoryClick.onCheckedChanged(buttonView, key);
                        }
                    }
                }
            });
            radioButtonList.add(radioButton);
            option2Holder.circleOp_rg.addView(radioButton);
        }
        option2Holder.circleOp_iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryClick != null) {
                    categoryClick.addOpClick(v);
                }
            }
        });
    }

    private void setHead() {
        // The header reads name, image and topic count from getCategory on each bind.
        String name = diseasePlateTop.getCategory().getName();
        Glide.with(context.getApplicationContext()).load(diseasePlateTop.getCategory().getImageSmall()).into(headHolder.categoryLv_iv_icon);
        headHolder.categoryLv_tv_name.setText(name);
        headHolder.categoryLv_tv_tiezicount.setText(""+diseasePlateTop.getCategory().getTopicTimes());
    }

    private void setList(int position) {
        final TopicsBean item = getItem(position);
        viewHolder.item_ntopic_tv_title.setText(item.getTopicNameWithToken());
        viewHolder.item_ntopic_tv_time.setText(item.getAddDateDiffNow());
        String nickName = item.getUser().getNickName();
        // Nicknames of 15 or more characters are cut to their first 14 characters plus "..."; a
        // 14-character name is shown whole.
        if(nickName.length()<15){
            viewHolder.item_ntopic_tv_name.setText(""+nickName);
        }else{
            String substring = nickName.substring(0, 14);
            viewHolder.item_ntopic_tv_name.setText(substring+"...");
        }
        viewHolder.item_ntopic_tv_disease.setText(item.getDiseaseIssues());
        viewHolder.item_ntopic_tv_type.setText(item.getTopicToken());
        String userAvatarSmall = item.getUser().getUserAvatarSmall();
        Glide.with(context.getApplicationContext()).load(userAvatarSmall).into(viewHolder.item_ntopic_iv_icon);
        Glide.with(context.getApplicationContext()).load(item.getUser().getMedals()).into(viewHolder.item_ntopic_iv_medal);
        // The counts are turned into Strings first, because setText with an int would treat the
        // value as a string resource id.
        viewHolder.item_ntopic_tv_readnum.setText("" + item.getViews());
        viewHolder.item_ntopic_tv_discuss.setText(""+item.getCommits());
        List<TopicsBean.UploadedFilesBean> uploadedFiles = item.getUploadedFiles();
        List<TopicsBean.UploadedFilesBean> pics = new ArrayList<>();
        // A null or empty file list hides the image grid, so a recycled row does not show images
        // left from another topic.
        if (uploadedFiles != null && uploadedFiles.size() != 0) {
            viewHolder.item_ntopic_gv_image.setVisibility(View.VISIBLE);
            //如果图片数目大于三张只显示三张
            if (uploadedFiles.size() > 3) {
                // At most the first three images are shown; for example, five uploads yield
                // indices 0, 1 and 2.
                for (int j = 0; j < 3; j++) {
                    pics.add(uploadedFiles.get(j));
                }
            } else {
                pics.addAll(uploadedFiles);
            }
            // As with the pinned list, a new grid adapter is built on each bind and then filled.
            final TopicImageGvAdapter topicImageGvAdapter = new TopicImageGvAdapter(new ArrayList<TopicsBean.UploadedFilesBean>(), context);
            viewHolder.item_ntopic_gv_image.setAdapter(topicImageGvAdapter);
            topicImageGvAdapter.addAll(pics);
        } else {
            viewHolder.item_ntopic_gv_image.setVisibility(View.GONE);
        }
        viewHolder.item_ntopic_iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(categoryClick!=null){
                    // The listener receives the topic author's id from getUserId and the tapped
                    // avatar view.
                    categoryClick.iconClick(v,item.getUserId());
                }
            }
        });
    }

    class HeadHolder {
        private ImageView categoryLv_iv_icon;
        private TextView categoryLv_tv_name;
        private TextView categoryLv_tv_tiezicount;

        public HeadHolder(View view) {
            categoryLv_iv_icon = (ImageView) view.findViewById(R.id.categoryLv_iv_icon);
            categoryLv_tv_name = (TextView) view.findViewById(R.id.categoryLv_tv_name);
            categoryLv_tv_tiezicount = (TextView) view.findViewById(R.id.categoryLv_tv_tiezicount);
        }
    }

    class Option2Holder {
        private RadioGroup circleOp_rg;
        private ImageView circleOp_iv_add;
        private ImageView circleOp_iv_shadow;

        public Option2Holder(View view) {
            circleOp_rg = (RadioGroup) view.findViewById(R.id.circleOp_rg);
            circleOp_iv_add = (ImageView) view.findViewById(R.id.circleOp_iv_add);
            circleOp_iv_shadow = (ImageView) view.findViewById(R.id.circleOp_iv_shadow);
        }
    }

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

        public ViewHolder(View view) {
            item_ntopic_iv_medal = (ImageView) view.findViewById(R.id.item_ntopic_iv_medal);
            item_ntopic_iv_tag = (ImageView) view.findViewById(R.id.item_ntopic_iv_tag);
            item_ntopic_iv_icon = (CircleImageView) view.findViewById(R.id.item_ntopic_iv_icon);
            item_ntopic_tv_name = (TextView) view.findViewById(R.id.item_ntopic_tv_name);
            item_ntopic_tv_disease = (TextView) view.findViewById(R.id.item_ntopic_tv_disease);
            item_ntopic_tv_title = (TextView) view.findViewById(R.id.item_ntopic_tv_title);
            item_ntopic_tv_type = (TextView) view.findViewById(R.id.item_ntopic_tv_type);
            item_ntopic_tv_readnum = (TextView) view.findViewById(R.id.item_ntopic_tv_readnum);
            item_ntopic_tv_discuss = (TextView) view.findViewById(R.id.item_ntopic_tv_discuss);
            item_ntopic_tv_time = (TextView) view.findViewById(R.id.item_ntopic_tv_time);
            item_ntopic_gv_image = (GridView) view.findViewById(R.id.item_ntopic_gv_image);
            // The grid is disabled and set non-clickable, so it does not handle taps or show a
            // pressed state itself.
            item_ntopic_gv_image.setClickable(false);
            item_ntopic_gv_image.setPressed(false);
            item_ntopic_gv_image.setEnabled(false);
        }
    }
    /**
     * Callbacks for option changes (with the order key), add-button taps and avatar taps (with the
     * user id); each one is called only when a CategoryClick has been set.
     */
    public interface CategoryClick{
        void onCheckedChanged(CompoundButton compoundButton, int key);
        void addOpClick(View view);
        void iconClick(View view,int userId);
    }
}
