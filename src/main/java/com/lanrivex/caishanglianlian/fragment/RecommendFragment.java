/*
 * Builds the recommendation tab from two network calls. afterViews sets the toolbar title and
 * starts getRecommendList and getBanner on background threads. Each call stores its result in a
 * field and passes it to setNet with a type code, 0 for the main page data and 1 for the banner.
 * getDate uses the same codes: type 0 fills the service and recommended lists and the live and
 * playback pagers, and type 1 builds the banner pager. The "more" buttons open list activities.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.MoreOnlineActivity_;
import com.lanrivex.caishanglianlian.activity.MoreRecommondActivity_;
import com.lanrivex.caishanglianlian.adapter.RecommendOnlineVpAdapter;
import com.lanrivex.caishanglianlian.adapter.RecommendServiceAdapter;
import com.lanrivex.caishanglianlian.net.result.BannerResult;
import com.lanrivex.caishanglianlian.net.result.MainPagerResult;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.view.BaseViewPager;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyNestedScrollView;
import com.lanrivex.caishanglianlian.view.banner.BannerAdapter;
import com.lanrivex.caishanglianlian.view.banner.BannerOnClickListener;
import com.lanrivex.caishanglianlian.view.banner.MyCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_recommend)
public class RecommendFragment extends BaseFragment {


    /**
     * Banner image views, cleared and refilled each time setBanner runs, so a second call does not
     * duplicate pages.
     */
    private List<View> viewsTop = new ArrayList<>();
    private LoadingDialog ld;
    private RecommendServiceAdapter recommendServiceAdapter;
    private RecommendServiceAdapter recommendBestAdapter;
    private BannerResult bResult;
    private MainPagerResult mainPagerResult;
    @ViewById
    CollapsingToolbarLayout ctCtoor;
    /**
     * Injects an ImageUtils instance through the IImageUtils interface; it is passed to the list
     * and pager adapters, while setBanner uses the inherited imageUtils.
     */
    @Bean(ImageUtils.class)
    IImageUtils iImageUtils;
    @ViewById
    Button btServiceMore;
    @ViewById
    MyRecycleView mvService;
    @ViewById
    BaseViewPager bvpBanner;
    @ViewById
    MyCirclePageIndicator mcpiPoint;//Banner的引导
    @ViewById
    MyRecycleView mvRecommond;
    @ViewById
    Button btReommondMore;
    @ViewById
    MyCirclePageIndicator mcpiPointOnline;
    @ViewById
    ViewPager vpOnline;
    @ViewById
    MyCirclePageIndicator mcpiPointBack;
    @ViewById
    ViewPager vpPlayBack;
    @ViewById
    Button btPlayBackMore;
    @ViewById
    MyNestedScrollView mvScroll;


    @Override
    void afterViews() {
        ctCtoor.setTitle("推荐");
        // Both requests run in the background and may finish in either order; each keeps its
        // result in its own field, so neither overwrites the other.
        getRecommendList();
        getBanner();


    }

    @Background
    void getBanner() {
        bResult = netHandler.postBannerList(16);
        setNet(bResult, 1, ld, null, 1);

    }

    void setBanner() {
        // A null or empty banner list returns before any adapter is set, leaving the banner pager
        // as it was.
        if (bResult.getResult() == null || bResult.getResult().size() < 1) {
            return;
        }
        BannerAdapter bAdapter = new BannerAdapter();
        ImageView view;
        viewsTop.clear();
        for (int i = 0; i < bResult.getResult().size(); i++) {
            view = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_banner, null);
            imageUtils.loadImage(bResult.getResult().get(i).getPicPath(), view);
            // Each image gets its own listener holding that item's link URL, so a tap opens the
            // link of the banner tapped.
            view.setOnClickListener(new BannerOnClickListener(getActivity(), bResult.getResult().get(i).getLinkUrl()));
            viewsTop.add(view);
        }
        bAdapter.addAll(viewsTop);
        bvpBanner.setAdapter(bAdapter);
        // With one image the indicator is not attached and rolling is not enabled; with, say,
        // three images the indicator follows the pager and rolling is turned on.
        if (viewsTop.size() > 1) {
            mcpiPoint.setViewPager(bvpBanner);
            bvpBanner.setRollable(true);
        }
    }

    @Background
    void getRecommendList() {
        mainPagerResult = netHandler.postMainPager();
        setNet(mainPagerResult, 0, null, mvService);
    }

    @Override
    void getDate(int type) {
        // Type 0 is the code getRecommendList passes and 1 is the code getBanner passes; any other
        // value does nothing.
        if (type == 0) {
            init4Adapter();
        } else if (type == 1) {
            setBanner();
        }
    }

    private void init4Adapter() {
        // The service and recommended lists share one adapter class but differ in source list,
        // item layout and the final int argument.
        recommendServiceAdapter = new RecommendServiceAdapter(getActivity(), mainPagerResult.getResult().getFuwuList(), R.layout.item_recommond_service, iImageUtils, 1);
        mvService.setAdapter(recommendServiceAdapter);
        mvService.setAdapterGridViewHorizontal(1);
        mvService.canNotLoad();
        recommendBestAdapter = new RecommendServiceAdapter(getActivity(), mainPagerResult.getResult().getJpList(), R.layout.item_recommond_best, iImageUtils, 2);
        mvRecommond.setAdapter(recommendBestAdapter);
        mvRecommond.setAdapterGridViewHorizontal(1);
        mvRecommond.canNotLoad();
        vpOnline.setAdapter(new RecommendOnlineVpAdapter(getActivity(), mainPagerResult.getResult().getUnfinishList(), iImageUtils));
        // As with the banner, the indicator is attached only when the pager has more than one
        // page; the playback pager below follows the same rule.
        if (mainPagerResult.getResult().getUnfinishList().size() > 1) {
            mcpiPointOnline.setViewPager(vpOnline);
        }
        vpPlayBack.setAdapter(new RecommendOnlineVpAdapter(getActivity(), mainPagerResult.getResult().getFinishedList(), iImageUtils));
        if (mainPagerResult.getResult().getFinishedList().size() > 1) {
            mcpiPointBack.setViewPager(vpPlayBack);

        }
    }

    @Click({R.id.bt_service_more, R.id.bt_online_more, R.id.bt_play_back_more, R.id.bt_reommond_more})
    void btOnClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.bt_service_more:
                mIntent.putExtra("type", 1);
                mIntent.setClass(getActivity(), MoreRecommondActivity_.class);

                break;
            case R.id.bt_online_more:
                mIntent.setClass(getActivity(), MoreOnlineActivity_.class);
                break;
            case R.id.bt_play_back_more:
                mIntent.setClass(getActivity(), MoreOnlineActivity_.class);
                break;
            case R.id.bt_reommond_more:
                mIntent.putExtra("type", 2);

                mIntent.setClass(getActivity(), MoreRecommondActivity_.class);

                break;
        }
        // Every id listed in @Click matches a case above, so the intent always has a target class
        // before it is started.
        getActivity().startActivity(mIntent);
    }
}
