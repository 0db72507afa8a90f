package com.fentazo.wsd.kangaibang.adapter.similar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * A similar patient's short tags (disease, stage, treatment ...), one blue tag per cell.
 */
public class SimilarMsgGvAdapter extends MyBaseAdapter<String> {

    public SimilarMsgGvAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.flow_service_blue, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }

    /**
     * The tags are only shown; a tap belongs to the row.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
