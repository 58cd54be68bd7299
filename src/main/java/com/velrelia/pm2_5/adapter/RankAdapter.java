/*
 * Shows the nationwide air-quality ranking, one city per row with rank, province, city, primary
 * pollutant and an AQI badge. The rank column shows either getRank() or the in-province prorank,
 * chosen by the shengnei flag. refreshData sets that flag together with a new list. When an AQI
 * value is present, the badge takes its background from PointUtil.aqiColor and has black text.
 * Otherwise it shows the complex index with white text on a transparent background. Rows are
 * recycled through a ViewHolder stored in the view's tag.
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
import com.velrelia.pm2_5.model.NationwideRankBean;
import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.view.MyTextView;

import java.util.ArrayList;

/**
 * 空气质量全国排名的Adapter
 * 
 */
public class RankAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<NationwideRankBean.CityRank> mList;
	/**
	 * When true, getView shows prorank instead of getRank(); only refreshData changes it.
	 */
	boolean shengnei = false;
	/**
	 * Badge text colours: white for the complex-index fallback, black over an AQI colour.
	 */
	private int clw = Color.parseColor("#ffffff");
	private int clb = Color.parseColor("#000000");
	public RankAdapter(Context context, ArrayList<NationwideRankBean.CityRank> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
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
			convertView = mInflater.inflate(R.layout.item_rankfg, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Prefixing "" turns the value into a String whatever the field's type, so setText never
		// takes it as a resource id.
		if (shengnei) {
			holder.tv_rank.setText("" + mList.get(position).prorank);
		} else {
			holder.tv_rank.setText("" + mList.get(position).getRank());
		}
		holder.tv_pro.setText("" + mList.get(position).getProince());
		holder.tv_city.setText("" + mList.get(position).getCity());
		// Null and empty pollutant names both fall back to "--".
		if (mList.get(position).getPrimary_pollutant() != null
				&& !mList.get(position).getPrimary_pollutant().equals("")) {
			holder.rv_main.setText(mList.get(position).getPrimary_pollutant());
		} else {
			holder.rv_main.setText("--");
		}
		if (mList.get(position).getAqi() != null
				&& !mList.get(position).getAqi().equals("")) {
			// The AQI string is parsed to a float, so "85" becomes 85.0, and aqiColor maps that
			// value to the badge colour.
			holder.tv_aqi.setTitleText(mList.get(position).getAqi());
			holder.tv_aqi.setmBackGround( PointUtil.aqiColor(Float.valueOf(mList.get(position).getAqi()), context));
			holder.tv_aqi.setmTitleColor(clb);
		} else {
			// This path covers null or empty AQI; "#00ffffff" has zero alpha, so the badge
			// background is fully transparent.
			holder.tv_aqi.setTitleText(mList.get(position).getComplexindex());
			holder.tv_aqi.setmBackGround(Color.parseColor("#00ffffff"));
			holder.tv_aqi.setmTitleColor(clw);
		}
		return convertView;
	}

	/**
	 * The list and the rank mode change together before a single redraw.
	 */
	public void refreshData(ArrayList<NationwideRankBean.CityRank> mList, boolean protNei) {
		this.mList = mList;
		this.shengnei = protNei;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView tv_rank, tv_pro, tv_city, rv_main;
		MyTextView tv_aqi;

		public ViewHolder(View v) {
			tv_rank = (TextView) v.findViewById(R.id.item_rank_rank);
			tv_pro = (TextView) v.findViewById(R.id.item_rank_pro);
			tv_city = (TextView) v.findViewById(R.id.item_rank_city);
			rv_main = (TextView) v.findViewById(R.id.item_rank_main);
			tv_aqi = (MyTextView) v.findViewById(R.id.item_rank_quality);
			v.setTag(this);
		}
	}
}
