/*
 * TextView used as a selectable tab that draws a 10 px bar on its bottom edge. When isShow is
 * true, the text and bar both take the accent color. Otherwise the bar uses nullcolor and the text
 * uses black. setShow redraws at once, but the color setters don't, so new colors appear only at
 * the next draw.
 */
package com.velrelia.pm2_5.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLine extends TextView {
	private int color = Color.parseColor("#2dcf8d");
	private int nullcolor = Color.parseColor("#ffffff");
	private int black = Color.parseColor("#333333");

	private boolean isShow = false;
	private Paint paint = new Paint();

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
		invalidate();
	}

	public TextViewLine(Context context) {
		super(context);
	}

	public TextViewLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 设置颜色
	public void SetColor(int c) {
		color = c;
	}

	// 设置颜色
	public void SetNullColor(int c) {
		nullcolor = c;
	}

	public void SetBlackColor(int c) {
		black = c;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Colors are applied here at draw time rather than in setShow, so each draw reflects the
		// current flag and colors.
		if (isShow) {
			setTextColor(color);
			paint.setStrokeWidth(10);
			paint.setColor(color);

			// The line runs along y = height, the bottom edge, and the stroke is centered on it.
			canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
		} else {
			paint.setStrokeWidth(10);
			paint.setColor(nullcolor);
			this.setTextColor(black);
			canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
		}

	}
}
