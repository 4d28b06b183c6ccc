/*
 * Shows one live item's web page in a WebView. afterViews reads the "position" and "liveInfo"
 * arguments, then initWebView configures the WebView and loads the site URL plus the item's data
 * or introduction path. Links the page opens load in the same WebView, and a load error hides the
 * WebView and shows ivLoss. getDate does nothing here.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.model.VideoAndAudioNewInfo;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_online)
public class OnlineFragment extends BaseFragment {


    @ViewById(R.id.wv_url)
    WebView wuUrl;
    @ViewById
    ImageView ivLoss;
    int type;
    private VideoAndAudioNewInfo live;
    private String url;

    @Override
    void afterViews() {
        // Bundle.getInt yields 0 when "position" is absent, which selects the data URL below.
        type = getArguments().getInt("position");
        live = (VideoAndAudioNewInfo) getArguments().getSerializable("liveInfo");
        initWebView();
    }

    @Override
    void getDate(int type) {

    }

    void initWebView() {
        WebSettings webSettings = wuUrl.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wuUrl.requestFocus();
        // For example, position 0 loads URL plus getDataUrl(), and position 1 or any other value
        // loads URL plus getIntroduceUrl().
        if (type == 0) {
            url = UrlConstant.URL + live.getDataUrl();
        } else {
            url = UrlConstant.URL + live.getIntroduceUrl();
        }
        wuUrl.loadUrl(url);
        wuUrl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // url tracks the most recent page, and returning true tells the WebView the
                // navigation was handled by the explicit loadUrl here.
                url = newUrl;
                wuUrl.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On an error the page is replaced by the ivLoss image; nothing in the shown code
                // makes the WebView visible again.
                wuUrl.setVisibility(View.GONE);
                ivLoss.setVisibility(View.VISIBLE);
            }
        });
    }
}
