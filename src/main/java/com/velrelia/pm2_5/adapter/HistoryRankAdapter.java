/*
 * Binds ranking-history rows that show the primary pollutant, the previous rank, the time and a
 * coloured value cell. The type string chooses what that cell shows. "DAY" shows the AQI on its
 * level colour with black text; any other type shows the composite index on a transparent
 * background in white. refreshData swaps the list and the type together, so rows never mix the two
 * modes.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.model.HistoryRankBean.HistoryRankData;
import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.view.MyTextView;

import java.util.ArrayList;

public class HistoryRankAdapter extends BaseAdapter {

	private ArrayList<HistoryRankData> mList;
	private LayoutInflater mInflater;
	private String type;
	private Context context;
	/**
	 * Fully transparent, white and black, parsed once and reused for every row.
	 */
	private int nulColor = Color.parseColor("#00ffffff"), clw = Color.parseColor("#ffffff")
			, clb = Color.parseColor("#000000");

	public HistoryRankAdapter(ArrayList<HistoryRankData> mList,
			Context context, String type) {
		super();
		this.mList = mList;
		this.mInflater = LayoutInflater.from(context);
		this.type = type;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_history_rank, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.rv_main.setText(mList.get(position).getPrimary_pollutant());
		holder.tv_rank.setText(mList.get(position).getLastrank());

		holder.tv_time.setText(mList.get(position).getTime());

		// Exact, case-sensitive match; any other type falls through to the composite-index branch.
		if (type.equals("DAY")) {
			holder.tv_aqi.setTitleText(mList.get(position).getAqi());
			// The AQI must parse as a float; its level picks the background from
			// PointUtil.aqiColor.
			holder.tv_aqi.setmBackGround(PointUtil.aqiColor(Float.parseFloat(mList.get(position).getAqi()), context));
			holder.tv_aqi.setmTitleColor(clb);
		} else {
			String ii = mList.get(position).getComplexindex();
			// A missing or whitespace-only index shows "--". For example, "  " becomes "--", while
			// "4.2" is shown as is.
			holder.tv_aqi.setTitleText(ii == null||ii.trim().equals("")?"--":ii);
			// Background and text colour are set in both branches, so a recycled row never keeps
			// the other mode's look.
			holder.tv_aqi.setmBackGround(nulColor);
			holder.tv_aqi.setmTitleColor(clw);
		}

		return convertView;
	}

	public void refreshData(ArrayList<HistoryRankData> mList, String type) {
		this.mList = mList;
		this.type = type;
		notifyDataSetChanged();
	}

	private class ViewHolder {

		MyTextView tv_aqi;
		TextView tv_rank, tv_time, rv_main;

		public ViewHolder(View v) {
			tv_rank = (TextView) v.findViewById(R.id.item_history_rank);
			tv_time = (TextView) v.findViewById(R.id.item_history_time);
			rv_main = (TextView) v.findViewById(R.id.item_history_main);
			tv_aqi = (MyTextView) v.findViewById(R.id.item_history_quality);
			v.setTag(this);
		}
	}
}
