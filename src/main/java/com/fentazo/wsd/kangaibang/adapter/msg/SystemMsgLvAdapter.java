/*
 * Binds each system message to the service-row layout, with a ViewHolder stored as the view tag.
 * Every row gets the same fixed message icon, and the title and content come straight from the
 * bean.
 */
package com.fentazo.wsd.kangaibang.adapter.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.msg.SystemMsg;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;

/**
 * System messages: title and text of each.
 */
public class SystemMsgLvAdapter extends MyBaseAdapter<SystemMsg.MessagesBean> {

    public SystemMsgLvAdapter(List<SystemMsg.MessagesBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_service1_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemMsg.MessagesBean item = getItem(position);
        // Setting the same icon on every bind keeps all rows alike, whichever row a recycled view
        // came from.
        holder.item_sv1_iv_icon.setImageResource(R.mipmap.service_message);
        holder.item_sv1_tv_title.setText(item.getTitle());
        // Both texts are overwritten on each bind, so a recycled row never shows the text of the
        // message it held before.
        holder.item_sv1_tv_content.setText(item.getContent());
        return convertView;
    }

    class ViewHolder {
        private ImageView item_sv1_iv_icon;
        private TextView item_sv1_tv_title;
        private TextView item_sv1_tv_content;

        public ViewHolder(View view) {
            item_sv1_iv_icon = (ImageView) view.findViewById(R.id.item_sv1_iv_icon);
            item_sv1_tv_title = (TextView) view.findViewById(R.id.item_sv1_tv_title);
            item_sv1_tv_content = (TextView) view.findViewById(R.id.item_sv1_tv_content);
        }
    }
}
