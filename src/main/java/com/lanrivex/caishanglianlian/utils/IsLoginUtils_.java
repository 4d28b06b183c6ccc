/*
 * Provides the single IsLoginUtils_ for the process, built once from the application context, and
 * fills its fields with the application object and a MyDialogSimple_ instance. initLoginUtils
 * still has to be called before use, because init_ here does not set the Activity.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;

import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.view.MyDialogSimple_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IsLoginUtils_
    extends IsLoginUtils
{

    private Context context_;

    private static IsLoginUtils_ instance_;

    private IsLoginUtils_(Context context) {
        context_ = context;
    }

    public static IsLoginUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new IsLoginUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mainApp = MainApp_.getInstance();
        notLoginDialog = MyDialogSimple_.getInstance_(context_);
    }

}
