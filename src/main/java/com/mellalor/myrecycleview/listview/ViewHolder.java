/*
 * ListView row holder. A new row is inflated once and the holder is stored in its tag; when
 * ListView passes that row back as convertView, get returns the same holder together with its
 * cache of child views. getView runs findViewById for each id only once and then reads the cache.
 */
package com.mellalor.myrecycleview.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView的通用ViewHolder，存放在convertView的tag里
 */
public class ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    /**
     * Private, so holders are made only through get, and each one is tied to the row it inflated.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag lets get recover it from a recycled convertView.
        convertView.setTag(this);
    }

    /**
     * 复用convertView，没有时新建
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // convertView must be a row made here; a view without a tag yields null, and a view with
        // another kind of tag throws ClassCastException.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A missing id stores null, so the lookup repeats on the next call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }
}
