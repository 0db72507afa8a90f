/*
 * Keeps the rows in a private list that only addAll and clear change. Each of those calls ends
 * with a full notifyDataSetChanged, so every visible row is rebound. RecyclerView calls
 * onCreateViewHolder and then onBindViewHolder. Both only hand off to the subclass, except that
 * binding also attaches the row's click handler before setDate runs.
 */
package com.fentazo.wsd.kangaibang.utils.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter 基类 over a list of T: subclasses make holders in getHolder and bind them
 * in setDate. A tap on a row goes to the OnItemClickListener, if one is set.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    protected OnItemClickListener<T> onItemClickListener;
    private List<T> list = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    protected abstract BaseViewHolder getHolder(ViewGroup parent, int viewType);

    protected abstract void setDate(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The listener field is read at tap time, not bind time, so a listener set after the rows
        // were bound still gets taps. The position and item it receives are those captured at this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, getItem(position));
                }
            }
        });
        setDate(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public T getItem(int position) {
        return list.get(position);
    }

    //追加并刷新
    public void addAll(List<T> data) {
        // The elements are copied into the internal list, so later changes to data do not show
        // here; a null data throws NullPointerException.
        list.addAll(data);
        notifyDataSetChanged();
    }

    //清空并刷新
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T item);
    }
}
