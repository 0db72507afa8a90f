/*
 * Binds purchase-record entries to list rows in two layouts: records whose mold is 3 use a
 * service-product row, and every other record uses the consumption row. getItemViewType picks the
 * layout. getView then inflates or reuses a row, reads its holder from the view's tag and fills it
 * from the record at that position. Mold 3 rows carry a button whose tap is forwarded to the
 * callback set through setOnCommonCallback; with no callback set, the tap does nothing.
 */
package com.fentazo.wsd.kangaibang.adapter.person;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.balance.BuyRecord;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class BuyRecordLvAdapter extends MyBaseAdapter<BuyRecord.ExchangesBean> {
    /**
     * Points at the holder of whichever consumption row getView is binding at the moment; it is
     * reassigned on every call, so it carries no state between rows.
     */
    private ViewHolder holder;
    /**
     * Same role as holder, but for service-product rows.
     */
    private SerHolder serHolder;

    /**
     * Fired when the button on a mold 3 row is tapped. It passes that record's product group id as
     * groupId and its product name as productName, which mold 3 records carry in the userId and
     * nickName fields.
     */
    public interface OnCommonCallback {
        void common(int groupId, String productName);
    }

    /**
     * Null until setOnCommonCallback is called; it is read when a button is tapped, not when the
     * row is bound, so a callback set after the rows are shown still receives taps.
     */
    private OnCommonCallback onCommonCallback;

    public void setOnCommonCallback(OnCommonCallback onCommonCallback) {
        this.onCommonCallback = onCommonCallback;
    }

    public BuyRecordLvAdapter(List<BuyRecord.ExchangesBean> listDate, Context context) {
        super(listDate, context);
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, matching the 0 and 1 that getItemViewType returns; the list keeps recycled
        // rows apart by type, so a row passed back to getView always has the holder class of its
        // own type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: mold 3 gives type 1 (service-product row); molds 1, 2 or any other value give
        // type 0.
        if (getItem(position).getMolds()==3){
            return 1;
        }
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BuyRecord.ExchangesBean item = getItem(position);
        // Branching on the view type rather than the mold keeps the layout chosen here in step
        // with the one the list recycles for this position.
        switch (getItemViewType(position)){
            case 0:
                // A new row gets its holder stored as the tag, so later reuses of the same view
                // skip the findViewById lookups.
                if(convertView==null){
                    convertView = getInflater().inflate(R.layout.item_buyrecord_lv,null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                }else{
                    holder = (ViewHolder) convertView.getTag();
                }
                // Only molds 1 and 2 set the title, stripe color and hospital line; for any other
                // mold routed here, those views keep what the recycled row last showed.
                switch (item.getMolds()){
                    case 1:
                        holder.item_buyrecord_iv_redline.setBackgroundColor(Color.rgb(253, 98, 98));
                        holder.item_buyrecord_tv_title.setText("共享病历");
                        holder.item_buyrecord_tv_hp.setText("远程咨询医院：" + item.getHospital());
                        // Made visible again here because a recycled row may have been a mold 2
                        // row, which hides this line.
                        holder.item_buyrecord_tv_hp.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.item_buyrecord_tv_title.setText("watson服务");
                        holder.item_buyrecord_iv_redline.setBackgroundColor(Color.rgb(210,210,210));
                        holder.item_buyrecord_tv_hp.setVisibility(View.GONE);
                        break;
                }
                Glide.with(context.getApplicationContext()).load(item.getIcon()).into(holder.item_buyrecord_iv_icon);
                holder.item_buyrecord_tv_name.setText("用户昵称：" + item.getNickName());
                holder.item_buyrecord_tv_disease.setText("所患病症：" + item.getDiseaseName());
                holder.item_buyrecord_tv_stage.setText("期型：" + item.getByStagesName());
                holder.item_buyrecord_tv_money.setText("金额：" + item.getAmount());
                holder.item_buyrecord_tv_time.setText(item.getExchangeDate());
                break;
            case 1:
                if(convertView==null){
                    convertView = getInflater().inflate(R.layout.item_buyrecord_serpro,null);
                    serHolder = new SerHolder(convertView);
                    convertView.setTag(serHolder);
                }else{
                    serHolder = (SerHolder) convertView.getTag();
                }
                serHolder.item_buyrecordSp_tv_name.setText(item.getExchangeName());
                serHolder.item_buyrecordSp_tv_time.setText(item.getExchangeDate());
                // Mold 3 records reuse fields: nickName holds the product name, hospital holds the
                // discounted price, and in the click handler userId holds the product group id.
                serHolder.item_buyrecordSp_tv_product.setText("产  品：" + item.getNickName());
                serHolder.item_buyrecordSp_tv_discounts.setText("优惠价格：" + item.getHospital());
                serHolder.item_buyrecordSp_tv_price.setText(item.getAmount());
                // A new listener replaces the previous one on each bind and captures this
                // position's item, so a reused row reports the record it currently shows.
                serHolder.item_buyrecordSp_tv_common.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCommonCallback!=null){
                            onCommonCallback.common(item.getUserId(),item.getNickName());
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    class ViewHolder {
        private TextView item_buyrecord_tv_name;
        private TextView item_buyrecord_tv_disease;
        private TextView item_buyrecord_tv_stage;
        private TextView item_buyrecord_tv_hp;
        private TextView item_buyrecord_tv_money;
        private TextView item_buyrecord_tv_time;
        private TextView item_buyrecord_tv_title;
        private ImageView item_buyrecord_iv_redline;
        private ImageView item_buyrecord_iv_icon;
        public ViewHolder(View convertView){
            item_buyrecord_tv_name = (TextView) convertView.findViewById(R.id.item_buyrecord_tv_name);
            item_buyrecord_tv_disease = (TextView) convertView.findViewById(R.id.item_buyrecord_tv_disease);
            item_buyrecord_tv_stage = (TextView) convertView.findViewById(R.id.item_buyrecord_tv_stage);
            item_buyrecord_tv_hp = (TextView) convertView.findViewById(R.id.item_buyrecord_tv_hp);
            item_buyrecord_tv_money = (TextView) convertView.findViewById(R.id.item_buyrecord_tv_money);
            item_buyrecord_tv_time = (TextView) convertView.findViewById(R.id.item_buyrecord_tv_time);
            item_buyrecord_tv_title = (TextView) convertView.findViewById(R.id.item_buyrecord_tv_title);
            item_buyrecord_iv_redline = (ImageView) convertView.findViewById(R.id.item_buyrecord_iv_redline);
            item_buyrecord_iv_icon = (ImageView) convertView.findViewById(R.id.item_buyrecord_iv_icon);
        }
    }
    class SerHolder {
        private TextView item_buyrecordSp_tv_name;
        private TextView item_buyrecordSp_tv_time;
        private TextView item_buyrecordSp_tv_product;
        private TextView item_buyrecordSp_tv_discounts;
        private TextView item_buyrecordSp_tv_common;
        private TextView item_buyrecordSp_tv_price;
        public SerHolder(View convertView){
            item_buyrecordSp_tv_name = (TextView) convertView.findViewById(R.id.item_buyrecordSp_tv_name);
            item_buyrecordSp_tv_time = (TextView) convertView.findViewById(R.id.item_buyrecordSp_tv_time);
            item_buyrecordSp_tv_product = (TextView) convertView.findViewById(R.id.item_buyrecordSp_tv_product);
            item_buyrecordSp_tv_discounts = (TextView) convertView.findViewById(R.id.item_buyrecordSp_tv_discounts);
            item_buyrecordSp_tv_common = (TextView) convertView.findViewById(R.id.item_buyrecordSp_tv_common);
            item_buyrecordSp_tv_price = (TextView) convertView.findViewById(R.id.item_buyrecordSp_tv_price);
        }
    }

}
