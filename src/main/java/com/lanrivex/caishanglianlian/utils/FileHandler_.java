/*
 * Supplies one process-wide FileHandler, built on first request from the application context and
 * linked to the FileUtils_ singleton.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileHandler_ extends FileHandler {
	private static FileHandler_ instance_;
	private Context context_;

	private FileHandler_(Context context) {
		super(context);
		context_ = context;
	}

	public static FileHandler_ getInstance_(Context context) {
		if (instance_ == null) {
			// The view notifier is cleared while building and then restored, so creation registers
			// nothing with a view being set up.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
					.replaceNotifier(null);
			instance_ = new FileHandler_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
		file = FileUtils_.getInstance_(context_);
		context = context_;
	}

}
