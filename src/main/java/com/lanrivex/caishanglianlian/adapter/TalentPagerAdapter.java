/*
 * Adds tab titles to the index-passing pager; titles are looked up by page index, so a title list
 * shorter than the fragment list throws when a later tab is labelled.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 带标题的Tab页适配器，标题与页面一一对应；页面下标通过参数"position"传入
 */
public class TalentPagerAdapter extends GuidePagerAdapter {

    private List<String> titles;

    public TalentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
