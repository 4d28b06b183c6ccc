/*
 * Holds the server base address and the page and order addresses built from it. The base comes
 * from the caishang.url system property and falls back to the built-in address when that property
 * is unset.
 */
package com.lanrivex.caishanglianlian.constant;

import org.androidannotations.annotations.EBean;

/**
 * 存储常见的网络操作
 */
@EBean(scope = EBean.Scope.Singleton)
public class UrlConstant {
    /**
     * baseurl
     */
    public static String URL = System.getProperty("caishang.url", "http://203.0.113.10:8080/");
    public static String URL_NEW = System.getProperty("caishang.url", "http://203.0.113.10:8080/");
    /**
     * Each of these finals is joined once when the class initializes, so assigning a new value to
     * URL later leaves every derived address unchanged.
     */
    public static final String WX_getOrder = URL + "service/orderGet";
    public static final String ZFB_getOrder = URL + "service/orderGet";
    /**
     * 功能介绍
     */
    public static final String FUNCTION_INTRODUCTION_URL = URL + "h5/appIntroduction.html";

    /**
     * 关于我们
     */
    public static final String ABOUT_US_URL = URL + "h5/about.html";

    /**
     * 网络注册协议
     */
    public static final String INTERNET_PROTOCOL_URL = URL + "h5/userAgreement.html";
    /**
     * 平台注册协议
     */
    public static final String INTERNET_REGIST_URL = URL + "h5/userAgreement.html";

    /**
     * 财值收入规则
     */
    public static final String INCOME_RULE_URL_CAIZHI = URL + "h5/valueRules.html";
    /**
     * 财富收入规则
     */
    public static final String INCOME_RULE_URL_CAIFU = URL + "h5/forturnRules.html";

    /**
     * 人才协议
     */
    public static final String TALENT_PROTOCOL_URL = URL + "h5/talantAgreement.html";
}
