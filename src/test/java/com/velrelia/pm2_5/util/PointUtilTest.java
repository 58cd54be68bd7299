/*
 * Checks PointUtil's banding for six pollutants and for AQI. For each of the six quality bands it
 * tries the band's lowest step and its top edge. It asserts that label, colour, icon and advice
 * all change at the same edges.
 */
package com.velrelia.pm2_5.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.model.QualityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class PointUtilTest {
	/**
	 * LABELS and ICONS are indexed by band, 0 for best through 5 for worst.
	 */
	private static final String[] LABELS = { "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染" };
	private static final int[] ICONS = { R.drawable.img_wexcelent, R.drawable.img_wgodd, R.drawable.img_wlow,
			R.drawable.img_wmiddle, R.drawable.img_wovermiddle, R.drawable.img_whigh };
	private final Context c = RuntimeEnvironment.getApplication();

	/** The values of each band to try: its lowest step above the band below, and its top edge. */
	private float[] band(float[] edges, int band) {
		// Example with PM2.5 edges {35, 75, 115, 150, 250}: band 0 tries {-1, 35}, band 2 tries
		// {75.1, 115}, band 5 tries {250.1}. Each edge is therefore the inclusive top of its band,
		// and negative values fall in band 0.
		if (band == 0)
			return new float[] { -1f, edges[0] };
		if (band == 5)
			return new float[] { edges[4] + 0.1f };
		return new float[] { edges[band - 1] + 0.1f, edges[band] };
	}

	/**
	 * For every tried value, the label must be that band's label, the colour must match
	 * ColorForquality of that label, and the icon's resource must be that band's icon.
	 */
	private void check(float[] edges, Function<Float, QualityBean> quality, Function<Float, Drawable> icon) {
		for (int b = 0; b < 6; b++) {
			for (float v : band(edges, b)) {
				QualityBean q = quality.apply(v);
				assertEquals(v + "", LABELS[b], q.getQuality());
				assertEquals(v + "", PointUtil.ColorForquality(LABELS[b], c), q.getColor());
				assertEquals(v + "", ICONS[b], shadowOf(icon.apply(v)).getCreatedFromResId());
			}
		}
	}

	@Test
	public void eachPollutantsBandEdgesAgreeForLabelColourAndIcon() {
		check(new float[] { 35, 75, 115, 150, 250 }, v -> PointUtil.pM2_5DQuality(v, c), v -> PointUtil.pM2_5Drawable(v, c));
		check(new float[] { 30, 50, 250, 350, 420 }, v -> PointUtil.pM10QualityBean(v, c), v -> PointUtil.pM10Drawable(v, c));
		check(new float[] { 10, 20, 50, 100, 150 }, v -> PointUtil.so2QualityBean(v, c), v -> PointUtil.so2Drawable(v, c));
		check(new float[] { 10, 30, 50, 100, 150 }, v -> PointUtil.no2QualityBean(v, c), v -> PointUtil.no2Drawable(v, c));
		check(new float[] { 5, 10, 35, 60, 90 }, v -> PointUtil.coQualityBean(v, c), v -> PointUtil.coDrawable(v, c));
		check(new float[] { 100, 160, 200, 300, 800 }, v -> PointUtil.o3QualityBean(v, c), v -> PointUtil.o3Drawable(v, c));
	}

	@Test
	public void aqiColourLabelAndAdviceChangeAtTheSameEdges() {
		float[] edges = { 50, 100, 150, 200, 300 };
		String before = null;
		for (int b = 0; b < 6; b++) {
			// The advice is read at the band's lowest value. It must differ from the band below
			// and stay the same up to the band's top edge.
			String advice = PointUtil.aqiMsg(band(edges, b)[0], c);
			assertNotEquals(before, advice);
			for (float v : band(edges, b)) {
				assertEquals(LABELS[b], PointUtil.aqiQuality(v, c));
				assertEquals(PointUtil.ColorForquality(LABELS[b], c), PointUtil.aqiColor(v, c));
				assertEquals(advice, PointUtil.aqiMsg(v, c));
			}
			before = advice;
		}
		// A label outside the six gives colour 0.
		assertEquals(0, PointUtil.ColorForquality("未知", c));
	}
}
