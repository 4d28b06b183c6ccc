/*
 * Wraps a SwipeRefreshLayout holding a MyChildListView, both inflated from listview_load, and
 * requests data pages through a listener. A pull gesture, or a user scroll that reaches the very
 * top, asks for page 1. A user scroll whose last row sits flush with the list's bottom edge asks
 * for the next page. Each request first calls startLoad, which shows the spinner and sets
 * isLoading, and then passes isRefresh and the page number to the listener. The caller must call
 * stopLoad when the data arrives, because scroll-triggered and pull requests are ignored while
 * isLoading stays true.
 */
package com.mellalor.myrecycleview.listview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.mellalor.myrecycleview.R;

/**自适应高度的ListView
 *
 */
public class MyListViewFixHightView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * 下拉刷新控件
     */
    private SwipeRefreshLayout srLayout;

    /**
     * isRefresh is true for a reload of page 1 and false for the next page; pager is the page to
     * fetch.
     */
    public interface OnLoadingClickLinstener {
        void setOnRecylerViewClick(boolean isRefresh, int pager);
    }

    private Context context;

    /**
     * 是否正在上下拉刷新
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
     * 上下拉刷新的点击事件
     */
    private OnLoadingClickLinstener onClick;

    /**
     * listview的高度
     */
    private int mListViewHeight;

    /**
     * 初始化布局
     */
    public MyListViewFixHightView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;
        createView();
    }

    private MyChildListView lvLv;

    /**
     * 创建布局
     */
    private void createView() {
        SwipeRefreshLayout defaultLayout = (SwipeRefreshLayout) findViewById(R.id.sf_layout);
        // The view is inflated with attachToRoot false and is attached only by the addView call at
        // the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_load, defaultLayout, false);
        srLayout = (SwipeRefreshLayout) view.findViewById(R.id.sf_layout);
        lvLv = (MyChildListView) view.findViewById(R.id.lv_lv);
        srLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
                .getDisplayMetrics()));
        srLayout.setColorSchemeColors(Color.RED);
        srLayout.setOnRefreshListener(this);
        //获取ListView的高度
        lvLv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is read once, after the first layout, and is used to detect when the
                // last row's bottom reaches the list's bottom edge.
                mListViewHeight = lvLv.getHeight();
                // On newer API levels removeOnGlobalLayoutListener is used; older ones have only
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    lvLv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    lvLv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        //滑动到最顶部或者最底部刷新
        lvLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 用户是否正在滑动
             */
            private boolean isScrolling;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This is true for both touch scrolling and flings, so the load checks run only on
                // user-driven movement.
                isScrolling = scrollState != SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll also runs on layout passes and on every scroll step, so it only acts
                // while the user scrolls and no load is in progress; startLoad marks the load.
                if (!isScrolling || isLoading) {
                    return;
                }
                // The list is at the very top only when item 0 is shown and its top edge is at 0.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = lvLv.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        if (onClick != null) {
                            startLoad();
                            // The page is reset before the callback so that the listener receives
                            // 1.
                            pager = 1;
                            onClick.setOnRecylerViewClick(true, pager);
                        }
                    }
                } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    View lastVisibleItemView = lvLv.getChildAt(lvLv.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == mListViewHeight) {
                        if (onClick != null) {
                            startLoad();
                            // The page is advanced before the callback, for example from 1 to 2.
                            pager++;
                            onClick.setOnRecylerViewClick(false, pager);
                        }
                    }
                }
            }
        });
        addView(view);
    }

    @Override
    public void onRefresh() {
        // This runs on the pull gesture and is skipped while disabled or while a load is in
        // progress.
        if ((onClick != null) && ((srLayout != null) && (srLayout.isEnabled()) && (!isLoading))) {
            startLoad();
            pager = 1;
            onClick.setOnRecylerViewClick(true, pager);
        }
    }

    /**
     * 设置adapter
     */
    public void setAdapter(UniversalAdapter<?> mAdapter) {
        // A null adapter is ignored and the current one is kept.
        if (mAdapter != null) {
            lvLv.setAdapter(mAdapter);
        }
    }

    /**
     * 开始刷新
     */
    public void startLoad() {
        // isLoading is set only when the spinner is not already showing.
        if ((srLayout != null) && (!srLayout.isRefreshing())) {
            isLoading = true;
            srLayout.setRefreshing(true);
        }
    }

    /**
     * 停止刷新
     */
    public void stopLoad() {
        // isLoading is cleared only if the spinner was showing, which is when startLoad set it.
        if ((srLayout != null) && (srLayout.isRefreshing())) {
            srLayout.setRefreshing(false);
            isLoading = false;
        }
    }

    /**
     * 允许上下拉刷新
     */
    public void canLoad() {
        // Enabling the layout allows the pull gesture; onRefresh also checks isEnabled.
        srLayout.setEnabled(true);
        canAddMore = true;
    }

    /**
     * 不允许下拉刷新
     */
    public void canNotLoad() {
        srLayout.setEnabled(false);
        canAddMore = false;
    }

    /**
     * 设置上下拉刷新的点击事件
     */
    public void setOnLoadingClick(OnLoadingClickLinstener onClick) {
        this.onClick = onClick;
    }
}
