/*
 * Generic ListView adapter where every row uses the single layoutId. getView obtains a ViewHolder
 * from ViewHolder.get, which reuses the convertView that ListView hands back, and subclasses fill
 * the row in setDate. Because there is one view type, recycled rows always come from this adapter
 * and carry their holder in the tag.
 */
package com.mellalor.myrecycleview.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的通用适配器
 */
public abstract class UniversalAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    private int layoutId;

    public UniversalAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed in front of
        // a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its own layout; layoutId matters only when a new row is inflated.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        setDate(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 加载更多：追加到列表末尾
     */
    public void addListMore(List<T> more) {
        // Appends to the caller's list in place and redraws every row.
        list.addAll(more);
        notifyDataSetChanged();
    }

    public abstract void setDate(ViewHolder holder, T item, int position);
}
