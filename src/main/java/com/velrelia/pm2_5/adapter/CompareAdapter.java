/*
 * Shows three HistoryData lists side by side, one row per index, so the same hour can be compared
 * across three sources. The row count is the length of the shortest list. getItem bundles the
 * three entries at a position, and getView writes the time plus one pollutant per column. The kind
 * field picks that pollutant, and each cell's background comes from the matching PointUtil scale.
 * refreshData swaps all three lists and the kind, while changeKind swaps only the kind; both call
 * notifyDataSetChanged so visible rows are rebound.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.model.HistoryBean.HistoryData;
import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.view.MyTextView;

import java.util.ArrayList;

public class CompareAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Three parallel series: entry i of each list is shown in the same row, so the lists are
	 * expected to line up by time.
	 */
	private ArrayList<HistoryData> mList1,mList2,mList3;
	private LayoutInflater mInflater;
	/**
	 * Selects the measurement shown: "pm2.5", "pm10", "no2", "o3" or "aqi". getView switches on
	 * this String, so it must not be null when rows are bound.
	 */
	private String kind;


	public CompareAdapter(ArrayList<HistoryData> mList1,ArrayList<HistoryData> mList2,ArrayList<HistoryData> mList3,Context context,String kind) {
		super();
		this.context = context;
		this.mList1=mList1;
		this.mList2=mList2;
		this.mList3=mList3;
		this.mInflater=LayoutInflater.from(context);
		this.kind=kind;
	}

	@Override
	public int getCount() {
		int u1=mList1.size();
		int u2=mList2.size();
		int u3=mList3.size();
		// Returns the smallest of the three sizes so getItem never reads past any list. For
		// example, with sizes 5, 3, 4: u1>u2 holds, then 3>4 is false, so the result is 3.
		return u1>u2?(  u2>u3?u3:  u2 )   :(  u1>u3?u3:  u1 ) ;
	}

	@Override
	public Object getItem(int position) {
		// Builds a fresh three-element list on each call, in column order list1, list2, list3.
		ArrayList<HistoryData> mList=new ArrayList<HistoryData>();
		mList.add(mList1.get(position));
		mList.add(mList2.get(position));
		mList.add(mList3.get(position));
		return mList;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArrayList<HistoryData> mList=(ArrayList<HistoryData>) getItem(position);
		ViewHolder holder;
		if(convertView ==null){
			// The ViewHolder constructor stores itself as the view's tag, so recycled rows read it
			// back instead of repeating findViewById.
			convertView=mInflater.inflate(R.layout.item_compare, null);
			holder=new ViewHolder(convertView);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		// Keeps only the last eight characters of the first list's time, so a time ending in
		// "14:00:00" shows as "14:00:00". The time text must be at least eight characters long.
		holder.tv_time.setText( mList.get(0).getTime().substring(mList.get(0).getTime().length()-8));
		// Each case sets the same three columns. A kind matching no case updates only the time.
		switch (kind) {
		case "pm2.5":
			holder.tv_ct1.setTitleText(mList.get(0).getPm2_5());
			holder.tv_ct2.setTitleText(mList.get(1).getPm2_5());
			holder.tv_ct3.setTitleText(mList.get(2).getPm2_5());

			// Values are parsed with Float.valueOf, so each must be numeric text; the parsed level
			// picks the background colour through PointUtil.
			holder.tv_ct1.setmBackGround(PointUtil.pM2_5DQuality(Float.valueOf(mList.get(0).getPm2_5()), context).getColor());
			holder.tv_ct2.setmBackGround(PointUtil.pM2_5DQuality(Float.valueOf(mList.get(1).getPm2_5()), context).getColor());
			holder.tv_ct3.setmBackGround(PointUtil.pM2_5DQuality(Float.valueOf(mList.get(2).getPm2_5()), context).getColor());
			break;
		case "pm10":
			holder.tv_ct1.setTitleText(mList.get(0).getPm10());
			holder.tv_ct2.setTitleText(mList.get(1).getPm10());
			holder.tv_ct3.setTitleText(mList.get(2).getPm10());

			holder.tv_ct1.setmBackGround(PointUtil.pM10QualityBean(Float.valueOf(mList.get(0).getPm10()), context).getColor());
			holder.tv_ct2.setmBackGround(PointUtil.pM10QualityBean(Float.valueOf(mList.get(1).getPm10()), context).getColor());
			holder.tv_ct3.setmBackGround(PointUtil.pM10QualityBean(Float.valueOf(mList.get(2).getPm10()), context).getColor());
			break;
		case "no2":
			holder.tv_ct1.setTitleText(mList.get(0).getNo2());
			holder.tv_ct2.setTitleText(mList.get(1).getNo2());
			holder.tv_ct3.setTitleText(mList.get(2).getNo2());

			holder.tv_ct1.setmBackGround(PointUtil.no2QualityBean(Float.valueOf(mList.get(0).getNo2()), context).getColor());
			holder.tv_ct2.setmBackGround(PointUtil.no2QualityBean(Float.valueOf(mList.get(1).getNo2()), context).getColor());
			holder.tv_ct3.setmBackGround(PointUtil.no2QualityBean(Float.valueOf(mList.get(2).getNo2()), context).getColor());
			break;
		case "o3":
			holder.tv_ct1.setTitleText(mList.get(0).getO3());
			holder.tv_ct2.setTitleText(mList.get(1).getO3());
			holder.tv_ct3.setTitleText(mList.get(2).getO3());

			holder.tv_ct1.setmBackGround(PointUtil.o3QualityBean(Float.valueOf(mList.get(0).getO3()), context).getColor());
			holder.tv_ct2.setmBackGround(PointUtil.o3QualityBean(Float.valueOf(mList.get(1).getO3()), context).getColor());
			holder.tv_ct3.setmBackGround(PointUtil.o3QualityBean(Float.valueOf(mList.get(2).getO3()), context).getColor());
			break;
		case "aqi":
			holder.tv_ct1.setTitleText(mList.get(0).getAqi());
			holder.tv_ct2.setTitleText(mList.get(1).getAqi());
			holder.tv_ct3.setTitleText(mList.get(2).getAqi());

			// For AQI, PointUtil.aqiColor returns the colour itself, so no getColor call is needed
			// here.
			holder.tv_ct1.setmBackGround(PointUtil.aqiColor(Float.valueOf(mList.get(0).getAqi()),context));
			holder.tv_ct2.setmBackGround(PointUtil.aqiColor(Float.valueOf(mList.get(1).getAqi()),context));
			holder.tv_ct3.setmBackGround(PointUtil.aqiColor(Float.valueOf(mList.get(2).getAqi()),context));
			break;
		}

		return convertView;
	}

	/**
	 * Replaces the list references and the kind, then rebinds; getCount is recomputed from the new
	 * sizes.
	 */
	public void refreshData(ArrayList<HistoryData> mList1,ArrayList<HistoryData> mList2,ArrayList<HistoryData> mList3,String kind){
		this.mList1=mList1;
		this.mList2=mList2;
		this.mList3=mList3;
		this.kind=kind;
		notifyDataSetChanged();
	}


	/**
	 * Caches the time label and the three value cells of one inflated row.
	 */
	private class ViewHolder{

		TextView tv_time;
		MyTextView tv_ct1, tv_ct2, tv_ct3;

		public ViewHolder(View v){
			tv_time = (TextView) v.findViewById(R.id.item_compare_time);
			tv_ct1 = (MyTextView) v.findViewById(R.id.item_compare_ct1);
			tv_ct2 = (MyTextView) v.findViewById(R.id.item_compare_ct2);
			tv_ct3 = (MyTextView) v.findViewById(R.id.item_compare_ct3);
			v.setTag(this);
		}
	}

	/**
	 * 切换项目
	 */
	public void changeKind(String kind){
		// The lists stay the same; rows are redrawn showing another field of the same entries.
		this.kind = kind;
		notifyDataSetChanged();
	}
}
