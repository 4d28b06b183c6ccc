/*
 * Stand-in for the WeChat SDK class of the same name (no registry serves it): a request the app
 * hands to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
