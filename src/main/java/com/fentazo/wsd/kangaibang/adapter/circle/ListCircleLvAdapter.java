/*
 * Shows a circle screen as one list. Positions 0 to 3 are fixed header rows built from the Circle
 * given to setCircle: a banner carousel, a row of category buttons, a pinned-topic list and a row
 * of tag radio buttons. Every later position is a topic row built from the adapter's TopicsBean
 * list. getView picks the layout by getItemViewType, reuses the holder kept in the view tag, and
 * fills it through the matching set method. Category and banner taps start activities directly,
 * while avatar, tag, add-button and pinned-topic taps go to the CircleClick callback.
 */
package com.fentazo.wsd.kangaibang.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.category.DiseaseTopLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TopicImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.BannersBean;
import com.fentazo.wsd.kangaibang.bean.circle.Circle;
import com.fentazo.wsd.kangaibang.bean.circle.Extra;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopsBean;
import com.fentazo.wsd.kangaibang.ui.circle.topic.CategoryActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.ExpertTalkActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.ui.service2.DoctorListActivity;
import com.fentazo.wsd.kangaibang.ui.service2.HospitalListActivity;
import com.fentazo.wsd.kangaibang.utils.BannerGlideImageLoader;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 康爱邦圈子查看
 */

public class ListCircleLvAdapter extends MyBaseAdapter<TopicsBean> {

    /**
     * These holder fields are overwritten on each getView call for their row type, and the set
     * methods read them right after getView assigns them, so those methods work only when called
     * from within getView.
     */
    private TopHolder topHolder;
    /**
     * Index into the tag list of the tag shown as checked when the tag row is rebuilt; it starts
     * at 0, so the first tag is checked until another is chosen.
     */
    private int optionIndex;
    private Option2Holder option2Holder;
    /**
     * Full display width in pixels; setOption shares it among the tag buttons when there are fewer
     * than four tags.
     */
    private int screenWidth;
    /**
     * Category container of row 1; that row stores this container itself as its view tag instead
     * of a holder object.
     */
    LinearLayout circle_hlv_bt;
    private BannerHolder bannerHolder;
    private ItemHolder itemHolder;

    /**
     * Header data for rows 0 to 3; while null, those rows are inflated but left unfilled.
     */
    private Circle circle;

    /**
     * The screen width is read once here and not updated afterwards.
     */
    public ListCircleLvAdapter(List<TopicsBean> list, Context context) {
        super(list, context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Does not redraw; the new index takes effect the next time the tag row is bound.
     */
    public void setOptionIndex(int optionIndex) {
        this.optionIndex = optionIndex;
    }

    /**
     * Redraws the whole list so the four header rows rebind with the new data.
     */
    public void setCircle(Circle circle) {
        this.circle = circle;
        notifyDataSetChanged();
    }

    public void setCircleClick(CircleClick circleClick) {
        this.circleClick = circleClick;
    }

    private CircleClick circleClick;

    /**
     * Callbacks for taps this adapter does not handle itself; every call site checks for a null
     * listener, so with none set these taps are dropped.
     */
    public interface CircleClick {
        void optionChecked(CompoundButton buttonView, boolean isChecked, int key);

        void iconClick(View view, int userId);

        void addOpClick(View view);

        /**
         * setTop passes the tapped pinned topic's id here, not its list position.
         */
        void topItemClick(int position);
    }

    /**
     * Each of the first four positions gets its own header layout; every position from 4 on shares
     * topic row type 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else if (position == 3) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Must cover the five types returned above, so the list recycles a view only into a row of the
     * same type and the holder casts in getView get the right class.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup
            parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    // Inflated with a null parent, so layout_ attributes on the XML root are not
                    // applied.
                    convertView = getInflater().inflate(R.layout.item_circle_banner, null);
                    bannerHolder = new BannerHolder(convertView);
                    convertView.setTag(bannerHolder);
                } else {
                    // A reused view always comes from a type-0 row, so its tag is a BannerHolder.
                    bannerHolder = (BannerHolder) convertView.getTag();
                }
                if (circle != null) {
                    // setBanner2 reads bannerHolder, which was assigned just above for this row.
                    setBanner2();
                }

                break;
            case 1:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_circle_hbt, null);
                    circle_hlv_bt = convertView.findViewById(R.id.circle_hlv_bt);
                    convertView.setTag(circle_hlv_bt);
                } else {
                    circle_hlv_bt = (LinearLayout) convertView.getTag();
                }
                if (circle != null) {
                    // Category buttons are rebuilt from scratch on each bind, so a recycled row
                    // does not keep the buttons of an earlier bind.
                    circle_hlv_bt.removeAllViews();
                    List<Circle.CategorysBean> categoryList = circle.getCategorys();
                    if (categoryList != null && categoryList.size() != 0) {
                        for (final Circle.CategorysBean category : categoryList) {
                            // Inflated against the container so it gets the container's layout
                            // params, but left unattached until addView below.
                            View categoryView = getInflater().inflate(R.layout.item_hbt_hlv, circle_hlv_bt, false);
                            ImageView imageView = categoryView.findViewById(R.id.item_hbt_iv_icon);
                            TextView titleTv = categoryView.findViewById(R.id.item_hbt_tv_title);

                            Glide.with(context.getApplicationContext()).load(category.getImageSmall()).into(imageView);
                            titleTv.setText(category.getName());

                            categoryView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int categoryId = category.getCategoryId();
                                    Intent intent = new Intent(context, CategoryActivity.class);
                                    // The category id is passed as a string, e.g. id 12 is sent as
                                    // "12".
                                    intent.putExtra("id", categoryId + "");
                                    context.startActivity(intent);
                                }
                            });
                            circle_hlv_bt.addView(categoryView);
                        }
                    }
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_circle_top, null);
                    topHolder = new TopHolder(convertView);
                    convertView.setTag(topHolder);
                } else {
                    topHolder = (TopHolder) convertView.getTag();
                }
                if (circle != null) {
                    setTop();
                }
                break;
            case 3:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_circle_option2, null);
                    option2Holder = new Option2Holder(convertView);
                    convertView.setTag(option2Holder);
                } else {
                    option2Holder = (Option2Holder) convertView.getTag();
                }
                if (circle != null) {
                    // Old tag buttons are removed before setOption adds new ones, so repeated
                    // binds do not stack duplicate tags.
                    option2Holder.circleOp_rg.removeAllViews();
                    setOption();
                }
                break;
            case 4:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_new_topic_lv, null);
                    itemHolder = new ItemHolder(convertView);
                    convertView.setTag(itemHolder);
                } else {
                    itemHolder = (ItemHolder) convertView.getTag();
                }
                // The list position is passed straight to getItem, so topic rows index the
                // adapter's list by the same position the list view uses.
                setList(position);
                break;
        }
        return convertView;
    }

    /**
     * Builds one radio button per tag in the holder's RadioGroup and checks the one at
     * optionIndex. Each check change updates optionIndex and reports the tag's key to the
     * callback.
     */
    private void setOption() {
        final List<Circle.TagsBean> tagsBeanList = circle.getTags();

        // Buttons are kept in build order, so every listener can reach the first tag's button at
        // index 0.
        final List<RadioButton> radioButtonList = new ArrayList<>();

        // The tag buttons share the full screen width. When the add button is shown, its width
        // plus 20 px is taken off first, e.g. 1080 px with a 100 px add button leaves 960 px.
        int lastWidth = screenWidth;
        if (circle.isDisplay()) {
            option2Holder.circleOp_iv_add.setVisibility(View.VISIBLE);
            option2Holder.circleOp_iv_shadow.setVisibility(View.VISIBLE);
            lastWidth = lastWidth - option2Holder.circleOp_iv_add.getLayoutParams().width - 20;
        } else {
            option2Holder.circleOp_iv_add.setVisibility(View.GONE);
            option2Holder.circleOp_iv_shadow.setVisibility(View.GONE);
        }
        if (tagsBeanList != null && tagsBeanList.size() != 0) {
            for (int i = 0; i < tagsBeanList.size(); i++) {
                final int key = tagsBeanList.get(i).getKey();
                final int index = i;
                final RadioButton radioButton = (RadioButton) getInflater().inflate(R
                        .layout.piece_topic_tag, option2Holder.circleOp_rg, false);

                // With one to three tags, each button gets an equal share by integer division,
                // e.g. 960 / 3 = 320 px. With four or more tags, the width from the inflated
                // layout is kept.
                if (tagsBeanList.size() < 4) {
                    ViewGroup.LayoutParams layoutParams = radioButton.getLayoutParams();
                    layoutParams.width = lastWidth / tagsBeanList.size();
                    radioButton.setLayoutParams(layoutParams);
                }

                // optionIndex is a list index, not a tag key. The initial check is applied before
                // the listener is attached, so it does not trigger optionChecked.
                if (i == optionIndex) {
                    radioButton.setChecked(true);
                }
                radioButton.setText(tagsBeanList.get(i).getValue());
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, boolean
                            isChecked) {
                        // Checking any tag other than the first also unchecks tag 0, so the first
                        // tag is not left checked beside the new choice. optionIndex follows the
                        // checked index.
                        if (isChecked) {
                            optionIndex = index;
                            if (index != 0) {
                                radioButtonList.get(0).setChecked(false);
                            }
                        }
                        // The callback fires on both checks and unchecks, so one new selection can
                        // lead to more than one call. It receives the tag's key, not its index.
                        if (circleClick != null) {
                            circleClick.optionChecked(buttonView, isChecked, key);
                        }
                    }
                });
                radioButtonList.add(radioButton);
                option2Holder.circleOp_rg.addView(radioButton);
            }
        }
        // The add button's listener is set even when the button is hidden, and it only forwards to
        // the callback.
        option2Holder.circleOp_iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circleClick != null) {
                    circleClick.addOpClick(view);
                }
            }
        });

    }


    /**
     * Fills the shared itemHolder from the topic at this position. Every field is set or cleared
     * on each bind because the row view may be recycled from another topic.
     */
    private void setList(int position) {
        final TopicsBean item = getItem(position);
        itemHolder.item_ntopic_tv_title.setText(item.getTopicNameWithToken());
        itemHolder.item_ntopic_tv_time.setText(item.getAddDateDiffNow());

        TopicsBean.UserBean user = item.getUser();

        itemHolder.item_ntopic_tv_disease.setText(item.getDiseaseIssues());
        itemHolder.item_ntopic_tv_type.setText(item.getTopicToken());
        itemHolder.item_ntopic_tv_readnum.setText(item.getViews() + "");
        itemHolder.item_ntopic_tv_discuss.setText(item.getCommits() + "");
        // Name, avatar and medal are only set when a user is present.
        if (user != null) {
            String nickName = user.getNickName();
            // Names of 15 or more characters are cut to their first 14 plus "...", e.g. a
            // 20-character name shows 14 characters and the ellipsis, while a 14-character name
            // shows in full.
            if (nickName.length() < 15) {
                itemHolder.item_ntopic_tv_name.setText(nickName + "");
            } else {
                String substring = nickName.substring(0, 14);
                itemHolder.item_ntopic_tv_name.setText(substring + "...");
            }
            String iconUrl = user.getUserAvatarSmall();
            Glide.with(context.getApplicationContext()).load(iconUrl).into(itemHolder.item_ntopic_iv_icon);
            //勋章
            String medals = user.getMedals();
            Glide.with(context.getApplicationContext()).load(medals).into(itemHolder.item_ntopic_iv_medal);
        } else {
            // With no user, the name is blanked and null loads clear the images, so a recycled row
            // does not keep another user's avatar and medal.
            itemHolder.item_ntopic_tv_name.setText("");
            Glide.with(context.getApplicationContext()).load((String) null).into(itemHolder.item_ntopic_iv_icon);
            Glide.with(context.getApplicationContext()).load((String) null).into(itemHolder.item_ntopic_iv_medal);
        }
        //加载gridview数据
        List<TopicsBean.UploadedFilesBean> uploadedFiles = item.getUploadedFiles();
        // At most the first three uploaded files are shown, e.g. five files yield files 0, 1 and
        // 2.
        List<TopicsBean.UploadedFilesBean> imageList = new ArrayList<>();
        if (uploadedFiles != null && uploadedFiles.size() != 0) {
            itemHolder.item_ntopic_gv_image.setVisibility(View.VISIBLE);
            if (uploadedFiles.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    imageList.add(uploadedFiles.get(i));
                }
            } else {
                imageList.addAll(uploadedFiles);
            }
            // A new grid adapter is created on every bind, attached, and then filled through
            // addAll.
            TopicImageGvAdapter topicImageGvAdapter = new TopicImageGvAdapter(new ArrayList<
                    TopicsBean.UploadedFilesBean>(), context);
            itemHolder.item_ntopic_gv_image.setAdapter(topicImageGvAdapter);
            topicImageGvAdapter.addAll(imageList);
        } else {
            // The grid is hidden when the topic has no files, so a recycled row does not show
            // images from an earlier topic.
            itemHolder.item_ntopic_gv_image.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled avatar reports the current topic's
        // user id.
        itemHolder.item_ntopic_iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circleClick != null) {
                    int userId = item.getUserId();
                    circleClick.iconClick(view, userId);
                }
            }
        });
    }

    /**
     * Caches the views of a topic row so rebinding skips the findViewById lookups.
     */
    class ItemHolder {
        private CircleImageView item_ntopic_iv_icon;
        private ImageView item_ntopic_iv_medal;
        private TextView item_ntopic_tv_name;
        private TextView item_ntopic_tv_title;
        private TextView item_ntopic_tv_disease;
        private TextView item_ntopic_tv_type;
        private TextView item_ntopic_tv_time;
        private TextView item_ntopic_tv_readnum;
        private TextView item_ntopic_tv_discuss;
        private GridView item_ntopic_gv_image;

        public ItemHolder(View view) {
            item_ntopic_iv_medal = view.findViewById(R.id.item_ntopic_iv_medal);
            item_ntopic_iv_icon = view.findViewById(R.id.item_ntopic_iv_icon);
            item_ntopic_tv_name = view.findViewById(R.id.item_ntopic_tv_name);
            item_ntopic_tv_disease = view.findViewById(R.id.item_ntopic_tv_disease);
            item_ntopic_tv_title = view.findViewById(R.id.item_ntopic_tv_title);
            item_ntopic_tv_type = view.findViewById(R.id.item_ntopic_tv_type);
            item_ntopic_tv_readnum = view.findViewById(R.id.item_ntopic_tv_readnum);
            item_ntopic_tv_discuss = view.findViewById(R.id.item_ntopic_tv_discuss);
            item_ntopic_tv_time = view.findViewById(R.id.item_ntopic_tv_time);
            item_ntopic_gv_image = view.findViewById(R.id.item_ntopic_gv_image);
            // The image grid is made non-clickable, unpressed and disabled once, when the row is
            // first inflated.
            item_ntopic_gv_image.setClickable(false);
            item_ntopic_gv_image.setPressed(false);
            item_ntopic_gv_image.setEnabled(false);
        }
    }

    /**
     * Holds the banner carousel; the Glide image loader and the 5000 ms slide delay are set once,
     * when the row is first inflated.
     */
    class BannerHolder {
        private Banner circleRcl_banner;

        public BannerHolder(View convertView) {
            circleRcl_banner = convertView.findViewById(R.id.circleRcl_banner);
            circleRcl_banner.setImageLoader(new BannerGlideImageLoader());
            circleRcl_banner.setDelayTime(5000);
        }
    }


    /**
     * Collects each banner's image URL in order, hands the list to the carousel and starts it.
     * With no banners the carousel is not given images or started.
     */
    private void setBanner2() {
        final List<BannersBean> banners = circle.getBanners();
        List<String> imgList = new ArrayList<>();
        if (banners != null && banners.size() != 0) {
            for (BannersBean banner : banners) {
                String img = banner.getImg();
                imgList.add(img);
            }
            bannerHolder.circleRcl_banner.setImages(imgList);
            bannerHolder.circleRcl_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click index is reduced modulo the banner count before lookup, e.g. with
                    // 3 banners an index of 4 maps to banner 1.
                    position = position % banners.size();
                    BannersBean bannersBean = banners.get(position);
                    jump(bannersBean);
                }
            });
            bannerHolder.circleRcl_banner.start();
        }
    }

    /**
     * Parses the banner's extra JSON into an Extra and chooses a destination activity from its
     * source value. It returns without navigating when there is no Extra, no source, or a source
     * matching none of the branches.
     */
    private void jump(BannersBean bannersBean) {
        Intent intent = null;
        String extra = bannersBean.getExtra();
        String url = bannersBean.getUrl();

        Extra extraEntity = JSON.parseObject(extra, Extra.class);
        if (extraEntity == null || extraEntity.getSource() == null) {
            return;
        }
        String source = extraEntity.getSource();
        // Sources are compared as exact strings, so "1" matches but "01" does not.
        if (source.equals("1")) {
            String topicId = extraEntity.getTopicId();
            intent = new Intent(context, TopicDetailsActivity.class);
            intent.putExtra("topicId", topicId);
        } else if (source.equals("2") && TextUtils.isEmpty(url)) { //主治大夫列表
            intent = new Intent(context, DoctorListActivity.class);
        } else if (source.equals("2") && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (source.equals("3")) {//咨询-资讯
            String title = extraEntity.getTitle();
            String text = extraEntity.getText();
            String contentId = extraEntity.getContentId();
            String imageUrl = extraEntity.getImageUrl();
            intent = new Intent(context, NewsContentActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("title", title);
            intent.putExtra("text", text);
            intent.putExtra("contentId", contentId);
            intent.putExtra("imageUrl", imageUrl);
        } else if (source.equals("4")) {
            intent = new Intent(context, ServiceListActivity.class);
            intent.putExtra("title", "海外就医");
            intent.putExtra("type", "2");
        } else if (source.equals("5")) {
            intent = new Intent(context, ShareCureActivity.class);
        } else if (source.equals("6")) {
            intent = new Intent(context, HospitalListActivity.class);
        } else if (source.equals("7")) {
            intent = new Intent(context, WatsonActivity.class);
        } else if (source.equals("8")) {//咨询-专家访谈
            intent = new Intent(context, ExpertTalkActivity.class);
            String contentId = extraEntity.getContentId();
            intent.putExtra("contentId", contentId);
        } else if (source.equals("9")) {
            intent = new Intent(context, ServiceProductActivity.class);
            String title = extraEntity.getTitle();
            // For source 9, the contentId is sent under the key groupId and the title under
            // proName.
            String groupId = extraEntity.getContentId();
            intent.putExtra("proName", title);
            intent.putExtra("groupId", groupId);
        }
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    /**
     * Holds the pinned-topic list shown in row 2.
     */
    class TopHolder {
        private ListView circleRcl_lv_top;

        public TopHolder(View convertView) {
            circleRcl_lv_top = convertView.findViewById(R.id.circleRcl_lv_top);

        }
    }

    /**
     * Holds the tag RadioGroup and the add button with its shadow; setOption shows or hides the
     * add button and shadow together.
     */
    class Option2Holder {

        private RadioGroup circleOp_rg;
        private ImageView circleOp_iv_add;
        private ImageView circleOp_iv_shadow;
        private HorizontalScrollView circleOp_scroll_title;

        public Option2Holder(View convertView) {
            circleOp_rg = convertView.findViewById(R.id.circleOp_rg);
            circleOp_iv_add = convertView.findViewById(R.id.circleOp_iv_add);
            circleOp_iv_shadow = convertView.findViewById(R.id.circleOp_iv_shadow);
            circleOp_scroll_title = convertView.findViewById(R
                    .id.circleOp_scroll_title);
        }
    }

    /**
     * When the circle has pinned topics, gives the list a fresh adapter filled with them and
     * reports the tapped entry's topic id to the callback. With none, the list's adapter and click
     * listener are left as they were.
     */
    private void setTop() {
        final List<TopsBean> tops = circle.getTops();
        if (tops != null && tops.size() != 0) {
            DiseaseTopLvAdapter diseaseTopLvAdapter = new DiseaseTopLvAdapter
                    (new ArrayList<TopsBean>(), context);
            topHolder.circleRcl_lv_top.setAdapter(diseaseTopLvAdapter);
            diseaseTopLvAdapter.addAll(tops);
            topHolder.circleRcl_lv_top.setOnItemClickListener(new AdapterView
                    .OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int position, long l) {
                    if (circleClick != null) {
                        int topicId = tops.get(position).getTopicId();
                        circleClick.topItemClick(topicId);
                    }
                }
            });
        }
    }
}
