/*
 * Builds a bottom popup with three share buttons and runs the matching ShareAction when one is
 * tapped. createShare must run first: it stores the actions, inflates the layout and creates the
 * PopupWindow, and setPopShow and setPopDissmiss do nothing until it has.
 */
package com.lanrivex.caishanglianlian.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.lanrivex.caishanglianlian.R;

public class MySharePopupwindow implements View.OnClickListener {
	private Button btSina, btQQ, btWechat;

	private PopupWindow popupWindow;

	private ShareAction sinaAction, qqAction, weChatAction;

	public void createShare(Context context, ShareAction weChatAction, ShareAction qqAction,
			ShareAction sinaAction) {
		this.weChatAction = weChatAction;
		this.qqAction = qqAction;
		this.sinaAction = sinaAction;

		View contentView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_share_umeng, null);
		btWechat = (Button) contentView.findViewById(R.id.bt_wechat);
		btQQ = (Button) contentView.findViewById(R.id.bt_qq);
		btSina = (Button) contentView.findViewById(R.id.bt_sina);

		btQQ.setOnClickListener(this);
		btWechat.setOnClickListener(this);
		btSina.setOnClickListener(this);

		// Full width and content height make the popup span the screen's bottom edge when shown by
		// setPopShow.
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setFocusable(true);// 获取焦点

		popupWindow.setBackgroundDrawable(new ColorDrawable(0));// 设置背景透明

		popupWindow.setOutsideTouchable(false);

		popupWindow.setAnimationStyle(R.style.anim_popup_bottombar);// 设置pop动画
	}

	public void setPopShow(View view) {
		if (null != popupWindow) {
			// Gravity.BOTTOM with zero offsets pins the popup to the bottom of the window that
			// holds the given view.
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}

	public void setPopDissmiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity; each tap calls share on its action and leaves the popup
		// open.
		if (v == btSina) {
			sinaAction.share();
		} else if (v == btQQ) {
			qqAction.share();

		} else if (v == btWechat) {
			weChatAction.share();
		}
	}
}
