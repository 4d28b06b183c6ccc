/*
 * Shows a talent's web page in a WebView and changes the bottom button and the right-side icons to
 * match the page that has loaded. doPageChangeFinish sets pageCurrent from the loaded URL. phone()
 * and UserupdateView read pageCurrent to choose between the customer-service call dialog (0) and
 * the pay dialog (1). Like, collect and follow run as background methods that pass their result to
 * setNet with type 0, 1 or 2, and getDate flips the cached TarentoMediaInfo flags for those same
 * codes. A receiver registered in afterViews listens for the VIP pay-success action and closes the
 * pay dialog, and onDestroy unregisters it.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.broadcastreceiver.PaySuccessBroadCast;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.model.TarentoMediaInfo;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;
import com.lanrivex.caishanglianlian.view.MyPayDialog;
import com.lanrivex.caishanglianlian.view.MyZanShareMessageCollectView;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_talent_detial)
public class TalentDetailActivity extends BaseActivity implements
        DownloadListener, MyDialogSimple.setSimpleDialog, MyPayDialog.payBackLinstener {
    @ViewById(R.id.wb_talent_detial)
    WebView webView;
    @ViewById(R.id.pg_webview)
    ProgressBar pgWebview;
    @ViewById
    ImageView ivLoss;
    @ViewById(R.id.bt_talent_meet_me)
    Button btMeet;
    @ViewById(R.id.bt_talent_meet_phone)
    Button btRewardPhone;
    /**
     * Starts as the page passed in, and is overwritten on each in-WebView navigation, so a retry
     * through ivLoss reloads the latest page.
     */
    @Extra
    String url;
    @Extra
    String title;
    @Bean
    MyDialogSimple phoneDl;
    @Extra
    LoginInfo loginInfo;
    @Pref
    UserSp_ userSp;
    @ViewById
    MyZanShareMessageCollectView mvRightView;
    @ViewById
    LinearLayout llBt;
    private LoadingDialog ld;
    private MyPayDialog payDl;
    /**
     * Used both in the dialog message and in the tel: URI, so the number shown is the number
     * dialled.
     */
    private String phoneNo = "10000000000";
    /**
     * 0 means a customer-service page and 1 means a personal media page. Only doPageChangeFinish
     * writes it, and it keeps its old value when a URL matches neither pattern.
     */
    private int pageCurrent;
    private BaseResult attentionResult;
    private BaseResult zanResult;
    private BaseResult colectResult;
    /**
     * Stays null until a URL containing "weixun/geren" finishes loading and getTarentoMediaInfo
     * creates it.
     */
    private TarentoMediaInfo tarentoMediaInfo;
    private PaySuccessBroadCast cast;

    @Override
    void afterViews() {
        // initDialog has to run before any tap reaches the collect handler from setRightView or
        // reaches phone(), because those use ld, phoneDl and payDl.
        initWebview();
        initDialog();
        initMeetView();
        setRightView();
        initBroadCastReceiver();
    }

    /**
     * 注册广播
     */
    private void initBroadCastReceiver()
    {
        // The anonymous subclass sends the broadcast's success callback to paySuccess, which
        // closes the pay dialog.
        cast = new PaySuccessBroadCast() {
            @Override
            public void onSuccess() {
                paySuccess();
            }
        };
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with exactly this action string reach cast.
        filter.addAction("com.caishangll.vip_pay_success");
        registerReceiver(cast, filter);
    }

    /**
     * 初始化右边控件
     */
    private void setRightView()
    {
        // All three right-side views start hidden. UserupdateView shows the first one again once a
        // type-1 page loads.
        mvRightView.setViewShow(false, false, false);
        mvRightView.setMyImageviewClick(new MyZanShareMessageCollectView.MyImageviewClickLinstner() {
            @Override
            public void setShareClick() {
                mvRightView.btShare(TalentDetailActivity.this,
                        "才商欢迎您",
                        "http://www.talent-share.example",
                        "http://www.talent-share.example");
            }

            @Override
            public void setCollectClick() {
                // Collecting is refused when the viewed talent's id equals the logged-in id from
                // preferences. Otherwise funCollect runs, and it reads tarentoMediaInfo, which
                // exists only after a "weixun/geren" page has finished loading.
                if (loginInfo.getUserId() == userSp.userId().get())
                {
                    ToastUtil.ToastCenter(context, "无需收藏自己的作品");
                }
                else
                {
                    ld.show();
                    funCollect();
                }
                
            }
        });
    }

    /**
     * 是否隐藏底部的权力
     */
    private void initMeetView() {
        // The meet button is hidden when users view their own profile.
        if (loginInfo.getUserId() == userSp.userId().get()) {
            btMeet.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化webview
     */
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages are always fetched from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        // These file-URL access settings exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.requestFocus();
        webView.loadUrl(url);
        webView.setDownloadListener(this);
        webView.setWebViewClient(new WebViewClient() {
            // Every link opens inside this same WebView, and the url field is updated first so
            // that a retry reloads the page that was last requested.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TalentDetailActivity.this.url = url;
                webView.loadUrl(TalentDetailActivity.this.url);
                return true;
            }

            // On a load error the WebView is hidden and ivLoss is shown, and tapping it calls
            // ivLoss() to reload.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.setVisibility(View.GONE);
                ivLoss.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page updates the title and the bottom bar through pageCurrent.
                doPageChangeFinish(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                pgWebview.setProgress(newProgress);
                // The bar is hidden at 100 percent and shown for any lower progress.
                if (newProgress == 100) {
                    pgWebview.setVisibility(View.GONE);
                } else {
                    pgWebview.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        ld = new LoadingDialog(this);
        // This activity is registered as the listener, so the dialog's buttons call
        // setSimpleDialogYes and setSimpleDialogNo.
        phoneDl.setSimpleDialog(0, "客服电话", "是否拨打客服电话:" + phoneNo,
                "确定", "取消");
        phoneDl.setSimpleDialogLinstener(this);
        // The pay dialog reports back through paySuccess and payFail on this activity.
        payDl = new MyPayDialog(this, utils, mainApp);
        payDl.setOnPayBackLinstener(this);
    }

    //点击时候的逻辑
    @Click(R.id.bt_talent_meet_me)
    void meet() {
        Intent intent = new Intent(TalentDetailActivity.this, MeetTalentActivity_.class);
        intent.putExtra("talentInfo",loginInfo);
        startActivity(intent);
    }

    @Click(R.id.bt_talent_meet_phone)
    void phone() {
       // pageCurrent defaults to 0, so before any recognised page loads the button opens the phone
       // dialog. Values other than 0 and 1 do nothing.
       switch(pageCurrent)
       {
           case 0:   //打电话
               phoneDl.setSimpleShow();
               break;
           case 1:
               payDl.dialogShow();
               break;
       }
    }

    /**
     * 点赞
     */
    public void clickZan() {
        ld.show();
        funZan();
    }

    @Background
    void funZan() {
        // Both branches build a local BaseResult with status "200" and make no network call.
        // setNet then gets type 0, which getDate uses to toggle isZan.
        if (tarentoMediaInfo.getIsZan() == 0) {
            zanResult = new BaseResult();
            zanResult.setStatus("200");
        } else {
            zanResult = new BaseResult();
            zanResult.setStatus("200");
        }
        setNet(zanResult, 0, ld, null);
    }

    /**
     * 收藏
     */
    @Background
    void funCollect() {
        // The third argument is the new state: 1 when the item is not collected yet and 0 to
        // remove it. The result goes to setNet as type 1.
        if (tarentoMediaInfo.getIsCollect() == 0) {
            colectResult = netHandler.postTarentoCollect(0, tarentoMediaInfo.getTextId(), 1);
        } else {
            colectResult = netHandler.postTarentoCollect(0, tarentoMediaInfo.getTextId(), 0);
        }
        setNet(colectResult, 1, ld, null);
    }

    @Background
    void funAttention() {
        // The viewed user's id is sent as a string, and the result goes to setNet as type 2.
        attentionResult = netHandler.postAddAttentionPerson(loginInfo.getUserId() + "", 1);
        setNet(attentionResult, 2, ld, null);
    }

    /**
     * 执行有数据的操作
     *
     * @param type 0 是赞  1 是 收藏  2 是关注
     */
    @Override
    void getDate(int type) {
        // The type codes match the second argument each background method passes to setNet. For
        // example, with isCollect 0 and type 1, it shows "收藏成功", sets isCollect to 1 and calls
        // resetCollectIcon(1), which passes true to setCollectView.
        if (type == 0) {
            if (tarentoMediaInfo.getIsZan() == 0) {
                tarentoMediaInfo.setIsZan(1);
            } else {
                tarentoMediaInfo.setIsZan(0);
            }
            resetZanIcon(tarentoMediaInfo.getIsZan());
        } else if (type == 1) {
            if (tarentoMediaInfo.getIsCollect() == 0) {
                ToastUtil.ToastCenter(context, "收藏成功");
                tarentoMediaInfo.setIsCollect(1);
            } else {
                tarentoMediaInfo.setIsCollect(0);
                ToastUtil.ToastCenter(context, "取消收藏成功");
            }
            resetCollectIcon(tarentoMediaInfo.getIsCollect());
        } else if (type == 2) {
            ToastUtil.ToastCenter(context, "关注成功");
        }
    }


    private void resetZanIcon(int zan) {
    }

    private void resetCollectIcon(int collect) {
        // 0 maps to the not-collected view, and any other value maps to collected.
        if (collect == 0) {
            mvRightView.setCollectView(false);
        } else {
            mvRightView.setCollectView(true);
        }


    }

    @Click
    void ivLoss() {
        // Reloads the url field, which holds the last URL passed to shouldOverrideUrlLoading or
        // the starting extra.
        webView.setVisibility(View.VISIBLE);
        ivLoss.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    @Click
    void ivBack() {
        // The back icon goes back through the WebView history first and closes the activity only
        // when there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        // Downloads are not saved here. The URL is passed to whatever app handles ACTION_VIEW.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);


    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like ivBack. Both back branches return true, so only other keys
        // reach super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (!webView.canGoBack())) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * dialog 点击事件 打开电话
     */
    @Override
    public void setSimpleDialogYes(DialogInterface dialog, int which) {
        dialog.dismiss();
        // ACTION_CALL dials immediately and needs the CALL_PHONE permission, so the call is
        // attempted only when canCallPhone() returns true.
        if (!canCallPhone()) {
            return;
        }
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
        startActivity(it);
    }

    @Override
    public void setSimpleDialogNo(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * WebView跳转完成后。更改底部按钮
     */
    public void doPageChangeFinish(WebView webview, String url) {
        setTitle(webview.getTitle());
        // "site/user" is checked first, so a URL that contains both patterns gets 0. For example,
        // ".../weixun/geren?id=5" gives 1, which makes the button "打赏" and fills tarentoMediaInfo.
        if (url.contains("site/user")) {
            pageCurrent = 0;
        } else if (url.contains("weixun/geren")) {
            pageCurrent = 1;
            // This must run before UserupdateView, because case 1 there reads tarentoMediaInfo.
            getTarentoMediaInfo();
        }
        UserupdateView();
    }

    private void UserupdateView() {
        switch (pageCurrent) {
            case 0:
                mvRightView.setViewShow(false, false, false);
                btRewardPhone.setText("客服");
                break;
            case 1:
                mvRightView.setViewShow(true, false, false);
                btRewardPhone.setText("打赏");
                resetZanIcon(tarentoMediaInfo.getIsZan());
                resetCollectIcon(tarentoMediaInfo.getIsCollect());
                break;
        }

    }

    @Override
    public void paySuccess() {
        // Runs both from the pay dialog callback and from the pay-success broadcast, and in both
        // cases it just closes the dialog.
        if (payDl != null) {
            payDl.dialogDissmiss();
        }
    }

    @Override
    public void payFail() {

    }

    @Override
    protected void onDestroy() {
        // cast is set only in initBroadCastReceiver. It is unregistered before super.onDestroy so
        // the receiver is not left registered.
        if (cast != null)
        {
            unregisterReceiver(cast);
        }
        super.onDestroy();
    }

    public void getTarentoMediaInfo() {
        // The same instance is reused but reset on every "weixun/geren" page load, so earlier like
        // and collect toggles are cleared back to 0 each time.
        if (tarentoMediaInfo == null) {
            tarentoMediaInfo = new TarentoMediaInfo();
        }
        tarentoMediaInfo.setTextId("20150123231");
        tarentoMediaInfo.setIsZan(0);
        tarentoMediaInfo.setIsCollect(0);
    }
}
