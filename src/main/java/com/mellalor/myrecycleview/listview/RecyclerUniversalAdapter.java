/*
 * Generic RecyclerView adapter over a list owned by the caller. Subclasses bind each item in
 * setDate and choose its layout in setBoadyView, and that return value also serves as the view
 * type. onCreateViewHolder inflates the chosen layout id, or the constructor's layoutId when the
 * type is 0, into a RecycleViewHolder. addListMore and delListItem change the list in place and
 * redraw every row.
 */
package com.mellalor.myrecycleview.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView的通用适配器。setBoadyView返回某一项使用的布局id，返回0则使用构造时的layoutId。
 */
public abstract class RecyclerUniversalAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {
    protected Context context;
    /**
     * Keeps the caller's list object, so changes made here are seen by the caller and by
     * MyRecycleView.clearList.
     */
    protected List<T> list;
    private int layoutId;

    public RecyclerUniversalAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemViewType(int position) {
        // Items that share a layout id share recycled holders, and 0 stands for the default
        // layoutId.
        return setBoadyView(list.get(position), position);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(viewType == 0 ? layoutId : viewType, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        setDate(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 items, so RecyclerView never asks for a position in it.
        return list == null ? 0 : list.size();
    }

    /**
     * 加载更多：追加到列表末尾
     */
    public void addListMore(List<T> more) {
        // Appends in place; notifyDataSetChanged rebinds every visible row rather than only the
        // new ones.
        list.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * 删除一项
     */
    public void delListItem(int position) {
        // Removes by index; a position outside 0..size-1 throws IndexOutOfBoundsException.
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 绑定一项的数据
     */
    public abstract void setDate(RecycleViewHolder holder, T item, int position);

    public abstract void setHeadDate(View v, int position);

    public abstract void setFootDate(View v, int position);

    /**
     * @return 这一项的布局id，0为默认布局
     */
    public abstract int setBoadyView(T item, int position);
}
