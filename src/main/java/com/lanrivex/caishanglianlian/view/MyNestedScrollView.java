/*
 * Adds no behaviour to NestedScrollView; it only exposes the constructor used when inflating from
 * XML.
 */
package com.lanrivex.caishanglianlian.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 页面外层的NestedScrollView
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
