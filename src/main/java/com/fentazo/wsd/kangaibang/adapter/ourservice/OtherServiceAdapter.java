package com.fentazo.wsd.kangaibang.adapter.ourservice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The other services offered after a payment. The rows are fixed, in the order the caller's
 * click handler opens them: abroad cure, advisory, shared case, watson.
 */
public class OtherServiceAdapter extends MyBaseAdapter<String> {

    public OtherServiceAdapter(List<String> list, Context context) {
        super(list, context);
        addAll(Arrays.asList("出国看病", "远程咨询", "共享病历", "watson服务"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item_option_tv;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_option_lv, null);
            item_option_tv = (TextView) convertView.findViewById(R.id.item_option_tv);
            convertView.setTag(item_option_tv);
        } else {
            item_option_tv = (TextView) convertView.getTag();
        }
        item_option_tv.setText(getItem(position));
        return convertView;
    }
}
