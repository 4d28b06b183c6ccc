/*
 * Receives connectivity-change broadcasts and reads the active network from ConnectivityManager.
 * It tells one static listener whether a connected network exists and what its type name is. Each
 * call to setOnNetChange replaces the earlier listener, so only the last one registered hears
 * about changes.
 */
package com.mellalor.myrecycleview.listview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化广播（android.net.conn.CONNECTIVITY_CHANGE），把是否有网和网络类型交给最后注册的监听
 */
public class LinstenerIntentNetChangeBroadcaseReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance, and any instance the system creates for
     * a broadcast reaches it.
     */
    private static netChangeLinstener linstener;

    public static void setOnNetChange(netChangeLinstener netLinstener) {
        linstener = netLinstener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean haveNet = info != null && info.isConnected();
        if (linstener != null) {
            // info may be null when no network is active; the type name is read only when haveNet
            // is true, and otherwise an empty string is passed.
            linstener.netChange(haveNet, haveNet ? info.getTypeName() : "");
        }
    }

    public interface netChangeLinstener {
        void netChange(boolean haveNet, String netType);
    }
}
