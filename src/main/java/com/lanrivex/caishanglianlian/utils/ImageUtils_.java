/*
 * Holds one ImageUtils_ for the whole process, built from the application context, and fills its
 * inherited fields with other single instances. The first getInstance_ call creates it; later
 * calls return the same object and ignore their argument.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;

import com.lanrivex.caishanglianlian.constant.ImageContant_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageUtils_
    extends ImageUtils
{

    private static ImageUtils_ instance_;

    private Context context_;

    private ImageUtils_(Context context) {
        context_ = context;
    }

    public static ImageUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored instead of the caller's, so the long-lived
            // instance does not hold onto an Activity.
            instance_ = new ImageUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mSDCard = SDCard_.getInstance_(context_);
        fileHandler = FileHandler_.getInstance_(context_);
        file = FileUtils_.getInstance_(context_);
        iamgeContant = ImageContant_.getInstance_(context_);
        context = context_;
    }

}
