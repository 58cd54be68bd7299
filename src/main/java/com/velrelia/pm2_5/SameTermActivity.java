/*
 * Lists each city's change against the same period last year and sorts the list when a column
 * header is tapped. The header row is built in code from KEYS and TITLES, which share indexes. A
 * tap asks the adapter to sort by that key. The adapter's answer picks the arrow shown on the
 * tapped header, while every other header goes back to its plain title.
 */
package com.velrelia.pm2_5;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velrelia.pm2_5.adapter.SameTremAdapter;
import com.velrelia.pm2_5.constant.Api;
import com.velrelia.pm2_5.model.SameTermBean;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

import java.util.HashMap;

/**
 * 同期对比：各城市与去年同期相比的变化，点击列头排序
 */
public class SameTermActivity extends Activity implements View.OnClickListener {
	// 列的顺序与item_sameterm一致
	private static final String[] KEYS = { "COM", "PM2.5", "PM10", "SO2", "NO2", "CO", "O3" };
	/**
	 * Header labels, in the same order as KEYS.
	 */
	private static final String[] TITLES = { "综合", "PM2.5", "PM10", "SO2", "NO2", "CO", "O3" };
	/**
	 * Kept so a click can be matched to its column by comparing view references.
	 */
	private TextView[] heads = new TextView[KEYS.length];
	private ListView list;
	private SameTremAdapter adapter;
	private HashMap<String, String> map = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sameterm);
		list = (ListView) findViewById(R.id.tab_list);
		LinearLayout row = (LinearLayout) findViewById(R.id.tab_row);
		for (int i = 0; i < KEYS.length; i++) {
			heads[i] = new TextView(this);
			heads[i].setText(TITLES[i]);
			heads[i].setTextColor(Color.WHITE);
			heads[i].setGravity(Gravity.CENTER);
			heads[i].setOnClickListener(this);
			// Width 0 with weight 1 gives each of the seven headers an equal share of the row.
			row.addView(heads[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		getData();
	}

	@Override
	public void onClick(View v) {
		// Taps before the data arrives do nothing, so no arrow is shown.
		if (adapter == null)
			return;
		for (int i = 0; i < KEYS.length; i++) {
			if (heads[i] == v) {
				// true：降序
				heads[i].setText(TITLES[i] + (adapter.setSortMode(KEYS[i]) ? "↓" : "↑"));
			} else {
				// Only the tapped header carries an arrow; the others lose theirs.
				heads[i].setText(TITLES[i]);
			}
		}
	}

	private void getData() {
		map.clear();
		map.put("oper", "sameterm");
		VolleyRequest.volleyPost(Api.PM25, "sameterm", new VolleyInterface(this) {
			@Override
			public void onMySuccess(String result) {
				// The data is fetched once, from onCreate, and the adapter is created here from
				// that reply.
				adapter = new SameTremAdapter(new Gson().fromJson(result, SameTermBean.class).getRows(), context);
				list.setAdapter(adapter);
			}

			@Override
			public void onMyError(VolleyError error) {
			}
		}, map);
	}
}
