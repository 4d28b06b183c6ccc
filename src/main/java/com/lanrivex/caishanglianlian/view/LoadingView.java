/*
 * Draws an orange wedge that opens and closes like a mouth while sliding right, with three small
 * circle outlines that appear at fixed points as it passes. A background thread started by show
 * loops every 13 ms, updating the angles and the offset change that onDraw reads, and stop clears
 * isRun to end that loop. The volatile isRun and mThread carry control between the threads.
 */
package com.lanrivex.caishanglianlian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lanrivex.caishanglianlian.R;

public class LoadingView extends View implements Runnable {

	private Paint paint0 = new Paint();
	private Paint paint1 = new Paint();
	private Paint paint2 = new Paint();
	private Paint paint3 = new Paint();
	private RectF oval2;
	private float height;
	private volatile Thread mThread;

	public boolean shrinking = false;
	public volatile boolean isRun = false;

	
	/**
	 * space is the travel before the wedge jumps back; change grows 1dp per step, so a 155dp pass
	 * takes about 155 steps, roughly 2 s at 13 ms each.
	 */
	private float space = getResources().getDimension(R.dimen.dp155);
	/**
	 * Start 45° with sweep 270° leaves a 90° gap on the right; start plus half the sweep stays at
	 * 180°, so the gap stays centred as it opens and closes.
	 */
	private float angleStart = 45.0f;
	private float angleSweep = 270.0f;
	private float angleChange = 6.0f;
	private float circle = getResources().getDimension(R.dimen.dp2);
	private float change = getResources().getDimension(R.dimen.dp1);
	private int sleepTime = 13;

	public LoadingView(Context context) {
		super(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		height = getHeight();
		this.setBackgroundDrawable(new ColorDrawable(0));
		paint0.setColor(getResources().getColor(R.color.orange_ff6));
		paint0.setStyle(Paint.Style.FILL);
		paint0.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
		paint1.setColor(getResources().getColor(R.color.orange_ff6));
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
		paint2.setColor(getResources().getColor(R.color.orange_ff6));
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
		paint3.setColor(getResources().getColor(R.color.orange_ff6));
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setStrokeWidth(getResources().getDimension(R.dimen.dp1));

		// Circle i sits at height/2 + space·i/5 for i of 2, 3 and 4, i.e. 62, 93 and 124 dp past
		// centre, and shows only while change is in its range.
		if (change >= getResources().getDimension(R.dimen.dp20)
				&& change <= getResources().getDimension(R.dimen.dp55)) {
			canvas.drawCircle(height / 2f + (space / 5) * 2, height / 2f,
					circle, paint1); // 小圆点
		}

		if (change >= getResources().getDimension(R.dimen.dp30)
				&& change <= getResources().getDimension(R.dimen.dp90)) {
			canvas.drawCircle(height / 2f + (space / 5) * 3, height / 2f,
					circle, paint2); // 小圆点
		}

		if (change >= getResources().getDimension(R.dimen.dp40)
				&& change <= getResources().getDimension(R.dimen.dp125)) {
			canvas.drawCircle(height / 2f + (space / 5) * 4, height / 2f,
					circle, paint3); // 小圆点
		}

		// A height-square shifted right by change; useCenter true fills the arc as a wedge.
		oval2 = new RectF(0 + change, 0, height + change, height); // 设置个新的长方形，扫描测量

		canvas.drawArc(oval2, angleStart, angleSweep, true, paint0); // 绘制圆圈，进度条
	}

	@Override
	public void run() {
		// A later show() replaces mThread, and this loop then ends, so only one thread animates.
		while (isRun && mThread == Thread.currentThread()) {
			// From 270° the sweep reaches 360° in 15 steps of 6°, clamps and shrinks, and after 15
			// more returns to 270° and grows again.
			if (shrinking) {
				angleSweep -= angleChange;
				angleStart += angleChange / 2;
			} else {
				angleSweep += angleChange;
				angleStart -= angleChange / 2;
			}

			change += getResources().getDimension(R.dimen.dp1);

			if (angleSweep > 360 || angleStart <= 0) {
				shrinking = true;
				angleSweep = 360;
				angleStart = 0.0f;
			}
			if (angleSweep <= 270 || angleStart >= 45) {
				shrinking = false;
				angleSweep = 270;
				angleStart = 45.0f;
			}

			// After a full pass the offset returns to dp0 and growth restarts from a 315° sweep.
			if (change >= space) {
				shrinking = false;
				angleSweep = 315;
				change = getResources().getDimension(R.dimen.dp0);
			}

			try {
				mThread.sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		mThread.interrupted();
	}

	/**
	 * interrupted() is static, so it clears the calling thread's flag, leaves the old thread alone
	 * and runs even while mThread is null.
	 */
	public void show() {
		try {
			isRun = true;
			mThread.interrupted();
			mThread = new Thread(this);
			mThread.start();
		} catch (IllegalArgumentException e) {
			Log.e("线程异常", "线程异常");
		}
	}

	/**
	 * Only clears isRun, so the loop exits at its next check; canInit true restores the starting
	 * geometry.
	 */
	public void stop(boolean canInit) {
		isRun = false;

		if(canInit){
			angleStart = 45.0f;
			angleSweep = 270.0f;
			angleChange = 6.0f;
			space = getResources().getDimension(R.dimen.dp155);
			change = getResources().getDimension(R.dimen.dp0);
			shrinking = false;
		}
		
		
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}
}
