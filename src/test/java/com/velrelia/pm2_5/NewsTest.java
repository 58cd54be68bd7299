/*
 * Tests NewsScanActivity against the news portal stub. Its pager holds one list fragment per term,
 * and each list gets an adapter once the stub's answer arrives. The tests cover rows and images,
 * switching terms by tab, opening an article in WebViewActivity, restoring pages after recreation,
 * and dismissing the loading dialog when the portal is unreachable.
 */
package com.velrelia.pm2_5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelia.pm2_5.adapter.NewsScanAdapter;
import com.velrelia.pm2_5.model.NewsScanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Gets the fragment at index through the pager's adapter and waits, by idling the main looper,
	 * until its list has an adapter, that is, until the stub has answered.
	 */
	private ListView page(Activity a, int index) {
		ViewPager vp = (ViewPager) a.findViewById(R.id.newsscan_vp);
		Fragment f = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(index);
		ListView list = (ListView) f.getView().findViewById(R.id.fg_list);
		TestHelp.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private String title(ListView list, int row) {
		// Binds a fresh row with no view to recycle, so the title comes straight from the
		// adapter's data.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.item_newsscan_title)).getText().toString();
	}

	@Test
	public void eachTermShowsItsNewsAndARowOpensTheArticle() {
		Activity a = Robolectric.buildActivity(NewsScanActivity.class).setup().get();
		ListView first = page(a, 0);
		assertEquals(2, first.getAdapter().getCount());
		assertEquals("京津冀启动重污染天气橙色预警", title(first, 0));
		ArrayList<NewsScanBean.NewsScanData> rows = new ArrayList<>();
		for (int i = 0; i < 2; i++)
			rows.add((NewsScanBean.NewsScanData) first.getAdapter().getItem(i));
		// Uses a new adapter over the same two rows, so no image is cached yet; row 1 is loaded
		// first and cached, row 0 is the one still loading.
		TestHelp.recycledRowKeepsItsImage(new NewsScanAdapter(rows, a), first, 1, 0, R.id.item_newsscan_img);

		// Tapping the "治霾技术" tab label selects pager page 2, the third term.
		TestHelp.byText(a.getWindow().getDecorView(), "治霾技术").performClick();
		assertEquals(2, ((ViewPager) a.findViewById(R.id.newsscan_vp)).getCurrentItem());
		ListView third = page(a, 2);
		assertEquals("燃煤锅炉超低排放改造经验", title(third, 0));

		// Position 1 with id 1 is the second row; its item's id, "5", travels to the article
		// screen as the "data" extra.
		third.performItemClick(null, 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("5", next.getStringExtra("data"));
		Activity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
		// WebViewActivity builds the detail URL from that id, so id 5 gives ...&id=5.
		assertEquals("http://news.pm-portal.example/api/newsapi.php?oper=detail&id=5",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void pagesComeBackWithTheirTermsWhenTheScreenIsRecreated() {
		// Recreate destroys and rebuilds the activity. The check below therefore sees the fragment
		// the manager restored.
		Activity a = Robolectric.buildActivity(NewsScanActivity.class).setup().recreate().get();
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// this finds the restored fragment for position 0 instead of making one through getItem.
		Fragment f = ((FragmentActivity) a).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.newsscan_vp + ":0");
		// Waits until the restored page has loaded its two rows again, showing that it still knows
		// its term.
		ListView list = TestHelp.loaded((ListView) f.getView().findViewById(R.id.fg_list), 2);
		assertEquals("京津冀启动重污染天气橙色预警", title(list, 0));
	}

	@Test
	public void portalDownDismissesTheLoadingDialog() {
		String port = System.getProperty("http.proxyPort");
		// Port 1 is used to make the portal unreachable for this test.
		System.setProperty("http.proxyPort", "1");
		try {
			Activity a = Robolectric.buildActivity(NewsScanActivity.class).setup().get();
			// Setup must already have shown the loading dialog.
			assertFalse(ShadowDialog.getShownDialogs().isEmpty());
			// Each shown dialog must be both dismissed and no longer showing within the wait time.
			for (Dialog dialog : ShadowDialog.getShownDialogs())
				TestHelp.waitFor(() -> shadowOf(dialog).hasBeenDismissed() && !dialog.isShowing());
			ViewPager vp = (ViewPager) a.findViewById(R.id.newsscan_vp);
			Fragment f = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(0);
			// After the failed load, the first page's list never gets an adapter.
			assertNull(((ListView) f.getView().findViewById(R.id.fg_list)).getAdapter());
		} finally {
			// Puts the saved port back so later tests reach the stub again.
			System.setProperty("http.proxyPort", port);
		}
	}
}
