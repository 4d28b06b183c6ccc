/*
 * Builds and shows a multi-choice AlertDialog and hands the checked state to a listener from
 * either button. The context comes from AndroidAnnotations' @RootContext, and setMultiDialog must
 * run before setMultiShow, which uses the alertDialog it creates.
 */
package com.lanrivex.caishanglianlian.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MyDialogMulti {
	private AlertDialog.Builder builder;
	private boolean[] checkedItems;
	private int check;
	private AlertDialog alertDialog;

	@RootContext
	Context context;

	public void setMultiDialog(int icon, String title, String[] items,final String yes,final String no) {
		// A fresh all-false array for each build, matching the null initial checks passed below;
		// each tap records one item by index.
		checkedItems = new boolean[items.length];
		builder = new AlertDialog.Builder(context);
		// An icon of 0 uses R.drawable.icon.
		if (icon == 0) {
			builder.setIcon(R.drawable.icon);
		} else {
			builder.setIcon(icon);
		}
		builder.setTitle(title);
		builder.setMultiChoiceItems(items, null,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						checkedItems[which] = isChecked;

					}
				});
		builder.setNegativeButton(no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The listener is read at click time and may be null; both buttons pass
						// the same live array, not a copy.
						if(onClick != null){
							onClick.setMultiDialogNo(dialog,checkedItems);
						}
					}
				});
		builder.setPositiveButton(yes,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(onClick != null){
							onClick.setMultiDialogYes(dialog,checkedItems);
						}
					}
				});
		alertDialog = builder.create();
	}

	public void setMultiShow() {
		alertDialog.show();
	}

	private setMultiDialog onClick;

	public void setMultiDialogLinstener(setMultiDialog onClick) {
		this.onClick = onClick;
	}

	public interface setMultiDialog {
		 void setMultiDialogYes(DialogInterface dialog, boolean[] checkedItems);

		void setMultiDialogNo(DialogInterface dialog, boolean[] checkedItems);
	}

}
