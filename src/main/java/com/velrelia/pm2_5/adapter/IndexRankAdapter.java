/*
 * Binds the monitoring points of a city ranking to rows. Each row shows the point's name, region,
 * AQI number and primary pollutant, plus a quality label coloured by AQI. refreshData replaces the
 * list and rebinds.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.model.CityAllData.CityPoint;
import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.view.MyTextView;

import java.util.ArrayList;

public class IndexRankAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private ArrayList<CityPoint> mList;
	private Context context;

	public IndexRankAdapter(Context context,ArrayList<CityPoint> mList) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.mList = mList;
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
		if(convertView ==null){
			convertView=mInflater.inflate(R.layout.item_rankfg, null);
			holder=new ViewHolder(convertView);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		// Points whose level is exactly "国控点" show the bare name. Any other level gets a trailing
		// asterisk, so a point named "A" shows as "A*".
		if(mList.get(position).getPointlevel().equals("国控点")){
			holder.tv_rank.setText(mList.get(position).getPointname());
		}else{
			holder.tv_rank.setText(mList.get(position).getPointname()+"*");
		}
		holder.tv_pro.setText(mList.get(position).getRegion());
		// The view held in tv_city carries the AQI number as text.
		holder.tv_city.setText(mList.get(position).getAqi());
		// A null or empty pollutant shows "--".
		if(mList.get(position).getPrimary_pollutant() != null 
				&& !mList.get(position).getPrimary_pollutant().equals("")){
			holder.rv_main.setText(mList.get(position).getPrimary_pollutant());
		}else{
			holder.rv_main.setText("--");
		}

		holder.tv_aqi.setTitleText(mList.get(position).getQuality());
		// The background comes from the AQI, which must parse as a float, while the text is the
		// quality label.
		holder.tv_aqi.setmBackGround(
				PointUtil.aqiColor(Float.valueOf(mList.get(position).getAqi()),context));

		return convertView;
	}

	public void refreshData(ArrayList<CityPoint> mList){
		this.mList=mList;
		notifyDataSetChanged();
	}

	private class ViewHolder{

		/**
		 * Views of one inflated row, found once and kept as the view's tag.
		 */
		TextView tv_rank,tv_pro,tv_city,rv_main;
		MyTextView tv_aqi;


		public ViewHolder(View v){
			tv_rank = (TextView) v.findViewById(R.id.item_rank_rank);
			tv_pro = (TextView) v.findViewById(R.id.item_rank_pro);
			tv_city = (TextView) v.findViewById(R.id.item_rank_city);
			rv_main = (TextView) v.findViewById(R.id.item_rank_main);
			tv_aqi = (MyTextView) v.findViewById(R.id.item_rank_quality);
			v.setTag(this);
		}
	}
}
