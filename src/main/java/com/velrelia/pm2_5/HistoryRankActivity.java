/*
 * Shows how the current city ranked among all cities, per day or per month, for the chosen tab.
 * Each tab switch refetches with type DAY or MONTH. The first reply builds the adapter; later
 * replies replace its rows and type together.
 */
package com.velrelia.pm2_5;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velrelia.pm2_5.adapter.HistoryRankAdapter;
import com.velrelia.pm2_5.constant.Api;
import com.velrelia.pm2_5.model.HistoryRankBean;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.view.TabGroup;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

import java.util.HashMap;

/**
 * 历史排名：当前城市每日或每月在全部城市中的名次
 */
public class HistoryRankActivity extends Activity implements TabGroup.OnTabListener {
	/**
	 * Server type values, indexed the same way as the two tab labels.
	 */
	private static final String[] TYPES = { "DAY", "MONTH" };
	private ListView list;
	private HistoryRankAdapter adapter;
	/**
	 * Request parameters, reused and cleared before each fetch.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablist);
		list = (ListView) findViewById(R.id.tab_list);
		new TabGroup((LinearLayout) findViewById(R.id.tab_row), new String[] { "日排名", "月排名" }, this);
		getData(TYPES[0]);
	}

	@Override
	public void onTab(int index) {
		// Every tab switch sends a new request; replies are not kept per type.
		getData(TYPES[index]);
	}

	private void getData(final String type) {
		map.clear();
		map.put("oper", "historyrank");
		map.put("city", SharedPreHelp.getMyCity(this));
		map.put("type", type);
		VolleyRequest.volleyPost(Api.PM25, "historyrank", new VolleyInterface(this) {
			@Override
			public void onMySuccess(String result) {
				HistoryRankBean bean = gson.fromJson(result, HistoryRankBean.class);
				if (adapter == null) {
					// type is captured by this callback, so the rows are always paired with the
					// type they were requested for.
					adapter = new HistoryRankAdapter(bean.getRows(), context, type);
					list.setAdapter(adapter);
				} else {
					adapter.refreshData(bean.getRows(), type);
				}
			}

			@Override
			public void onMyError(VolleyError error) {
			}
		}, map);
	}
}
