/*
 * Titled tab pager that takes its titles as an array and wraps it with Arrays.asList, a fixed-size
 * view of that array, before handing it to TalentPagerAdapter.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/**
 * 带标题的Tab页适配器（收藏、收益）。每页的下标通过参数"position"交给Fragment
 */
public class CollectHistoryAdapter extends TalentPagerAdapter {

    public CollectHistoryAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, Arrays.asList(titles));
    }
}
