/*
 * Paged list of system messages. The first page is loaded in afterViews; the result creates the
 * adapter, turns on load-more and registers this activity as the load-more listener. Each later
 * callback sets pageNo to the page the view asks for and requests that page, and getDate(0)
 * appends the new items. The page number is the only state shared between the callback and the
 * loader.
 */
package com.lanrivex.caishanglianlian.activity;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.SystemMessageAdapter;
import com.lanrivex.caishanglianlian.net.model.SystemMessageListInfo;
import com.lanrivex.caishanglianlian.net.result.SystemMessageListResult;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_system_message)
public class SystemMessageActivity extends BaseActivity implements MyRecycleView.OnLoadingClickLinstener {
    @ViewById
    MyRecycleView mvMv;
    private SystemMessageListResult mResult;
    private List<SystemMessageListInfo> mList;
    private SystemMessageAdapter mAdapter;
    /**
     * Pages start at 1, and addListview relies on 1 meaning the first page.
     */
    private int pageNo = 1;

    @Override
    void afterViews() {
        setTitle(getString(R.string.str_message));
        getSystemDate();
    }

    @Background
    void getSystemDate() {
        mResult = netHandler.postStystemMessList(pageNo);
        setNet(mResult, 0, null, mvMv);
    }

    @Override
    void getDate(int type) {
        if (type == 0) {
            addListview();
        }
    }

    private void addListview() {
        // Page 1 creates a new adapter, so any callback that asks for page 1 rebuilds the list
        // instead of adding to it.
        if (pageNo == 1) {
            mAdapter = new SystemMessageAdapter(SystemMessageActivity.this, mResult.getResult(), R.layout.item_system_message);
            mvMv.setNeedLoadingMore(true);
            mvMv.setAdapter(mAdapter);
            mvMv.setOnLoadingClick(this);
        } else
            mAdapter.addListMore(mResult.getResult());
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {
        // The page number comes from the view, and the boolean argument is not used. For example,
        // a callback with pager 2 fetches page 2, and its items are appended.
        pageNo = pager;
        // The view is put into its loading state before the background request starts.
        mvMv.startLoad();
        getSystemDate();
    }
}
