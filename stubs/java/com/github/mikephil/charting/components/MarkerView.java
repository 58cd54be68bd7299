package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart (a renderer, not rebuilt here): a view built from a layout that
 * the chart shows over the touched entry, moved by getXOffset and getYOffset.
 */
public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	public abstract void refreshContent(Entry e, int highlightIndex);

	public abstract int getXOffset();

	public abstract int getYOffset();
}
