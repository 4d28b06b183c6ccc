/*
 * Shows a paged income list. onCreate reads the tab position as the income type, and afterViews
 * starts the first load. initData fetches page pager on a background thread and passes the result
 * to setNet. getDate builds the adapter for page 1 and appends later pages, and the list's
 * load-more click calls back with the next page number.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.UserIncomeAdapter;
import com.lanrivex.caishanglianlian.net.result.InComeListResult;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的收益
 */
@EFragment(R.layout.fragmet_appointment)
public class UserIncomeFragment extends BaseFragment implements MyRecycleView.OnLoadingClickLinstener {

    private UserIncomeAdapter mAdapter;
    @ViewById(R.id.rv_user_appointment)
    MyRecycleView mvMv;//收益列表
    private int type;

    private InComeListResult result;
    private int pager = 1;

    @Override
    void afterViews() {
        mvMv.startLoad();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments Bundle must carry position; the value becomes type for every request.
        type = getArguments().getInt("position");
    }

    @Background
    void initData() {
        // The tab position is the income type: 0 才值, 1 财富.
        result = netHandler.postInComeList(pager, type);
        setNet(result, 0, null, mvMv);
    }

    @Override
    void getDate(int resultType) {
        // Page 1 creates the adapter and turns on load-more; later pages append to that adapter,
        // so page 1 must have loaded first.
        if (pager == 1) {
            mAdapter = new UserIncomeAdapter(getActivity(), result.getResult(), R.layout.item_user_appointment, type, utils);
            mvMv.setNeedLoadingMore(true);
            mvMv.setAdapter(mAdapter);
            mvMv.setOnLoadingClick(this);
        } else {
            mAdapter.addListMore(result.getResult());
        }
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {
        // The list supplies the page number. For example, a callback with pager 2 requests page 2,
        // and getDate appends its items.
        this.pager = pager;
        mvMv.startLoad();
        initData();
    }
}
