/*
 * Fragment whose afterViews and getDate do nothing, so it only shows its layout.
 */
package com.lanrivex.caishanglianlian.fragment;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_talent_about)
public class AtricleFragment extends BaseFragment {
    @Override
    void afterViews() {

    }

    @Override
    void getDate(int type) {

    }
}
