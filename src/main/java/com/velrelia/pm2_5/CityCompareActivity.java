/*
 * Fetches hourly history for three cities and shows them side by side in one list, but only once
 * all three replies have arrived. The three names come from a stored comma-joined string. On first
 * use that string is seeded from the first three saved cities. mList holds one slot per city, and
 * each slot is filled by index as replies come back in any order. Switching tabs only changes
 * which pollutant the existing adapter shows; it sends no new request.
 */
package com.velrelia.pm2_5;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velrelia.pm2_5.adapter.CompareAdapter;
import com.velrelia.pm2_5.constant.Api;
import com.velrelia.pm2_5.model.HistoryBean;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.view.TabGroup;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 城市对比：三个城市逐小时数据并排显示
 */
public class CityCompareActivity extends Activity implements TabGroup.OnTabListener {
	/**
	 * Tab labels. onTab lowercases the chosen one to form the kind key, so "PM2.5" becomes
	 * "pm2.5".
	 */
	private static final String[] KINDS = { "AQI", "PM2.5", "PM10", "NO2", "O3" };
	/**
	 * View ids of the three city name labels, matched to citys by index.
	 */
	private static final int[] CITY_IDS = { R.id.compare_city1, R.id.compare_city2, R.id.compare_city3 };
	private ListView list;
	private CompareAdapter adapter;
	private String kind = "aqi";
	private String[] citys;
	/**
	 * A null entry marks a city whose reply has not arrived yet.
	 */
	private ArrayList<ArrayList<HistoryBean.HistoryData>> mList = new ArrayList<ArrayList<HistoryBean.HistoryData>>();
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citycompare);
		list = (ListView) findViewById(R.id.tab_list);
		new TabGroup((LinearLayout) findViewById(R.id.tab_row), KINDS, this);
		// 没有存过对比城市时取前三个已存城市
		String arry = SharedPreHelp.getCityArry(this);
		// Once a comparison string is stored, later visits reuse it instead of reading the saved
		// city list again.
		if (arry == null) {
			String[] all = SharedPreHelp.getAllCity(this);
			if (all == null || all.length < 3) {
				Toast.makeText(this, "请先在设置中添加至少三个城市", Toast.LENGTH_SHORT).show();
				// Returning here leaves citys null and mList empty, so no request is sent.
				return;
			}
			arry = all[0] + "," + all[1] + "," + all[2];
			SharedPreHelp.setCityArry(this, arry);
		}
		citys = arry.split(",");
		for (int i = 0; i < 3; i++) {
			// Each slot starts as null before its request goes out. The callback's set(index)
			// therefore has a slot to fill, and the contains(null) check waits for all three.
			mList.add(null);
			((TextView) findViewById(CITY_IDS[i])).setText(citys[i]);
			getData(i);
		}
	}

	@Override
	public void onTab(int index) {
		kind = KINDS[index].toLowerCase();
		// Before all three replies arrive there is no adapter; the chosen kind is picked up when
		// the adapter is built.
		if (adapter != null)
			adapter.changeKind(kind);
	}

	private void getData(final int index) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("oper", "history");
		map.put("city", citys[index]);
		VolleyRequest.volleyPost(Api.PM25, "compare", new VolleyInterface(this) {
			@Override
			public void onMySuccess(String result) {
				// Writing by index keeps each list aligned with its label, whatever order the
				// replies arrive in.
				mList.set(index, gson.fromJson(result, HistoryBean.class).getRows());
				// 三个城市都返回后才显示
				if (!mList.contains(null)) {
					// Built with the current kind, so a tab picked while data was loading still
					// applies.
					adapter = new CompareAdapter(mList.get(0), mList.get(1), mList.get(2), context, kind);
					list.setAdapter(adapter);
				}
			}

			@Override
			public void onMyError(VolleyError error) {
			}
		}, map);
	}
}
