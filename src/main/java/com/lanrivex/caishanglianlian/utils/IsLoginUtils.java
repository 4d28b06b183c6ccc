/*
 * Checks whether the user is logged in and, if not, shows a yes/no prompt whose confirm button
 * calls the application's Exit with the Activity stored by initLoginUtils. initLoginUtils must run
 * before isBackToLogin, because it stores that Activity and sets up the shared dialog. The
 * singleton keeps that Activity until the next initLoginUtils call.
 */
package com.lanrivex.caishanglianlian.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class IsLoginUtils {

    private Activity mContext;

    @App
    MainApp mainApp;
    /**
     * 没有登陆对话框
     */
    @Bean
    MyDialogSimple notLoginDialog;

    /**
     * A second call replaces the stored Activity and sets a new listener. The listener reads
     * mContext when clicked, so confirm acts on the most recent caller.
     */
    public void initLoginUtils(Activity mContext) {
        this.mContext = mContext;
        createNotLoginDialog();
    }

    /**
     * 创建没有登陆对话框
     */
    private void createNotLoginDialog() {
        notLoginDialog.setSimpleDialog(0, "登录提示", "您还未登录,是否现在登录", "即刻登录", "稍后再说");
        notLoginDialog.setSimpleDialogLinstener(new MyDialogSimple.setSimpleDialog() {

            @Override
            public void setSimpleDialogYes(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 没有登陆则退出
                mainApp.Exit(mContext);
            }

            @Override
            public void setSimpleDialogNo(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 判断是否登录没有登录返回登录界面
     *
     * @return 是否需要登录
     */
    public boolean isBackToLogin() {
        // Returns true after showing the prompt, so the caller should stop its action; false means
        // logged in, and nothing is shown.
        boolean isBtoL;
        if (mainApp.isLogin()) {
            isBtoL = false;
        } else {
            notLoginDialog.setSimpleShow();
            isBtoL = true;
        }
        return isBtoL;
    }

}
