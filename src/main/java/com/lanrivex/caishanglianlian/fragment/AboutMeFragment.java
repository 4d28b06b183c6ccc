/*
 * Fragment whose afterViews and getDate are empty, so it only inflates its layout and loads no
 * data.
 */
package com.lanrivex.caishanglianlian.fragment;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.EFragment;

/**
 * Function : 我的全部介绍相关信息
 */
@EFragment(R.layout.fragment_talent_about)
public class AboutMeFragment extends BaseFragment {
    @Override
    void afterViews() {

    }

    @Override
    void getDate(int type) {

    }
}
