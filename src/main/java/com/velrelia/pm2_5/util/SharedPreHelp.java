/*
 * Stores and reads the app's small persistent values in four SharedPreferences files. "MyCity"
 * holds the default city, the comma-joined saved-city list, a province per city, the comparison
 * string, the location city and the push settings. "Wx" holds login tokens and the user-info JSON,
 * "UG" holds the user id, and "ZAN" holds a yes/no like flag per id. Every method opens its file
 * again and writes with a synchronous commit, so calls can come in any order. The city list is one
 * string, newest first, that addCityN, removeCity, checkCity and getAllCity each split on commas,
 * so city names must not contain commas.
 */
package com.velrelia.pm2_5.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

//本地城市存储处理

public class SharedPreHelp {
	private static final String COMPARE = "compare";// 城市对比数组
	private static final String AllCity = "AllCity";// 城市数组
	/**
	 * Every method assigns this before using it, so it only holds whichever file was opened last
	 * and carries no state from one call to the next.
	 */
	private static SharedPreferences sp;
	private static String cityName;

	// 存储默认城市
	public static void CgMyCity(Context context, String city) {
		// cityName is set here, but getMyCity always reads the file again.
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("myCity", city);
		cityName = city;
		ed.commit();
	}

	// 删除城市
	public static void removeCity(String city, Context context) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		String allcity = sp.getString(AllCity, null);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		String addcity = null;
		// A missing or empty list writes nothing. Otherwise every entry equal to city is dropped,
		// including duplicates, and the rest are re-joined in their old order: "A,B,A,C" minus "A"
		// gives "B,C".
		if (allcity != null && !allcity.equals("")) {
			for (String ct : allcity.split(",")) {
				Log.i("Shared", ct);
				if (!ct.equals(city)) {
					if (addcity == null) {

						addcity = ct;
					} else {
						addcity = addcity + "," + ct;
					}
				}
			}
			// If every entry matched, addcity is still null here, so null is written and
			// getAllCity returns null afterwards.
			ed.putString(AllCity, addcity);
			ed.commit();
		}
	}

	// 获取默认城市
	public static String getMyCity(Context context) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		cityName = sp.getString("myCity", null);
		return cityName;
	}

	// 获取所有城市
	public static String[] getAllCity(Context context) {
		String[] city = null;
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		String city0 = sp.getString(AllCity, null);
		// Returns null rather than an empty array when the key is absent or empty, so callers must
		// check for null; "C,A" gives {"C","A"}.
		if (city0 != null && !city0.equals("")) {
			city = city0.split(",");
		}

		return city;
	}

	// 存储城市
	public static void addCityN(Context context, String city) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		String city0 = sp.getString(AllCity, null);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		// The new city is put first, so "A,B" plus "C" becomes "C,A,B". Duplicates are not
		// rejected here; checkCity is the lookup for that.
		if ((city0 != null && !city0.equals(""))) {
			ed.putString(AllCity, city + "," + city0);
		} else {
			ed.putString(AllCity, city);
		}

		ed.commit();

	}

	// 判断城市有没有重复存储
	public static boolean checkCity(Context context, String city) {
		boolean iscName = false;
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		String city0 = sp.getString(AllCity, null);
		// An empty stored string is not caught here: it splits to {""}, which only an empty city
		// name would match.
		if (city0 == null) {
			return false;
		}
		String[] city_s = city0.split(",");
		for (String ss : city_s) {
			// Case-sensitive exact match, stopping at the first hit.
			if (ss.equals(city)) {
				iscName = true;
				break;
			}

		}

		return iscName;
	}

	// 获取省份
	public static String getCityPro(Context context, String city) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		// The province is stored under the city name itself, in the same file as the fixed keys,
		// so a city named "myCity", "AllCity", "compare", "Location" or "SET" would overwrite one
		// of them.
		String pro = sp.getString(city, null);
		return pro;
	}

	// 存储省份
	public static void addCityPro(Context context, String city, String pro) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(city, pro);
		ed.commit();
	}

	// 存储对比数组
	public static void setCityArry(Context context, String arry) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(COMPARE, arry);
		ed.commit();
	}

	// 获取对比数组
	public static String getCityArry(Context context) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		String arry = sp.getString(COMPARE, null);
		return arry;
	}

	// 存储地理位置城市
	public static void setLocationCity(Context context, String loaction) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("Location", loaction);
		ed.commit();
	}

	// 获取地理位置城市
	public static String getLocationCity(Context context) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		String arry = sp.getString("Location", null);
		return arry;
	}

	// 存储推送设置
	public static void setPushSet(Context context, String set) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("SET", set);
		ed.commit();
	}

	// 获取推送设置
	public static String[] getPushSet(Context context) {
		sp = context.getSharedPreferences("MyCity", Context.MODE_PRIVATE);
		// 新安装没有存过设置：全部开启，与setSetData全开时写入的一致
		String set = sp.getString("SET", "aqi,pm2.5,pm10,air,main,weather,temp,wet,direction,scale");
		// A stored empty string yields {""}, a one-element array with nothing enabled.
		String[] sets = set.split(",");
		return sets;
	}

	// 存储微信信息
	public static void setAccessToken(Context context, String accessToken) {
		// The "Wx" file holds only login data, which lets clearLog wipe it whole.
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("AccessToken", accessToken);
		ed.commit();
	}

	public static void setRefreshToken(Context context, String RefreshToken) {
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("RefreshToken", RefreshToken);
		ed.commit();
	}

	public static void setOpenId(Context context, String OpenId) {
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("OpenId", OpenId);
		ed.commit();
	}

	public static String getAccessToken(Context context) {
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		String value = sp.getString("AccessToken", null);
		return value;
	}

	public static String getRefreshToken(Context context) {
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		String value = sp.getString("RefreshToken", null);
		return value;
	}

	public static String getOpenId(Context context) {
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		String value = sp.getString("OpenId", null);
		return value;
	}

	public static void setUserInfo(Context context, String user) {
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("UserInfo", user);
		ed.commit();
	}

	public static String getUserInfo(Context context) {
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		String value = sp.getString("UserInfo", null);
		return value;
	}

	// 登出清除;
	public static void clearLog(Context context) {

		// Only "Wx" and "UG" are cleared, so saved cities, settings and like flags in "MyCity" and
		// "ZAN" outlive a logout.
		sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.clear();
		ed.commit();
		sp = context.getSharedPreferences("UG", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed0 = sp.edit();
		ed0.clear();
		ed0.commit();

	}

	// 存储GID;
	public static void setUserGid(Context context, String user) {
		sp = context.getSharedPreferences("UG", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("UserGid", user);
		ed.commit();
	}

	// 获取GID;
	public static String getUserGid(Context context) {
		sp = context.getSharedPreferences("UG", Context.MODE_PRIVATE);
		String value = sp.getString("UserGid", null);
		return value;
	}

	// 切换点赞状态，返回新状态
	public static String setUserZan(Context context, String gid) {
		sp = context.getSharedPreferences("ZAN", Context.MODE_PRIVATE);
		// 初始化
		SharedPreferences.Editor ed = sp.edit();
		// A missing id counts as "no". Any stored value other than "no" counts as liked and flips
		// to "no".
		String value = sp.getString(gid, "no");
		if (value.equals("no")) {
			ed.putString(gid, "yes");
		} else {
			ed.putString(gid, "no");
		}

		ed.commit();
		// The result comes from the old value, so the caller gets the state just written: absent
		// becomes "yes" and returns "yes".
		if (value.equals("no")) {
			return "yes";
		} else {
			return "no";
		}

	}

	public static String getUserZan(Context context, String gid) {
		sp = context.getSharedPreferences("ZAN", Context.MODE_PRIVATE);
		String value = sp.getString(gid, "no");

		return value;

	}

}
