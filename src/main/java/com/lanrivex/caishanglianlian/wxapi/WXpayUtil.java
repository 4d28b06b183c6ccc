/*
 * Constructing the object starts the whole payment. A new thread fetches the order for the uid
 * from MainApp through PayOrderResult.getOrder. pay then fills a PayReq from the returned fields
 * and sends it through an IWXAPI registered under the returned app id. Any exception on that
 * thread is printed and dropped, so a failed order gives no callback and no broadcast.
 */
package com.lanrivex.caishanglianlian.wxapi;

import android.content.Context;
import android.content.Intent;

import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.BroadcastActions;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.model.BaseOrderInfo;
import com.lanrivex.caishanglianlian.net.model.PayOrderInfo;
import com.lanrivex.caishanglianlian.net.result.PayOrderResult;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：向服务器下单，再调起微信。支付成功发送广播 BroadcastActions.WX_PAY。
 */
public class WXpayUtil implements IWXAPIEventHandler {
    private final Context context;

    public WXpayUtil(Context context, final BaseOrderInfo order) {
        this.context = context;
        final String uid = ((MainApp) context.getApplicationContext()).getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pay(PayOrderResult.getOrder(UrlConstant.WX_getOrder, uid, order, "wx"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void pay(PayOrderInfo info) {
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.packageValue = info.getPackageValue();
        req.sign = info.getSign();
        // The app id comes from the server response, so the API is created and registered for each
        // payment.
        IWXAPI api = WXAPIFactory.createWXAPI(context, info.getAppid());
        api.registerApp(info.getAppid());
        api.setEventHandler(this);
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancel and failure codes are ignored, so WX_PAY receivers hear only of successful
        // payments.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK)
            context.sendBroadcast(new Intent(BroadcastActions.WX_PAY));
    }
}
