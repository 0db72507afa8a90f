/*
 * Shows each news category as a RadioButton in a grid, sets its checked state from a
 * position-to-Boolean map supplied by the caller, and reports every check change to an optional
 * listener together with the position and the category. Each bind first removes the button's old
 * change listener, then sets the checked state and text, then attaches a new listener, so
 * restoring state on a recycled button does not fire a callback for the item the button showed
 * before.
 */
package com.fentazo.wsd.kangaibang.adapter.knowledge.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsOption;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.HashMap;
import java.util.List;

public class NewsOptionGvAdapter extends MyBaseAdapter<NewsOption.CategoryBean> {
    /**
     * Keyed by position; once set, it must hold an entry for each position shown, because its
     * Boolean is unboxed into setChecked.
     */
    private HashMap<Integer,Boolean> isCheckedMap;
    private OnChooseNewsOptionListener listener;

    public void setListener(OnChooseNewsOptionListener listener) {
        this.listener = listener;
    }

    public void setIsCheckedMap(HashMap<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }

    public NewsOptionGvAdapter(List<NewsOption.CategoryBean> list, Context context) {
        super(list, context);
    }
    /**
     * Shared across calls; after each getView it refers to the button of the row just bound.
     */
    private RadioButton item_newsOption_cb;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_newsoption_gv, null);
            item_newsOption_cb = (RadioButton) convertView.findViewById(R.id.item_newsOption_cb);
            // The row's tag is the button itself rather than a holder, as it is the only child
            // this adapter touches.
            convertView.setTag(item_newsOption_cb);
        }else
            item_newsOption_cb = (RadioButton) convertView.getTag();
        // The button's own tag is set to the current position on every bind, so a recycled button
        // carries its new position.
        item_newsOption_cb.setTag(position);
        final NewsOption.CategoryBean item = getItem(position);
        // Cleared before setChecked so that restoring this row's state does not call the listener
        // attached for an earlier item.
        item_newsOption_cb.setOnCheckedChangeListener(null);


        // With no map set, the button keeps the checked state it already had, which on a recycled
        // row is the earlier item's.
        if (isCheckedMap != null)
            item_newsOption_cb.setChecked( isCheckedMap.get(position));

        item_newsOption_cb.setText(item.getValue());
        // Captures the final position and item so the callback reports the row that was bound; the
        // listener field is read at tap time, so one set later still receives changes.
        item_newsOption_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null)
                    listener.choose(buttonView,isChecked,position,item);
            }
        });
        return convertView;
    }
    /**
     * Receives each checked or unchecked change of a category button with the button, the new
     * state, its position and the category.
     */
    public interface OnChooseNewsOptionListener{
        void choose(CompoundButton button,boolean isChecked,int position,NewsOption.CategoryBean item);
    }
}
