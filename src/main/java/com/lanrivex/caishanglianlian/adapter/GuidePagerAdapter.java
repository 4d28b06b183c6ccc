/*
 * Serves a fixed list of fragments to a ViewPager. Each time a page is requested, it gives that
 * fragment a new arguments Bundle holding its index under "position".
 */
package com.lanrivex.caishanglianlian.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页适配器。同一个Fragment类用于每一页，页码通过参数"position"传入
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // This replaces any Bundle set before, so a subclass must add extra arguments after
        // calling getItem here.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
