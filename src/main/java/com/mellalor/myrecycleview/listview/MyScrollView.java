/*
 * ScrollView that reports every vertical scroll position to a single listener and calls onBottom
 * when a downward scroll reaches the end of its first child. Nothing is reported until a listener
 * is set.
 */
package com.mellalor.myrecycleview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 回调滚动位置，滚动到底部时回调onBottom
 */
public class MyScrollView extends ScrollView {

    private onMyScrolViewScrollBottmLinstener linstener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyScrolViewScrollBottmLinstener(onMyScrolViewScrollBottmLinstener linstener) {
        this.linstener = linstener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (linstener == null) {
            return;
        }
        // Reports the new top offset t in pixels on every scroll change, whatever its direction.
        linstener.onScroll(t);
        View child = getChildAt(0);
        // 向下滚动并到达内容底部
        if (child != null && t > oldt && t + getHeight() >= child.getMeasuredHeight()) {
            linstener.onBottom();
        }
    }

    public interface onMyScrolViewScrollBottmLinstener {
        void onBottom();

        void onScroll(int y);
    }
}
