/*
 * A TextView used as a colored label; its three setters forward directly to the TextView setters
 * for text, background and text color.
 */
package com.velrelia.pm2_5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带背景色的文字块，用于显示污染等级
 */
public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleText(String text) {
		setText(text);
	}

	/**
	 * Replaces any background drawable with a plain color.
	 */
	public void setmBackGround(int color) {
		setBackgroundColor(color);
	}

	public void setmTitleColor(int color) {
		setTextColor(color);
	}
}
