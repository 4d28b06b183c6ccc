/*
 * Stand-in for the WeChat SDK factory of the same name (no registry serves it). The api it makes
 * answers as a phone without WeChat; see IWXAPI for how answers reach the app.
 *
 * Test hooks, false by default and set only by tests (reset them after the test):
 *   installed - WeChat is on the phone: isWXAppInstalled() is true, sendReq returns true and answers;
 *   paid      - with installed, a PayReq is answered errCode 0 (paid) instead of -2 (cancelled).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static boolean installed = false;
    public static boolean paid = false;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static class StandInApi implements IWXAPI {
        private IWXAPIEventHandler handler;

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) {
                return false;
            }
            final BaseResp resp = new BaseResp();
            resp.transaction = req.transaction;
            resp.errCode = req instanceof PayReq && paid
                    ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            final IWXAPIEventHandler h = handler;
            if (h != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        h.onResp(resp);
                    }
                });
            }
            return true;
        }

        @Override
        public void setEventHandler(IWXAPIEventHandler handler) {
            this.handler = handler;
        }
    }
}
