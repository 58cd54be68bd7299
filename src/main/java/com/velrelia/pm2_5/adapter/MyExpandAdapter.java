/*
 * Feeds a two-level expandable list from a CCt object. Each group row is one entry of
 * China.getProitem() and shows its province name, and that group's children are the strings in its
 * getCitys() list. The list control asks for counts first, then for row views by group and child
 * position. Both view methods reuse a recycled row when one is passed in, finding its TextView
 * through a holder kept in the row's tag. The CCt is held by reference, so later counts and labels
 * read whatever it holds at that time.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.constant.CCt;

/**
 * 扩大的Adatper
 * 
 */
public class MyExpandAdapter extends BaseExpandableListAdapter {

	/**
	 * Every count, label and item below is read through this reference, so neither it nor its
	 * getProitem() list may be null.
	 */
	private CCt China;
	private Context contex;
	private LayoutInflater mInflater;

	public MyExpandAdapter(Context con, CCt China) {
		this.China = China;
		contex = con;
		mInflater = LayoutInflater.from(contex);
	}

	@Override
	public int getGroupCount() {
		return China.getProitem().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return China.getProitem().get(groupPosition).getCitys().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return China.getProitem().get(groupPosition).getProvincename();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return China.getProitem().get(groupPosition).getCitys()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves, so group 3 has id 3.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the child's position within its group, so child 0 of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		gpHolder gphold;
		// A null convertView means there is no recycled row, so a new one is inflated and the
		// holder attaches itself as the tag; otherwise the tag set by gpHolder is read back.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.item_expand_father, null);
			gphold = new gpHolder(convertView);
		} else {
			gphold = (gpHolder) convertView.getTag();
		}
		gphold.tvname.setText(China.getProitem().get(groupPosition)
				.getProvincename());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		cpHolder cpholde;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_expand_child, null);
			cpholde = new cpHolder(convertView);
		} else {
			cpholde = (cpHolder) convertView.getTag();
		}

		cpholde.tvname.setText(China.getProitem().get(groupPosition).getCitys()
				.get(childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches a group row's views and stores itself in the row's tag so getGroupView can recover it
	 * on reuse; img is looked up but never set by this adapter.
	 */
	private class gpHolder {
		TextView tvname;
		ImageView img;

		public gpHolder(View v) {
			tvname = (TextView) v.findViewById(R.id.item_expand_father_province);
			img=(ImageView) v.findViewById(R.id.item_expand_father_img);
			v.setTag(this);
		}

	}

	/**
	 * Caches the child row's single TextView and tags the row with itself, in the same way as
	 * gpHolder.
	 */
	private class cpHolder {
		TextView tvname;

		public cpHolder(View v) {
			tvname = (TextView) v.findViewById(R.id.expand_chuild_tv);
			v.setTag(this);
		}

	}
}
