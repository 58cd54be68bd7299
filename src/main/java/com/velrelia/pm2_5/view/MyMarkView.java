/*
 * Chart marker that shows the air-quality label for a highlighted point, with the text and color
 * from PointUtil for that entry's value.
 */
package com.velrelia.pm2_5.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.util.PointUtil;

@SuppressLint("ViewConstructor")
public class MyMarkView extends MarkerView {

	TextView tv;
	Context context;

	public MyMarkView(Context context, int layoutResource) {
		super(context, layoutResource);
		tv = (TextView) findViewById(R.id.mark_tv);

		this.context = context;
	}

	@Override
	public int getXOffset() {
		// Minus half the width centers the marker on the point: a 120 px marker is shifted 60 px
		// left.
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset() {
		return 0;
	}

	@Override
	public void refreshContent(Entry e, int highlightIndex) {

		tv.setText(PointUtil.aqiQuality(e.getVal(), context));
		tv.setTextColor(PointUtil.aqiColor(e.getVal(), context));
	}

}
