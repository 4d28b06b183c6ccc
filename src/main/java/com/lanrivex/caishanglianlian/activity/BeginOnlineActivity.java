/*
 * Shows the detail page for one live broadcast passed in as the liveInfo extra: header image,
 * title, status label and either a fee bar or a reward button. It then fetches the broadcast's
 * introduction in the background and loads its page into the web view. Whether the user may watch
 * is decided once in initView and kept in isCanPlay, which then picks between opening the reward
 * dialog and starting a purchase. A receiver registered in afterViews and unregistered in
 * onDestroy closes the reward dialog when a pay-success broadcast arrives.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.broadcastreceiver.PaySuccessBroadCast;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.model.VipOrderInfo;
import com.lanrivex.caishanglianlian.net.model.MobileLiveInfo;
import com.lanrivex.caishanglianlian.net.result.VideoAndAudioResult;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.IsLoginUtils;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyPayDialog;

import java.math.BigDecimal;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_begin_online)
public class BeginOnlineActivity extends BaseActivity implements MyPayDialog.payBackLinstener {
    // 头布局
    @ViewById(R.id.ct_ctoor)
    CollapsingToolbarLayout collToolbar;
    @ViewById(R.id.toolbar)
    Toolbar headToolbar;
    @ViewById(R.id.iv_head_imageview)
    ImageView headIv;
    @ViewById(R.id.iv_head_imageview_start)
    ImageView startIv;
    @ViewById
    WebView wvOnlineDesc;
    @ViewById(R.id.tv_begin_online_desc)
    TextView tvHeadlne;
    @ViewById(R.id.tv_begin_online_stauts)
    TextView tvStauts;
    @ViewById(R.id.tv_begin_online_pay_submit)
    TextView tvSubmit;
    @Extra
    MobileLiveInfo liveInfo;
    private LoadingDialog ld;
    private VideoAndAudioResult mResult;
    // 加载图片工具类
    @Bean(ImageUtils.class)
    IImageUtils imageUtils;
    // 底部打赏或付费
    @ViewById(R.id.it_begin_online_fee)
    View feeBar;
    @ViewById(R.id.tv_begin_online_fee)
    TextView tvFee;
    /**
     * Set only in initView; paySubmit and startPaly read it to choose between reward and purchase,
     * and whether to warn about missing permission.
     */
    private boolean isCanPlay; //用户是否能立即观看
    //打赏页面
    private MyPayDialog myPayDialog;
    private PaySuccessBroadCast cast;
    @Bean
    IsLoginUtils isLoginUtils;

    @Override
    void afterViews() {
        // initView reads liveInfo directly, so the extra must be non-null by the time the views
        // are ready.
        initView();
        isLoginUtils.initLoginUtils(this);
        myPayDialog = new MyPayDialog(this, utils, mainApp);
        myPayDialog.setOnPayBackLinstener(this);
        initBroadCastReceiver();
        initWebView();
        // The dialog is shown before the background request starts and is handed to setNet with
        // the result.
        ld = new LoadingDialog(this);
        ld.show();
        getVideoInfo();
    }

    @Background
    void getVideoInfo() {
        // The numeric live id is turned into a string by concatenating it with an empty string.
        mResult = netHandler.postLiveInfo(liveInfo.getLiveId() + "");
        // The result is kept in mResult because getDate case 0 later reads the introduction URL
        // from it.
        setNet(mResult, 0, ld, null);
    }

    // 初始化网络加载控件
    void initWebView() {
        wvOnlineDesc.getSettings().setBuiltInZoomControls(false);
        wvOnlineDesc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvOnlineDesc.getSettings().setUseWideViewPort(true);
        wvOnlineDesc.getSettings().setLoadWithOverviewMode(true);
        wvOnlineDesc.getSettings().setSaveFormData(true);
        wvOnlineDesc.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvOnlineDesc.getSettings().setJavaScriptEnabled(true);
        wvOnlineDesc.getSettings().setDomStorageEnabled(true);
        wvOnlineDesc.requestFocus();
    }

    private void initView() {
        // Reset on each call; only a user power of exactly 1 grants playback, and every other
        // value shows the price and the buy button.
        isCanPlay = false;
        //用户权限为1时可以直接播放
        if (liveInfo.getUserPower() == 1
                ) {
            isCanPlay = true;
        }
        if (isCanPlay) {
            feeBar.setVisibility(View.GONE);
            tvSubmit.setText("我要打赏");
        } else {
            feeBar.setVisibility(View.VISIBLE);
            tvFee.setText("￥" + liveInfo.getPrice());
            tvSubmit.setText("立即购买");
        }
        //判断直播状态
        switch (liveInfo.getStatus()) {
            case 1:
                tvStauts.setText("即将直播");
                break;
            case 2:
                // The play icon is made visible only for live (2) and replay (3) states.
                startIv.setVisibility(View.VISIBLE);
                tvStauts.setText("正在播放");
                break;
            case 3:
                startIv.setVisibility(View.VISIBLE);
                tvStauts.setText("精彩回放");
                break;
        }
        //初始化头部
        initToolbar();
        tvHeadlne.setText(liveInfo.getHeadline());
        //加载图片 背景
        imageUtils.loadImage(liveInfo.getRpic(), headIv);
        //播放图标加载
        startIv.setImageResource(R.drawable.icon_play);
    }

    private void initBroadCastReceiver() {
        // The anonymous receiver forwards onSuccess to paySuccess, which closes the reward dialog.
        cast = new PaySuccessBroadCast() {
            @Override
            public void onSuccess() {
                BeginOnlineActivity.this.paySuccess();
            }
        };
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach the receiver.
        filter.addAction("com.caishangll.vip_pay_success");
        registerReceiver(cast, filter);
    }

    private void initToolbar() {
        setSupportActionBar(headToolbar);
        // 设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tapping the toolbar's navigation icon behaves the same as the system back button.
        headToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        collToolbar.setTitle(liveInfo.getHeadline());
    }

    /**
     * 可播放时打赏，否则购买
     */
    @Click(R.id.tv_begin_online_pay_submit)
    void paySubmit() {
        // For example, a user power of 1 opens the reward dialog here; any other value goes
        // through the login check to the order page.
        if (isCanPlay) {
            reward();
        }else{
            startPay();
        }
    }

    private void startPay() {
        //进行登录判断
        if(!isLoginUtils.isBackToLogin()){
            //已经登录了
            //进入订单页面
            gotoPayVip();
        }
    }

    private void gotoPayVip() {
        Intent it = new Intent(this, PayVipActivity_.class);
        VipOrderInfo order = new VipOrderInfo();
        //type,产品名称,产品图片,产品价格
        order.setProductname(liveInfo.getHeadline());
        order.setProductPic(liveInfo.getSpic());
        // Order type 3 is used for a live broadcast; the membership page builds its order with
        // type 1.
        order.setType(3);
        // The fee is built as a BigDecimal from the live price.
        order.setFeecount(new BigDecimal(liveInfo.getPrice()));
        it.putExtra("orderInfo", order);
        startActivity(it);
    }

    private void reward() {
        if (myPayDialog != null)
            myPayDialog.show();
    }

    @Click(R.id.iv_head_imageview_start)
    void startPaly() {
        // 没有播放权限时提示需要vip
        if (!isCanPlay) {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.requre_vip));
        }

    }

    @Override
    void getDate(int type) {
        switch (type) {
            case 0:
                // The introduction URL from the result is relative and is prefixed with
                // UrlConstant.URL; case 0 matches the code passed to setNet in getVideoInfo.
                wvOnlineDesc.loadUrl(UrlConstant.URL + mResult.getResult().getIntroduceUrl());
                break;
        }
    }

    @Override
    public void paySuccess() {
        if (myPayDialog != null)
            myPayDialog.dialogDissmiss();
    }

    /**
     * A failed payment leaves the reward dialog as it is.
     */
    @Override
    public void payFail() {
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initBroadCastReceiver has created
        // the receiver.
        if (cast != null)
            unregisterReceiver(cast);
        super.onDestroy();
    }
}
