/*
 * Supplies one page per live session to a ViewPager, and opens one of two live screens when a page
 * is tapped. Each page shows the title, a time line, the price and a picture. Pages are inflated
 * fresh in instantiateItem, added to the container and returned as their own key. That is why
 * isViewFromObject compares by identity and destroyItem just removes the view.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.BeginOnlineActivity_;
import com.lanrivex.caishanglianlian.activity.OnlineActivity_;
import com.lanrivex.caishanglianlian.net.model.MobileLiveInfo;
import com.lanrivex.caishanglianlian.utils.TimeUtil;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class RecommendOnlineVpAdapter extends PagerAdapter {
    private final List<MobileLiveInfo> list;
    private final Context context;
    private final IImageUtils imageUtils;

    public RecommendOnlineVpAdapter(Context context, List<MobileLiveInfo> list, IImageUtils iImageUtils) {
        this.context = context;
        this.list = list;
        this.imageUtils = iImageUtils;
    }

    @Override
    public int getCount() {
        // The count is read from the shared list each time. After the list changes, the pager must
        // be told through notifyDataSetChanged.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final MobileLiveInfo m = list.get(position);
        // Inflated without a parent; container.addView below attaches it.
        View mRootView = View.inflate(context, R.layout.item_vp_recommend_online, null);
        TextView headline = (TextView) mRootView.findViewById(R.id.tv_item_vp_online_title);
        TextView startTime = (TextView) mRootView.findViewById(R.id.tv_item_vp_online_date);
        TextView price = (TextView) mRootView.findViewById(R.id.tv_item_vp_online_price);
        ImageView spic = (ImageView) mRootView.findViewById(R.id.iv_item_vp_online);

        headline.setText(m.getHeadline());
        // Status 3 gets the play-time label and every other status the start-time label. Both show
        // the formatted start time.
        if (m.getStatus() == 3) {
            startTime.setText("播放时间 | " + TimeUtil.fomatDate(m.getStartTime()));
        } else {
            startTime.setText("开播时间 | " + TimeUtil.fomatDate(m.getStartTime()));
        }
        // An empty or null yh shows only the price, for example "99元". Otherwise yh follows in
        // parentheses, so yh x gives "99元(x)".
        if (TextUtils.isEmpty(m.getYh())) {
            price.setText(m.getPrice() + "元");
        } else {
            price.setText(m.getPrice() + "元(" + m.getYh() + ")");
        }
        imageUtils.loadImage(m.getRpic(),spic);
        View ft = mRootView.findViewById(R.id.lt_item_vp_online);
        ft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = null;
                // userPower 1 with status 1 opens BeginOnlineActivity_, and userPower 1 with any
                // other status opens OnlineActivity_. Any other userPower opens
                // BeginOnlineActivity_ whatever the status. Every branch assigns the intent, so
                // the initial null is always replaced.
                if (m.getUserPower() == 1) {
                    if(m.getStatus()==1){
                        it = new Intent(context, BeginOnlineActivity_.class);
                    }else{
                        it = new Intent(context, OnlineActivity_.class);
                    }
                } else {
                    it = new Intent(context, BeginOnlineActivity_.class);
                }
                // The whole session model travels as the liveInfo extra.
                it.putExtra("liveInfo", m);
                context.startActivity(it);
            }
        });
        container.addView(mRootView);
        return mRootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
