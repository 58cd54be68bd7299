/*
 * Creates the app-wide request queue once per process. On a first run with no city saved, it takes
 * the first city of the first province in the bundled list. That city becomes the current city and
 * the first saved city, stored together with its province.
 */
package com.velrelia.pm2_5.application;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.velrelia.pm2_5.constant.CCt;
import com.velrelia.pm2_5.util.SharedPreHelp;

/**
 * 全局的Volley请求队列；首次运行时保存一个默认城市
 */
public class MyApplication extends Application {
	private static RequestQueue queue;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context keeps the queue from holding a reference to any activity.
		queue = Volley.newRequestQueue(getApplicationContext());
		// 首次运行没有城市：取城市列表的第一个城市
		if (SharedPreHelp.getMyCity(this) == null) {
			// Parses the whole city file for this single pick; it runs only while no current city
			// is stored.
			CCt.Proitem pro = CCt.load(this).getProitem().get(0);
			String city = pro.getCitys().get(0);
			SharedPreHelp.CgMyCity(this, city);
			SharedPreHelp.addCityN(this, city);
			SharedPreHelp.addCityPro(this, city, pro.getProvincename());
		}
	}

	public static RequestQueue getQueue() {
		return queue;
	}
}
