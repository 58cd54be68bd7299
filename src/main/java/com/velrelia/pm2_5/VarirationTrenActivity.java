/*
 * Shows the current city's daily history both as a list and as an AQI line chart. One request
 * fills both. The tabs only change which pollutant the list shows; the chart always plots AQI. The
 * chosen type is kept in a field, so an adapter built after a tab change still starts on that
 * pollutant.
 */
package com.velrelia.pm2_5;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.velrelia.pm2_5.adapter.VarirationAdapter;
import com.velrelia.pm2_5.constant.Api;
import com.velrelia.pm2_5.model.VarirationBean;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.view.MyMarkView;
import com.velrelia.pm2_5.view.TabGroup;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 变化趋势：当前城市每日的AQI曲线和各污染物
 */
public class VarirationTrenActivity extends Activity implements TabGroup.OnTabListener {
	/**
	 * Tab labels, lowercased to form the type key; for example, "PM2.5" becomes "pm2.5".
	 */
	private static final String[] TYPES = { "AQI", "PM2.5", "PM10", "SO2", "NO2", "O3", "CO" };
	private ListView list;
	private LineChart chart;
	private VarirationAdapter adapter;
	private String type = "aqi";
	private HashMap<String, String> map = new HashMap<String, String>();
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_variration);
		inintView();
		getData();
	}

	private void inintView() {
		list = (ListView) findViewById(R.id.tab_list);
		chart = (LineChart) findViewById(R.id.vari_chart);
		// Marker shown over a tapped chart point, inflated from the markview layout.
		chart.setMarkerView(new MyMarkView(this, R.layout.markview));
		new TabGroup((LinearLayout) findViewById(R.id.tab_row), TYPES, this);
	}

	@Override
	public void onTab(int index) {
		type = TYPES[index].toLowerCase();
		// Only the list follows the tab; the chart is left unchanged.
		if (adapter != null)
			adapter.setType(type);
	}

	private void getData() {
		map.clear();
		map.put("oper", "variration");
		map.put("city", SharedPreHelp.getMyCity(this));
		VolleyRequest.volleyPost(Api.PM25, "variration", new VolleyInterface(this) {
			@Override
			public void onMySuccess(String result) {
				ArrayList<VarirationBean.CityHistory> rows = gson.fromJson(result, VarirationBean.class).getRows();
				// Built with the current type, so a tab picked during loading is kept.
				adapter = new VarirationAdapter(rows, context, type);
				list.setAdapter(adapter);
				ArrayList<Entry> entries = new ArrayList<Entry>();
				for (int i = 0; i < rows.size(); i++) {
					// x is the row index, so the chart follows the server's row order. The AQI
					// arrives as a string and is parsed here, and a non-numeric value throws
					// NumberFormatException.
					entries.add(new Entry(Float.valueOf(rows.get(i).getAqi()), i));
				}
				chart.setData(entries);
			}

			@Override
			public void onMyError(VolleyError error) {
			}
		}, map);
	}
}
