/*
 * Shows one tab of the user's appointment list, one page at a time. afterViews starts the loader
 * and fetches on a background thread. setNet routes a success to getDate on the UI thread, which
 * builds the adapter for page 1 or appends later pages. Load-more clicks and an update result run
 * the fetch again with a new page number.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.UserAppointAdapter;
import com.lanrivex.caishanglianlian.net.result.UserAppointmentResult;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Function : 我的相约列表的fragment
 */
@EFragment(R.layout.fragmet_appointment)
public class ApponitMentFragment extends BaseFragment implements MyRecycleView.OnLoadingClickLinstener {
    @ViewById(R.id.rv_user_appointment)
    MyRecycleView rvAppointment;

    private int pager = 1;
    private UserAppointAdapter mAdapter;
    private UserAppointmentResult appointments;
    private int type;

    @Bean(ImageUtils.class)
    IImageUtils imageUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab position is shifted by one, so position 0 requests list type 1. Arguments must
        // be set before creation, because getArguments is dereferenced directly.
        type = getArguments().getInt("position") +1;
    }

    @Override
    void afterViews() {
        rvAppointment.startLoad();
        initData();
    }

    @Background
    void initData() {
        appointments = netHandler.postUserAppointmentList(pager, type);
        // Passing type 0 and the list view lets BaseFragment stop the loader and show empty or
        // failed pages on the list itself.
        setNet(appointments, 0, null, rvAppointment);
    }

    @Override
    void getDate(int type) {
        if (pager == 1) {
            // this.type is the tab's list type; the getDate parameter with the same name is the
            // request kind and is not read here.
            mAdapter = new UserAppointAdapter(getActivity(), appointments.getResult(), R.layout.item_user_appointment, this.type, code);
            rvAppointment.setNeedLoadingMore(true);
            rvAppointment.setAdapter(mAdapter);
            rvAppointment.setOnLoadingClick(this);
        } else {
            mAdapter.addListMore(appointments.getResult());
        }
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {
        this.pager = pager;
        rvAppointment.startLoad();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == code.MY_APPOINT_UPDATE) {
            pager = 1;
            // Resetting pager to 1 before afterViews makes getDate build a fresh adapter instead
            // of appending.
            afterViews();
        }
    }
}
