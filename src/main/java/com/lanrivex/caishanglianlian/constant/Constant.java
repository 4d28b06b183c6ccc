/*
 * Holds app-wide settings as mutable static fields, so every reader shares one value whichever
 * bean instance it holds. For example, BaseFragment reads HASINTENTNET to choose between an
 * empty-list view and a no-network view.
 */
package com.lanrivex.caishanglianlian.constant;

import org.androidannotations.annotations.EBean;

/**
 * 参数常量
 */
@EBean(scope = EBean.Scope.Singleton)
public class Constant {
    /**
     * 获取网络数据测试（测试开启为TRUE）
     */
    public static boolean NET_DATE = false;
    public static boolean DEBUG = true;
    public static boolean TOAST = true;

    /**
     * 是否有网络
     */
    public static boolean HASINTENTNET = true;

    /**
     * APP可否进入（进入被禁止时使用）
     */
    public static boolean CANINTENT = true;

    /**
     * These fields are not final, so code elsewhere may change them while the app runs.
     */
    public static int PHOTO_MAX = 4;

    /**
     * 网络加载每次请求的个数
     */
    public static int PAGER_SIZE = 20;

    /**
     * APP网络加载最大等待时间
     */
    public static int NET_MAX_TIME = 30000;

    public static boolean UPLOAD_VERSION = false;

    public static boolean HAVE_ALPAY = false;
    public static boolean HAVE_WECHAT = false;

    public static boolean IS_SHOW_TOAST_INCOME = true;
    public static String UMENG_TOKEN = "";
}
