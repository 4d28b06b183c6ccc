/*
 * Serves a fixed list of fragments to a ViewPager as they are, with no arguments set; getItem
 * returns the fragment at the index and the count is the list size.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页三个Tab的Fragment适配器，页面不需要参数
 */
public class MainAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
