/*
 * Drives the "更多" (more) tab of MainActivity under Robolectric. Each test opens the tab first. The
 * tests check the logged-out label and entries, which screen each entry starts, the login prompt,
 * and how a stored user is picked up after a broadcast.
 */
package com.velrelia.pm2_5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrelia.pm2_5.util.SharedPreHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	/**
	 * Builds and sets up MainActivity, then taps the tab whose shown text is "更多".
	 */
	private Activity openMore() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestHelp.byText(main.getWindow().getDecorView(), "更多").performClick();
		// Runs what the tap posted to the main looper, so the tab's views exist before any test
		// looks them up.
		shadowOf(main.getMainLooper()).idle();
		return main;
	}

	@Test
	public void appStartsAndMoreShowsLoggedOutWithEntries() {
		Activity main = openMore();
		assertEquals("未登录", ((TextView) main.findViewById(R.id.fg_more_tvname)).getText().toString());
		// byText only matches views that are shown, so an entry that exists but is hidden also
		// fails here.
		for (String entry : new String[] { "个人中心", "变化趋势", "同期对比", "历史排名", "城市对比", "行业资讯", "治霾点子", "设置", "关于我们" })
			assertNotNull(entry, TestHelp.byText(main.getWindow().getDecorView(), entry));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachEntryOpensItsScreen() {
		Activity main = openMore();
		// ids and screens are parallel arrays, so ids[i] must start screens[i]; reordering only
		// one of them breaks the test.
		int[] ids = { R.id.fg_more_trend, R.id.fg_more_reduce, R.id.fg_more_aboutus, R.id.fg_more_historyrank,
				R.id.fg_more_set, R.id.fg_more_citycompare, R.id.fg_more_industry, R.id.fg_more_hazeidear };
		Class<?>[] screens = { VarirationTrenActivity.class, SameTermActivity.class, AboutUsActivity.class,
				HistoryRankActivity.class, SetActivity.class, CityCompareActivity.class, NewsScanActivity.class,
				DynamicActivity.class };
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Sets up each started screen with the intent it was given, so a screen that fails
			// while being created also fails this test.
			Robolectric.buildActivity((Class<Activity>) screens[i], next).setup();
		}
	}

	@Test
	public void centerWhileLoggedOutShowsLoginPrompt() {
		// No user is stored yet, so the center entry shows a dialog instead of starting a screen.
		openMore().findViewById(R.id.fg_more_center).performClick();
		assertEquals("您尚未登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void broadcastReloadsStoredUser() {
		Activity main = openMore();
		// The user is stored only after the tab is open, so the name changes only when the
		// broadcast below makes the tab read it again.
		SharedPreHelp.setUserInfo(main, "{\"openid\":\"o1\",\"nickname\":\"小明\",\"headimgurl\":\"http://api.pm-portal.example/img/head1.png\"}");
		main.sendBroadcast(new Intent("com.velrelia"));
		shadowOf(main.getMainLooper()).idle();
		assertEquals("小明", ((TextView) main.findViewById(R.id.fg_more_tvname)).getText().toString());
		// With a user loaded, the same entry now starts PersonalCenterActivity instead of showing
		// the prompt.
		main.findViewById(R.id.fg_more_center).performClick();
		assertEquals(PersonalCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
