/*
 * Lists the coupons that can be used and marks the chosen one: the row whose coupon id equals
 * couponId gets the red check image and every other row gets the gray one. setCouponId stores the
 * selection and calls notifyDataSetChanged, so all visible rows are rebound and the mark moves at
 * once. Each row also shows the coupon's name, usable range, amount and effective date over a
 * background image loaded with Glide.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice.sharecure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.CouponsBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * 可使用的优惠券列表Adapter
 */
public class UseCouponLvAdapter extends MyBaseAdapter<CouponsBean> {

    /**
     * Id of the selected coupon; 0, the default, means no coupon is selected.
     */
    private int couponId;
    public UseCouponLvAdapter(List<CouponsBean> list, Context context) {
        super(list, context);
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_coupon_use_lv, null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        CouponsBean dataBean = getItem(position);
        // Every branch sets an image, because recycled rows keep their previous check image. With
        // couponId 0 every row is gray even if a coupon has id 0; with couponId 7 only the row
        // whose coupon id is 7 is red.
        if (couponId!=0){
            if (couponId==dataBean.getCouponId()){
                viewHolder.item_couponUse_iv_checked.setImageResource(R.mipmap.checked_red);
            }else {
                viewHolder.item_couponUse_iv_checked.setImageResource(R.mipmap.checked_gray);
            }
        }else {
            viewHolder.item_couponUse_iv_checked.setImageResource(R.mipmap.checked_gray);
        }
        viewHolder.item_couponUse_tv_name.setText(dataBean.getCouponName());
        viewHolder.item_couponUse_tv_apply.setText(dataBean.getUseRange());
        // Concatenating with an empty string turns the amount into text; a bare int would be read
        // by setText as a string resource id.
        viewHolder.item_couponUse_tv_price.setText(""+dataBean.getAmount());
        viewHolder.item_couponUse_tv_time.setText(dataBean.getEffectiveDate());
        Glide.with(context.getApplicationContext()).load(dataBean.getBackground()).into(viewHolder.item_couponUse_iv_back);
        return convertView;
    }
    /**
     * Caches the four text views and two images of one row, built once for each inflated row.
     */
    class ViewHolder{
        private TextView item_couponUse_tv_name,item_couponUse_tv_apply,item_couponUse_tv_price,item_couponUse_tv_time;
        private ImageView item_couponUse_iv_checked, item_couponUse_iv_back;

        public ViewHolder(View convertView) {
            item_couponUse_tv_name = (TextView) convertView.findViewById(R.id.item_couponUse_tv_name);
            item_couponUse_tv_apply = (TextView) convertView.findViewById(R.id.item_couponUse_tv_apply);
            item_couponUse_tv_price = (TextView) convertView.findViewById(R.id.item_couponUse_tv_price);
            item_couponUse_tv_time = (TextView) convertView.findViewById(R.id.item_couponUse_tv_time);

            item_couponUse_iv_checked = (ImageView) convertView.findViewById(R.id.item_couponUse_iv_checked);
            item_couponUse_iv_back = (ImageView) convertView.findViewById(R.id.item_couponUse_iv_back);
        }
    }
}
