package com.lanrivex.caishanglianlian.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MyDialogSingle {

	@RootContext
	Context context;

	private setSingleDialog onClick;// 点击事件

	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;

	/**
	 * 初始化dialog,id 标题图标的id，0则为默认，item 单选的内容，title 标题内容，yes,no
	 * 是确定和取消按钮
	 */
	private int check;

	public void setSingleDialog(int id, String title, String[] item, String yes,
			String no) {

		builder = new AlertDialog.Builder(context);

		if (id == 0) {
			builder.setIcon(R.drawable.icon);
		} else {
			builder.setIcon(id);
		}

		builder.setTitle(title);
		// Item 0 starts checked and check is reset to 0, so a confirm without any tap reports
		// index 0, also on a rebuilt dialog.
		check = 0;
		builder.setSingleChoiceItems(item, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						check = which;
					}
				});

		// Cancel dismisses before calling back; confirm relies on AlertDialog closing itself after
		// the button click.
		builder.setNegativeButton(no, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (onClick != null) {
					onClick.setSingleDialogNo(dialog, check);
				}
			}
		});

		builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (onClick != null) {
					onClick.setSingleDialogYes(dialog, check);
				}
			}
		});

		alertDialog = builder.create();
	}

	/**
	 * 用于显示
	 */
	public void setSingleShow() {
		// setSingleDialog must run first, since alertDialog is only created there.
		alertDialog.show();
	}

	/**
	 * 回调接口
	 * 
	 */
	public interface setSingleDialog {
		/**
		 * 点击取消
		 * 
		 * @param dialog
		 * @param number
		 *            点击的listview的item
		 */
		void setSingleDialogNo(DialogInterface dialog, int number);

		/**
		 * 点击确定
		 * 
		 * @param dialog
		 * @param number
		 *            点击的listview的item
		 */
		void setSingleDialogYes(DialogInterface dialog, int number);
	}

	/**
	 * 添加确定和取消的监听
	 * 
	 */
	public void setSingeleDialogLinstener(setSingleDialog onClick) {
		// Both buttons read onClick at click time, so the listener may be set before or after the
		// dialog is built.
		this.onClick = onClick;
	}
}
