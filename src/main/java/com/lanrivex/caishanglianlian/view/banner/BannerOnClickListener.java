/*
 * Click handler that opens the in-app web view titled "详情" at the stored banner URL; a null or
 * empty URL makes clicks do nothing.
 */
package com.lanrivex.caishanglianlian.view.banner;

import android.app.Activity;
import android.view.View;

import com.lanrivex.caishanglianlian.activity.PublicWebViewActivity_;

public class BannerOnClickListener implements View.OnClickListener {
    private String mBanner;
    private Activity mContext;

    public BannerOnClickListener(Activity context , String banner) {
        this.mBanner = banner;
        this.mContext = context;
    }

    /**
     * Leaves mBanner null, so a listener built this way ignores every click.
     */
    public BannerOnClickListener(Activity context) {
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        if (mBanner != null && !mBanner.equals("")) {
            PublicWebViewActivity_.intent(mContext)
                    .title("详情")
                    .url(mBanner).start();
        }
    }
}
