/*
 * Shows a day-by-day AQI trend list; each row gives the date, the primary pollutant and an AQI
 * badge coloured by PointUtil.aqiColor. Rows alternate between a left and a right layout by
 * position parity. Rows whose type is "FORECAST" get a suffix after the date. getView inflates a
 * fresh view on every call and ignores convertView, so a row always has the layout its parity
 * calls for. refreshData swaps the list and redraws.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.model.TrackBean;
import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.view.MyTextView;

import java.util.ArrayList;

/**
 * 趋势的Adapter
 * 
 */
public class TrackAdapter extends BaseAdapter {

	ArrayList<TrackBean.TrackData> mList;
	LayoutInflater mInflater;
	Context context;

	public TrackAdapter(ArrayList<TrackBean.TrackData> l, Context con) {
		mList = l;
		mInflater = LayoutInflater.from(con);
		context=con;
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
		View view = null;
		// Even positions use item_track_left and odd ones item_track_right, so positions 0, 1 and
		// 2 give left, right, left.
		if(position % 2 == 0){
			view = mInflater.inflate(R.layout.item_track_left, null);
		}
		else{
			view = mInflater.inflate(R.layout.item_track_right, null);
		}
		TextView tv_date = (TextView) view.findViewById(R.id.track_item_date);
		TextView tv_main = (TextView) view.findViewById(R.id.track_item_main);
		MyTextView tv_aqi = (MyTextView) view.findViewById(R.id.track_item_aqi);
		// equals is called on getType(), so it must not be null; forecast rows show "(预测数据)" after
		// the date.
		if(mList.get(position).getType().equals("FORECAST")){
			tv_date.setText(mList.get(position).getDate()+"(预测数据)");
		}
		else{
			tv_date.setText(mList.get(position).getDate());
		}
		tv_main.setText("首要污染物："+mList.get(position).getPrimary_pollutant());
		tv_aqi.setTitleText("AQI:"+mList.get(position).getAqi());
		// The AQI string is parsed to a float, so "120" becomes 120.0, which picks the badge
		// colour.
		tv_aqi.setmBackGround(PointUtil.aqiColor(Float.valueOf(mList.get(position).getAqi()), context));
		return view;
	}

	public void refreshData(ArrayList<TrackBean.TrackData> l) {
		this.mList = l;
		notifyDataSetChanged();
	}

	/**
	 * Holds the three lookups for one row and tags the row with itself.
	 */
	private class ViewHolder {
		TextView tv_date, tv_main;
		MyTextView tv_aqi;
		public ViewHolder(View v) {
			tv_date = (TextView) v.findViewById(R.id.track_item_date);
			tv_main = (TextView) v.findViewById(R.id.track_item_main);
			tv_aqi = (MyTextView) v.findViewById(R.id.track_item_aqi);
			v.setTag(this);
		}
	}
}
