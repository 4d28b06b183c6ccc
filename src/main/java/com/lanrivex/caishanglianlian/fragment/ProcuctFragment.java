/*
 * Fragment that inflates fragment_talent_about and does nothing in afterViews or getDate.
 */
package com.lanrivex.caishanglianlian.fragment;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_talent_about)
public class ProcuctFragment extends BaseFragment {
    @Override
    void afterViews() {
    }

    @Override
    void getDate(int type) {

    }
}
