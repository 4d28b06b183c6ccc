/*
 * Fragment bound to the fragment_talent_about layout whose afterViews and getDate hooks have empty
 * bodies.
 */
package com.lanrivex.caishanglianlian.fragment;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_talent_about)
public class MediaFragment extends BaseFragment{


    @Override
    void afterViews() {

    }

    @Override
    void getDate(int type) {

    }
}
