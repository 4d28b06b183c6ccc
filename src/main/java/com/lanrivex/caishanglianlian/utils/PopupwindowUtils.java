/*
 * Builds a full-screen PopupWindow from a layout resource and keeps both the window and its
 * inflated root view in fields of this singleton, so later show, dismiss and getPopView calls act
 * on them. onCreatePop must run first. Each new call replaces the stored window and view, so only
 * the latest popup can be reached.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class PopupwindowUtils implements IPopupwindowUtils {
    /**
     * 弹窗布局
     */
    private View view;
    private PopupWindow mPop;

    @Override
    public PopupWindow onCreatePop(Context activity, int res) {
        view = LayoutInflater.from(activity).inflate(res, null, false);
        mPop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A background drawable is set together with focusable so that the popup receives key
        // events such as back; outside touches are switched off.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(false);
        mPop.setAnimationStyle(R.style.popwin_anim_style_left);
        return mPop;
    }

    @Override
    public void setPopDissMiss() {
        // Both this and setPopShow do nothing if onCreatePop has not run yet.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }

    }

    @Override
    public void setPopShow(View v) {
        if (mPop != null) {
            mPop.showAsDropDown(v, 0, 0);
        }
    }

    @Override
    public View getPopView() {
        return view;
    }

}
