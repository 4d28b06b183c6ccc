/*
 * TextView whose setTextView splits text into lines of at most seven characters, using up to three
 * lines.
 */
package com.lanrivex.caishanglianlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextView(Context context) {
		super(context);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}

	public void setTextView(CharSequence text) {

		StringBuffer sBuffer = new StringBuffer();

		int lenght = text.length();

		// Up to 7 characters stay on one line; 8 to 14 split after the seventh, e.g. ten
		// characters become 7 then 3.
		if (lenght <= 7) {
			sBuffer.append(text);
		}
		String text01;
		String text02;
		if (lenght > 7 && lenght <= 14) {
			text01 = text.subSequence(0, 7).toString();
			sBuffer.append(text01);

			text02 = text.subSequence(7, text.length()).toString();
			sBuffer.append("\n").append(text02);

		}
		if (lenght > 14 && lenght <= 21) {
			text01 = text.subSequence(0, 7).toString();
			sBuffer.append(text01);

			text02 = text.subSequence(7, 14).toString();
			sBuffer.append("\n").append(text02);

			String text03 = text.subSequence(14, text.length()).toString();
			sBuffer.append("\n").append(text03);
		}
		// Past 21 characters the result matches the 15 to 21 case: the third line takes every
		// remaining character, so 25 characters give 7, 7 and 11.
		if (lenght > 21) {
			text01 = text.subSequence(0, 7).toString();
			sBuffer.append(text01);

			text02 = text.subSequence(7, 14).toString();
			sBuffer.append("\n").append(text02);

			String text03 = text.subSequence(14, text.length()).toString();
			sBuffer.append("\n").append(text03);
		}
		// Applied as NORMAL, so the built buffer is shown as plain text.
		super.setText(sBuffer, BufferType.NORMAL);
	}

}
