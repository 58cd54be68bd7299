/*
 * Pairs a display color int with a quality label; unlike the other models it has setters, so
 * callers build it field by field.
 */
package com.velrelia.pm2_5.model;

/**
 * 污染等级：颜色和文字
 */
public class QualityBean {
	private int color;
	private String quality;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}
}
