/*
 * Builds a custom-styled dialog with a title, an edit field and yes/no buttons, and passes the
 * typed text to a caller-supplied listener. Both constructors inflate the layout at once through
 * showViewForDialog, so the view fields exist before any setter such as setEditText or
 * setMyDialogYes is called. The show flag decides whether the yes button is visible at creation.
 * Either button first hides the soft keyboard through Utils, which casts the stored context to
 * Activity, so the dialog must be built from an Activity.
 */
package com.lanrivex.caishanglianlian.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.utils.Utils;

@SuppressLint("InflateParams")
public class MyDialogWithEditText extends Dialog {
	private myDialogEditTextButtonOnclickLinstener linstener;

	private EditText etMsg;
	private Button btYes, btNo;
	private TextView tvTitle;
	private View mView;

	private Context context;

	private String title, msg;

	/**
	 * When false the yes button is set to GONE, leaving only the no button.
	 */
	private boolean show;

	private Utils utils;

	public MyDialogWithEditText(Context context, String title, String msg,
			boolean show, boolean canCelable,
			myDialogEditTextButtonOnclickLinstener linstener) {
		super(context, R.style.dialog);
		this.setCancelable(canCelable);
		this.title = title;
		this.msg = msg;
		this.show = show;
		this.linstener = linstener;
		this.context = context;
		utils = new Utils();
		showViewForDialog();
	}

	/**
	 * This constructor leaves the listener unset and show false, so the yes button starts hidden,
	 * the title and hint keep their layout values and the no button only hides the keyboard.
	 */
	public MyDialogWithEditText(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		utils = new Utils();
		showViewForDialog();
	}

	private void showViewForDialog() {

		mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_my_edit,
				(ViewGroup) findViewById(R.id.dialog_my_edit), false);
		tvTitle = (TextView) mView.findViewById(R.id.tv_title);
		etMsg = (EditText) mView.findViewById(R.id.et_msg);

		btYes = (Button) mView.findViewById(R.id.bt_yes);
		btNo = (Button) mView.findViewById(R.id.bt_no);

		if (!show) {
			viewGone();
		} else {
			viewVisble();
		}
		// An empty or null msg keeps the layout's own hint; the same rule applies to title below.
		if (!TextUtils.isEmpty(msg)) {
			etMsg.setHint(msg);

		}
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
		btYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				utils.autoCloseKeyboard((Activity) context, etMsg);
				// The yes callback receives the field's text as typed, untrimmed; an empty field
				// arrives as an empty string.
				linstener.myDialogYes(etMsg.getText().toString());

			}
		});
		btNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				utils.autoCloseKeyboard((Activity) context, etMsg);
				if (linstener != null)
					linstener.myDialogNo();
			}
		});

		super.setContentView(mView);
	}

	/**
	 * 设置edittext的高度
	 * 
	 * @param hight
	 */
	public void setEditViewHight(int hight) {
		ViewGroup.LayoutParams lp;
		lp = etMsg.getLayoutParams();
		// The height is in raw pixels, as LayoutParams expects, so callers must convert from dp
		// themselves.
		lp.height = hight;
		etMsg.setLayoutParams(lp);
	}

	/**
	 * 设置edittext的默认值
	 * 
	 * @param str
	 */
	public void setEditText(String str) {
		etMsg.setText(str);

	}

	private void viewGone() {
		btYes.setVisibility(View.GONE);
	}

	private void viewVisble() {
		btYes.setVisibility(View.VISIBLE);
	}

	public void setMyDialogYes(String str) {
		btYes.setText(str);
	}

	public void setMyDialogNo(String str) {
		btNo.setText(str);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	public interface myDialogEditTextButtonOnclickLinstener {
		void myDialogYes(String sign);

		void myDialogNo();

	}

	public void clearEdit() {
		etMsg.setText("");
	}

	public void setEditTextMaxLines(int lines) {
		// LengthFilter caps the character count at the given value, e.g. 3 allows at most three
		// characters; setFilters replaces any filters set on the field before.
		etMsg.setFilters(new InputFilter[] { new InputFilter.LengthFilter(lines) });
	}
}
