/*
 * Stand-in for WheelView (com.wx.wheelview): a small working replacement. A vertical list that shows
 * the given items; a tap on a row selects it, and the selected position and item are kept and read
 * back (the first item is selected when the data are set).
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    private ArrayWheelAdapter<T> wheelAdapter;
    private List<T> data;
    private int currentPosition;

    public enum Skin {
        Common, Holo, None
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                wheelAdapter.setSelection(position);
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * The skin only changes the look; the stand-in draws plain rows for every skin.
     */
    public void setSkin(Skin skin) {
    }

    public void setWheelData(List<T> data) {
        this.data = data;
        currentPosition = 0;
        wheelAdapter.setSelection(0);
        wheelAdapter.setData(data);
    }

    public T getSelectionItem() {
        return data == null || data.isEmpty() ? null : data.get(currentPosition);
    }
}
