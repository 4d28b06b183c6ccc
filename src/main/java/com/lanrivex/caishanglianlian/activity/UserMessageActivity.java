package com.lanrivex.caishanglianlian.activity;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的消息
 */
@EActivity(R.layout.activity_user_message)
public class UserMessageActivity extends BaseActivity implements MyRecycleView.OnLoadingClickLinstener {

    @ViewById MyRecycleView mvMv;

    @Override void afterViews() {
        setTitle(getString(R.string.str_user_message));
        mvMv.setOnLoadingClick(this);
    }

    @Override void getDate(int type) {

    }

    /**
     * Called by the list's load trigger. It shows the loading state before passing pager to the
     * background method.
     */
    @Override public void setOnRecylerViewClick(boolean type, int pager) {
        mvMv.startLoad();
        setHandler(pager);
    }

    @Background void setHandler(int pager) {

    }

}
