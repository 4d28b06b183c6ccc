/*
 * Receives broadcasts and calls the subclass's onSuccess only when the intent action equals
 * BroadcastActions.WX_PAY; it ignores every other action.
 */
package com.lanrivex.caishanglianlian.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrivex.caishanglianlian.constant.BroadcastActions;

/**
 * Function : 支付成功的广播接收者
 */
public abstract class PaySuccessBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Because the constant comes first in equals, an intent with a null action skips the call
        // rather than throwing.
        if (BroadcastActions.WX_PAY.equals(intent.getAction())) {
            onSuccess();
        }
    }

    public abstract void onSuccess();
}
