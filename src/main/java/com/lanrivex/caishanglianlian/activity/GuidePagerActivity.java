/*
 * Shows a full-screen guide made of three swipeable pages. Each page is a separate
 * GuidePagerFagemnt_ instance handed to GuidePagerAdapter. Nothing is loaded from the network, so
 * getDate is empty.
 */
package com.lanrivex.caishanglianlian.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.GuidePagerAdapter;
import com.lanrivex.caishanglianlian.fragment.GuidePagerFagemnt_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

/**
 * 本类描述：引导页面
 */
@EActivity(R.layout.activity_guide_pager)
@Fullscreen
public class GuidePagerActivity extends BaseActivity {
    @ViewById
    ViewPager vpVp;
    private List<Fragment> mFragmentList;

    @Override
    void getDate(int type) {

    }

    @Override
    void afterViews() {
        mFragmentList =new ArrayList<>();
        // The three pages are created with no arguments.
        mFragmentList.add(new GuidePagerFagemnt_());
        mFragmentList.add(new GuidePagerFagemnt_());
        mFragmentList.add(new GuidePagerFagemnt_());
        GuidePagerAdapter mAdapter = new GuidePagerAdapter(getSupportFragmentManager() ,mFragmentList);
        vpVp.setAdapter(mAdapter);
    }
}
