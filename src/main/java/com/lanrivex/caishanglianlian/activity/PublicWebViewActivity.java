/*
 * Shows one web page inside the app: afterViews titles the screen from the title extra, turns on
 * JavaScript, keeps link taps inside this WebView and then loads the url extra.
 */
package com.lanrivex.caishanglianlian.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 通用网页：标题为title，在页面内打开url
 */
@EActivity(R.layout.activity_public_web_view)
public class PublicWebViewActivity extends BaseActivity {
    @ViewById
    WebView wvWeb;
    @Extra
    String title;
    @Extra
    String url;

    @Override
    void afterViews() {
        setTitle(title);
        wvWeb.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接继续在本页打开
        wvWeb.setWebViewClient(new WebViewClient());
        // Loading comes after the settings and the client, so the first page already runs with
        // them.
        wvWeb.loadUrl(url);
    }

    @Override
    void getDate(int type) {
    }
}
