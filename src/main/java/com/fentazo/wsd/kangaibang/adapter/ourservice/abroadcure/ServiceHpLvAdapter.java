/*
 * Builds one row per ServiceHospital whose body is a nested ListView. On each bind the inner list
 * gets a new ServiceHpContentLvAdapter over the group's hospitals. It also gets a click listener
 * that forwards the tap, together with the group, to the ServiceHpListener set through
 * setListener.
 */
package com.fentazo.wsd.kangaibang.adapter.ourservice.abroadcure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.ourservice.abroadcure.ServiceHospital;
import com.fentazo.wsd.kangaibang.callback.ServiceHpListener;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * Groups of partner hospitals. Each row lists the hospitals of one group; a tapped hospital is
 * reported to the listener with its group.
 */
public class ServiceHpLvAdapter extends MyBaseAdapter<ServiceHospital> {

    /**
     * May be null, and taps are then ignored. It is read when a tap happens, so a listener set
     * after the rows were built still receives taps.
     */
    private ServiceHpListener listener;

    public ServiceHpLvAdapter(List<ServiceHospital> list, Context context) {
        super(list, context);
    }

    public void setListener(ServiceHpListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListView hospitalLv;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_circle_top, null);
            hospitalLv = (ListView) convertView.findViewById(R.id.circleRcl_lv_top);
            convertView.setTag(hospitalLv);
        } else {
            hospitalLv = (ListView) convertView.getTag();
        }
        // Final so the click listener below can capture the group that this row shows.
        final ServiceHospital item = getItem(position);
        hospitalLv.setAdapter(new ServiceHpContentLvAdapter(item.getHospitals(), context));
        hospitalLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inner list's position is passed on, not the outer row's; the group comes
                // from item.
                if (listener != null) {
                    listener.clickHp(parent, view, position, id, item);
                }
            }
        });
        return convertView;
    }
}
