/*
 * Stand-in for the WeChat SDK interface of the same name (no registry serves it): receives the
 * answers to an IWXAPI's requests (see IWXAPI.setEventHandler).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
