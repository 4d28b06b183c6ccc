/*
 * FrameLayout that wraps a RecyclerView in a SwipeRefreshLayout, with two hint views for empty
 * data and for no network. A pull-down calls the OnLoadingClickLinstener with isRefresh true and
 * page 1. Scrolling down to the end calls it with false and the next page, but only after
 * setNeedLoadingMore(true). The isLoading flag gates both paths: startLoad sets it and stopLoad
 * clears it, so the caller brackets each request with them. Data comes from a
 * RecyclerUniversalAdapter handed to setAdapter, which also resets the page and shows the empty
 * hint.
 */
package com.mellalor.myrecycleview.listview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mellalor.myrecycleview.R;

/**
 * 下拉刷新、上拉加载更多的RecyclerView，带无数据和无网络的提示
 */
public class MyRecycleView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * isRefresh true means reload from page 1. False means load the given next page.
     */
    public interface OnLoadingClickLinstener {
        /**
         * pager is the page to fetch: 1 for a refresh, and for load-more it is one more than the
         * last page requested.
         */
        void setOnRecylerViewClick(boolean isRefresh, int pager);
    }

    /**
     * 下拉刷新控件
     */
    private SwipeRefreshLayout srLayout;
    private RecyclerView rvList;
    /**
     * 无数据、无网络的提示
     */
    private View tvNull;
    private View tvNotNet;

    /**
     * Kept only for getListSize and clearList; the RecyclerView holds its own reference to the
     * adapter.
     */
    private RecyclerUniversalAdapter<?> mAdapter;

    /**
     * 是否正在加载
     */
    private boolean isLoading;

    /**
     * 是否允许加载更多
     */
    private boolean canAddMore;

    /**
     * 页面默认为1
     */
    private int pager = 1;

    /**
     * Receives both refresh and load-more requests; while it is null, load-more never fires and a
     * pull-down just stops the spinner.
     */
    private OnLoadingClickLinstener onClick;

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView(context);
    }

    private void createView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_my_recycle_view, this, true);
        srLayout = (SwipeRefreshLayout) findViewById(R.id.sf_layout);
        rvList = (RecyclerView) findViewById(R.id.rv_my_recycle);
        tvNull = findViewById(R.id.tv_my_recycle_null);
        tvNotNet = findViewById(R.id.tv_my_recycle_not_net);
        // The spinner travels from 0 to 40dp converted to pixels; at density 2.0 that is 80px, so
        // it stops just below the top edge.
        srLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
                .getDisplayMetrics()));
        srLayout.setColorSchemeColors(Color.RED);
        srLayout.setOnRefreshListener(this);
        // Vertical list by default; the two grid setters replace this manager.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // 滑到最后一项时加载下一页
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the last item is flush with the bottom, and
                // dy > 0 limits this to downward scrolls; isLoading is not set here, so calls are
                // blocked only after the caller runs startLoad.
                if (dy > 0 && canAddMore && !isLoading && onClick != null && !recyclerView.canScrollVertically(1)) {
                    // Raised before the call, so from page 1 the first load-more asks for page 2.
                    pager++;
                    onClick.setOnRecylerViewClick(false, pager);
                }
            }
        });
    }

    /**
     * 放在ScrollView里时高度不受限，此时按列表内容的高度测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height comes from a parent such as a ScrollView; the inner list is
        // measured first at the exact inner width, and its full height plus vertical padding
        // becomes an exact height for the frame.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // Math.max keeps the width at 0 when the padding is wider than the space; for example,
            // 1080 wide with 16px padding on each side gives 1048.
            rvList.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rvList.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRefresh() {
        // A new refresh starts only when a listener exists and nothing is loading; the page goes
        // back to 1 and the spinner keeps turning until stopLoad.
        if (onClick != null && !isLoading) {
            isLoading = true;
            pager = 1;
            onClick.setOnRecylerViewClick(true, pager);
        } else if (!isLoading) {
            srLayout.setRefreshing(false);
        }
    }

    /**
     * 设置adapter
     */
    public void setAdapter(RecyclerUniversalAdapter<?> adapter) {
        // 新的adapter即第一页的数据
        pager = 1;
        // The same adapter object is kept here for getListSize and clearList.
        mAdapter = adapter;
        rvList.setAdapter(adapter);
        // 第一页为空时显示无数据
        tvNull.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 纵向网格
     */
    public void setAdapterGridViewVertical(int span) {
        // span is the number of columns; this replaces the manager set in createView and keeps the
        // current adapter.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), span, GridLayoutManager.VERTICAL, false));
    }

    /**
     * 横向网格，span为行数
     */
    public void setAdapterGridViewHorizontal(int span) {
        rvList.setLayoutManager(new GridLayoutManager(getContext(), span, GridLayoutManager.HORIZONTAL, false));
    }

    /**
     * 开始刷新
     */
    public void startLoad() {
        // Blocks new pull-down refreshes and load-more until stopLoad, and shows the spinner when
        // the start did not come from a pull gesture.
        isLoading = true;
        if (!srLayout.isRefreshing()) {
            srLayout.setRefreshing(true);
        }
    }

    /**
     * 停止刷新
     */
    public void stopLoad() {
        // The flag has to be cleared after both success and failure, otherwise refresh and
        // load-more stay blocked.
        isLoading = false;
        srLayout.setRefreshing(false);
    }

    /**
     * 不允许下拉刷新和加载更多
     */
    public void canNotLoad() {
        // Disabling the layout stops pull gestures; setNeedLoadingMore(true) can turn load-more
        // back on later, but nothing in this class enables the layout again.
        srLayout.setEnabled(false);
        canAddMore = false;
    }

    /**
     * 是否允许加载更多
     */
    public void setNeedLoadingMore(boolean need) {
        canAddMore = need;
    }

    /**
     * 设置上下拉刷新的点击事件
     */
    public void setOnLoadingClick(OnLoadingClickLinstener onClick) {
        this.onClick = onClick;
    }

    /**
     * 隐藏无数据和无网络的提示
     */
    public void setLoadingDissMiss() {
        tvNull.setVisibility(View.GONE);
        tvNotNet.setVisibility(View.GONE);
    }

    /**
     * 显示无数据
     */
    public void setLoadingNull() {
        tvNotNet.setVisibility(View.GONE);
        tvNull.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无网络
     */
    public void setNotNet() {
        tvNull.setVisibility(View.GONE);
        tvNotNet.setVisibility(View.VISIBLE);
    }

    public int getListSize() {
        // 0 when no adapter has been set yet.
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    /**
     * 1 after setAdapter or a refresh, plus one for each load-more request.
     */
    public int getPager() {
        return pager;
    }

    /**
     * 清空列表
     */
    public void clearList() {
        // Clears the same list object the caller gave the adapter and redraws; it does nothing
        // when there is no adapter or list, and it leaves pager unchanged.
        if (mAdapter != null && mAdapter.list != null) {
            mAdapter.list.clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
