/*
 * Drives auto-advance with one self-reposting Runnable on a main-thread Handler. Every place that
 * starts it first removes pending posts, so at most one chain of rollTask is queued. Touch, attach
 * and detach only stop or restart that chain, and each restart waits a full ROLL_DELAY.
 */
package com.lanrivex.caishanglianlian.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图的ViewPager，setRollable(true)后每隔几秒自动翻到下一页，最后一页之后回到第一页。
 * 手指按住时暂停。
 */
public class BaseViewPager extends ViewPager {
    private static final long ROLL_DELAY = 3000;

    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean rollable;

    private Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Modulo wraps the last page to the first: with 4 pages, item 3 becomes (3 + 1) %
                // 4 = 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            // Reposts even with 0 or 1 pages, so rolling resumes by itself once the adapter has
            // more pages.
            handler.postDelayed(this, ROLL_DELAY);
        }
    };

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否自动轮播
     */
    public void setRollable(boolean rollable) {
        this.rollable = rollable;
        handler.removeCallbacks(rollTask);
        if (rollable) {
            handler.postDelayed(rollTask, ROLL_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (rollable) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(rollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(rollTask);
                handler.postDelayed(rollTask, ROLL_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rollable) {
            handler.removeCallbacks(rollTask);
            handler.postDelayed(rollTask, ROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the handler would keep posting to a view that is no longer in a window.
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }
}
