/*
 * Binds each collected news item to a reusable list row, and can switch every row into a selection
 * mode with a checkbox. getView inflates a row once, caches its views in a ViewHolder kept in the
 * row's tag, then fills in the text and the checkbox. The item's molds value then decides how the
 * icon and two extra labels appear. Whether checkboxes show, and whether each is checked, comes
 * from values passed in through the setters, and checkbox changes go out through
 * OnCheckedDeleteListener. The setters do not refresh the list themselves, so their values appear
 * only on rows bound afterwards.
 */
package com.fentazo.wsd.kangaibang.adapter.person.collect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.collect.NewsCollect;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

public class NewsCollectLvAdapter extends MyBaseAdapter<NewsCollect.CollectBean > {

    /**
     * Reassigned on every getView call, so it refers to the row being bound only during that call.
     */
    private ViewHolder holder;
    private Context context;
    /**
     * Checked state by row position, supplied by the caller; while it is null, getView leaves each
     * checkbox checked or unchecked as the recycled view had it.
     */
    private Map<Integer, Boolean> isCheckedMap;
    private OnCheckedDeleteListener deleteListener;
    /**
     * Starts false, so checkboxes stay hidden until setShowCheckBox(true) is called and rows are
     * bound again.
     */
    private boolean showCheckBox = false;
    public NewsCollectLvAdapter(List<NewsCollect.CollectBean> datas, Context context) {
        super(datas, context);
        this.context = context;
    }
    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }
    public void setDeleteListener(OnCheckedDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NewsCollect.CollectBean item = getItem(position);
        int molds = item.getMolds();
        // Only a fresh view needs inflating and its views looked up; a recycled one already
        // carries its holder in the tag.
        if (convertView==null){
            convertView = getInflater().inflate(R.layout.item_kl_news_lv,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Stores the position on the checkbox so code that has only the CheckBox, such as the
        // listener's buttonView, can tell which row it belongs to.
        holder.item_klNews_cb.setTag(position);
        if (showCheckBox){
            holder.item_klNews_cb.setVisibility(View.VISIBLE);
        }else {
            holder.item_klNews_cb.setVisibility(View.GONE);
        }

        // When the map is set it must hold an entry for every position bound here, since its
        // Boolean is unboxed for setChecked.
        if (isCheckedMap!=null){
            holder.item_klNews_cb.setChecked(isCheckedMap.get(position));
        }
        // A new listener on each bind captures this row's position and item, and deleteListener is
        // read when the change happens, so a listener set later still receives it.
        holder.item_klNews_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (deleteListener!=null){
                    deleteListener.checkedChange(buttonView,isChecked,position,item);
                }
            }
        });
        holder.item_klNews_tv_type.setText(item.getResearchStatus());
        holder.item_klNews_tv_market.setText(item.getTrialStage());
        // molds 1 and 4 show the small image, keep qixing's space but hide it, and remove statu. 2
        // removes all three. 3 shows all three, as a new row does, with no image. Other values leave
        // them as they were.
        switch (molds) {
            case 1:
                    holder.item_klNews_iv_icon.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(item.getImgSmall())
                            .into(holder.item_klNews_iv_icon);
                holder.item_klNews_tv_qixing.setVisibility(View.INVISIBLE);
                holder.item_klNews_tv_statu.setVisibility(View.GONE);
                break;
            case 2:
                holder.item_klNews_iv_icon.setVisibility(View.GONE);
                holder.item_klNews_tv_qixing.setVisibility(View.GONE);
                holder.item_klNews_tv_statu.setVisibility(View.GONE);
                break;
            case 3:
                holder.item_klNews_iv_icon.setVisibility(View.VISIBLE);
                // Loading null instead of skipping the load makes Glide clear whatever image the
                // recycled view was showing.
                Glide.with(context).load((String) null).into(holder.item_klNews_iv_icon);
                holder.item_klNews_tv_qixing.setVisibility(View.VISIBLE);
                holder.item_klNews_tv_statu.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.item_klNews_iv_icon.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.getImgSmall())
                        .into(holder.item_klNews_iv_icon);
                holder.item_klNews_tv_qixing.setVisibility(View.INVISIBLE);
                holder.item_klNews_tv_statu.setVisibility(View.GONE);
                break;
            default:
        }
        holder.item_klNews_tv_title.setText(item.getTitle());
        // If the count is numeric, concatenation turns it into a String, so setText shows it as
        // text instead of using the int overload that takes a resource id.
        holder.item_klNews_tv_count.setText(item.getViews()+"");
        return convertView;
    }
    /**
     * Called on each checkbox change with the checkbox, its new state, the row position and that
     * row's item.
     */
    public interface OnCheckedDeleteListener{
        void checkedChange(CompoundButton buttonView, boolean isChecked,int ponition,NewsCollect.CollectBean item);
    }





    /**
     * Holds the eight views of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        private CheckBox item_klNews_cb;
        private ImageView item_klNews_iv_icon;
        private TextView item_klNews_tv_title,
                         item_klNews_tv_count,
                         item_klNews_tv_qixing,
                         item_klNews_tv_statu,
                         item_klNews_tv_type,
                         item_klNews_tv_market;

        public ViewHolder(View view) {
            item_klNews_cb = (CheckBox) view.findViewById(R.id.item_klNews_cb);
            item_klNews_iv_icon = (ImageView) view.findViewById(R.id.item_klNews_iv_icon);
            item_klNews_tv_title = (TextView) view.findViewById(R.id.item_klNews_tv_title);
            item_klNews_tv_count = (TextView) view.findViewById(R.id.item_klNews_tv_count);
            item_klNews_tv_qixing = (TextView) view.findViewById(R.id.item_klNews_tv_qixing);
            item_klNews_tv_statu = (TextView) view.findViewById(R.id.item_klNews_tv_statu);
            item_klNews_tv_type = (TextView) view.findViewById(R.id.item_klNews_tv_type);
            item_klNews_tv_market = (TextView) view.findViewById(R.id.item_klNews_tv_market);
        }
    }
}
