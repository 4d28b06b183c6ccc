/*
 * ListView that measures itself at the full height of all its rows, so a surrounding ScrollView
 * scrolls the rows instead of clipping them.
 */
package com.mellalor.myrecycleview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 按全部内容的高度测量的ListView，用于嵌套在ScrollView中
 */
public class MyChildListView extends ListView {

    public MyChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits the size bits of a measure spec, and AT_MOST makes
        // ListView add up the heights of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
