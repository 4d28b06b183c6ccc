/*
 * Stand-in for the WeChat SDK interface of the same name (no registry serves it); made by
 * WXAPIFactory.createWXAPI. It answers as a phone without WeChat: isWXAppInstalled() is false and
 * sendReq returns false with no answer.
 *
 * The real SDK delivers answers through a WXEntryActivity/WXPayEntryActivity that WeChat starts
 * and that calls handleIntent. No WeChat starts anything here, so this stand-in replaces that with
 * setEventHandler: the handler set on an api receives, on the main thread, the answer to each of
 * that api's later sendReq calls.
 *
 * Test hooks (only tests set them; see WXAPIFactory): WXAPIFactory.installed = true makes WeChat
 * present (sendReq returns true and answers); then a PayReq is answered with errCode 0 when
 * WXAPIFactory.paid is true, else -2 (cancelled); any other request is answered with -2.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    void setEventHandler(IWXAPIEventHandler handler);
}
