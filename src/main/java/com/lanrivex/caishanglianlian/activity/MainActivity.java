/*
 * Hosts three tab fragments in a NoSlideViewPager and switches between them with a radio group. It
 * also checks the server version for updates and, when the user is logged in, syncs user info,
 * binds a push token and logs into TxCloudClass chat. Each background fetch stores its result in a
 * field (mResult or lResult) and passes it to setNet with a type code, and getDate(type) then
 * reads that field: 0 is the version check and 1 is user info. The update dialog is configured in
 * createDialog before the version request starts, because getDate(0) may show it. The back key
 * either finishes at once or needs two presses within two seconds.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gzy.apkdownload.VersionUpdateManager;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.MainAdapter;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.fragment.MineFragment;
import com.lanrivex.caishanglianlian.fragment.MineFragment_;
import com.lanrivex.caishanglianlian.fragment.RecommendFragment;
import com.lanrivex.caishanglianlian.fragment.RecommendFragment_;
import com.lanrivex.caishanglianlian.fragment.TarentoNewFragment;
import com.lanrivex.caishanglianlian.fragment.TarentoNewFragment_;
import com.lanrivex.caishanglianlian.net.result.LoginResult;
import com.lanrivex.caishanglianlian.net.result.VersionResult;
import com.lanrivex.caishanglianlian.utils.IsLoginUtils;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.utils.VersionUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;
import com.lanrivex.caishanglianlian.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalnolio.activity.TxCloudClass;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @ViewById
    LinearLayout activityMain;
    @ViewById
    NoSlideViewPager vpVp;
    @ViewById
    RadioButton rbTarento;
    @ViewById
    RadioButton rbRecommend;
    @ViewById
    RadioButton rbMine;
    @ViewById
    RadioGroup rgRg;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private MineFragment mFragment;
    private TarentoNewFragment tFragment;
    private RecommendFragment rFragment;
    private List<Fragment> fList;
    /**
     * Version response, read by getDate(0) and later by the dialog's confirm handler for the
     * download url.
     */
    private VersionResult mResult;
    private LoadingDialog ld;
    @Bean
    VersionUtil vUitls;
    @Bean
    MyDialogSimple mDialog;

    private String userSig;
    private int sdkAppId;
    private String accountType;
    private String identifier;
    private String appIdAt3rd;
    private LoginResult lResult;
    @Bean
    IsLoginUtils isLoginUtils;

    /**
     * Set to 1 by the entry screen's direct button, and then back finishes only this activity.
     */
    @Extra
    int userAge;


    @Override
    void afterViews() {
        ld = new LoadingDialog(this);
        // The dialog needs its texts and listener before getVersion4Service runs, because
        // getDate(0) may call setSimpleShow on it.
        createDialog();
        isLoginUtils.initLoginUtils(this);
        addFragemnt();
        // The same LoadingDialog is handed to both setNet calls that follow.
        ld.show();
        getVersion4Service();
        // Sync, token binding and chat login all need a logged-in user, so none of them run for
        // guests.
        if (mainApp.isLogin()) {
            umengDeviceTokenBand();
            synchronizationUserInfo();
            loginTxChat();
        }

    }

    private void addFragemnt() {
        fList = new ArrayList<>();
        tFragment = new TarentoNewFragment_();
        mFragment = new MineFragment_();
        rFragment = new RecommendFragment_();
        // Insertion order fixes the page indices that setRbClick uses: 0 tarento, 1 recommend, 2
        // mine.
        fList.add(tFragment);
        fList.add(rFragment);
        fList.add(mFragment);
        MainAdapter mAdapter = new MainAdapter(getSupportFragmentManager(), fList);
        vpVp.setAdapter(mAdapter);
        vpVp.setCurrentItem(1);
        // A limit of 4 is more than the three pages, so every fragment stays alive while switching
        // tabs.
        vpVp.setOffscreenPageLimit(4);
        // Applies the highlighted icon for the starting tab; it also sets page 1 again, which is
        // harmless.
        setRbClick(rbRecommend);
    }

    private void loginTxChat() {
        TxCloudClass.getInstance().createTxCloud(getApplicationContext());
        // Only the user id is filled in, turned into a String by concatenating it with "".
        TxCloudClass.getInstance().setLogin("", "", mainApp.getUserId() + "", 0, "");
    }

    //    同步用户信息
    @Background
    void synchronizationUserInfo() {
        lResult = netHandler.postUserInfo();
        // Type 1 makes getDate store lResult's user info on mainApp.
        setNet(lResult, 1, ld, null);
    }

    //    绑定友盟服务
    @Background
    void umengDeviceTokenBand() {
        netHandler.postUmengBand(Constant.UMENG_TOKEN);
    }

    @Override
    void getDate(int type) {
        if (type == 0) {
            // If the version response carries no result object, the dialog is skipped and the
            // UPLOAD_VERSION flag stays unchanged.
            if (!utils.isNull(mResult.getResult())) {
                // A negative result means the local version is older than the server's, segment by
                // segment as numbers, for example "1.9" against "1.10". In that case UPLOAD_VERSION
                // is set and the update dialog is shown.
                if (vUitls.compareVersion(vUitls.getVersion(MainActivity.this, true), mResult.getResult().getVersion()) < 0) {
                    // UPLOAD_VERSION is a static flag, so other screens can see that an update
                    // exists.
                    Constant.UPLOAD_VERSION = true;
                    mDialog.setSimpleShow();
                } else {
                    Constant.UPLOAD_VERSION = false;
                }
            }
        } else if (type == 1){
            mainApp.setUserInfo(lResult.getResult());
        }

    }

    /**
     * 清空所有的选中状态。
     */
    private void clearSelection() {
        // Resets all three tabs to the up icon and gray text, so only the tab chosen next stays
        // highlighted.
        setDrawable(rbMine, R.drawable.icon_mine_up, R.color.gray_92);
        setDrawable(rbRecommend, R.drawable.icon_recomand_up, R.color.gray_92);
        setDrawable(rbTarento, R.drawable.icon_tarento_up, R.color.gray_92);
    }

    @Click({R.id.rb_mine, R.id.rb_recommend, R.id.rb_tarento})
    void setRbClick(View v) {
        clearSelection();
        // Compares view identity, so a view that is not one of the three buttons changes nothing
        // after the reset.
        if (v == rbTarento) {
            vpVp.setCurrentItem(0);
            setDrawable(rbTarento, R.drawable.icon_tarento_down, R.color.blue_219);
        } else if (v == rbRecommend) {
            vpVp.setCurrentItem(1);
            setDrawable(rbRecommend, R.drawable.icon_recomand_down, R.color.blue_219);
        } else if (v == rbMine) {
            vpVp.setCurrentItem(2);
            setDrawable(rbMine, R.drawable.icon_mine_down, R.color.blue_219);
        }
    }

    void setDrawable(RadioButton rb, int resId, int color) {
        Drawable mDrable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
        // minimum size is set first.
        mDrable.setBounds(0, 0, mDrable.getMinimumWidth(), mDrable.getMinimumHeight());
        // The icon is placed above the text (top position), and the other sides are cleared.
        rb.setCompoundDrawables(null, mDrable, null, null);
        rb.setTextColor(getResources().getColor(color));
    }

    @Background
    void getVersion4Service() {
        mResult = netHandler.postVersion();

        setNet(mResult, 0, ld, null);
    }

    private void createDialog() {
        mDialog.setSimpleDialog(0, getString(R.string.str_version), getString(R.string.str_new_version_msg), getString(R.string.str_update_now), getString(R.string.str_tell_late));
        mDialog.setSimpleDialogLinstener(new MyDialogSimple.setSimpleDialog() {
            @Override
            public void setSimpleDialogYes(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The fast-click guard keeps repeated taps from starting several downloads.
                if (!utils.isFastClickLongTime())
                    setAPKDownLoad(mResult.getResult().getDownloadurl());
            }

            @Override
            public void setSimpleDialogNo(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    void setAPKDownLoad(String url) {
        VersionUpdateManager manager = new VersionUpdateManager(this, getString(R.string.app_name), getString(R.string.str_new_version_msg)
                , "/csll/download/", url);
        manager.DownloadStart();
    }

    /**
     * Starting at 0 makes the first back press always show the toast, since current time minus 0
     * is over 2000.
     */
    private long mExitTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only MineFragment gets forwarded activity results; the other two tabs do not.
        if (null != mFragment) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (userAge == 1) {
                finish();
            } else {
            //在主界面的时候才显示第一次按返回键时的警告，否则返回上一个界面
                closeActivity();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void closeActivity() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 gives
        // 1500 ≤ 2000 and closes all activities, while a press at 12500 shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.ToastCenter(this,"再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            closeAllActivity();
        }
    }
}
