/*
 * Stand-in for the Umeng share SDK enum of the same name (no registry serves it):
 * the platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
