/*
 * Holds the icon, text and buttons of a simple alert, and builds a fresh AlertDialog from those
 * fields on each setSimpleShow call. The setSimpleDialog methods therefore decide what the next
 * show displays, and their values persist across later shows. Button clicks go to the listener
 * from setSimpleDialogLinstener, if one is set. When the injected root context is not an Activity,
 * afterInject registers application-wide lifecycle callbacks to remember an Activity to show on.
 */
package com.lanrivex.caishanglianlian.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 确定/取消对话框。setSimpleDialog只保存内容，setSimpleShow时才用界面的Activity创建并显示。
 * 由单例（如IsLoginUtils）以Application创建时，显示在当前处于前台的Activity上。
 */
@EBean
public class MyDialogSimple {

	@RootContext
	Context context;

	private int icon;
	private String title;
	private String msg;
	private String yes;
	private String no;
	private boolean cancelable;

	private setSimpleDialog onClick;// 点击事件

	/**
	 * 最近一次onResume的Activity，仅在context不是Activity时记录
	 */
	private Activity resumedActivity;

	@AfterInject
	void afterInject() {
		// An Activity root context can host the dialog directly, so tracking is needed only
		// otherwise.
		if (!(context instanceof Activity)) {
			((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityResumed(Activity activity) {
					// Not cleared on pause, so this stays the latest resumed Activity until that
					// Activity is destroyed.
					resumedActivity = activity;
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					// Clearing on destroy keeps setSimpleShow from building on a destroyed
					// Activity.
					if (resumedActivity == activity) {
						resumedActivity = null;
					}
				}

				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity activity) {
				}

				@Override
				public void onActivityPaused(Activity activity) {
				}

				@Override
				public void onActivityStopped(Activity activity) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				}
			});
		}
	}

	/**
	 * 初始化dialog,icon 标题图标的id，0则为默认，title 标题，msg 内容，yes,no 是确定和取消按钮
	 */
	public void setSimpleDialog(int icon, String title, String msg, String yes, String no) {
		this.icon = icon;
		this.title = title;
		this.msg = msg;
		this.yes = yes;
		this.no = no;
		this.cancelable = true;
	}

	/**
	 * 只有确定按钮，不能取消
	 */
	public void setSimpleDialogNoCancel(int icon, String title, String msg, String yes) {
		this.icon = icon;
		this.title = title;
		this.msg = msg;
		this.yes = yes;
		this.no = null;
		this.cancelable = false;
	}

	/**
	 * 用于显示
	 */
	public void setSimpleShow() {
		Context showContext = context instanceof Activity ? context : resumedActivity;
		AlertDialog.Builder builder = new AlertDialog.Builder(showContext);
		// An icon of 0 falls back to R.drawable.icon.
		builder.setIcon(icon == 0 ? R.drawable.icon : icon);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setCancelable(cancelable);
		builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Without a listener the button still closes the dialog, since AlertDialog buttons
				// dismiss it by default.
				if (onClick != null) {
					onClick.setSimpleDialogYes(dialog, which);
				}
			}
		});
		// setSimpleDialogNoCancel leaves no as null, so that dialog has only the positive button.
		// With cancelable false, it also cannot be closed by back or by an outside touch.
		if (no != null) {
			builder.setNegativeButton(no, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (onClick != null) {
						onClick.setSimpleDialogNo(dialog, which);
					}
				}
			});
		}
		builder.create().show();
	}

	/**
	 * 添加确定和取消的监听
	 */
	public void setSimpleDialogLinstener(setSimpleDialog onClick) {
		this.onClick = onClick;
	}

	/**
	 * 回调接口
	 */
	public interface setSimpleDialog {
		void setSimpleDialogYes(DialogInterface dialog, int which);

		void setSimpleDialogNo(DialogInterface dialog, int which);
	}
}
