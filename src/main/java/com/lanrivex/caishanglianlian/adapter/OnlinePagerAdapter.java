/*
 * Titled tab pager that adds the same live info object to every page's arguments under "liveInfo",
 * next to the "position" the base classes set.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanrivex.caishanglianlian.net.model.VideoAndAudioNewInfo;

import java.util.List;

/**
 * 直播页的Tab适配器。每页都拿到下标"position"和直播信息"liveInfo"
 */
public class OnlinePagerAdapter extends TalentPagerAdapter {

    private VideoAndAudioNewInfo liveInfo;

    public OnlinePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, VideoAndAudioNewInfo liveInfo) {
        super(fm, fragments, titles);
        this.liveInfo = liveInfo;
    }

    @Override
    public Fragment getItem(int position) {
        // The base call must come first, because it installs the fresh Bundle that getArguments
        // returns on the next line.
        Fragment fragment = super.getItem(position);
        fragment.getArguments().putSerializable("liveInfo", liveInfo);
        return fragment;
    }
}
