/*
 * Shows one paged list of the user's collected items, chosen by the integer "position" argument
 * read in onCreate. Positions 0 and 2 fetch through postLiveProductCollect with flag 0 or 1, and
 * position 1 fetches through postCollectHistoryList. afterViews starts the first load, and the
 * list view asks for later pages through setOnRecylerViewClick, which sets pageNo and calls
 * initData on a background thread. initData hands each result to setNet with a type code, and
 * getDate switches on those same codes to build or extend the matching adapter. pageNo, liveResult
 * and selfResult are the state shared between the fetch step and the adapter step.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.CollectHistorySelfMediaAdapter;
import com.lanrivex.caishanglianlian.adapter.CollectProductAdapter;
import com.lanrivex.caishanglianlian.net.model.CollectHistorInfo;
import com.lanrivex.caishanglianlian.net.model.LiveAndProductCollectListInfo;
import com.lanrivex.caishanglianlian.net.result.CollectHistoryResult;
import com.lanrivex.caishanglianlian.net.result.LiveAndProductCollectResult;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_collect_history)
public class CollectHistoryFragment extends BaseFragment implements MyRecycleView.OnLoadingClickLinstener,CollectHistorySelfMediaAdapter.OnItemCollectHistorySelfMediaClickLinstener,CollectProductAdapter.OnItemCollectHistoryProductClickLinstener {
    private CollectHistorySelfMediaAdapter selfMediaAdapter;
    private CollectProductAdapter productMediaAdapter;

    private LoadingDialog ld;
    /**
     * Set once in onCreate and never changed afterwards. It picks the request in initData and,
     * through the type codes, the adapter in getDate.
     */
    private int position;
    @ViewById
    MyRecycleView mvService;
    private CollectHistoryResult selfResult;
    /**
     * Positions 0 and 2 both store into liveResult. No conflict arises because a fragment instance
     * only ever serves one position.
     */
    private LiveAndProductCollectResult liveResult;
    /**
     * 1 means a fresh list; any larger value means the fetched page is appended.
     */
    private int pageNo = 1;

    @Override
    void afterViews() {
        ld = new LoadingDialog(getActivity());
        ld.show();
        // The first load goes through the same entry point the list view uses for paging, so page
        // 1 and later pages share one path.
        setOnRecylerViewClick(true, 1);
    }

    /**
     * Runs off the main thread, so the blocking network calls do not stall the UI. A position
     * outside 0 to 2 fetches nothing.
     */
    @Background
    void initData() {
        switch (position) {
            case 0:
                liveResult = netHandler.postLiveProductCollect(pageNo,0);//直播收藏
                setNet(liveResult, 0, ld, mvService);
                break;
            case 1:
                selfResult = netHandler.postCollectHistoryList(pageNo);//自媒体收藏
                setNet(selfResult, 1, ld, mvService);
                break;
            case 2:
                liveResult = netHandler.postLiveProductCollect(pageNo,1);//商品收藏
                setNet(liveResult, 2, ld, mvService);
                break;
        }
    }

    /**
     * Maps the type codes from initData to an adapter. Codes 0 and 2 both show liveResult through
     * the product adapter, and code 1 shows selfResult through the self-media adapter.
     */
    @Override
    void getDate(int type) {
        switch (type) {
            case 0:
                liveAndProductAdapterSet(0);
                break;
            case 1:
                selfMediaAdapterSet();
                break;
            case 2:
                liveAndProductAdapterSet(1);
                break;
        }
    }

    private void liveAndProductAdapterSet(int collectType) {
        // On page 1 a new adapter replaces any earlier one, and this fragment registers for
        // load-more and item clicks. Later pages append to the existing adapter, so page 1 must
        // already have been loaded in this fragment.
        if (pageNo == 1) {
            productMediaAdapter = new CollectProductAdapter(getActivity(), liveResult.getResult(), R.layout.item_collect_product, imageUtils);
            mvService.setAdapter(productMediaAdapter);
            mvService.setOnLoadingClick(this);
            productMediaAdapter.setOnItemCollectHistoryProductClickLinstener(this);
        } else {
            productMediaAdapter.addListMore(liveResult.getResult());
        }
    }

    private void selfMediaAdapterSet() {
        // Same page-1 rule as the product list, applied to selfResult.
        if (pageNo == 1) {
            selfMediaAdapter = new CollectHistorySelfMediaAdapter(getActivity(), selfResult.getResult(), R.layout.item_collect_product, imageUtils);
            mvService.setAdapter(selfMediaAdapter);
            mvService.setOnLoadingClick(this);
            selfMediaAdapter.setOnItemCollectHistorySelfMediaClickLinstener(this);
        } else {
            selfMediaAdapter.addListMore(selfResult.getResult());
        }
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {
        // Example: the list asks for pager 3, so the loading state starts, pageNo becomes 3 and
        // initData fetches page 3, which getDate then appends. pageNo must be set before initData
        // because initData reads it.
        mvService.startLoad();
        this.pageNo = pager;
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so it is set before afterViews triggers the first load. getArguments()
        // is used without a null check, so the fragment must be created with arguments.
        position = getArguments().getInt("position");//tab位置
    }

    @Override
    public void setOnCollectHistorySlefMediaClick(CollectHistorInfo lInfo) {
    }

    @Override
    public void setOnCollectHistorySlefMediaLongClick(CollectHistorInfo lInfo) {

    }

    @Override
    public void setOnCollectHistoryProductClick(LiveAndProductCollectListInfo lInfo) {
    }

    @Override
    public void setOnCollectHistoryProductLongClick(LiveAndProductCollectListInfo lInfo) {

    }
}
