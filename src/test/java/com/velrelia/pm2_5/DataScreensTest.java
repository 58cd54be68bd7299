/*
 * Robolectric tests of the data screens: pollutant trend, same-term comparison, history rank and
 * city comparison. Each test opens an activity, waits through TestHelp.loaded for a given row
 * count, reads row texts by view id, and switches tabs by clicking their titles. The city choice
 * is saved through SharedPreHelp before the screen opens, and the expected values are those the
 * screen shows for the loaded data.
 */
package com.velrelia.pm2_5;

import static com.velrelia.pm2_5.TestHelp.loaded;
import static com.velrelia.pm2_5.TestHelp.row;
import static com.velrelia.pm2_5.TestHelp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.util.SharedPreHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {

	private Activity open(Class<? extends Activity> screen) {
		// setup takes the activity through create, start, resume and visible, so its views exist
		// and are laid out.
		return Robolectric.buildActivity(screen).setup().get();
	}

	private void tab(Activity a, String title) {
		// Finds a tab by its visible title and clicks it, the way a TabGroup tab receives clicks.
		TestHelp.byText(a.getWindow().getDecorView(), title).performClick();
	}

	@Test
	public void trendGradesEachPollutantByItsOwnBandsAndMarksTouchedDays() {
		// Saved before the activity opens, so the screen loads 石家庄's data.
		SharedPreHelp.CgMyCity(RuntimeEnvironment.getApplication(), "石家庄");
		Activity a = open(VarirationTrenActivity.class);
		ListView list = loaded((ListView) a.findViewById(R.id.tab_list), 4);
		// The AQI tab is the default, so row 0 shows AQI 176 graded 中度污染.
		assertEquals("176", text(row(list, 0), R.id.item_vari_aqi));
		assertEquals("中度污染", text(row(list, 0), R.id.item_vari_quality));

		// SO2 28 is 轻度污染 by the SO2 bands, though only 优 by the PM2.5 ones
		tab(a, "SO2");
		assertEquals("28", text(row(list, 0), R.id.item_vari_aqi));
		assertEquals("轻度污染", text(row(list, 0), R.id.item_vari_quality));

		View chart = a.findViewById(R.id.vari_chart);
		long now = SystemClock.uptimeMillis();
		// A touch at the chart's right edge, 10 px down, should put that day's grade into mark_tv.
		chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth(), 10, 0));
		TextView mark = (TextView) a.findViewById(R.id.mark_tv);
		assertEquals("重度污染", mark.getText().toString());
		// The expected color comes from PointUtil.aqiColor(221f), so a change to that palette
		// changes the expectation with it.
		assertEquals(PointUtil.aqiColor(221f, a), mark.getCurrentTextColor());
	}

	@Test
	public void sameTermSortsAscendingThenReverses() {
		Activity a = open(SameTermActivity.class);
		ListView list = loaded((ListView) a.findViewById(R.id.tab_list), 7);
		// Initial order as the screen first shows it; the asterisk is part of 北京's shown text.
		assertEquals("[*北京, 深圳, 广州, 保定, 石家庄, 绵阳, 成都]", cities(list));

		// The first O3 click sorts ascending and relabels the tab O3↑; each later click reverses
		// the order and flips the arrow, so the test clicks the new label each time.
		tab(a, "O3");
		assertEquals("[绵阳, 成都, 深圳, 广州, 保定, 石家庄, *北京]", cities(list));
		// After the ascending sort the last row holds the largest O3 change, 14.0%.
		assertEquals("14.0%", text(row(list, 6), R.id.o3));
		tab(a, "O3↑");
		assertEquals("[*北京, 石家庄, 保定, 广州, 深圳, 成都, 绵阳]", cities(list));
		tab(a, "O3↓");
		assertEquals("[绵阳, 成都, 深圳, 广州, 保定, 石家庄, *北京]", cities(list));
	}

	private String cities(ListView list) {
		// Reads every row's city label into a string like [a, b], so the whole order is compared
		// in one assertion.
		String[] shown = new String[list.getAdapter().getCount()];
		for (int i = 0; i < shown.length; i++)
			shown[i] = text(row(list, i), R.id.city);
		return java.util.Arrays.toString(shown);
	}

	@Test
	public void historyRankShowsDaysByAqiAndMonthsByIndex() {
		Activity a = open(HistoryRankActivity.class);
		ListView list = loaded((ListView) a.findViewById(R.id.tab_list), 8);
		assertEquals("2025-12-13", text(row(list, 0), R.id.item_history_time));
		// Day rows show the date, the rank and the AQI in the quality view.
		assertEquals("5", text(row(list, 0), R.id.item_history_rank));
		assertEquals("182", text(row(list, 0), R.id.item_history_quality));

		tab(a, "月排名");
		// The month list replaces the day rows in the same ListView, so it is awaited again with
		// two rows.
		loaded(list, 2);
		assertEquals("2026-12", text(row(list, 1), R.id.item_history_time));
		assertEquals("4", text(row(list, 1), R.id.item_history_rank));
		// Month rows show the composite index in the same view: 6.16 for 2026-12.
		assertEquals("6.16", text(row(list, 1), R.id.item_history_quality));
	}

	@Test
	public void compareShowsThreeSavedCitiesSideBySide() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreHelp.addCityN(app, "广州");
		SharedPreHelp.addCityN(app, "深圳");
		Activity a = open(CityCompareActivity.class);
		// Adding 广州 and then 深圳 gives 深圳,广州,北京: each added city goes to the front, ahead of 北京
		// already in the list.
		assertEquals("深圳,广州,北京", SharedPreHelp.getCityArry(a));
		// The middle city in the saved list fills the second column.
		assertEquals("广州", text(a.getWindow().getDecorView(), R.id.compare_city2));
		ListView list = loaded((ListView) a.findViewById(R.id.tab_list), 4);
		assertEquals("07:00:00", text(row(list, 0), R.id.item_compare_time));
		// Row 0 holds AQI values for the first and third cities, 40 and 148; the PM2.5 tab then
		// shows 26 for the first.
		assertEquals("40", text(row(list, 0), R.id.item_compare_ct1));
		assertEquals("148", text(row(list, 0), R.id.item_compare_ct3));
		tab(a, "PM2.5");
		assertEquals("26", text(row(list, 0), R.id.item_compare_ct1));
	}

	@Test
	public void compareWithFewerThanThreeCitiesAsksForCities() {
		Activity a = open(CityCompareActivity.class);
		// With fewer than three saved cities the screen toasts and never sets an adapter.
		assertEquals("请先在设置中添加至少三个城市", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) a.findViewById(R.id.tab_list)).getAdapter());
	}
}
