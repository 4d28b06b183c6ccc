/*
 * Stand-in for the Umeng share SDK class of the same name (no registry serves it).
 * The app uses the static context for toasts; UMShareAPI.get(Context) sets it to the
 * application context (call it once at start, e.g. from the Application), or set it directly.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
