/*
 * Settings screen with a version check, links to info pages, password change, feedback and logout.
 * Tapping the version button fetches version data in the background and stores it in mResult.
 * getDate(0) then compares that version with the installed one, sets the static
 * Constant.UPLOAD_VERSION, shows the update dialog or a toast, and refreshes the button label. The
 * update dialog is built once in afterViews, and its confirm button downloads the APK from the
 * download URL in mResult. Logout clears the push token, posts it in the background, and
 * getDate(1) exits through mainApp.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.widget.Button;

import com.gzy.apkdownload.VersionUpdateManager;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.VersionResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.utils.VersionUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    @ViewById
    Button btVesion;
    /**
     * This holds the latest version response from the background thread. The dialog's confirm
     * button reads its download URL, and the dialog is shown only from getDate(0) after this has
     * been filled.
     */
    private VersionResult mResult;
    private LoadingDialog ld;
    @Bean
    VersionUtil vUitls;
    @Bean
    MyDialogSimple mDialog;

    @Override
    void afterViews() {

        setTitle(getString(R.string.str_setting));
        ld = new LoadingDialog(SettingActivity.this);
        // The dialog text and listener are set up before any check, so getDate only has to show
        // it.
        createDialog();
        checkVersion();

    }

    private void checkVersion() {

        // The flag is static, so a result found on an earlier visit to this screen still shows the
        // "new version" label. Otherwise the label shows the installed version in parentheses.
        if (Constant.UPLOAD_VERSION) {
            btVesion.setText(R.string.str_find_new_version);
        } else
            btVesion.setText(getString(R.string.str_version) + "(" + vUitls.getVersion(SettingActivity.this, true) + ")");
    }

    @Override
    void getDate(int type) {
        if (type == 0) {
            // Versions are compared segment by segment as numbers. A smaller local version sets the
            // flag and shows the update dialog; otherwise a toast reports the newest version.
            if (vUitls.compareVersion(vUitls.getVersion(SettingActivity.this, true), mResult.getResult().getVersion()) < 0) {
                Constant.UPLOAD_VERSION = true;
                mDialog.setSimpleShow();
            } else {
                Constant.UPLOAD_VERSION = false;
                ToastUtil.ToastCenter(SettingActivity.this, getString(R.string.str_newest_version));
            }
            // The label is refreshed after the flag changes, so it matches the latest comparison.
            checkVersion();
        } else if (type == 1) {
            // Tag 1 comes from the logout request in umengDeviceTokenBand.
            mainApp.Exit(SettingActivity.this);
        }
    }

    @Click
    void btVesion() {

        getVersion4Service();
    }

    @Background
    void getVersion4Service() {
        mResult = netHandler.postVersion();

        // Tag 0 sends the result to the version branch of getDate. No list view is involved, so
        // null is passed.
        setNet(mResult, 0, ld, null);

    }

    @Click
    void btUserTalkBack() {
        UserFeedbackActivity_.intent(SettingActivity.this).start();
    }

    @Click
    void btExit() {
        // The loading dialog is shown before the token request and is passed to setNet with tag 1.
        ld.show();
        // The stored token is replaced with the literal string "null", and that value is what gets
        // posted.
        Constant.UMENG_TOKEN = "null";
        umengDeviceTokenBand();
    }

    @Click
    void btFunctionIntroduction() {
        PublicWebViewActivity_.intent(SettingActivity.this)
                .title("功能介绍")
                .url(UrlConstant.FUNCTION_INTRODUCTION_URL)
                .start();
    }

    @Click
    void btAboutUs() {
        PublicWebViewActivity_.intent(SettingActivity.this)
                .title("关于我们")
                .url(UrlConstant.ABOUT_US_URL)
                .start();
    }

    @Click
    void btInternetProtocol() {
        PublicWebViewActivity_.intent(SettingActivity.this)
                .title("服务协议")
                .url(UrlConstant.INTERNET_PROTOCOL_URL)
                .start();
    }

    @Click
    void btChangePassword() {
        FindPwdActivity_.intent(SettingActivity.this)
                .title("修改密码")
                .start();
    }

    private void createDialog() {
        mDialog.setSimpleDialog(0, getString(R.string.str_version)
                , getString(R.string.str_new_version_msg)
                , getString(R.string.str_update_now)
                , getString(R.string.str_tell_late));

        mDialog.setSimpleDialogLinstener(new MyDialogSimple.setSimpleDialog() {
            @Override
            public void setSimpleDialogYes(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The download starts only when isFastClickLongTime() returns false. The dialog is
                // dismissed in either case.
                if (!utils.isFastClickLongTime()) {
                    setAPKDownLoad(mResult.getResult().getDownloadurl());
                }
            }

            @Override
            public void setSimpleDialogNo(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
    }

    void setAPKDownLoad(String url) {
        // The manager receives the app name, the update message, the relative folder
        // "/csll/download/" and the URL, and DownloadStart starts the download.
        VersionUpdateManager mUpdateManager = new VersionUpdateManager(
                SettingActivity.this,
                getString(R.string.app_name),
                getString(R.string.str_new_version_msg),
                "/csll/download/",
                url);

        mUpdateManager.DownloadStart();
    }

    @Background
    void umengDeviceTokenBand() {
        // This local variable hides the mResult field, so the version response stored there is
        // left as it was.
        BaseResult mResult = netHandler.postUmengBand(Constant.UMENG_TOKEN);

        setNet(mResult, 1, ld, null);
    }


}
