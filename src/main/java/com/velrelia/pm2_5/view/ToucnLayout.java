/*
 * LinearLayout that applies the same edge rule to its own touches. A press more than 40 px from
 * both screen sides stops the parent from intercepting the rest of the gesture. A press near an
 * edge leaves the parent free to take the swipe. The request is lifted on up or cancel.
 */
package com.velrelia.pm2_5.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class ToucnLayout extends LinearLayout {
	PointF downpoint = new PointF();
	Context context;

	public ToucnLayout(Context context) {
		super(context);
		this.context = context;
	}

	public ToucnLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressWarnings("deprecation")
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 记录按下时的坐标
			downpoint.x = event.getX();
			downpoint.y = event.getY();

			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			// Display width less 40 px: on a 720 px display, a press must land between x 40 and
			// 680.
			float width = wm.getDefaultDisplay().getWidth() - 40;
			// 如果在中间部分
			if (downpoint.x > 40 && downpoint.x < width) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}

			break;
		case MotionEvent.ACTION_MOVE:

			downpoint.x = event.getX();
			downpoint.y = event.getY();

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resets the request so the parent can intercept the next gesture.
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}

		return super.onTouchEvent(event);
	}

}
