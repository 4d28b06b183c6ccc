/*
 * Unlike the singletons around it, getInstance_ builds a new VersionUtil_ on every call and keeps
 * the context exactly as passed, which may be an Activity. The two-argument form ignores
 * rootFragment. rebind replaces the stored context and runs init_ again, which refreshes mApp and
 * utils.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;

import com.lanrivex.caishanglianlian.application.MainApp_;

public final class VersionUtil_
    extends VersionUtil
{

    private Context context_;

    private VersionUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static VersionUtil_ getInstance_(Context context) {
        return new VersionUtil_(context);
    }

    /**
     * The form AndroidAnnotations 4.8 calls from the generated activities.
     */
    public static VersionUtil_ getInstance_(Context context, Object rootFragment) {
        return getInstance_(context);
    }

    private void init_() {
        mApp = MainApp_.getInstance();
        utils = Utils_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
