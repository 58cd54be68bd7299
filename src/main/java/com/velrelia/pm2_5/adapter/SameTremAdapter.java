/*
 * Lists year-on-year comparison figures, one city per SameTerData row. Each pollutant and the
 * complex index is shown as an absolute percentage with an up or down arrow for its sign. The list
 * is sorted in place by a recursive quick sort on the column named by type, read through getEme
 * and compared as floats by compareFloat. setSortMode sorts by a newly picked column, but when the
 * same column is picked again it reverses the list and flips zhengx, so repeated picks toggle the
 * order. The row whose city matches the saved city from SharedPreHelp is marked with a star and a
 * blue background.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.model.SameTermBean;
import com.velrelia.pm2_5.util.SharedPreHelp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 同期对比数据的Adapter
 * 
 */
public class SameTremAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<SameTermBean.SameTerData> mList;
	/**
	 * Arrow icons. Their bounds are set once in the constructor, because setCompoundDrawables
	 * draws nothing for a drawable without bounds.
	 */
	Drawable up, down;
	/**
	 * Must be one of "SO2", "PM2.5", "CO", "O3", "COM", "PM10" or "NO2". Any other value makes
	 * getEme return "", and Float.parseFloat throws on that.
	 */
	String type = "COM";
	String city;
	/**
	 * True right after a sort and false after one reversal, so it records which way the current
	 * column runs.
	 */
	boolean zhengx = true;
	/**
	 * cl1 has zero alpha and is used for normal rows; cl2 highlights the saved city.
	 */
	int cl1 = Color.parseColor("#00ffffff");
	int cl2 = Color.parseColor("#75aaf0");
	
	public SameTremAdapter(ArrayList<SameTermBean.SameTerData> list, Context con) {
		mList = list;
		mInflater = LayoutInflater.from(con);
		context = con;
		up = con.getResources().getDrawable(R.drawable.img_up);
		up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
		down = con.getResources().getDrawable(R.drawable.img_down);
		down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
		// Read once here; getView calls equals on this value, so it must not be null.
		city = SharedPreHelp.getMyCity(con);
		// Sorts in place by the default "COM" column; list and mList are the same object, and
		// since zhengx starts true the reverse below does not run here.
		quickSort(0, list.size() - 1);
		if (!zhengx) {
			Collections.reverse(list);
		}
		Log.i("sort","排序完成");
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
			convertView = mInflater.inflate(R.layout.item_sameterm, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The matched city gets a "*" before its name and the cl2 background. Every other row is
		// reset to cl1, because recycled rows would otherwise keep an earlier highlight.
		if (city.equals(mList.get(position).getCityname())) {
			holder.linear.setBackgroundColor(cl2);
			holder.city.setText("*"+mList.get(position).getCityname());
		}else{
			holder.linear.setBackgroundColor(cl1);
			holder.city.setText(mList.get(position).getCityname());
		}
			
		holder.co.setText(getBai(mList.get(position).getCo()));
		holder.so.setText(getBai(mList.get(position).getSo2()));
		holder.compax.setText(getBai(mList.get(position).getComplexindex()));
		holder.no.setText(getBai(mList.get(position).getNo2()));
		holder.o.setText(getBai(mList.get(position).getO3()));
		holder.pm10.setText(getBai(mList.get(position).getPm10()));
		holder.pm2.setText(getBai(mList.get(position).getPm2_5()));

		holder.co.setCompoundDrawables(null, null,
				getDra(mList.get(position).getCo()), null);
		holder.so.setCompoundDrawables(null, null,
				getDra(mList.get(position).getSo2()), null);
		holder.compax.setCompoundDrawables(null, null,
				getDra(mList.get(position).getComplexindex()), null);
		holder.no.setCompoundDrawables(null, null,
				getDra(mList.get(position).getNo2()), null);
		holder.o.setCompoundDrawables(null, null,
				getDra(mList.get(position).getO3()), null);
		holder.pm10.setCompoundDrawables(null, null,
				getDra(mList.get(position).getPm10()), null);
		holder.pm2.setCompoundDrawables(null, null,
				getDra(mList.get(position).getPm2_5()), null);
		return convertView;
	}

	/**
	 * Parses a fraction, multiplies it by 100, drops the sign, rounds half-up to one decimal and
	 * adds "%". For example "-0.1234" becomes -12.34, then 12.34, then 12.3, giving "12.3%"; the
	 * sign appears only as the arrow from getDra.
	 */
	private String getBai(String number) {
		float jj = Float.parseFloat(number);
		jj = jj * 100;
		if (jj < 0)
			jj = -jj;
		BigDecimal baishu = new BigDecimal(jj);
		baishu = baishu.setScale(1, BigDecimal.ROUND_HALF_UP);
		float ss = baishu.floatValue();
		// Rounds the float again to three decimals before it is turned into text.
		ss = Math.round(ss * 1000) / 1000f;
		return String.valueOf(ss) + "%";
	}

	/**
	 * Positive gives up, negative gives down, and zero gives null, so no arrow is drawn.
	 */
	private Drawable getDra(String number) {
		float jj = Float.parseFloat(number);
		if (jj > 0) {
			return up;
		} else if (jj < 0) {
			return down;
		} else {
			return null;
		}
	}

	/**
	 * The new list is sorted by the current type, and zhengx is reset to match that fresh order.
	 */
	public void refreshData(ArrayList<SameTermBean.SameTerData> list) {
		this.mList = list;
		quickSort(0, list.size() - 1);
		zhengx = true;
		notifyDataSetChanged();
	}

	/**
	 * Returns true only when this call reversed a freshly sorted list. Picking "CO" sorts and
	 * returns false, picking "CO" again reverses and returns true, and a third pick reverses back
	 * and returns false.
	 */
	public boolean setSortMode(String type) {
		boolean number=false;
		if (!type.equals(this.type)) {
			this.type = type;
			quickSort(0, mList.size() - 1);
			zhengx = true;
		} else {
			Collections.reverse(mList);
			if (zhengx) {
				zhengx = false;
				number=true;
			} else {
				zhengx = true;
				number=false;
			}
		}
		notifyDataSetChanged();
		return number;
	}

	private class ViewHolder {
		TextView city, so, no, co, o, pm10, pm2, compax;
		LinearLayout linear;
		public ViewHolder(View v) {
			city = (TextView) v.findViewById(R.id.city);
			so = (TextView) v.findViewById(R.id.so2);
			no = (TextView) v.findViewById(R.id.no2);
			co = (TextView) v.findViewById(R.id.co);
			o = (TextView) v.findViewById(R.id.o3);
			pm10 = (TextView) v.findViewById(R.id.pm10);
			pm2 = (TextView) v.findViewById(R.id.pm2_5);
			compax = (TextView) v.findViewById(R.id.compax);
			linear=(LinearLayout) v.findViewById(R.id.linear);
			v.setTag(this);
		}
	}

	/**
	 * Partitions around the first element: j moves down past items >= pivot, i moves up past items
	 * <= pivot, and the two are swapped. The pivot then goes to index j and each side is sorted
	 * recursively. A range with low > high ends the recursion, so an empty list, called with high
	 * = -1, returns at once.
	 */
	private void quickSort(int low, int high) {
		if (low > high) {
			Log.i("sort","退出排序");
			return;
		}
		SameTermBean.SameTerData start = mList.get(low);
		SameTermBean.SameTerData temp;
		int i = low;
		int j = high;
		while (i < j) {
			while (i < j && compareFloat(getEme(mList.get(j)), getEme(start))) {
				j--;
			}
			while (i < j && compareFloat(getEme(start), getEme(mList.get(i)))) {
				i++;
			}
			temp = mList.get(i);
			mList.set(i, mList.get(j));
			mList.set(j, temp);
		}
		mList.set(low, mList.get(j));
		mList.set(j, start);
		quickSort(low, i - 1);
		quickSort(i + 1, high);
	}

	private String getEme(SameTermBean.SameTerData pt) {
		String cc = "";
		switch (type) {
		case "SO2":
			cc = pt.getSo2();
			break;
		case "PM2.5":
			cc = pt.getPm2_5();
			break;
		case "CO":
			cc = pt.getCo();
			break;
		case "O3":
			cc = pt.getO3();
			break;
		case "COM":
			cc = pt.getComplexindex();
			break;
		case "PM10":
			cc = pt.getPm10();
			break;
		case "NO2":
			cc = pt.getNo2();
			break;
		}
		return cc;
	}

	/**
	 * True when a >= b, so equal values stop neither scan in quickSort; both strings are parsed
	 * again on every comparison.
	 */
	private boolean compareFloat(String a, String b) {
		float aa = Float.parseFloat(a);
		float bb = Float.parseFloat(b);
		if (aa >= bb) {
			return true;
		} else {
			return false;
		}
	}
}
