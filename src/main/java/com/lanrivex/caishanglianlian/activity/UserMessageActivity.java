/*
 * Paged list of the user's messages. setOnRecylerViewClick starts the list's loading state and
 * fetches the page on a background thread; the result is kept in mResult and handed to setNet, and
 * getDate builds a fresh adapter from it on page 1 or appends it on later pages.
 */
package com.lanrivex.caishanglianlian.activity;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.UserMessageAdapter;
import com.lanrivex.caishanglianlian.net.result.MessageListResult;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的消息
 */
@EActivity(R.layout.activity_user_message)
public class UserMessageActivity extends BaseActivity implements MyRecycleView.OnLoadingClickLinstener {

    @ViewById MyRecycleView mvMv;
    /**
     * Written by the background fetch and read by getDate, so it holds the most recent page.
     */
    private MessageListResult mResult;
    private UserMessageAdapter mAdapter;

    @Override void afterViews() {
        setTitle(getString(R.string.str_user_message));
        mvMv.setOnLoadingClick(this);
        // Starts the first fetch at page 1, the same path a later load request takes.
        setOnRecylerViewClick(true, 1);
    }

    @Override void getDate(int type) {
        // The first page builds the list, later pages append to it.
        if (mvMv.getPager() == 1) {
            mAdapter = new UserMessageAdapter(this, mResult.getResult(), R.layout.item_system_message);
            mvMv.setNeedLoadingMore(true);
            mvMv.setAdapter(mAdapter);
        } else {
            mAdapter.addListMore(mResult.getResult());
        }
    }

    @Override public void setOnRecylerViewClick(boolean type, int pager) {
        mvMv.startLoad();
        getMessageList(pager);
    }

    /**
     * The page number comes from the caller; the list itself tracks which page is current through
     * getPager.
     */
    @Background void getMessageList(int pager) {
        mResult = netHandler.postMessageList(pager);
        setNet(mResult, 0, null, mvMv);
    }

}
