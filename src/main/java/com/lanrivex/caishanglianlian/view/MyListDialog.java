/*
 * Shows a titled list of strings in a custom-styled dialog and reports the tapped entry.
 * MyListDialogAdapter renders the array and calls back OnTvNameClick, which forwards the string to
 * the caller's listener and then dismisses the dialog, so one tap both selects and closes.
 */
package com.lanrivex.caishanglianlian.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.MyListDialogAdapter;

@SuppressLint("InflateParams")
public class MyListDialog extends Dialog implements MyListDialogAdapter.setOnTvNameClick {
	private TextView tvTitle;
	private ListView lvMsg;

	private MyListDialogAdapter mAdapter;

	private Context context;
	private View mView;

	private String title;

	private String[] msg;
	private myListDialogButtonOnclickLinstener linstener;

	public MyListDialog(Context context, String title, String[] msg,
			boolean canCelable, myListDialogButtonOnclickLinstener linstener) {
		super(context, R.style.dialog);
		this.context = context;
		this.setCancelable(canCelable);
		this.title = title;
		this.msg = msg;
		this.linstener = linstener;
		showViewForDialog();
	}

	private void showViewForDialog() {

		mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_list_my,
				(ViewGroup) findViewById(R.id.dialog_my), false);
		tvTitle = (TextView) mView.findViewById(R.id.tv_title);
		lvMsg = (ListView) mView.findViewById(R.id.lv_msg);

		mAdapter = new MyListDialogAdapter(context, msg);
		lvMsg.setAdapter(mAdapter);
		// Registering this dialog as the adapter's listener is what links item taps to
		// OnTvNameClick; without it nothing reaches ClickBack.
		mAdapter.setOnTvNameClickLinstener(this);
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}

		super.setContentView(mView);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	public interface myListDialogButtonOnclickLinstener {
		void ClickBack(String str);
	}

	@Override
	public void OnTvNameClick(String str) {
		// The listener is called without a null check, so one must be passed to the constructor;
		// it runs before dismiss, while the dialog is still showing.
		linstener.ClickBack(str);
		dismiss();
	}
}
