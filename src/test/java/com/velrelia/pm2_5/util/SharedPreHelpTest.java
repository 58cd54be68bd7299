/*
 * Tests SharedPreHelp's stored cities, account keys and like flags. Robolectric gives each test
 * fresh preferences, so every test starts from a first run.
 */
package com.velrelia.pm2_5.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreHelpTest {
	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void firstRunSavesOneCityThenNewestComeFirst() {
		// A first run stores 北京 as the current city, with 北京 as its province.
		assertEquals("北京", SharedPreHelp.getMyCity(c));
		assertEquals("北京", SharedPreHelp.getCityPro(c, "北京"));
		// Each added city goes to the front, so adding 广州 then 深圳 gives 深圳, 广州, 北京.
		SharedPreHelp.addCityN(c, "广州");
		SharedPreHelp.addCityN(c, "深圳");
		assertArrayEquals(new String[] { "深圳", "广州", "北京" }, SharedPreHelp.getAllCity(c));
		assertTrue(SharedPreHelp.checkCity(c, "广州"));
		// checkCity matches whole names only; the prefix "广" is not found.
		assertFalse(SharedPreHelp.checkCity(c, "广"));

		// removeCity takes the city before the context, unlike the other calls.
		SharedPreHelp.removeCity("广州", c);
		assertArrayEquals(new String[] { "深圳", "北京" }, SharedPreHelp.getAllCity(c));
		assertFalse(SharedPreHelp.checkCity(c, "广州"));
	}

	@Test
	public void logoutClearsTheAccountButKeepsCitiesAndLikes() {
		SharedPreHelp.setAccessToken(c, "token");
		SharedPreHelp.setOpenId(c, "o1");
		SharedPreHelp.setUserInfo(c, "{}");
		SharedPreHelp.setUserGid(c, "g1");
		SharedPreHelp.setUserZan(c, "q1");
		// clearLog removes the token, openid, user info and gid, but keeps the cities and the like
		// flags.
		SharedPreHelp.clearLog(c);
		assertNull(SharedPreHelp.getAccessToken(c));
		assertNull(SharedPreHelp.getOpenId(c));
		assertNull(SharedPreHelp.getUserInfo(c));
		assertNull(SharedPreHelp.getUserGid(c));
		assertEquals("北京", SharedPreHelp.getMyCity(c));
		assertEquals("yes", SharedPreHelp.getUserZan(c, "q1"));
	}

	@Test
	public void likeToggles() {
		// An unset like reads "no"; setUserZan flips it and returns the new value.
		assertEquals("no", SharedPreHelp.getUserZan(c, "q2"));
		assertEquals("yes", SharedPreHelp.setUserZan(c, "q2"));
		assertEquals("yes", SharedPreHelp.getUserZan(c, "q2"));
		assertEquals("no", SharedPreHelp.setUserZan(c, "q2"));
		assertEquals("no", SharedPreHelp.getUserZan(c, "q2"));
	}
}
