/*
 * Shows a reward payment sheet where the user picks a preset amount or enters one, then pays with
 * WeChat or Alipay. Only the three-argument constructor reads the colours and calls initPayDialog;
 * the other two leave all views null. The amount buttons share one listener that repaints them and
 * records the chosen view in selectTextView, and paySubmit reads that view's tag to build a
 * RewardOrderInfo for WXpayUtil or AlipayUtil. Alipay results return through handler, which
 * forwards them to the payBackLinstener set by setOnPayBackLinstener.
 */
package com.lanrivex.caishanglianlian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.utils.DeviceConfig;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.alipayapi.AlipayUtil;
import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.model.RewardOrderInfo;
import com.lanrivex.caishanglianlian.utils.IUtils;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.wxapi.WXpayUtil;

import java.math.BigDecimal;

public class MyPayDialog extends Dialog {
	private Context mContext;

	private TextView payWx, payAlipay, num50, num100, num200, num500, num150,
			numOther, userName;

	private View close, selectTextView;

	private EditText etNum;

	private MainApp mApp;

	private int gray92, grayeb, orange;

	private IUtils iUtils;

	public MyPayDialog(Context context, IUtils utils, MainApp app) {
		super(context, R.style.payDialog);
		mContext = context;
		mApp = app;
		// Colours are read before initPayDialog because clearView and the amount listener use them
		// to repaint the buttons.
		gray92 = mContext.getResources().getColor(R.color.gray_92);
		grayeb = mContext.getResources().getColor(R.color.gray_eb);
		orange = mContext.getResources().getColor(R.color.orange_f92);
		iUtils = utils;
		initPayDialog();
	}

	public MyPayDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	protected MyPayDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private void initPayDialog() {
		setCanceledOnTouchOutside(false);// 点击外部不关闭
		View dialog = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_pay, null);
		this.setContentView(dialog);
		initView(dialog);

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resetting all six amount views first keeps exactly one highlighted: the tapped
				// one turns white on orange.
				clearView();
				((TextView) v).setTextColor(Color.WHITE);
				((TextView) v).setBackgroundColor(orange);

				// Only the other-amount view shows the edit field and opens the keyboard; any
				// preset hides the field and closes the keyboard, which needs mContext to be an
				// Activity.
				if (v == numOther) {
					etNum.setVisibility(View.VISIBLE);
					etNum.requestFocus();
					iUtils.openKeyboard(mContext, etNum);
				} else {
					etNum.setVisibility(View.GONE);
					iUtils.autoCloseKeyboard((Activity) mContext, etNum);
				}
				selectTextView = v;
			}
		};
		setOnClickLinstener(listener);

		View.OnClickListener listener2 = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// The WeChat and Alipay buttons map to type 0 and 1.
				case R.id.dialog_pay_close:
					dismiss();
					break;
				case R.id.dialog_pay_wx:
					paySubmit(0);
					break;
				case R.id.dialog_pay_zfb:
					paySubmit(1);
					break;
				}
			}
		};
		close.setOnClickListener(listener2);
		payWx.setOnClickListener(listener2);
		payAlipay.setOnClickListener(listener2);
	}

	private void initView(View dialog) {
		num50 = (TextView) dialog.findViewById(R.id.dialog_pay_50);
		// num50 is preselected, so paying without tapping any amount uses num50's tag.
		selectTextView = num50;
		num100 = (TextView) dialog.findViewById(R.id.dialog_pay_100);
		num150 = (TextView) dialog.findViewById(R.id.dialog_pay_150);
		num200 = (TextView) dialog.findViewById(R.id.dialog_pay_200);
		num500 = (TextView) dialog.findViewById(R.id.dialog_pay_500);
		numOther = (TextView) dialog.findViewById(R.id.dialog_pay_other);

		etNum = (EditText) dialog.findViewById(R.id.et_dialog_pay_num);

		close = dialog.findViewById(R.id.dialog_pay_close);

		payWx = (TextView) dialog.findViewById(R.id.dialog_pay_wx);
		payAlipay = (TextView) dialog.findViewById(R.id.dialog_pay_zfb);

		userName = (TextView) dialog.findViewById(R.id.dialog_pay_user);
		userName.setText("昵称:" + mApp.getNickName());
	}

	private void setOnClickLinstener(View.OnClickListener listener) {
		num50.setOnClickListener(listener);
		num100.setOnClickListener(listener);
		num150.setOnClickListener(listener);
		num200.setOnClickListener(listener);
		num500.setOnClickListener(listener);
		numOther.setOnClickListener(listener);
	}

	private void clearView() {
		num50.setTextColor(gray92);
		num100.setTextColor(gray92);
		num200.setTextColor(gray92);
		num150.setTextColor(gray92);
		num500.setTextColor(gray92);
		numOther.setTextColor(gray92);

		num50.setBackgroundColor(grayeb);
		num100.setBackgroundColor(grayeb);
		num200.setBackgroundColor(grayeb);
		num150.setBackgroundColor(grayeb);
		num500.setBackgroundColor(grayeb);
		numOther.setBackgroundColor(grayeb);
	}

	/**
	 * type 微信0，支付宝1
	 * 
	 * @param type
	 */
	private void paySubmit(int type) {
		// The tag decides the amount: a tag of "500" takes the value from the edit field, which
		// must be a non-empty integer, while any other tag is parsed as the amount itself.
		// Example: a tag of "100" gives count 100.
		String str = selectTextView.getTag().toString();
		int count;
		if (str.equals("500")) {
			String numstr = etNum.getText().toString().trim();
			if (TextUtils.isEmpty(numstr)) {
				ToastUtil.ToastCenter(mContext, "请输入打赏金额");
				return;
			}
			try {
				count = Integer.parseInt(numstr);
			} catch (NumberFormatException e) {
				ToastUtil.ToastCenter(mContext, "请输入正确的打赏金额");
				return;
			}
		} else {
			count = Integer.parseInt(str);
		}
		// Zero is refused with a toast and no order is created.
		if (count == 0) {
			ToastUtil.ToastCenter(mContext, "金额不能为零");
			return;
		}

		switch (type) {
		case 0:
			// The Constant flags gate each payment route; when the app is not available only a
			// toast is shown.
			if (Constant.HAVE_WECHAT) {
				RewardOrderInfo order = new RewardOrderInfo();
				// The integer amount becomes a BigDecimal via its string form, so 100 gives
				// feecount 100 with no fractional part.
				order.feecount = new BigDecimal(Integer.toString(count));
				new WXpayUtil(mContext, order);
			} else {
				ToastUtil.ToastCenter(mContext, "请先安装微信或者选择其他支付方式");
			}

			break;
		case 1:
			if (Constant.HAVE_ALPAY) {
				RewardOrderInfo order = new RewardOrderInfo();
				order.feecount = new BigDecimal(Integer.toString(count));
				// Only the Alipay path receives handler, so payment results are reported back to
				// the listener only for Alipay.
				new AlipayUtil((Activity) mContext, order, handler);
			} else {
				ToastUtil.ToastCenter(DeviceConfig.context, "请先安支付宝或者选择其他支付方式");
			}
			break;

		default:
			break;
		}

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Codes 9000 and 8000 go to paySuccess and payFail; any other code is ignored, as is
			// any message when no listener is set.
			switch (msg.what) {
			case 9000:// 成功
				if (onClick != null) {
					onClick.paySuccess();
				}
				break;
			case 8000:// 失败
				if (onClick != null) {
					onClick.payFail();
				}
				break;

			}
		};
	};

	public void setOnPayBackLinstener(payBackLinstener onClick) {
		this.onClick = onClick;
	}

	private payBackLinstener onClick;

	public interface payBackLinstener {
		void paySuccess();

		void payFail();
	}

	/**
	 * show and dismiss are guarded by isShowing, so repeated calls have no further effect.
	 */
	public void dialogShow() {
		if (!this.isShowing()) {
			show();
		}
	}

	public void dialogDissmiss() {
		if (this.isShowing()) {
			dismiss();
		}
	}
}
