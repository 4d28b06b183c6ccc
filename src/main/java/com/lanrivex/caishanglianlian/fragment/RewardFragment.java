/*
 * Loads a payment list for the id in livieId one page at a time and shows a payment dialog on
 * request. afterViews builds the dialog, puts the list into its loading state, fetches the first
 * page in the background and registers a receiver for the WX_PAY broadcast. initData sends livieId
 * and pager to netHandler and hands the result to setNet, which calls back getDate. getDate builds
 * a new adapter for page 1 and appends for later pages. A load-more click from the list sets pager
 * and fetches again.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.content.IntentFilter;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.RewardAdapter;
import com.lanrivex.caishanglianlian.broadcastreceiver.PaySuccessBroadCast;
import com.lanrivex.caishanglianlian.constant.BroadcastActions;
import com.lanrivex.caishanglianlian.net.result.PayListResult;
import com.lanrivex.caishanglianlian.view.MyPayDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_reward)
public class RewardFragment extends BaseFragment implements MyPayDialog.payBackLinstener, MyRecycleView.OnLoadingClickLinstener {

    private RewardAdapter mAdapter;

    private PaySuccessBroadCast cast;

    private PayListResult rewardResult;

    /**
     * Page to request next. It starts at 1, and only page 1 rebuilds the adapter in getDate.
     */
    private int pager=1;

    private MyPayDialog myPayDialog;

    @ViewById(R.id.rv_reward_list)
    MyRecycleView recycleView;

    int livieId;

    @Override
    void afterViews() {

        // The dialog is created before any fetch or receiver registration, so askQuestion and
        // paySuccess normally find it already set.
        myPayDialog = new MyPayDialog(getActivity(), utils, mainApp);
        myPayDialog.setOnPayBackLinstener(this);

        recycleView.startLoad();
        initData();
        initBroadCastReceiver();
    }


    private void initBroadCastReceiver() {
        cast = new PaySuccessBroadCast() {
            @Override
            public void onSuccess() {
                RewardFragment.this.paySuccess();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.WX_PAY);
        getActivity().registerReceiver(cast, filter);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when a receiver was created; cast is set in initBroadCastReceiver.
        if (cast != null)
            getActivity().unregisterReceiver(cast);
        super.onDestroy();
    }

    @Background
    void initData() {
        // Runs off the UI thread. livieId is sent as a string, so 0 becomes "0".
        rewardResult = netHandler.postPayList(livieId + "", pager);
        setNet(rewardResult, 0, null, recycleView);
    }

    @Override
    void getDate(int type) {


        // Example: the first load, or a click that passes pager 1, replaces the adapter; pager 2
        // appends the new results to the existing adapter.
        if(pager==1){
            mAdapter = new RewardAdapter(getActivity(), rewardResult.getResult(), R.layout.item_reward_list, imageUtils, utils);
            recycleView.setNeedLoadingMore(true);
            recycleView.setAdapter(mAdapter);
            recycleView.setOnLoadingClick(this);
        }else{
            mAdapter.addListMore(rewardResult.getResult());
        }


    }

    @Click(R.id.fl_ask_question)
    void askQuestion(){
        if(myPayDialog!=null) {
            myPayDialog.show();
        }
    }

    @Override
    public void paySuccess() {
        if(myPayDialog!=null) {
            myPayDialog.dialogDissmiss();
        }
    }

    @Override
    public void payFail() {


    }


    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {

        // The requested page is stored before fetching, so getDate can choose between rebuilding
        // and appending.
        this.pager=pager;
        recycleView.startLoad();
        initData();
    }
}
