/*
 * Paged, searchable list of live streams. Each load calls initData on a background thread with the
 * current pager and keyWord. getDate builds a new adapter for page 1 and appends the results for
 * later pages. Submitting a search or clearing the text resets to page 1, and the MyRecycleView
 * load-more callback supplies the next page number. Tapping an item opens either
 * BeginOnlineActivity_ or OnlineActivity_, depending on the item's power and status.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.MoreOnlineAdapter;
import com.lanrivex.caishanglianlian.net.model.MobileLiveInfo;
import com.lanrivex.caishanglianlian.net.result.OnlineLiveListResult;
import com.lanrivex.caishanglianlian.net.result.OnlineLiveTypeResult;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_more_online)
public class MoreOnlineActivity extends BaseActivity implements MyRecycleView.OnLoadingClickLinstener, SearchView.OnQueryTextListener,MoreOnlineAdapter.OnItemTalentClickLinstener{
    /**
     * The injected instance is handed to the adapter for loading item images.
     */
    @Bean(ImageUtils.class)
    IImageUtils imageUtils;
    @ViewById
    MyRecycleView rvMoreOnline;
    @ViewById
    SearchView svSearch;
    private MoreOnlineAdapter mAdapter;
    private OnlineLiveTypeResult types;
    /**
     * Page numbers start at 1, and page 1 is what makes getDate rebuild the adapter.
     */
    private int pager=1;
    private OnlineLiveListResult onlines;
    /**
     * Sent with every request; it is only changed by the search callbacks.
     */
    private String keyWord="";

    @Override
    void afterViews() {
        setTitle("更多直播");
        initSearchView();
        rvMoreOnline.startLoad();
        initData();
    }
    void initSearchView(){
        //设置searchview默认开启
        svSearch.setIconifiedByDefault(false);
        //设置searchview右侧提交按钮显示
        svSearch.setSubmitButtonEnabled(true);
        //设置监听
        svSearch.setOnQueryTextListener(this);
        //设置默认提示
        SpannableString spanText = new SpannableString(getString(R.string.str_search_hint));
        // The true flag makes 14 a dip size, and the span covers the whole hint.
        spanText.setSpan(new AbsoluteSizeSpan(14, true), 0, spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        svSearch.setQueryHint(spanText);
    }

    @Background
    void initData() {
                onlines=netHandler.postOnlineLiveList(pager,keyWord);
                // No loading dialog is passed; the list view itself is handed to setNet.
                setNet(onlines, 0, null, rvMoreOnline);
    }

    @Override
    void getDate(int type) {
        // Page 1 replaces the adapter and registers the listeners again, which drops the old
        // items; later pages are appended.
        if (pager==1){
            mAdapter = new MoreOnlineAdapter(this, onlines.getResult(), R.layout.item_more_online,imageUtils);
            rvMoreOnline.setNeedLoadingMore(true);
            rvMoreOnline.setAdapter(mAdapter);
            mAdapter.setOnItemTalentClickLinstener(this);
            rvMoreOnline.setOnLoadingClick(this);
        }else {
            mAdapter.addListMore(onlines.getResult());
        }
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {
        // The view supplies the page number to load next.
        this.pager = pager;
        rvMoreOnline.startLoad();
        initData();
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        keyWord=query;
        pager=1;
        rvMoreOnline.startLoad();
        initData();
        // Returning false lets SearchView carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // keyWord follows every edit, but a reload happens only when the text is cleared; other
        // text waits for submit.
        keyWord=newText;
        if (TextUtils.isEmpty(keyWord)){
            pager=1;
            rvMoreOnline.startLoad();
            initData();
        }
        return false;
    }

    //直播接口回调
    @Override
    public void setOnTalenClick(MobileLiveInfo m) {
        Intent it;
        // Power 1 with status 1 opens BeginOnlineActivity_, power 1 with any other status opens
        // OnlineActivity_, and any other power opens BeginOnlineActivity_.
        if (m.getUserPower()==1){
            if (m.getStatus()==1){
                it=new Intent(context, BeginOnlineActivity_.class);
            }else {
                it =new Intent(context, OnlineActivity_.class);
            }
        }else {
            it =new Intent(context, BeginOnlineActivity_.class);
        }
        // The whole MobileLiveInfo travels under the key "liveInfo".
        it.putExtra("liveInfo",m);
        context.startActivity(it);
    }


}
