/*
 * Tests SetActivity's city list and push switches, reading results both from the views and from
 * SharedPreHelp. Cities are added by tapping children of the province list, and a tap on a row's
 * image deletes that row. Switch states must survive building a new activity.
 */
package com.velrelia.pm2_5;

import static com.velrelia.pm2_5.TestHelp.row;
import static com.velrelia.pm2_5.TestHelp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.view.SlideSwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetTest {

	/**
	 * The ten push switches; every one starts checked.
	 */
	private static final int[] SWITCHES = { R.id.fgpush_switch_aqi, R.id.fgpush_switch_pm25, R.id.fgpush_switch_pm10,
			R.id.fgpush_switch_quality, R.id.fgpush_switch_main, R.id.fgpush_switch_weather, R.id.fgpush_switch_temp,
			R.id.fgpush_switch_wet, R.id.fgpush_switch_winddirection, R.id.fgpush_switch_windscale };

	/** Taps the city at child of province group in the list of provinces. */
	private void pick(Activity a, int group, int child) {
		// Flat positions only count the children of expanded groups, so the group must be expanded
		// before the child's packed position is turned into a flat one.
		ExpandableListView elv = (ExpandableListView) a.findViewById(R.id.fgcity_expand);
		elv.expandGroup(group);
		elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
	}

	private String cities(ListView list) {
		String shown = "";
		// Joins the shown names with spaces; trim drops the last space, so one city gives "北京".
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			shown += text(row(list, i), R.id.item_ct_tv) + " ";
		return shown.trim();
	}

	@Test
	public void addingAndDeletingCities() {
		Activity a = Robolectric.buildActivity(SetActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.fgcity_list);
		// On a first run only 北京 is stored.
		assertEquals("北京", cities(list));

		// Group 2, child 0 adds 深圳 and child 1 adds 广州; each new city goes to the top, giving "深圳
		// 广州 北京".
		pick(a, 2, 0);
		pick(a, 2, 1);
		assertEquals("深圳 广州 北京", cities(list));
		assertEquals("广东", SharedPreHelp.getCityPro(a, "广州"));
		// Picking 深圳 again only shows a toast and leaves the list as it was.
		pick(a, 2, 0);
		assertEquals("该城市已添加", ShadowToast.getTextOfLatestToast());
		assertEquals("深圳 广州 北京", cities(list));

		// Deletes row 0 (深圳). The stored list follows, and the current city becomes 广州, the new
		// first row.
		row(list, 0).findViewById(R.id.item_ct_img).performClick();
		assertEquals("广州 北京", cities(list));
		assertEquals("广州 北京", String.join(" ", SharedPreHelp.getAllCity(a)));
		assertEquals("广州", SharedPreHelp.getMyCity(a));
	}

	@Test
	public void theLastCityStays() {
		Activity a = Robolectric.buildActivity(SetActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.fgcity_list);
		// Deleting the only city is refused with a toast, and 北京 stays.
		row(list, 0).findViewById(R.id.item_ct_img).performClick();
		assertEquals("至少保留一个城市", ShadowToast.getTextOfLatestToast());
		assertEquals("北京", cities(list));
	}

	@Test
	public void pushSwitchesStartOnAndKeepTheirState() {
		Activity a = Robolectric.buildActivity(SetActivity.class).setup().get();
		for (int id : SWITCHES)
			assertTrue(((SlideSwitchView) a.findViewById(id)).isChecked());
		((SlideSwitchView) a.findViewById(R.id.fgpush_switch_pm10)).performClick();

		// A second activity reads the stored states, so only pm10, the switch tapped once, is now
		// off.
		Activity again = Robolectric.buildActivity(SetActivity.class).setup().get();
		for (int id : SWITCHES)
			assertEquals(id != R.id.fgpush_switch_pm10, ((SlideSwitchView) again.findViewById(id)).isChecked());
	}
}
