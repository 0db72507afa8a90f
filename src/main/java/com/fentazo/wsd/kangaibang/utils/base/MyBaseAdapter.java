package com.fentazo.wsd.kangaibang.utils.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter 基类 over a list of T; subclasses write getView. The list given to
 * the constructor is kept, not copied.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> list;

    public MyBaseAdapter(Context context) {
        this(new ArrayList<T>(), context);
    }

    public MyBaseAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //追加并刷新
    public void addAll(List<T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    //清空并刷新 (a ListView whose adapter shrank unnoticed throws at its next layout)
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void clearAndNotfy() {
        clear();
    }
}
