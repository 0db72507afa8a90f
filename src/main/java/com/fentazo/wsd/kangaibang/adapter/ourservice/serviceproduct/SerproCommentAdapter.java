/*
 * Binds product-detail comments to list rows, showing the commenter's avatar and nickname, the
 * spec alias, the purchase date and the comment text. Whole rows are disabled as list items, so
 * the only interaction is tapping the avatar, which passes that commenter's user id to the
 * IconClick callback set through setIconClick. The callback can be set at any time, because the
 * click handler reads the field when tapped rather than when the row is bound. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct.SerProDetial;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

/**
 * 疗程商品详情评论
 */
public class SerproCommentAdapter extends MyBaseAdapter<SerProDetial.CommentsBean.ItemsBean> {

    /**
     * Registers the receiver of avatar taps; with null, taps do nothing because the click handler
     * checks for it.
     */
    public void setIconClick(IconClick iconClick) {
        this.iconClick = iconClick;
    }

    private IconClick iconClick;
    public interface IconClick{
        void iconClick(int userId);
    }
    public SerproCommentAdapter(Context context) {
        super(context);
    }

    /**
     * Returning false for every position makes the list ignore taps and selection on whole rows,
     * while the avatar's own listener still fires.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_sercom_lv, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SerProDetial.CommentsBean.ItemsBean data = getItem(position);
        final SerProDetial.CommentsBean.ItemsBean.UserBean userBean = data.getUser();
        // The user may be null; the avatar and name are bound when it is present and cleared otherwise.
        if (userBean!=null) {
            Glide.with(context.getApplicationContext()).load(userBean.getUserAvatarSmall()).into(viewHolder.item_sercom_cv_icon);
            viewHolder.item_sercom_tv_name.setText(userBean.getNickName());
        } else {
            // Glide is handed a null model instead of skipping the load, so any earlier request on
            // this recycled view is replaced and the previous avatar is not left showing.
            Glide.with(context.getApplicationContext()).load((String) null).into(viewHolder.item_sercom_cv_icon);
            viewHolder.item_sercom_tv_name.setText(null);
        }
        viewHolder.item_sercom_tv_tag.setText(data.getSpecAlias());
        viewHolder.item_sercom_tv_time.setText(data.getBuyDate());
        viewHolder.item_sercom_tv_content.setText(data.getContent());
        // A new listener is attached on every bind so that it captures this row's userBean; an old
        // one would report the user of the item the view showed before. Taps on a row with no user
        // are ignored.
        viewHolder.item_sercom_cv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iconClick!=null && userBean!=null){
                    int userId = userBean.getUserId();
                    iconClick.iconClick(userId);
                }

            }
        });
        return convertView;
    }

    /**
     * Caches the avatar and the four text views of one row, looked up once when the row is
     * inflated.
     */
    class ViewHolder {
        private CircleImageView item_sercom_cv_icon;
        private TextView item_sercom_tv_name, item_sercom_tv_tag, item_sercom_tv_time, item_sercom_tv_content;

        public ViewHolder(View view) {
            item_sercom_cv_icon = (CircleImageView) view.findViewById(R.id.item_sercom_cv_icon);
            item_sercom_tv_name = (TextView) view.findViewById(R.id.item_sercom_tv_name);
            item_sercom_tv_time = (TextView) view.findViewById(R.id.item_sercom_tv_time);
            item_sercom_tv_tag = (TextView) view.findViewById(R.id.item_sercom_tv_tag);
            item_sercom_tv_content = (TextView) view.findViewById(R.id.item_sercom_tv_content);
        }
    }
}
