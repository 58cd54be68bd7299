/*
 * Robolectric tests of the main screen's index, trend and rank pages. The index and trend tests
 * keep the ActivityController, change the saved city through SharedPreHelp, then pause and resume,
 * so the page must reload for the new city. Expected grading text and colors come from PointUtil
 * rather than fixed values, and lists are awaited through TestHelp.loaded with a row count.
 */
package com.velrelia.pm2_5;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.util.SharedPreHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

	@Test
	public void indexShowsTheCurrentCityAndFollowsIt() {
		// The controller is kept so the same activity can be paused and resumed later.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		Activity a = c.get();
		TextView aqi = (TextView) a.findViewById(R.id.index_aqi);
		// Waits for 北京's AQI of 156, which arrives asynchronously.
		TestHelp.waitFor(() -> "156".equals(aqi.getText().toString()));
		assertEquals("北京", TestHelp.text(a.getWindow().getDecorView(), R.id.index_city));
		assertEquals("中度污染", TestHelp.text(a.getWindow().getDecorView(), R.id.index_quality));
		// Message and background color are computed from PointUtil for 156, so a wording or
		// palette change does not break the test.
		assertEquals(PointUtil.aqiMsg(156f, a), TestHelp.text(a.getWindow().getDecorView(), R.id.index_msg));
		assertEquals(PointUtil.aqiColor(156f, a), ((ColorDrawable) aqi.getBackground()).getColor());
		// 北京 has three monitoring points; the third point's name is shown with a trailing
		// asterisk.
		ListView points = TestHelp.loaded((ListView) a.findViewById(R.id.index_list), 3);
		assertEquals("奥体中心", TestHelp.text(TestHelp.row(points, 0), R.id.item_rank_rank));
		assertEquals("永乐店*", TestHelp.text(TestHelp.row(points, 2), R.id.item_rank_rank));

		SharedPreHelp.CgMyCity(a, "深圳");
		// Pause and resume make the index read the saved city again and reload for 深圳.
		c.pause().resume();
		TestHelp.waitFor(() -> "47".equals(aqi.getText().toString()));
		assertEquals("深圳", TestHelp.text(a.getWindow().getDecorView(), R.id.index_city));
		assertEquals("优", TestHelp.text(a.getWindow().getDecorView(), R.id.index_quality));
		// 深圳 has two monitoring points, so the list must shrink from three rows to two.
		TestHelp.loaded(points, 2);
	}

	@Test
	public void trackShowsTheDaysThenTheForecastAndFollowsTheCity() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		Activity a = c.get();
		TestHelp.byText(a.getWindow().getDecorView(), "趋势").performClick();
		// Six rows: days first, then the forecast.
		ListView list = TestHelp.loaded((ListView) a.findViewById(R.id.fg_list), 6);
		assertEquals("2026-12-13", TestHelp.text(TestHelp.row(list, 0), R.id.track_item_date));
		assertEquals("AQI:98", TestHelp.text(TestHelp.row(list, 0), R.id.track_item_aqi));
		// Row 4 is a forecast row, its date followed by (预测数据), while row 0 is a daily row.
		assertEquals("2026-12-17(预测数据)", TestHelp.text(TestHelp.row(list, 4), R.id.track_item_date));

		SharedPreHelp.CgMyCity(a, "深圳");
		c.pause().resume();
		// After resume the trend reloads for 深圳, so row 0 changes to AQI:41.
		TestHelp.waitFor(() -> "AQI:41".equals(TestHelp.text(TestHelp.row(list, 0), R.id.track_item_aqi)));
	}

	@Test
	public void rankShowsTheNationAndTheCurrentProvince() {
		Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		SharedPreHelp.CgMyCity(a, "成都");
		// The current city and its province are saved before the tab opens, so 省内 can filter to
		// 四川.
		SharedPreHelp.addCityPro(a, "成都", "四川");
		TestHelp.byText(a.getWindow().getDecorView(), "排名").performClick();
		ListView list = TestHelp.loaded((ListView) a.findViewById(R.id.tab_list), 7);
		assertEquals("1", TestHelp.text(TestHelp.row(list, 0), R.id.item_rank_rank));
		assertEquals("深圳", TestHelp.text(TestHelp.row(list, 0), R.id.item_rank_city));
		assertEquals("4", TestHelp.text(TestHelp.row(list, 3), R.id.item_rank_rank));
		// Nationwide, 成都 ranks fourth out of seven.
		assertEquals("成都", TestHelp.text(TestHelp.row(list, 3), R.id.item_rank_city));

		TestHelp.byText(a.getWindow().getDecorView(), "省内").performClick();
		TestHelp.loaded(list, 2);
		assertEquals("绵阳", TestHelp.text(TestHelp.row(list, 0), R.id.item_rank_city));
		// 省内 lists only the province's cities and ranks them from 1, so 成都 is second here after
		// 绵阳.
		assertEquals("2", TestHelp.text(TestHelp.row(list, 1), R.id.item_rank_rank));
		assertEquals("成都", TestHelp.text(TestHelp.row(list, 1), R.id.item_rank_city));
	}
}
