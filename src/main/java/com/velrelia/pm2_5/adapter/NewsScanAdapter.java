/*
 * Fills a news list from an ArrayList of NewsScanData. Each row shows title, description, time,
 * read and comment counts, and a thumbnail fetched by a Volley ImageLoader that uses the
 * application's request queue and a BitmapCash cache. getView reuses recycled rows through a
 * ViewHolder kept in the row tag. The holder also keeps the row's pending image request so it can
 * be cancelled when the row is rebound. refreshData swaps in a whole new list and asks the list
 * view to redraw.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.application.MyApplication;
import com.velrelia.pm2_5.model.NewsScanBean;
import com.velrelia.pm2_5.util.BitmapCash;

import java.util.ArrayList;

public class NewsScanAdapter extends BaseAdapter {
	ArrayList<NewsScanBean.NewsScanData> mList;
	LayoutInflater mInflater;
	/**
	 * One loader per adapter, shared by every row; it sends requests on MyApplication.getQueue()
	 * and uses BitmapCash as its image cache.
	 */
	ImageLoader loader = new ImageLoader(MyApplication.getQueue(),new BitmapCash());
	
	public NewsScanAdapter(ArrayList<NewsScanBean.NewsScanData> l, Context con) {
		this.mList = l;
		mInflater = LayoutInflater.from(con);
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
			convertView = mInflater.inflate(R.layout.item_newsscan, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(mList.get(position).getTitle());
		holder.context.setText(mList.get(position).getDesp());
		holder.time.setText(mList.get(position).getTime());
		// The counts get Chinese "read" and "comment" labels as prefixes, so a readtimes of 12
		// shows as "阅读：12".
		holder.read.setText("阅读："+mList.get(position).getReadtimes());
		holder.comment.setText("评论："+mList.get(position).getComments());
		// A new listener for each bind, tied to the holder's ImageView. The view shows img_imgload
		// while the image loads and img_imgerror if the request fails. A recycled row's earlier
		// request is cancelled, so that it can't overwrite this row's image.
		ImageLoader.ImageListener listener=ImageLoader.getImageListener(holder.img, R.drawable.img_imgload, R.drawable.img_imgerror);
		if (holder.request != null)
			holder.request.cancelRequest();
		holder.request = loader.get(mList.get(position).getThumbnail(), listener);
		return convertView;
	}

	/**
	 * Replaces the list reference rather than merging, and getCount and getView read the new list
	 * on the next redraw.
	 */
	public void refreshData(ArrayList<NewsScanBean.NewsScanData> l) {
		this.mList = l;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView title, context, time, read, comment;
		ImageView img;
		/**
		 * Handle of the last image request started for this row; null until the row is first
		 * bound.
		 */
		ImageLoader.ImageContainer request;

		public ViewHolder(View v) {
			title = (TextView) v.findViewById(R.id.item_newsscan_title);
			context = (TextView) v.findViewById(R.id.item_newscan_content);
			read = (TextView) v.findViewById(R.id.item_newscan_read);
			time = (TextView) v.findViewById(R.id.item_newscan_time);
			comment = (TextView)v.findViewById(R.id.item_newscan_comment);
			img = (ImageView) v.findViewById(R.id.item_newsscan_img);
			v.setTag(this);
		}
	}

}
