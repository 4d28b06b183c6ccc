/*
 * Builds a five-tab talent profile. It creates one fragment per section, pairs each fragment with
 * a title by list index, and gives both lists to TalentPagerAdapter on the ViewPager, which the
 * TabLayout then follows.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.TalentPagerAdapter;
import com.lanrivex.caishanglianlian.fragment.AboutMeFragment;
import com.lanrivex.caishanglianlian.fragment.AboutMeFragment_;
import com.lanrivex.caishanglianlian.fragment.AtricleFragment;
import com.lanrivex.caishanglianlian.fragment.AtricleFragment_;
import com.lanrivex.caishanglianlian.fragment.LiveFragment;
import com.lanrivex.caishanglianlian.fragment.LiveFragment_;
import com.lanrivex.caishanglianlian.fragment.MediaFragment;
import com.lanrivex.caishanglianlian.fragment.MediaFragment_;
import com.lanrivex.caishanglianlian.fragment.ProcuctFragment;
import com.lanrivex.caishanglianlian.fragment.ProcuctFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 达人的简介页面，这个不包含里面的webview
 *
 */
@EActivity(R.layout.activity_talent_introduct)
public class TalentIntroductActivity extends BaseActivity {
    @ViewById(R.id.tablayout_tablent)
    TabLayout tabLayout;
    @ViewById
    ViewPager vgTablent;
    /**
     * Kept as a field but used only while the activity is being set up.
     */
    private FragmentPagerAdapter fAdapter;
    // fragment 列表数据
    private List<Fragment> fragments;
    // 数据标题
    private List<String> listTitle;

    // fragment对象初始化区域
    private AboutMeFragment aboutFragment;
    private AtricleFragment atricleFragment;
    private MediaFragment mediaFragment;
    private LiveFragment liveFragment;
    private ProcuctFragment procuctFragment;

    @Override
    void afterViews() {
        setTitle("达人介绍");
        aboutFragment =new AboutMeFragment_();
        atricleFragment= new AtricleFragment_();
        mediaFragment= new MediaFragment_();
        liveFragment= new LiveFragment_();
        procuctFragment= new ProcuctFragment_();

        //初始化fragment数据列表
        fragments = new ArrayList<Fragment>();
        // The order here must match listTitle index for index, for example index 0 is the about-me
        // fragment and "我的介绍". If the two lists differ in length or order, tabs show the wrong
        // titles.
        fragments.add(aboutFragment);
        fragments.add(atricleFragment);
        fragments.add(mediaFragment);
        fragments.add(liveFragment);
        fragments.add(procuctFragment);

        //初始化标题列表
        listTitle = new ArrayList<String>();
        // There are five titles, one for each fragment added above, in the same order.
        listTitle.add("我的介绍");
        listTitle.add("文章");
        listTitle.add("多媒体");
        listTitle.add("直播");
        listTitle.add("产品");

        // 设置适配器
        fAdapter = new TalentPagerAdapter(getSupportFragmentManager(), fragments,listTitle);
        vgTablent.setAdapter(fAdapter);
        // Links the tabs to page swipes, then rebuilds the tab set from the same adapter.
        tabLayout.setupWithViewPager(vgTablent);
        tabLayout.setTabsFromPagerAdapter(fAdapter);
    }

    @Click(R.id.bt_talent_meet_me)
    void meet()
    {
        // Starts the meet screen with no extras, so it gets no information about the talent being
        // viewed.
        Intent it = new Intent(TalentIntroductActivity.this, MeetTalentActivity.class);
        startActivity(it);
    }

    @Override
    void getDate(int type) {

    }
}
