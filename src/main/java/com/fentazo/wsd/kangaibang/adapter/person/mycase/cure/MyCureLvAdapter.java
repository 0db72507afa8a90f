/*
 * Binds treatment records into a ListView with one row per record, each showing its date above a
 * nested ListView of that record's treatments. On every bind it builds a fresh
 * MycureContentLvAdapter from the record's treatments and passes on the screen width and the
 * hide-back flag. It also registers four forwarding listeners on that nested adapter. Clicks on
 * surgery, teletherapy, dosage, medicine-name and other-treatment entries are relayed to whichever
 * listeners are set on this adapter when the click happens. The first row is reported as disabled.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.cure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.MyCure;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

public class MyCureLvAdapter extends MyBaseAdapter<MyCure.CollectionBean> {

    /**
     * Holds the row bound last; it is reassigned on each getView and read only within that call.
     */
    private ViewHolder holder;
    private MycureContentLvAdapter mycureContentLvAdapter;
    /**
     * Zero until setScreenWidth is called. It is handed to each nested adapter created afterwards,
     * so it should be set before rows are bound.
     */
    private int screenWidth;
    /**
     * Only a true value is passed to the nested adapters; while it is false they keep whatever
     * value they start with.
     */
    private boolean hideBack = false;
    private OnOpListener onOpListener;
    private OnFlListener onFlListener;
    private OnMedListener onMedListener;
    private OnOtherListener onOtherListener;
    private Context context;

    public MyCureLvAdapter(List<MyCure.CollectionBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setHideBack(boolean hideBack) {
        this.hideBack = hideBack;
    }

    public void setOnOpListener(OnOpListener onOpListener) {
        this.onOpListener = onOpListener;
    }

    public void setOnFlListener(OnFlListener onFlListener) {
        this.onFlListener = onFlListener;
    }

    public void setOnMedListener(OnMedListener onMedListener) {
        this.onMedListener = onMedListener;
    }

    public void setOnOtherListener(OnOtherListener onOtherListener) {
        this.onOtherListener = onOtherListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_cure, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCure.CollectionBean item = getItem(position);
        holder.item_cure_tv_time.setText(item.getDate());
        List<MyCure.CollectionBean.TreatmentsBean> treatments = item.getTreatments();
        // getTreatments() must not be null. When it is empty, the nested list is cleared.
        if (treatments.size() != 0) {
            // A new nested adapter per bind means a recycled row never keeps the treatments of the
            // record it showed before.
            mycureContentLvAdapter = new MycureContentLvAdapter(treatments, context);
            mycureContentLvAdapter.setScreenWidth(screenWidth);
            if (hideBack) {
                mycureContentLvAdapter.setHideBack(hideBack);
            }
            holder.item_cure_lv.setAdapter(mycureContentLvAdapter);
            // Each forwarder reads this adapter's listener field at click time. A listener set
            // after the row was bound still receives the event, and a null one drops it.
            mycureContentLvAdapter.setOnOpListener(new MycureContentLvAdapter.OnOpListener() {
                @Override
                public void opClick(View v, MyCure.CollectionBean.TreatmentsBean.SurgeryBean bean) {
                    if (onOpListener != null) {
                        onOpListener.opClick(v, bean);
                    }
                }
            });
            mycureContentLvAdapter.setOnFlListener(new MycureContentLvAdapter.OnFlListener() {
                @Override
                public void flClick(View v, MyCure.CollectionBean.TreatmentsBean.TeletherapyBean bean) {
                    if (onFlListener != null) {
                        onFlListener.flClick(v, bean);
                    }
                }
            });
            mycureContentLvAdapter.setOnMedListener(new MycureContentLvAdapter.OnMedListener() {
                @Override
                public void medClick(View v, MyCure.CollectionBean.TreatmentsBean.UseDosageBean bean) {
                    if (onMedListener != null) {
                        onMedListener.medClick(v, bean);
                    }
                }

                @Override
                public void medNameClick(View v, String id, String cycles) {
                    if (onMedListener != null) {
                        onMedListener.medNameClick(v, id, cycles);
                    }
                }
            });
            mycureContentLvAdapter.setOnOtherListener(new MycureContentLvAdapter.OnOtherListener() {
                @Override
                public void otherClick(View v, MyCure.CollectionBean.TreatmentsBean.OtherTreatBean bean) {
                    if (onOtherListener != null) {
                        onOtherListener.otherClick(v, bean);
                    }
                }
            });
        } else {
            holder.item_cure_lv.setAdapter(null);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    /**
     * Receives dosage taps. medNameClick carries the id and cycles strings the nested adapter
     * supplies for a tapped medicine name.
     */
    public interface OnMedListener {
        void medClick(View v, MyCure.CollectionBean.TreatmentsBean.UseDosageBean bean);

        void medNameClick(View v, String id, String cycles);
    }

    public interface OnOtherListener {
        void otherClick(View v, MyCure.CollectionBean.TreatmentsBean.OtherTreatBean bean);
    }

    public interface OnFlListener {
        void flClick(View v, MyCure.CollectionBean.TreatmentsBean.TeletherapyBean bean);
    }

    public interface OnOpListener {
        void opClick(View v, MyCure.CollectionBean.TreatmentsBean.SurgeryBean bean);
    }

    /**
     * Caches the date text and the nested list found in item_cure, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        private TextView item_cure_tv_time;
        private ListView item_cure_lv;

        public ViewHolder(View view) {
            item_cure_tv_time = (TextView) view.findViewById(R.id.item_cure_tv_time);
            item_cure_lv = (ListView) view.findViewById(R.id.item_cure_lv);
        }
    }
}
