/*
 * Lists one city's history for a single measure chosen by type. Each row shows the time, the raw
 * value of that measure, and a badge with a quality label and colour. getView switches on the
 * lower-case type, parses that field as a float and gets a QualityBean from PointUtil that gives
 * both badge text and colour. setType changes the measure on the same list and redraws, while
 * refreshData swaps list and measure together. Rows are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.model.QualityBean;
import com.velrelia.pm2_5.model.VarirationBean;
import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.view.MyTextView;

import java.util.ArrayList;

/**
 * 单个污染物的Adapter
 * 
 */
public class VarirationAdapter extends BaseAdapter {
	ArrayList<VarirationBean.CityHistory> mList;
	LayoutInflater mInflater;
	Context con;
	/**
	 * Must match one of the seven case labels in getView; with any other value qb stays null and
	 * getView fails when it reads the badge text.
	 */
	String type;

	public VarirationAdapter(ArrayList<VarirationBean.CityHistory> list, Context con,String type) {
		mList = list;
		mInflater = LayoutInflater.from(con);
		this.con = con;
		this.type=type;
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
			convertView = mInflater.inflate(R.layout.item_variration, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set by the one matching case below, so the value column and the badge always come from
		// the same field.
		QualityBean qb=null;
		switch (type) {
		case "aqi":
			// Only "aqi" builds its own QualityBean from aqiColor and aqiQuality. Every other
			// column is graded by its own pollutant's PointUtil QualityBean method.
			qb=new QualityBean();
			// An AQI of "75" is parsed to 75.0 and passed to both aqiColor and aqiQuality.
			qb.setColor(PointUtil.aqiColor(Float.valueOf(mList.get(position).getAqi()),con));
			qb.setQuality(PointUtil.aqiQuality(Float.valueOf(mList.get(position).getAqi()),con));
			holder.aqi.setText(mList.get(position).getAqi());
			break;
		case "so2":
			qb=PointUtil.so2QualityBean(Float.valueOf(mList.get(position).getSo2()),con);
			holder.aqi.setText(mList.get(position).getSo2());
			break;
		case "co":
			qb=PointUtil.coQualityBean(Float.valueOf(mList.get(position).getCo()),con);
			holder.aqi.setText(mList.get(position).getCo());
			break;
		case "o3":
			qb=PointUtil.o3QualityBean(Float.valueOf(mList.get(position).getO3()),con);
			holder.aqi.setText(mList.get(position).getO3());
			break;
		case "no2":
			qb=PointUtil.no2QualityBean(Float.valueOf(mList.get(position).getNo2()),con);
			holder.aqi.setText(mList.get(position).getNo2());
			break;
		case "pm10":
			qb=PointUtil.pM10QualityBean(Float.valueOf(mList.get(position).getPm10()),con);
			holder.aqi.setText(mList.get(position).getPm10());
			break;
		case "pm2.5":
			qb=PointUtil.pM2_5DQuality(Float.valueOf(mList.get(position).getPm2_5()),con);
			holder.aqi.setText(mList.get(position).getPm2_5());
			break;
		}
		// Time and badge are set after the switch, for every type.
		holder.time.setText(mList.get(position).getTime());
		holder.mytv.setTitleText(qb.getQuality());
		holder.mytv.setmBackGround(qb.getColor());
		return convertView;
	}

	/**
	 * The list and the type are replaced before one redraw, so no row mixes the old type with the
	 * new list.
	 */
	public void refreshData(ArrayList<VarirationBean.CityHistory> list,String t) {
		this.mList = list;
		this.type=t;
		notifyDataSetChanged();
	}
	/**
	 * Keeps the same list; each visible row is rebound to show the newly chosen field.
	 */
	public void setType(String t){
		this.type=t;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView time, aqi;
		MyTextView mytv;
		public ViewHolder(View v) {
			time = (TextView) v.findViewById(R.id.item_vari_time);
			aqi = (TextView) v.findViewById(R.id.item_vari_aqi);
			mytv = (MyTextView) v.findViewById(R.id.item_vari_quality);
			v.setTag(this);
		}
	}
}
