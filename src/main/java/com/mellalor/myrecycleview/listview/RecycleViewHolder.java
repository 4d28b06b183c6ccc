/*
 * RecyclerView holder that caches child views by id, so each id is looked up with findViewById at
 * most once per holder and later calls read the cache.
 */
package com.mellalor.myrecycleview.listview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView的通用ViewHolder，缓存已经找到的子View
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lives as long as the holder, which RecyclerView reuses for other positions; the same child
     * views are simply rebound.
     */
    private SparseArray<View> views = new SparseArray<>();

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 通过id获取子View
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id missing from the layout stores null, so the lookup runs again next time and the
        // caller gets null.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the wrong V type fails with a ClassCastException where the caller uses
        // the result.
        return (V) view;
    }

    /**
     * 设置TextView的文字
     */
    public RecycleViewHolder setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        // Returns the holder so several setText calls can be chained.
        return this;
    }
}
