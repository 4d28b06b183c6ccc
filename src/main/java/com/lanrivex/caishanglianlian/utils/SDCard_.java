/*
 * Gives the one SDCard_ object for the process, built from the application context on the first
 * getInstance_ call and reused after that. init_ fills the inherited utils field with the Utils_
 * instance and sets context to the application context.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SDCard_
    extends SDCard
{

    private static SDCard_ instance_;

    private Context context_;

    private SDCard_(Context context) {
        context_ = context;
    }

    public static SDCard_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SDCard_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        utils = Utils_.getInstance_(context_);
        context = context_;
    }

}
