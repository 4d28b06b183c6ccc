package com.lanrivex.caishanglianlian.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrivex.caishanglianlian.net.model.VideoAndAudioNewInfo;

import java.util.List;

/**
 * 直播页的Tab适配器。每页都拿到下标"position"和直播信息"liveInfo"
 */
public class OnlinePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private VideoAndAudioNewInfo liveInfo;

    public OnlinePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, VideoAndAudioNewInfo liveInfo) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.liveInfo = liveInfo;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("liveInfo", liveInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
