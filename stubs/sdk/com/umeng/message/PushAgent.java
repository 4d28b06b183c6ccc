/*
 * Stand-in for the Umeng push SDK class of the same name (no registry serves it).
 * No push service: onAppStart() is a no-op.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
