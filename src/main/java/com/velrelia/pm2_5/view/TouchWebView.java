/*
 * WebView that keeps a gesture for itself when it starts away from the screen edges. On a press
 * more than 40 px from both sides it asks its parent not to intercept, and it lifts that request
 * on up or cancel. downpoint is recorded but never read in this class.
 */
package com.velrelia.pm2_5.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public class TouchWebView extends WebView {
	PointF downpoint = new PointF();
	Context context;

	public TouchWebView(Context context) {
		super(context);
		this.context = context;
	}

	public TouchWebView(Context context, AttributeSet attrs) {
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
			// With a 1080 px display, a press between x 40 and 1040 is kept. The touch x is
			// measured from the view's left edge but compared against the display width.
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
			// Lifting the request on both up and cancel means the next gesture starts with the
			// parent free to intercept again.
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.onTouchEvent(event);
	}

}
