/*
 * Builds the collection history screen as three tabs backed by a ViewPager. Each tab holds its own
 * CollectHistoryFragment_ instance, and the adapter receives both the fragment list and the tab
 * labels. Binding the TabLayout to the pager makes the tabs follow page swipes and take their
 * titles from the adapter. No network request is made, so getDate has nothing to handle.
 */
package com.lanrivex.caishanglianlian.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.CollectHistoryAdapter;
import com.lanrivex.caishanglianlian.fragment.CollectHistoryFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_collect_history)
public class CollectHistoryActivity extends BaseActivity {
    @ViewById
    TabLayout tablayoutTablent;
    @ViewById
    ViewPager vgTablent;

    /**
     * The label order must match the order of the fragments added in addFragment, because the
     * adapter receives both lists.
     */
    private String[] strLit = {"直播", "自媒体", "产品"};
    private List<Fragment> mFragmentList;
    private CollectHistoryAdapter mAdapter;
    @Override
    void afterViews() {
        setTitle(getString(R.string.str_collect_history));
        addFragment();

    }
    private void addFragment() {
        mFragmentList = new ArrayList<>();
        // 填充自由管理Fragment
        mFragmentList.add(new CollectHistoryFragment_());
        mFragmentList.add(new CollectHistoryFragment_());
        mFragmentList.add(new CollectHistoryFragment_());
        mAdapter = new CollectHistoryAdapter(getSupportFragmentManager(), mFragmentList, strLit);
        vgTablent.setAdapter(mAdapter);
        tablayoutTablent.setupWithViewPager(vgTablent); // 使Tablayout与ViewPager产生关联
    }
    @Override
    void getDate(int type) {

    }
}
