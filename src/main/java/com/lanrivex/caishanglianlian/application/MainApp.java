/*
 * Application object that, at start, checks for the payment apps, sets up the image loader and
 * registers the WeChat API, and keeps the login session in the UserSp preferences. setUserInfo
 * writes the profile and marks the user logged in, and the getters each read one preference back.
 * Exit clears them all, finishes the tracked activities and opens the WeChat login screen.
 */
package com.lanrivex.caishanglianlian.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanrivex.caishanglianlian.activity.LoginByWxActivity_;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.stackmanager.AppStackManager;
import com.lanrivex.caishanglianlian.utils.IUtils;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.Utils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.DeviceConfig;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 应用入口：保存登录状态与用户信息（UserSp），初始化支付检测、图片加载和微信接口
 */
@EApplication
public class MainApp extends Application {

    /**
     * 微信开放平台的应用 id（占位）
     */
    private static final String WX_APP_ID = "wx0000000000000000";

    /**
     * Static so that code without this Application can reach the WeChat API; it stays null until
     * onCreate has run.
     */
    public static IWXAPI WXapi;

    @Pref
    UserSp_ uSp;
    @Bean
    AppStackManager aManager;
    @Bean(Utils.class)
    IUtils utils;
    @Bean(ImageUtils.class)
    IImageUtils imageUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceConfig.context = this;
        // 检查微信、支付宝是否安装，决定支付方式是否可用
        utils.checkWeChatAndAlPay(this);
        imageUtils.initImageLoader();
        WXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        WXapi.registerApp(WX_APP_ID);
    }

    /**
     * 请求接口用的 uid（游客登录时为 LoginByWxActivity 保存的 uid）
     */
    public String getUid() {
        return uSp.uid().get();
    }

    public int getUserId() {
        return uSp.userId().get();
    }

    /**
     * 保存用户信息，保存后即为已登录
     */
    public void setUserInfo(LoginInfo info) {
        UserSp_.UserSpEditor_ editor = uSp.edit();
        // A null uid keeps the stored one, such as the uid saved at guest login, while every field
        // below is written each time.
        if (info.getUid() != null) {
            editor.uid().put(info.getUid());
        }
        // All values share one editor and go out in a single apply, so isLogin is never saved
        // apart from the profile.
        editor.isLogin().put(true)
                .userId().put(info.getUserId())
                .nickName().put(info.getNickName())
                .zuoYouMing().put(info.getZuoyouming())
                .sex().put(info.getSex())
                .province().put(info.getProvinceName())
                .city().put(info.getCityName())
                .pId().put(info.getProvinceId())
                .cId().put(info.getCityId())
                .isdr().put(info.getIsdr())
                .ishy().put(info.getIshy())
                .iszb().put(info.getIszb())
                .headUrl().put(info.getPicPath())
                .apply();
    }

    public boolean isLogin() {
        return uSp.isLogin().get();
    }

    /**
     * 是否会员（ishy 为 2）
     */
    public boolean isMember() {
        // Any other ishy value counts as not a member.
        return uSp.ishy().get() == 2;
    }

    public String getHeadUrl() {
        return uSp.headUrl().get();
    }

    public String getNickName() {
        return uSp.nickName().get();
    }

    /**
     * 退出登录：清空用户信息，关闭所有界面并回到登录页
     */
    public void Exit(Activity activity) {
        // Clearing comes first, so nothing started after this point reads the old session.
        uSp.clear();
        aManager.finishAllActivity();
        Intent intent = new Intent(activity, LoginByWxActivity_.class);
        activity.startActivity(intent);
    }
}
