/*
 * Shows a screen with a search entry that opens the question search screen, a rolling banner, and
 * the list in mvLv. afterViews starts two background requests, getBanner and getTarentoList, which
 * keep their responses in bResult and mainResult and pass them to setNet with codes 1 and 2.
 * getDate maps those same codes to setBanner and setTarentoList. The two requests are independent,
 * so either part of the screen may appear first.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyChildListView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.MoreQuestionRecommondActivity_;
import com.lanrivex.caishanglianlian.adapter.TarentoMainListAdapter;
import com.lanrivex.caishanglianlian.net.result.BannerResult;
import com.lanrivex.caishanglianlian.net.result.TarentoMainResult;
import com.lanrivex.caishanglianlian.utils.IsLoginUtils;
import com.lanrivex.caishanglianlian.view.BaseViewPager;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.banner.BannerAdapter;
import com.lanrivex.caishanglianlian.view.banner.BannerOnClickListener;
import com.lanrivex.caishanglianlian.view.banner.MyCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_tarento_new)
public class TarentoNewFragment extends BaseFragment{

    @ViewById
    TextView tvSearch;//搜索按钮
    @ViewById
    BaseViewPager bvpBanner;//轮播图容器
    @ViewById
    MyCirclePageIndicator mcpiPoint;//轮播图指示器
    @ViewById
    MyChildListView mvLv;//达人列表

    @Bean
    IsLoginUtils isLoginUtils;

    private LoadingDialog ld;
    private TarentoMainResult mainResult;
    private TarentoMainListAdapter mAdapter;
    private BannerResult bResult;
    private List<View> viewsTop = new ArrayList<>();

    @Override
    void afterViews() {
        // The dialog and the login helper are set up before the requests start, because both
        // requests pass ld and the list adapter receives isLoginUtils.
        ld = new LoadingDialog(getActivity());
        isLoginUtils.initLoginUtils(getActivity());
        initSearchView();
        getBanner();
        getTarentoList();
    }

    @Override
    void getDate(int type) {
        // Types 1 and 2 match the codes passed to setNet by getBanner and getTarentoList; any
        // other value does nothing.
        if(type ==1){
            setBanner();
        }else if(type == 2){
            setTarentoList();
        }
    }
    private void setTarentoList() {
        // A new adapter replaces the old one on each call, so mainResult must already hold the
        // list response.
        mAdapter = new TarentoMainListAdapter(getActivity(), mainResult.getResult(), R.layout.item_tarento_main, imageUtils,isLoginUtils );
        mvLv.setAdapter(mAdapter);
    }

    /**
     *初始化搜索框
     */
    void initSearchView(){
        // Each tap opens the search screen with talentType(0).
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转搜索界面
                MoreQuestionRecommondActivity_.intent(getActivity()).talentType(0).start();
            }
        });
    }

    /**
     * 获取轮播图信息
     */
    @Background
    void getBanner(){
        // 58 is passed unchanged to the banner request; the response stays in bResult for
        // setBanner to read.
        bResult  = netHandler.postBannerList(58);
        setNet(bResult,1,ld,null);
    }
    /**
     * 获取达人信息
     */
    @Background
    void getTarentoList(){
        mainResult = netHandler.postTarentoMainList();
        setNet(mainResult,2,ld,null);
    }



    /**
     * 设置轮播
     */
    void setBanner(){
        // Nothing happens when the result list is null or empty, so any banner already shown stays
        // as it is.
        if(bResult.getResult() != null){
            if(bResult.getResult().size()>=1){
                BannerAdapter bAdapter = new BannerAdapter();
                // viewsTop is cleared first so a repeated load doesn't append duplicate pages.
                viewsTop.clear();
                for (int i =0 ; i < bResult.getResult().size();i++){
                    ImageView view = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_banner,null);
                    imageUtils.loadImage(bResult.getResult().get(i).getPicPath(),view);
                    // Each page opens its own link URL when tapped.
                    view.setOnClickListener(new BannerOnClickListener(getActivity(),bResult.getResult().get(i).getLinkUrl()));
                    viewsTop.add(view);
                }
                bAdapter.addAll(viewsTop);
                bvpBanner.setAdapter(bAdapter);
                // The indicator is bound after the adapter is set so it sees the page count, and
                // rolling is switched on last.
                mcpiPoint.setViewPager(bvpBanner);
                bvpBanner.setRollable(true);
            }
        }
    }
}
