/*
 * Parses the bundled city.json into provinces, each with a name and a city list; Gson fills the
 * private fields by name. load reads and parses the file again on each call, and a read failure
 * becomes an IllegalStateException. Other screens index into these lists by position, so the order
 * is the file's order.
 */
package com.velrelia.pm2_5.constant;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 省份和城市，读自assets/city.json
 */
public class CCt {
	private ArrayList<Proitem> proitem;

	public static CCt load(Context context) {
		try {
			return new Gson().fromJson(new InputStreamReader(context.getAssets().open("city.json"), "UTF-8"), CCt.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public ArrayList<Proitem> getProitem() {
		return proitem;
	}

	public static class Proitem {
		private String provincename;
		private ArrayList<String> citys;

		public String getProvincename() {
			return provincename;
		}

		public ArrayList<String> getCitys() {
			return citys;
		}
	}
}
