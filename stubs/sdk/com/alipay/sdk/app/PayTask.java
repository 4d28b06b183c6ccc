/*
 * Stand-in for the Alipay SDK class of the same name (no registry serves it). pay() answers at
 * once, without network, with Alipay's result string: by default the payment is not made
 * (resultStatus 6001, the user left the payment).
 *
 * Test hook, false by default and set only by tests (reset it after the test):
 *   paid - pay() answers resultStatus 9000 (paid), with the order in result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static boolean paid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
