/*
 * Pages are the View objects passed to addAll, appended in order and never replaced.
 * instantiateItem returns the View itself as the page key, which isViewFromObject matches by
 * identity, and destroyItem detaches that same View.
 */
package com.lanrivex.caishanglianlian.view.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器，每页一个View
 */
public class BannerAdapter extends PagerAdapter {
    private List<View> views = new ArrayList<>();

    public void addAll(List<View> list) {
        views.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
