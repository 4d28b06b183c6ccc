/*
 * Non-cancelable dialog that plays a frame animation from dialog_loading while work runs.
 * onCreate, which runs on the first show, finds the image and its AnimationDrawable; show starts
 * the animation and cancel stops it at once. dismiss closes the dialog and starts a thread that,
 * 500 ms later, stops the animation and calls the base dismiss again.
 */
package com.lanrivex.caishanglianlian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.lanrivex.caishanglianlian.R;

public class LoadingDialog extends Dialog implements Runnable {

	private Thread mThread;
	private boolean canDissmiss;
	private Context mContext;
	private ImageView iv_animi ;
	private AnimationDrawable animationDrawable;
	public LoadingDialog(Context context) {
		super(context, R.style.CustomDialog);
		mContext = context;

	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		setCancelable(false);
		iv_animi = (ImageView) findViewById(R.id.iv_animi);
		iv_animi.setImageResource(R.drawable.loading_view);
		animationDrawable = (AnimationDrawable) iv_animi.getDrawable();
		
	}

	public void canBackGone() {
		setCancelable(true);
	}

	public void canotBackGone() {
		setCancelable(false);
	}

	@Override
	public void show() {
		// Skips showing when already visible or when the Activity is finishing; mContext must be
		// an Activity or the cast throws.
		if (!isShowing() && mContext != null
				&& !((Activity) mContext).isFinishing()) {
			super.show();
			
			if(animationDrawable != null){
				animationDrawable.start();
			}
		}
	}
	/**
	 * Types 1 to 4 all swap in the same drawable and other values keep the current one; the
	 * drawable is re-read so the started animation is the one on screen.
	 */
	public void show(int type) {
		if (!isShowing() && mContext != null
				&& !((Activity) mContext).isFinishing()) {
			super.show();
			
			if (type == 1) {
				iv_animi.setImageResource(R.drawable.icon_is_loading);
			}else if(type == 2){
				iv_animi.setImageResource(R.drawable.icon_is_loading);
			}else if(type == 3){
				iv_animi.setImageResource(R.drawable.icon_is_loading);
			}else if(type == 4){
				iv_animi.setImageResource(R.drawable.icon_is_loading);
			}
			if (animationDrawable != null) {
				animationDrawable = (AnimationDrawable) iv_animi.getDrawable();
				animationDrawable.start();
			}
		}
	}
	@Override
	public void dismiss() {
		
		mThread = new Thread(this);
		mThread.start();
		super.dismiss();
	}

	@Override
	public void cancel() {
		if(animationDrawable != null){
			animationDrawable.stop();
		}
		super.cancel();
	}

	@Override
	public void run() {
		try {
			// sleep is static, so this pauses the background thread, not the UI thread.
			mThread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if(animationDrawable != null){
			animationDrawable.stop();
		}
		super.dismiss();
		mThread.interrupted();
	}
}
