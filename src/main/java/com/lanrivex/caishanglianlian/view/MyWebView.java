/*
 * WebView subclass exposing only the Context constructor, adding no behaviour.
 */
package com.lanrivex.caishanglianlian.view;

import android.content.Context;
import android.webkit.WebView;

public class MyWebView extends WebView {
	public MyWebView(Context context) {
		super(context);
	}
}
