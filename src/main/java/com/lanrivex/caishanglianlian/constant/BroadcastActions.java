/*
 * Holds the action and key strings that receivers such as PaySuccessBroadCast compare against
 * intents with equals.
 */
package com.lanrivex.caishanglianlian.constant;

/**
 * Function : 定义的广播参数
 */
public class BroadcastActions {

    /**
     * PaySuccessBroadCast matches this exact string, so a sender must use it unchanged.
     */
    public static final String WX_PAY = "com.caishangll.vip_pay_success";

    /**
     * 微信登陆成功的参数
     */
    public static final String WX_LOGIN = "wx_login";

    /**
     * 微信关联的参数
     */
    public static final String WX_BAND = "wx_band";

    /**
     * 消息推送相关参数
     */
    public static final String NEW_MSG = "new_push_msg";

    public static final String FINISH_ACTIVITY = "finish_activity";

    public static final String INTENT_YES_OR_NO = "connect_on_or_off";
}
