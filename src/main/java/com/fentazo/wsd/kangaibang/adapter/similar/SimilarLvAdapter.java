/*
 * Feeds a ListView whose first two rows are headers and whose later rows are similar-user entries.
 * Row 0 holds a ViewPager of recommendation cards that setVp builds from the list given to
 * setSimilarTuijian. Row 1 holds a pie chart that setUp builds from the data given to
 * setSimilarChart. Every later row binds one InfosBean through a recycled ViewHolder. Both setters
 * only store their data and call notifyDataSetChanged, so the headers are rebuilt on the next
 * getView pass. Avatar and "more" clicks go to an optional SimilarCallBack, while card clicks
 * start activities directly.
 */
package com.fentazo.wsd.kangaibang.adapter.similar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarChart;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarFriend;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarTuijian;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendCureActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.PieChartView;
import com.fentazo.wsd.kangaibang.utils.customview.viewpager.CustPagerTransformer;

import java.util.ArrayList;
import java.util.List;

public class SimilarLvAdapter extends MyBaseAdapter<SimilarFriend.InfosBean> {

    /**
     * Holder of the row bound most recently; getView reassigns it on every type-2 call, so it only
     * refers to the right row inside that call.
     */
    private ViewHolder holder;
    /**
     * Pager from the most recently inflated row 0. setVp reads it, so getView must assign it
     * before calling setVp.
     */
    private ViewPager similar_vp;
    /**
     * Views from the most recently inflated row 1. setUp draws into this chart, so getView creates
     * it before calling setUp.
     */
    private HeadView headView;
    private SimilarCallBack callBack;
    /**
     * Rebuilt from scratch on each setUp call, so slices never pile up across redraws.
     */
    private List<PieChartView.PieceDataHolder> pieceDataHolders;
    private SimilarChart similarChart;
    private ViewVpAdapter viewVpAdapter;
    private List<SimilarTuijian> similarTuijian;
    /**
     * Only stores the list; the pager is rebuilt when the list next asks for row 0. Any exception
     * from the refresh is printed and dropped.
     */
    public void setSimilarTuijian(List<SimilarTuijian> similarTuijian) {
        try{
        this.similarTuijian=similarTuijian;
        notifyDataSetChanged();}catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as setSimilarTuijian: the chart is redrawn only when row 1 is next bound.
     */
    public void setSimilarChart(SimilarChart similarChart) {
        try{
        this.similarChart=similarChart;
        notifyDataSetChanged();}catch(Exception e){
            e.printStackTrace();
        }
    }

    private Context context;
    /**
     * The context is kept for Glide loads, activity intents and the per-row tag grid adapters.
     */
    public SimilarLvAdapter(List<SimilarFriend.InfosBean> mDatas, Context context) {
        super(mDatas, context);
        this.context=context;
    }
    /**
     * Optional; while it is null, avatar clicks in rows and the header's "more" click do nothing.
     */
    public void setCallBack(SimilarCallBack callBack) {
        this.callBack = callBack;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type=getItemViewType(position);
        switch(type){
            case 0:
                // Header rows ignore convertView and inflate afresh on every call, then rebuild
                // their content, so each redraw of row 0 creates a new pager adapter.
                convertView=getInflater().inflate(R.layout.head_similar_vp,null);
                similar_vp=(ViewPager) convertView.findViewById(R.id.similar_vp);
                setVp();
                break;
            case 1:
                convertView=getInflater().inflate(R.layout.head_similarview,null);
                headView=new HeadView(convertView);
                setUp();
                break;
            case 2:
                // Recycling here is sound because getViewTypeCount keeps separate pools, so a
                // convertView arriving for type 2 was made by this branch and carries a ViewHolder
                // tag.
                if(convertView==null){
                    convertView=getInflater().inflate(R.layout.item_similar_lv,null);
                    holder=new ViewHolder(convertView);
                    convertView.setTag(holder);
                }else{
                    holder=(ViewHolder) convertView.getTag();
                }
                // getItem takes the raw list position, with no offset for the two header rows.
                final SimilarFriend.InfosBean item = getItem(position);
                holder.item_similar_tv_name.setText(item.getNickName());
                // Province and city are joined with no separator, while sex, age and place are
                // split by three spaces.
                holder.item_similar_tv_msg.setText(item.getSex() + "   " + item.getAge() + "   " + item.getProviceName() + item.getCityName());
                List<String> option = item.getOption();
                // A fresh tag adapter is made for each bind. With no options the adapter is
                // cleared, so a recycled row does not show the previous friend's tags.
                if(option!=null&&option.size()!=0){
                    SimilarMsgGvAdapter similarMsgGvAdapter = new SimilarMsgGvAdapter(new ArrayList<String>(), context);
                    holder.item_similar_gv.setAdapter(similarMsgGvAdapter);
                    similarMsgGvAdapter.addAll(option);
                }else{
                    holder.item_similar_gv.setAdapter(null);
                }
                Glide.with(context.getApplicationContext()).load(item.getAvatar()).into(holder.item_similar_cv_icon);
                // The listener is set again on every bind so it captures this row's item; a
                // recycled view never reports the old user's id.
                holder.item_similar_cv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(callBack!=null){
                            int userId = item.getUserId();
                            callBack.iconClick(v,userId);
                        }
                    }
                });
                // Grades map to Flag.level one below their value, e.g. grade 3 uses level[2].
                // Grade 0 uses level[0], so grades 0 and 1 show the same image.
                int gradeNum = item.getGradeNum();
                if (gradeNum != 0) {
                    holder.item_similar_iv_level.setImageResource(Flag.level[gradeNum - 1]);
                } else {
                    holder.item_similar_iv_level.setImageResource(Flag.level[gradeNum]);
                }
                // Visibility is set in both branches because a recycled row may still hold the
                // previous friend's state.
                if (item.isHasExchange()) {
                    holder.item_similar_iv_changed.setVisibility(View.VISIBLE);
                } else {
                    holder.item_similar_iv_changed.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    /**
     * Turns the medicine pie into chart slices. It does nothing when the chart, its pie or the
     * pie's data list is null. It needs headView from the current row 1.
     */
    private void setUp() {
        if(similarChart!=null){
        SimilarChart.MedicinePieBean medicinePie = similarChart.getMedicinePie();
        if(medicinePie!=null){
        List<SimilarChart.MedicinePieBean.DataBean> data = medicinePie.getData();
        int total = medicinePie.getTotal();
        pieceDataHolders=new ArrayList<>();
        if(data!=null){
            for(int i=0;i<data.size();i++){
            SimilarChart.MedicinePieBean.DataBean dataBean = data.get(i);
                // Integer percent of the total, truncated: a value of 3 out of 8 gives 300/8 = 37.
                // The total must be nonzero. Three equal parts of 3 give 33 each, so the labels
                // can add up to under 100.
                int value = dataBean.getValue()*100/total;
                // Colors repeat once the slices outnumber Flag.color, through the modulo. Each
                // label reads as the key followed by the percent in brackets.
                PieChartView.PieceDataHolder holder=new PieChartView.PieceDataHolder(value,Flag.color[i%Flag.color.length],dataBean.getKey()+"("+value+"%)");
                pieceDataHolders.add(holder);
            }
            headView.similar_pieChart.setData(pieceDataHolders);
        }}}
    }

    /**
     * Builds one card view per page and hands the list to a fresh ViewVpAdapter on similar_vp.
     * With a null list nothing is built and the pager keeps no adapter.
     */
    private void setVp() {
        if(similarTuijian!=null){
        final List<View> viewList=new ArrayList<>();
            // An empty list returns before any adapter is set, so the pager in this header stays
            // blank.
            if(similarTuijian==null||similarTuijian.size()==0){
                return;
        }else if(similarTuijian.size()==1){
            final SimilarTuijian tuijianBean = similarTuijian.get(0);
            View view = getInflater().inflate(R.layout.similar_vpfg_item, null);
            TextView similar_vpfg_tv_name=(TextView) view.findViewById(R.id.similar_vpfg_tv_name);
            TextView similar_vpfg_tv_diseaseAge=(TextView)view.findViewById(R.id.similar_vpfg_tv_diseaseAge);
            TextView similar_vpfg_tv_disease=(TextView)view.findViewById(R.id.similar_vpfg_tv_disease);
            TextView similar_vpfg_tv_medName=(TextView)view.findViewById(R.id.similar_vpfg_tv_medName);
            ImageView similar_vpfg_iv_level=(ImageView)view.findViewById(R.id.similar_vpfg_iv_level);
            ImageView similar_vpfg_iv_medResult=(ImageView   )view.findViewById(R.id.similar_vpfg_iv_medResult);
            CircleImageView similar_vpfg_cv_icon=(CircleImageView)view.findViewById(R.id.similar_vpfg_cv_icon);
            similar_vpfg_tv_name.setText(tuijianBean.getNickName());
                // The age line is shown when Utils.isNotEmpty returns true and hidden otherwise.
                if(Utils.isNotEmpty(tuijianBean.getDiseaseAge()))
                     similar_vpfg_tv_diseaseAge.setText("癌龄："+tuijianBean.getDiseaseAge());
                else similar_vpfg_tv_diseaseAge.setVisibility(View.GONE);
            similar_vpfg_tv_disease.setText(tuijianBean.getDiseaseName()+"  "+tuijianBean.getByStages());
            similar_vpfg_tv_medName.setText("用药名称："+tuijianBean.getMedicines());
            // Same grade-to-level mapping as the list rows: zero and one both use level[0].
            similar_vpfg_iv_level.setImageResource(Flag.level[tuijianBean.getGradeNum()!=0?tuijianBean.getGradeNum()-1:0]);
            Glide.with(context.getApplicationContext()).load(tuijianBean.getAvatar()).into(similar_vpfg_cv_icon);
            // Each of the five known effect labels picks its own result icon. Any other text hides
            // the icon with INVISIBLE, which keeps its space in the layout. getEffect must not
            // return null here.
            if (tuijianBean.getEffect().equals("良好"))
                similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_1);
            else if (tuijianBean.getEffect().equals("较好"))
                similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_2);
            else if (tuijianBean.getEffect().equals("一般"))
                similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_3);
            else if (tuijianBean.getEffect().equals("无效"))
                similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_4);
            else if (tuijianBean.getEffect().equals("不详"))
                similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_5);
            else
                similar_vpfg_iv_medResult.setVisibility(View.INVISIBLE);
                // Tapping the card opens FriendCureActivity. The user id is turned into a String
                // by concatenation, so the receiver reads a String extra named postUserId.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FriendCureActivity.class);
                        intent.putExtra("postUserId", "" + tuijianBean.getUserId());
                        context.startActivity(intent);
                    }
                });
                // The avatar has its own listener, so tapping it opens NewFriendActivity instead
                // of the card's target, with the id again passed as a String.
                similar_vpfg_cv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewFriendActivity.class);
                        intent.putExtra("userId", "" + tuijianBean.getUserId());
                        context.startActivity(intent);
                    }
                });
            viewList.add(view);
        }else{
            // Two or more recommendations are laid out four times over to give room to swipe both
            // ways. With 3 entries this makes 12 pages, and page i shows entry i % 3.
            for(int i=0;i<similarTuijian.size()*4;i++){
                final SimilarTuijian tuijianBean = similarTuijian.get(i%similarTuijian.size());
                View view = getInflater().inflate(R.layout.similar_vpfg_item, null);
                TextView similar_vpfg_tv_name=(TextView) view.findViewById(R.id.similar_vpfg_tv_name);
                TextView similar_vpfg_tv_diseaseAge=(TextView)view.findViewById(R.id.similar_vpfg_tv_diseaseAge);
            if(Utils.isNotEmpty(tuijianBean.getDiseaseAge()))
                similar_vpfg_tv_diseaseAge.setText("癌龄："+tuijianBean.getDiseaseAge());
            else similar_vpfg_tv_diseaseAge.setVisibility(View.GONE);
                TextView similar_vpfg_tv_disease=(TextView)view.findViewById(R.id.similar_vpfg_tv_disease);
                TextView similar_vpfg_tv_medName=(TextView)view.findViewById(R.id.similar_vpfg_tv_medName);
                ImageView similar_vpfg_iv_level=(ImageView)view.findViewById(R.id.similar_vpfg_iv_level);
                ImageView similar_vpfg_iv_medResult=(ImageView   )view.findViewById(R.id.similar_vpfg_iv_medResult);
                CircleImageView similar_vpfg_cv_icon=(CircleImageView)view.findViewById(R.id.similar_vpfg_cv_icon);
                similar_vpfg_tv_name.setText(tuijianBean.getNickName());
                similar_vpfg_tv_disease.setText(tuijianBean.getDiseaseName()+"  "+tuijianBean.getByStages());
                similar_vpfg_tv_medName.setText("用药名称："+tuijianBean.getMedicines());
                similar_vpfg_iv_level.setImageResource(Flag.level[tuijianBean.getGradeNum()!=0?tuijianBean.getGradeNum()-1:0]);
                Glide.with(context.getApplicationContext()).load(tuijianBean.getAvatar()).into(similar_vpfg_cv_icon);
                if (tuijianBean.getEffect().equals("良好"))
                    similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_1);
                else if (tuijianBean.getEffect().equals("较好"))
                    similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_2);
                else if (tuijianBean.getEffect().equals("一般"))
                    similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_3);
                else if (tuijianBean.getEffect().equals("无效"))
                    similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_4);
                else if (tuijianBean.getEffect().equals("不详"))
                    similar_vpfg_iv_medResult. setImageResource(R.mipmap.med_result_5);
                else
                    similar_vpfg_iv_medResult.setVisibility(View.INVISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FriendCureActivity.class);
                        intent.putExtra("postUserId", "" + tuijianBean.getUserId());
                        context.startActivity(intent);
                    }
                });
                similar_vpfg_cv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewFriendActivity.class);
                        intent.putExtra("userId", "" + tuijianBean.getUserId());
                        context.startActivity(intent);
                    }
                });
                viewList.add(view);
            }}
            // Passing false keeps the normal page drawing order while CustPagerTransformer
            // animates the pages.
            similar_vp.setPageTransformer(false, new CustPagerTransformer(context));
            viewVpAdapter=new ViewVpAdapter(viewList);
            similar_vp.setAdapter(viewVpAdapter);
            // Starts in the middle of the repeated pages. With 3 entries it opens on page 12/2 =
            // 6, which is entry 6 % 3 = 0, the first recommendation, with 6 pages to its left and
            // 5 to its right.
            if(similarTuijian.size()!=1)
            similar_vp.setCurrentItem((similarTuijian.size()*4/2));
        }
    }
    /**
     * Three pools, one for each value getItemViewType can return.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the pager header, position 1 is the chart header, and every later position
        // is a friend row.
        return position==0?0:(position==1?1:2);
    }
    /**
     * Caches the row's child views so a recycled row skips the lookups.
     */
    class ViewHolder{
        private CircleImageView item_similar_cv_icon;
        private TextView item_similar_tv_name;
        private TextView item_similar_tv_msg;
        private ImageView item_similar_iv_level;
        private ImageView item_similar_iv_changed;
        private GridView item_similar_gv;
        public ViewHolder(View view){
            this.item_similar_cv_icon=(CircleImageView) view.findViewById(R.id.item_similar_cv_icon);
            this.item_similar_tv_name=(TextView) view.findViewById(R.id.item_similar_tv_name);
            this.item_similar_tv_msg=(TextView)view.findViewById(R.id.item_similar_tv_msg);
            this.item_similar_iv_level=(ImageView)view.findViewById(R.id.item_similar_iv_level);
            this.item_similar_iv_changed=(ImageView)view.findViewById(R.id.item_similar_iv_changed);
            this.item_similar_gv=(GridView)view.findViewById(R.id.item_similar_gv);
            // The tag grid is disabled and not clickable, so it does not react to presses itself.
            item_similar_gv.setClickable(false);
            item_similar_gv.setPressed(false);
            item_similar_gv.setEnabled(false);
        }
    }
    /**
     * Wraps the chart header's views. Its constructor also wires the "more" link, so each
     * inflation of row 1 gets a fresh listener.
     */
    class HeadView {
        private PieChartView similar_pieChart;
        private TextView similar_tv_more;

        public HeadView(View view) {
            similar_pieChart=(PieChartView)view.findViewById(R.id.similar_pieChart);
            similar_tv_more=(TextView)view.findViewById(R.id.similar_tv_more);
            // Forwards to the callback that is current at click time, not the one set at
            // inflation.
            similar_tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callBack!=null){
                     callBack.moreDataClick(view);
                    }
                }
            });
        }
    }
    /**
     * Implemented by the host screen: moreDataClick gets the clicked "more" view, and iconClick
     * gets the avatar view and the userId of that row's friend.
     */
    public interface SimilarCallBack{
        void moreDataClick(View view);
        void iconClick(View view,int userId);
    }
}
