/*
 * Runs an Alipay payment on a worker thread that the constructor starts. The thread asks the
 * server for an order string for the user's uid, hands it to PayTask, reads resultStatus from the
 * reply and sends the handler 9000 or 8000.
 */
package com.lanrivex.caishanglianlian.alipayapi;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.model.BaseOrderInfo;
import com.lanrivex.caishanglianlian.net.model.PayOrderInfo;
import com.lanrivex.caishanglianlian.net.result.PayOrderResult;

/**
 * 支付宝支付：向服务器下单，再调起支付宝。结果发给 handler：9000 成功，8000 失败。
 */
public class AlipayUtil {

    public AlipayUtil(final Activity activity, final BaseOrderInfo order, final Handler handler) {
        final String uid = ((MainApp) activity.getApplication()).getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                try {
                    PayOrderInfo info = PayOrderResult.getOrder(UrlConstant.ZFB_getOrder, uid, order, "alipay");
                    // 支付宝返回 resultStatus={9000};memo={...};result={...}
                    String payResult = new PayTask(activity).pay(info.getOrderString(), true);
                    for (String s : payResult.split(";")) {
                        // For "resultStatus={9000}", the text between the key's opening brace and
                        // the last "}" is taken, giving "9000".
                        if (s.startsWith("resultStatus={"))
                            status = s.substring("resultStatus={".length(), s.lastIndexOf("}"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An exception, a reply with no resultStatus, or any other status all end as 8000,
                // so the handler gets exactly one message.
                handler.sendEmptyMessage("9000".equals(status) ? 9000 : 8000);
            }
        }).start();
    }
}
