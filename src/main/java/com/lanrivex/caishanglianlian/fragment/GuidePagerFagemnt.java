/*
 * One page of a three-page guide. The "position" argument picks the image, and only the last page,
 * position 2, shows the enter button. Pressing that button stores false in the needShowGui
 * preference, finishes the host activity, and opens either the main screen or the login screen
 * depending on mainApp.isLogin().
 */
package com.lanrivex.caishanglianlian.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.LoginByWxActivity_;
import com.lanrivex.caishanglianlian.activity.MainActivity_;
import com.lanrivex.caishanglianlian.sp.GuiSp_;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 引导页
 */
@EFragment(R.layout.fragment_guidepager)
public class GuidePagerFagemnt extends BaseFragment {

    @ViewById
    ImageView ivIv;
    @ViewById
    Button btEnter;

    private int position;

    @AfterInject
    void afterInject() {

    }

    @Pref
    GuiSp_ gSp;

    @Override
    void afterViews() {
        // A position other than 0, 1 or 2 leaves the image unset and the button hidden.
        position = getArguments().getInt("position");
        btEnter.setVisibility(View.GONE);
        if (position == 0) {
            ivIv.setImageResource(R.drawable.bg_guide_one);
        } else if (position == 1) {
            ivIv.setImageResource(R.drawable.bg_guide_two);
        } else if (position == 2) {
            btEnter.setVisibility(View.VISIBLE);
            ivIv.setImageResource(R.drawable.bg_guide_three);
        }
    }


    @Click
    void btEnter() {
        // The flag is written before either redirect, so it is saved even though the host activity
        // finishes right after.
        gSp.needShowGui().put(false);
        if (mainApp.isLogin()) {
            redirectToMain();
        } else {
            redirectToLogin();
        }
    }

    void redirectToMain() {
        // Both redirects finish the host activity before starting the next screen, so going back
        // from that screen does not return to the guide.
        getActivity().finish();
        Intent mIntent = new Intent(getActivity(), MainActivity_.class);
        startActivity(mIntent);
    }

    void redirectToLogin() {
        getActivity().finish();
        Intent mIntent = new Intent(getActivity(), LoginByWxActivity_.class);
        mIntent.putExtra("login", "start");
        startActivity(mIntent);
    }

    @Override
    void getDate(int type) {

    }
}
