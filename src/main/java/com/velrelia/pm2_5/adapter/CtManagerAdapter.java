/*
 * Lists the saved city names, each row with a delete image. Tapping that image removes the city
 * from SharedPreHelp and from the adapter's list, then passes the first remaining city to
 * SharedPreHelp.CgMyCity. When only one city is left, the tap is refused and a toast is shown
 * instead.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.util.SharedPreHelp;

import java.util.ArrayList;

public class CtManagerAdapter extends BaseAdapter{

	private LayoutInflater mInft;
	private ArrayList<String> mList;
	private Context context;

	public CtManagerAdapter(ArrayList<String> mList, Context context) {
		super();
		this.context = context;
		this.mInft = LayoutInflater.from(context);
		this.mList = mList;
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
			convertView=mInft.inflate(R.layout.item_city_manage, null);
			holder=new ViewHolder(convertView);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv.setText(mList.get(position));
		// A new listener is bound on each getView, so a recycled row deletes the city it now
		// shows.
		holder.img.setOnClickListener(new imgClick(mList.get(position)));
		return convertView;
	}

	public void refresh(ArrayList<String> mList){
		this.mList=mList;
		notifyDataSetChanged();
	}


	private class ViewHolder{

		TextView tv;
		ImageView img;

		public ViewHolder(View v){
			tv = (TextView) v.findViewById(R.id.item_ct_tv);
			img = (ImageView) v.findViewById(R.id.item_ct_img);
			v.setTag(this);
		}
	}

	private class imgClick implements View.OnClickListener{

		private String  city;
		public imgClick(String city) {
			this.city  = city;
		}

		@Override
		public void onClick(View v) {
			// At least one city must remain; with two or more, the removal goes ahead.
			if(mList.size() >1){
				SharedPreHelp.removeCity(city, context);
				// Removes the first equal name from the list. That list is held by reference, so
				// this is also the list the caller passed in.
				mList.remove(city);
				// After removal the list still has at least one entry, so index 0 exists.
				String newCity = mList.get(0);
				SharedPreHelp.CgMyCity(context, newCity);
				notifyDataSetChanged();
			}else{
				Toast.makeText(context, "至少保留一个城市", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
