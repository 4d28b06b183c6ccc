/*
 * Shows a banner and six fixed talent lists, each fetched in the background and shown with a
 * capped number of entries. afterViews prepares the loading dialog and login helper, wires the
 * search text, then starts seven background requests. Each request stores its result in its own
 * field and gives setNet a type key: 0 for the banner and 126 to 131 for the lists. getDate
 * dispatches on that key to the matching setter. Search and the more buttons open
 * MoreQuestionRecommondActivity_ with a talentType extra (0 for search, the list key for a
 * button). Tapping a talent opens its detail page only when isLoginUtils.isBackToLogin() returns
 * false.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.MoreQuestionRecommondActivity_;
import com.lanrivex.caishanglianlian.activity.TalentDetailActivity_;
import com.lanrivex.caishanglianlian.adapter.TalentAdapter;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.result.BannerResult;
import com.lanrivex.caishanglianlian.net.result.TalentListResult;
import com.lanrivex.caishanglianlian.utils.IsLoginUtils;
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

@EFragment(R.layout.fragment_tarento)
public class TarentoFragment extends BaseFragment implements SearchView.OnQueryTextListener, TalentAdapter.OnItemTalentClickLinstener {

    ////人才搜索
    @ViewById
    TextView tvSearch;
    @ViewById
    BaseViewPager bvpBanner;
    @ViewById
    MyCirclePageIndicator mcpiPoint;
    @ViewById
    MyNestedScrollView mvScroll;
    @ViewById
    MyRecycleView mvOne;
    @ViewById
    MyRecycleView mvTwo;
    @ViewById
    MyRecycleView mvThree;
    @ViewById
    MyRecycleView mvFour;
    @ViewById
    MyRecycleView mvFive;
    @ViewById
    MyRecycleView mvSix;
    @ViewById
    Button btMoreOne;
    @ViewById
    Button btMoreTwo;
    @ViewById
    Button btMoreThree;
    @ViewById
    Button btMoreFour;
    @ViewById
    Button btMoreFive;
    @ViewById
    Button btMoreSix;


    /**
     * Banner response, written by getBanner on a background thread and read by setBanner.
     */
    private BannerResult bResult;
    /**
     * Banner pages reused across loads; they are cleared before each rebuild so a repeated load
     * does not add pages twice.
     */
    private List<View> viewsTop = new ArrayList<>();

    private LoadingDialog ld;
    /**
     * One result per list. Each is written only by its own getDataList method and read only by its
     * matching setter.
     */
    private TalentListResult manegerTalentList;
    private TalentListResult jobMarketTalentList;
    private TalentListResult skillTalentList;
    private TalentListResult businessTalentList;
    private TalentListResult investTalentList;
    private TalentListResult otherTalentList;

    @Bean
    IsLoginUtils isLoginUtils;


    @Override
    void afterViews() {
        ld = new LoadingDialog(getActivity());
        // The login helper is initialised here, before setOnTalenClick can consult it.
        isLoginUtils.initLoginUtils(getActivity());
        initSearchView();
        // The seven requests run independently, so results can arrive and render in any order;
        // each setter touches only its own view.
        getBanner();
        getDataList1();
        getDataList2();
        getDataList3();
        getDataList4();
        getDataList5();
        getDataList6();

    }

    @Background
    void getBanner() {
        // 58 is passed as given. Type key 0 routes the result to setBanner through getDate.
        bResult = netHandler.postBannerList(58);
        setNet(bResult, 0, ld, null, 1);
    }

    void setBanner() {
        // Nothing is shown when the result list is null or empty, and the pager stays as it was.
        if (bResult.getResult() != null && bResult.getResult().size() >= 1) {
            BannerAdapter bAdapter = new BannerAdapter();
            viewsTop.clear();
            for (int i = 0; i < bResult.getResult().size(); i++) {
                // One ImageView per banner entry, inflated without a parent; clicking it hands
                // that entry's link URL to BannerOnClickListener.
                ImageView view = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_banner, null);
                imageUtils.loadImage(bResult.getResult().get(i).getPicPath(), view);
                view.setOnClickListener(new BannerOnClickListener(getActivity(), bResult.getResult().get(i).getLinkUrl()));
                viewsTop.add(view);
            }
            bAdapter.addAll(viewsTop);
            // The indicator is bound after the adapter is set so it sees the full page count;
            // rolling is switched on last.
            bvpBanner.setAdapter(bAdapter);
            mcpiPoint.setViewPager(bvpBanner);
            bvpBanner.setRollable(true);
        }

    }

    @Background
    void getDataList1(){
         // 1, 126, the empty string and 2 are passed as given. 126 is also the getDate key, so
         // this result is shown in mvOne.
         manegerTalentList = netHandler.postTarentoList(1, 126, "", 2);
        setNet(manegerTalentList, 126, ld, mvOne,1);
    }

    @Background
    void getDataList2(){
         jobMarketTalentList = netHandler.postTarentoList(1, 127, "", 2);
        setNet(jobMarketTalentList, 127, ld, mvTwo,1);
    }

    @Background
    void getDataList3(){
         skillTalentList = netHandler.postTarentoList(1, 128, "", 2);
        setNet(skillTalentList, 128, ld, mvThree,1);
    }
    @Background
    void getDataList4(){
         businessTalentList = netHandler.postTarentoList(1, 129, "", 2);
        setNet(businessTalentList, 129, ld, mvFour,1);
    }
    @Background
    void getDataList5(){
         investTalentList = netHandler.postTarentoList(1, 130, "", 2);
        setNet(investTalentList, 130, ld, mvFive,1);
    }
    @Background
    void getDataList6(){
         otherTalentList = netHandler.postTarentoList(1, 131, "", 2);
        setNet(otherTalentList, 131, ld, mvSix,1);

    }
    @Override
    void getDate(int type) {
        // Keys must match the second argument passed to setNet; any other key is ignored.
        switch (type) {
            case 0:
                setBanner();
                break;
            case 126:
                setmaneger();
                break;
            case 127:
                setjob();
                break;
            case 128:
                setSkill();
                break;
            case 129:
                setBusiness();
                break;
            case 130:
                setInvest();
                break;
            case 131:
                setOther();
                break;
        }
    }

    private void setOther() {

        List<LoginInfo> list=new ArrayList<>();

        int count;
        // Caps the list at 3 entries: 5 results give subList(0,3), 2 give subList(0,2), and 0 give
        // an empty list. subList is a view backed by the result list, not a copy.
        if(otherTalentList.getResult().size()>3){
            count=3;
        }else{
            count=otherTalentList.getResult().size();
        }
        list = otherTalentList.getResult().subList(0,count);
        TalentAdapter otherTalentAdapter = new TalentAdapter(getActivity(), list, R.layout.item_layout_talent, imageUtils);
        mvSix.setAdapter(otherTalentAdapter);
        mvSix.setAdapterGridViewVertical(3);
        otherTalentAdapter.setOnItemTalentClickLinstener(this);
        mvSix.canNotLoad();
    }

    /**
     * Same cap of 3 as setOther, applied to investTalentList and shown in mvFive.
     */
    private void setInvest() {

        List<LoginInfo> list=new ArrayList<>();

        int count;
        if(investTalentList.getResult().size()>3){
            count=3;
        }else{
            count=investTalentList.getResult().size();
        }
        list = investTalentList.getResult().subList(0,count);
        TalentAdapter investTalentAdapter = new TalentAdapter(getActivity(), list, R.layout.item_layout_talent, imageUtils);
        mvFive.setAdapter(investTalentAdapter);
        mvFive.setAdapterGridViewVertical(3);
        investTalentAdapter.setOnItemTalentClickLinstener(this);
        mvFive.canNotLoad();
    }

    /**
     * Same cap of 3, applied to businessTalentList and shown in mvFour.
     */
    private void setBusiness() {
        List<LoginInfo> list=new ArrayList<>();

        int count;
        if(businessTalentList.getResult().size()>3){
            count=3;
        }else{
            count=businessTalentList.getResult().size();
        }
        list = businessTalentList.getResult().subList(0,count);

        TalentAdapter businessTalentAdapter = new TalentAdapter(getActivity(), list, R.layout.item_layout_talent, imageUtils);
        mvFour.setAdapter(businessTalentAdapter);
        mvFour.setAdapterGridViewVertical(3);
        businessTalentAdapter.setOnItemTalentClickLinstener(this);
        mvFour.canNotLoad();
    }

    /**
     * Same cap of 3, applied to skillTalentList and shown in mvThree.
     */
    private void setSkill() {

        List<LoginInfo> list=new ArrayList<>();

        int count;
        if(skillTalentList.getResult().size()>3){
            count=3;
        }else{
            count=skillTalentList.getResult().size();
        }
        list = skillTalentList.getResult().subList(0,count);

        TalentAdapter skillTalentAdapter = new TalentAdapter(getActivity(), list, R.layout.item_layout_talent, imageUtils);
        mvThree.setAdapter(skillTalentAdapter);
        mvThree.setAdapterGridViewVertical(3);
        skillTalentAdapter.setOnItemTalentClickLinstener(this);
        mvThree.canNotLoad();
    }

    /**
     * Same cap of 3, applied to jobMarketTalentList and shown in mvTwo.
     */
    private void setjob() {
        List<LoginInfo> list=new ArrayList<>();

        int count;
        if(jobMarketTalentList.getResult().size()>3){
            count=3;
        }else{
            count=jobMarketTalentList.getResult().size();
        }
        list = jobMarketTalentList.getResult().subList(0,count);

        TalentAdapter jobMarketTalentAdapter = new TalentAdapter(getActivity(), list, R.layout.item_layout_talent, imageUtils);
        mvTwo.setAdapter(jobMarketTalentAdapter);
        mvTwo.setAdapterGridViewVertical(3);
        jobMarketTalentAdapter.setOnItemTalentClickLinstener(this);
        mvTwo.canNotLoad();

    }

    private void setmaneger() {
        List<LoginInfo> list=new ArrayList<>();

        int count;
        // This list alone is capped at 6: 8 results give subList(0,6), and 4 give all 4.
        if(manegerTalentList.getResult().size()>6){
            count=6;
        }else{
            count=manegerTalentList.getResult().size();
        }
        list = manegerTalentList.getResult().subList(0,count);

        TalentAdapter manegerTalentAdapter = new TalentAdapter(getActivity(), list, R.layout.item_layout_talent, imageUtils);
        mvOne.setAdapter(manegerTalentAdapter);
        mvOne.setAdapterGridViewVertical(3);
        manegerTalentAdapter.setOnItemTalentClickLinstener(this);
        mvOne.canNotLoad();
    }

    void initSearchView() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Search opens the same activity as the more buttons, but with talentType 0.
               Intent it = new Intent(getActivity(), MoreQuestionRecommondActivity_.class);
                it.putExtra("talentType",0);
                getActivity().startActivity(it);
            }
        });
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both query callbacks return true and do nothing else.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }

    @Click({R.id.bt_more_one,R.id.bt_more_two,R.id.bt_more_three,R.id.bt_more_four,R.id.bt_more_five,R.id.bt_more_six})
    void  setBtClick(View v){
        Intent mIntent = new Intent();
        // Each button sends its list's key; bt_more_three sends 128, the same key mvThree was
        // loaded with.
        switch(v.getId()){
            case R.id.bt_more_one:
                mIntent.putExtra("talentType",126);
                mIntent.setClass(getActivity(), MoreQuestionRecommondActivity_.class);
                break;
            case R.id.bt_more_two:
                mIntent.putExtra("talentType",127);
                mIntent.setClass(getActivity(), MoreQuestionRecommondActivity_.class);
                break;
            case R.id.bt_more_three:
                mIntent.putExtra("talentType",128);
                mIntent.setClass(getActivity(), MoreQuestionRecommondActivity_.class);
                break;
            case R.id.bt_more_four:
                mIntent.putExtra("talentType",129);
                mIntent.setClass(getActivity(), MoreQuestionRecommondActivity_.class);
                break;
            case R.id.bt_more_five:
                mIntent.putExtra("talentType",130);
                mIntent.setClass(getActivity(), MoreQuestionRecommondActivity_.class);
                break;
            case R.id.bt_more_six:
                mIntent.putExtra("talentType",131);
                mIntent.setClass(getActivity(), MoreQuestionRecommondActivity_.class);
                break;
        }
        getActivity().startActivity(mIntent);
    }

    @Override
    public void setOnTalenClick(LoginInfo loginInfo) {



        // The detail page gets the nickname as its title, the whole LoginInfo, and a URL that
        // appends the userId to h5/talantIndex.html under UrlConstant.URL; userId 42 yields
        // h5/talantIndex.html?userId=42 after the base.
        if(!isLoginUtils.isBackToLogin()) {
            Intent it = new Intent(getActivity(), TalentDetailActivity_.class);
            it.putExtra("title", loginInfo.getNickName());
            it.putExtra("url", UrlConstant.URL+"h5/talantIndex.html?userId=" + loginInfo.getUserId());
            it.putExtra("loginInfo", loginInfo);
            getActivity().startActivity(it);
        }
    }
}
