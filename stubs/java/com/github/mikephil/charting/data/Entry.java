package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (a renderer, not rebuilt here): one value of a chart at the
 * position xIndex.
 */
public class Entry {
	private float val;
	private int xIndex;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}
}
