/*
 * ViewPager that claims horizontal swipes from an enclosing scrolling parent by asking it not to
 * intercept. It only does so when there is more than one page to swipe.
 */
package com.velrelia.pm2_5.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.WindowManager;

//首页滑动
public class MyViewPager extends ViewPager {
	PointF downpoint = new PointF();
	Context context;

	public MyViewPager(Context context) {
		super(context);
		this.context = context;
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

			// Display width less 10 px. With a 1080 px display, a press must land between x 10 and
			// 1070, so presses in the outer 10 px at either edge leave the parent free to
			// intercept.
			float width = wm.getDefaultDisplay().getWidth() - 10;
			//如果viewpager里面有子控件并且点击的坐标合理
			if (getChildCount() > 1 && downpoint.x > 10 && downpoint.x < width) {
				
				getParent().requestDisallowInterceptTouchEvent(true);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			// 记录移动时的坐标
			downpoint.x = event.getX();
			downpoint.y = event.getY();
			// On move only the child count is checked, so a gesture that started near an edge is
			// still claimed once it moves.
			if (getChildCount() > 1) {

				getParent().requestDisallowInterceptTouchEvent(true);
			}

			break;
		}
		return super.onTouchEvent(event);
	}

}
