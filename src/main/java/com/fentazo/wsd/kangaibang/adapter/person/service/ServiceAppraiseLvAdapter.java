/*
 * Shows rating rows, each with a name text and five star images, and reports star taps to an
 * outside listener. Each row is inflated once and its ViewHolder is kept as the view tag. The
 * holder constructor sets a click listener on every star that passes the star's zero-based index
 * and the row's five star views to the OnClickStarListener set through setOnClickStarListener.
 * getView only inflates or reuses the row and writes no item data into it.
 */
package com.fentazo.wsd.kangaibang.adapter.person.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceAppraiseLvAdapter extends MyBaseAdapter<String> {

    private ViewHolder holder;
    private int starNum;

    /**
     * The field is read at click time, not when a holder is built, so a listener set after rows
     * exist still takes effect for those rows.
     */
    public void setOnClickStarListener(OnClickStarListener onClickStarListener) {
        this.onClickStarListener = onClickStarListener;
    }

    private OnClickStarListener onClickStarListener;


    public ServiceAppraiseLvAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_service_appraise, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder {
        private TextView item_svAppraise_tv_name;
        private ImageView item_iv_star1;
        private ImageView item_iv_star2;
        private ImageView item_iv_star3;
        private ImageView item_iv_star4;
        private ImageView item_iv_star5;

        public ViewHolder(View convertView) {
            item_svAppraise_tv_name = (TextView) convertView.findViewById(R.id.item_svAppraise_tv_name);
            item_iv_star1 = (ImageView) convertView.findViewById(R.id.item_iv_star1);
            item_iv_star2 = (ImageView) convertView.findViewById(R.id.item_iv_star2);
            item_iv_star3 = (ImageView) convertView.findViewById(R.id.item_iv_star3);
            item_iv_star4 = (ImageView) convertView.findViewById(R.id.item_iv_star4);
            item_iv_star5 = (ImageView) convertView.findViewById(R.id.item_iv_star5);

            // Star views are gathered in display order so each star's index in ivList equals its
            // num. For example, a tap on item_iv_star3 reports num 2 together with all five views
            // of that row.
            final List<ImageView> ivList = new ArrayList<>();
            ivList.add(item_iv_star1);
            ivList.add(item_iv_star2);
            ivList.add(item_iv_star3);
            ivList.add(item_iv_star4);
            ivList.add(item_iv_star5);

            for (int i = 0; i < ivList.size(); i++) {
                // Copied into a final local because the anonymous listener cannot capture the
                // changing loop variable.
                final int num = i;
                ivList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickStarListener.starClick(num, ivList);


                    }
                });
            }


        }
    }

    //***给lv方框中的五个星星添加点击事件的回调
    public interface OnClickStarListener {
        /**
         * num runs from 0 to 4, and ivList holds the five star views of the tapped row in display
         * order.
         */
        public void starClick(int num, List<ImageView> ivList);
    }

}
