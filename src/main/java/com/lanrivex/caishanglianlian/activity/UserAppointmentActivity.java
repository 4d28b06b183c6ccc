/*
 * Shows two tabs of appointments, "我申请的" and "我接受的", both using the same fragment class. Results
 * returned to this activity are passed on to the second tab's fragment so it can reload.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.TalentPagerAdapter;
import com.lanrivex.caishanglianlian.fragment.ApponitMentFragment;
import com.lanrivex.caishanglianlian.fragment.ApponitMentFragment_;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_appointment)
public class UserAppointmentActivity extends BaseActivity {
    @ViewById(R.id.tablayout_user_appointment)
    TabLayout tabLayout;
    @ViewById(R.id.vg_user_appointment)
    ViewPager vgAppointment;
    private TalentPagerAdapter fAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> listTitle;
    /**
     * Kept as a field, unlike the first tab's fragment, so that onActivityResult can reach it.
     */
    private ApponitMentFragment_ tomeFragment;
    @Override
    void afterViews() {
        setTitle(getString(R.string.str_user_appointment));
        //初始化可以申请状态
        ApponitMentFragment metoFragment  = new ApponitMentFragment_();
        //初始化接受的状态
        tomeFragment = new ApponitMentFragment_();

        // The fragment order has to match listTitle below: index 0 is the sent requests and index
        // 1 is the received ones.
        fragments = new ArrayList<Fragment>();
        fragments.add(metoFragment);
        fragments.add(tomeFragment);

        listTitle = new ArrayList<String>();
        listTitle.add("我申请的");
        listTitle.add("我接受的");

        // 设置适配器
        fAdapter = new TalentPagerAdapter(getSupportFragmentManager(), fragments,listTitle);
        // The adapter pairs each fragment with its title by index.
        vgAppointment.setAdapter(fAdapter);
        tabLayout.setupWithViewPager(vgAppointment);
        tabLayout.setTabsFromPagerAdapter(fAdapter);
    }

    @Override
    void getDate(int type) {
    }

    /**
     * 需要重新加载界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the "我接受的" tab is notified, and it is notified before the activity's own handling.
        if(tomeFragment!=null)
        {
            tomeFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
