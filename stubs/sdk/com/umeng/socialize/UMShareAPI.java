/*
 * Stand-in for the Umeng share SDK class of the same name (no registry serves it).
 * get(Context) keeps the application context in DeviceConfig.context, as the SDK's set-up does;
 * no platform app ever answers, so onActivityResult has nothing to finish.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        if (context != null) {
            DeviceConfig.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
