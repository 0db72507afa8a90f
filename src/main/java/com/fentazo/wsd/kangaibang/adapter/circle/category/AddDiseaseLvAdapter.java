/*
 * Binds AddDisease entries into list rows that show a Glide-loaded icon, a name, the post and
 * follow counts and a follow checkbox. Each checkbox's state is restored from a position-keyed map
 * that the caller supplies. Each toggle is passed, with its row position, to a registered
 * OnDiseaseCheckedListener. The map and the listener are both optional: without the map no state
 * is restored, and without the listener no toggle is reported.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.disease.AddDisease;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.List;
import java.util.Map;

public class AddDiseaseLvAdapter extends MyBaseAdapter<AddDisease> {
    private Context context;
    /**
     * Check state keyed by row position and owned by the caller; this adapter only reads it, so
     * the caller has to write each change back (for example from the listener) or the state is
     * lost when rows are recycled.
     */
    private Map<Integer, Boolean> isCheckedMap;
    /**
     * Holder of the row being bound right now; it is reassigned on every getView call, so it is
     * only meaningful inside that call.
     */
    private ViewHolder holder;
    private OnDiseaseCheckedListener listener;

    public AddDiseaseLvAdapter(List<AddDisease> list, Context context) {
        super(list, context);
        this.context=context;
    }

    //实现一个装置CheckBox的存储结构的集合，该集合可以在activity来初始化
    public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    public void setListener(OnDiseaseCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // A null parent means the row's root layout params from the XML are not applied by the
            // inflater.
            convertView=getInflater().inflate(R.layout.item_adddisease_lv,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            // Recycled rows carry their holder as the view tag, so the findViewById lookups run
            // only once per inflated row.
            holder= (ViewHolder) convertView.getTag();
        }
        AddDisease item = getItem(position);
        Glide.with(context).load(item.getImageSmall()).into(holder.item_adddisease_cv_icon);
        holder.item_adddisease_tv_name.setText(item.getName());
        // The counts are appended to the labels by string concatenation, and a tab separates the
        // two parts.
        holder.item_adddisease_tv_num.setText("帖子："+item.getTopicTimes()+"\t关注："+item.getFollowTimes());
        holder.item_adddisease_cb_guanzhu.setOnCheckedChangeListener(null);
        if(isCheckedMap!=null){
            // The check state is restored before the new listener is attached, and the listener
            // from an earlier bind of the recycled view is detached first, so this call reports nothing.
            holder.item_adddisease_cb_guanzhu.setChecked(isCheckedMap.get(position));
        }
        if(listener!=null){
            // A new listener is made on each bind so that the final position captured here matches
            // the row the recycled view now shows.
            holder.item_adddisease_cb_guanzhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onCheckedListener(buttonView,isChecked,position);
                }
            });
        }
        return convertView;
    }
    class ViewHolder{
        private CircleImageView item_adddisease_cv_icon;
        private TextView item_adddisease_tv_name;
        private TextView item_adddisease_tv_num;
        private CheckBox item_adddisease_cb_guanzhu;
        public ViewHolder(View view) {
            item_adddisease_cv_icon= (CircleImageView) view.findViewById(R.id.item_adddisease_cv_icon);
            item_adddisease_tv_name= (TextView) view.findViewById(R.id.item_adddisease_tv_name);
            item_adddisease_tv_num= (TextView) view.findViewById(R.id.item_adddisease_tv_num);
            item_adddisease_cb_guanzhu= (CheckBox) view.findViewById(R.id.item_adddisease_cb_guanzhu);
        }
    }

    /**
     * Callback for follow-checkbox toggles; position is the adapter position the row was bound to.
     */
    public interface OnDiseaseCheckedListener{
        void onCheckedListener(CompoundButton buttonView, boolean isChecked, int position);
    }
}
