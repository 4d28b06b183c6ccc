/*
 * Plays a live or recorded broadcast in a player view above a tabbed pager, and shares it on
 * request. afterViews picks live or replay mode from the status of the liveInfo extra, registers a
 * pay-success receiver, shows a loading dialog and fetches the broadcast details on a background
 * thread. When getDate is called with type 0, it builds the tabs from that result and starts the
 * player with the result's live URL. onResume restarts the player, onPause pauses it, and
 * onDestroy unregisters the receiver and stops it. The player calls back into this activity for
 * full-screen toggling, screen direction and sharing.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mellalor.qiniuplayersdk.model.VideoPlayerInfo;
import com.mellalor.qiniuplayersdk.view.QnPlayerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.OnlinePagerAdapter;
import com.lanrivex.caishanglianlian.broadcastreceiver.PaySuccessBroadCast;
import com.lanrivex.caishanglianlian.fragment.AskQuestionFragment;
import com.lanrivex.caishanglianlian.fragment.AskQuestionFragment_;
import com.lanrivex.caishanglianlian.fragment.OnlineFragment;
import com.lanrivex.caishanglianlian.fragment.OnlineFragment_;
import com.lanrivex.caishanglianlian.fragment.RewardFragment;
import com.lanrivex.caishanglianlian.fragment.RewardFragment_;
import com.lanrivex.caishanglianlian.fragment.TxChatFragment;
import com.lanrivex.caishanglianlian.fragment.TxChatFragment_;
import com.lanrivex.caishanglianlian.net.model.MobileLiveInfo;
import com.lanrivex.caishanglianlian.net.result.VideoAndAudioResult;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_online)
public class OnlineActivity extends BaseActivity implements QnPlayerView.onPlayerScreenChooseLinstener {
    @ViewById
    QnPlayerView pvPv;
    /**
     * Written on the background thread by getVideoInfo and read by initFragment, getDate and
     * onResume; it stays null until that fetch returns.
     */
    private VideoAndAudioResult mResult;
    private FragmentPagerAdapter fAdapter;
    @ViewById
    ViewPager vgOnline;
    @ViewById(R.id.tablayout_online)
    TabLayout tabLayout;
    private List<Fragment> fragments;
    private List<String> listTitle;
    /**
     * Last direction reported by the player through setScreenDirection; setScreen maps 1 to
     * landscape, 2 to portrait and ignores any other value.
     */
    private int screenDirection;
    private LinearLayout.LayoutParams linearParams;
    /**
     * Player height saved on entering full screen, so it can be put back on leaving.
     */
    private int pvHight;
    // false表示录播,true表示直播
    private boolean isLive = true;
    @Extra
    MobileLiveInfo liveInfo;
    private LoadingDialog ld;
    private String text, imageUrl, openUrl;
    /**
     * Two separate OnlineFragment instances fill the first two tabs.
     */
    private OnlineFragment meansFragment, descFragment;
    private AskQuestionFragment askQuestionFragment;
    private RewardFragment rewardFragment;
    private TxChatFragment txChatFragment;
    private PaySuccessBroadCast cast;

    @Bean(ImageUtils.class)
    IImageUtils imageUtils;

    @Override
    void afterViews() {
        // 根据liveinfo判断是否是直播, 根据id获取直播信息
        // 状态为3, 则是录播
        if (liveInfo != null && liveInfo.getStatus() == 3)
        {
            // Status 3 switches to replay mode and status 2 to live mode; any other status, or a
            // null liveInfo, leaves isLive at its default of true and does not call
            // setOnLinePlayerView.
            pvPv.setOnLinePlayerView(false);
            isLive = false;
        } else if (liveInfo != null && liveInfo.getStatus() == 2) {
            pvPv.setOnLinePlayerView(true);
            isLive = true;
        }
        initBroadCastReceiver();
        text = liveInfo.getHeadline();
        imageUrl = liveInfo.getRpic();
        openUrl = liveInfo.getSpic();
        // The cast requires the player's parent to be a LinearLayout; this same params object is
        // changed later to resize the player for full screen.
        linearParams = (LinearLayout.LayoutParams) pvPv.getLayoutParams();
        ld = new LoadingDialog(this);
        ld.show();
        getVideoInfo();
    }

    @Background
    void getVideoInfo() {
        // Runs off the UI thread because of @Background; the numeric live id is turned into a
        // string by concatenating it with "".
        mResult = netHandler.postLiveInfo(liveInfo.getLiveId() + "");
        // Type code 0 is the only code getDate acts on; null goes where the list screens pass
        // their list view.
        setNet(mResult, 0, ld, null);
    }

    /**
     * The fragment list and the title list must keep the same length and order, because both go to
     * the adapter: 资料, 简介, and 聊天 only when isLive is true.
     */
    private void initFragment() {
        meansFragment = new OnlineFragment_();
        descFragment = new OnlineFragment_();
        askQuestionFragment = new AskQuestionFragment_();
        rewardFragment = new RewardFragment_();
        txChatFragment = new TxChatFragment_();
        fragments = new ArrayList<>();
        fragments.add(meansFragment);
        fragments.add(descFragment);
        if (isLive) {
            fragments.add(txChatFragment);
        }
        listTitle = new ArrayList<>();
        listTitle.add("资料");
        listTitle.add("简介");
        if (isLive) {
            listTitle.add("聊天");
        }
        fAdapter = new OnlinePagerAdapter(getSupportFragmentManager(),
                fragments, listTitle, mResult.getResult());
        vgOnline.setAdapter(fAdapter);
        // 设置ViewPager
        tabLayout.setupWithViewPager(vgOnline);
        // 设置适配器
        tabLayout.setTabsFromPagerAdapter(fAdapter);
        // Index 1 opens the 简介 tab, with or without the chat tab.
        vgOnline.setCurrentItem(1);
    }

    /**
     * Shows a centred toast with the platform name on success or on failure; a cancelled share
     * does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.ToastCenter(context, share_media + " 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.ToastCenter(context, share_media + " 分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * The receiver forwards the pay-success action to rewardFragment only when that field is
     * non-null; it is unregistered in onDestroy.
     */
    private void initBroadCastReceiver() {
        // 刷新打赏总数目广播
        cast = new PaySuccessBroadCast() {
            @Override
            public void onSuccess() {
                if (rewardFragment != null) {
                    rewardFragment.paySuccess();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caishangll.vip_pay_success");
        registerReceiver(cast, filter);
    }

    @Override
    void getDate(int type) {
        // Other type codes are ignored.
        if (type != 0) {
            return;
        }

        // 避免activity已经销毁,pvPv为空了在播放的情况
        // onResume may already have started the player; the tabs are built either way
        if (pvPv != null) {
            // initFragment runs each time type 0 arrives; the isShowing check below keeps the
            // player from being started a second time.
            initFragment();
            if (!pvPv.isShowing()) {
                pvPv.startPlayer(mResult.getResult().getLiveUrl());
                pvPv.setOnPlayerScreenChooseLinstener(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mResult check matters on the first resume, which happens before the fetch returns;
        // in that case getDate starts the player instead.
        if (pvPv != null && !pvPv.isShowing() && mResult != null) {
            pvPv.startPlayer(mResult.getResult().getLiveUrl());
            pvPv.setOnPlayerScreenChooseLinstener(this);
        }
    }

    @Override
    protected void onPause() {
        // Pauses only a player that is showing.
        if (pvPv != null && pvPv.isShowing())
            pvPv.pausePlayer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (cast != null)
            unregisterReceiver(cast);
        if (pvPv != null)
            pvPv.stopPlayer();
        super.onDestroy();
    }

    @Override
    public void setOnPlayerScreenChooseClick(VideoPlayerInfo mInfo) {
        // Only video toggles the layout; the tab bar's visibility serves as the mode flag, where
        // visible means half screen and a click enters full screen.
        if (mInfo.isVideo()) {
            if (tabLayout.getVisibility() == View.VISIBLE) {
                tabLayout.setVisibility(View.GONE);
                vgOnline.setVisibility(View.GONE);
                // The current height is saved, and -1 (MATCH_PARENT) lets the player fill the
                // space freed by the hidden tabs and pager.
                pvHight = linearParams.height;
                linearParams.height = -1;
                pvPv.setLayoutParams(linearParams);
                pvPv.setScreenChange(true);
                // Orientation follows the last reported screenDirection, and then the system bars
                // are hidden.
                setScreen();
                toFullScreenMode();
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                vgOnline.setVisibility(View.VISIBLE);
                linearParams.height = pvHight;
                pvPv.setLayoutParams(linearParams);
                pvPv.setScreenChange(false);
                // Leaving full screen always forces portrait, whatever screenDirection holds.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                toHalfScreenMode();
            }
        }
    }

    private void setScreen() {
        if (screenDirection == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (screenDirection == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setScreenDirection(int direction) {
        screenDirection = direction;
    }

    @Override
    public void setShareClick() {
        // The share panel offers three targets, with the app name as title, the headline as text,
        // the rpic image and the spic value as target URL, all copied from liveInfo in afterViews.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE).withTitle(getResources().getString(R.string.app_name)).withText(text)
                .withMedia(new UMImage(this, imageUrl)).withTargetUrl(openUrl).setCallback
                (umShareListener).open();
    }

    private void toFullScreenMode() {
        // Flags are added by API level: from 14 the navigation bar is hidden and dimmed, from 16
        // the status bar is also hidden, and from 19 sticky immersive mode lets swiped-in bars
        // hide again by themselves.
        int newUiOptions = 0;
        //兼容性处理
        if (Build.VERSION.SDK_INT >= 14) {
            newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    private void toHalfScreenMode() {
        // Each branch ORs in SYSTEM_UI_FLAG_VISIBLE, which is 0, so the call clears the flags set
        // in toFullScreenMode.
        int newUiOptions = 0;
        if (Build.VERSION.SDK_INT >= 14) {
            newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_VISIBLE;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_VISIBLE;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_VISIBLE;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
}
