/*
 * Stand-in for the Umeng analytics SDK class of the same name (no registry serves it).
 * Nothing is counted or sent: every call is a no-op.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
