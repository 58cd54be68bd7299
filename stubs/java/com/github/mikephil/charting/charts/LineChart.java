/*
 * Draws the entries as dots joined by lines, with the largest value (at least 1) reaching 90% of
 * the height. A touch moves the marker to the nearest entry. Here setData takes a bare entry list,
 * where MPAndroidChart takes a LineData.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart (a renderer, not rebuilt here): a plain line through the entries,
 * scaled to the view; a touch shows the marker over the nearest entry.
 */
public class LineChart extends FrameLayout {
	private ArrayList<Entry> entries = new ArrayList<Entry>();
	private MarkerView marker;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		paint.setColor(Color.parseColor("#2dcf8d"));
		paint.setStrokeWidth(4);
	}

	public void setData(ArrayList<Entry> entries) {
		this.entries = entries;
		invalidate();
	}

	public void setMarkerView(MarkerView marker) {
		this.marker = marker;
		marker.setVisibility(GONE);
		addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	private float max() {
		float max = 1;
		for (Entry e : entries) {
			max = Math.max(max, e.getVal());
		}
		return max;
	}

	private float px(int i) {
		return entries.size() < 2 ? getWidth() / 2f : i * getWidth() / (entries.size() - 1f);
	}

	private float py(Entry e, float max) {
		return getHeight() - e.getVal() / max * getHeight() * 0.9f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float max = max();
		for (int i = 0; i < entries.size(); i++) {
			canvas.drawCircle(px(i), py(entries.get(i), max), 6, paint);
			if (i > 0) {
				canvas.drawLine(px(i - 1), py(entries.get(i - 1), max), px(i), py(entries.get(i), max), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (entries.isEmpty() || marker == null) {
			return false;
		}
		int i = entries.size() < 2 ? 0 : Math.round(event.getX() / getWidth() * (entries.size() - 1));
		i = Math.max(0, Math.min(entries.size() - 1, i));
		Entry e = entries.get(i);
		marker.refreshContent(e, i);
		marker.setVisibility(VISIBLE);
		marker.setTranslationX(px(i) + marker.getXOffset());
		marker.setTranslationY(py(e, max()) + marker.getYOffset());
		return true;
	}
}
