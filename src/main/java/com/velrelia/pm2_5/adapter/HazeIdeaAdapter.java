/*
 * Fills rows from a list of posts, each row showing avatar, author, time, title, body, like and
 * answer counts, and a strip of thumbnails. Images come through one Volley ImageLoader built on
 * the shared request queue from MyApplication, with a BitmapCash cache. The constructor sizes the
 * thumbnails once from the screen width so that three fit across a row. getView rebuilds the
 * thumbnail strip each time it binds a row.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.application.MyApplication;
import com.velrelia.pm2_5.model.QuestionListBean.QuestionListData;
import com.velrelia.pm2_5.util.BitmapCash;
import com.velrelia.pm2_5.util.DensityUtils;
import com.velrelia.pm2_5.view.CircleImageView;

import java.util.ArrayList;

public class HazeIdeaAdapter extends BaseAdapter{
	Context context;
	ArrayList<QuestionListData> mList;
	LayoutInflater mInflater;
	/**
	 * One loader per adapter, so all rows share its request handling and cache.
	 */
	ImageLoader loader= new ImageLoader(MyApplication.getQueue(), new BitmapCash());
	/**
	 * Side length in pixels of each square thumbnail, set once in the constructor.
	 */
	int with;
	LinearLayout.LayoutParams params;

	
	
	public HazeIdeaAdapter(ArrayList<QuestionListData> mList,Context context) {
		super();
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
		this.context=context;
		WindowManager manage=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Takes the display width minus 20dp, splits it into three and subtracts 9. For example, a
		// 1080px display where 20dp is 60px gives 1020/3-9 = 331, and with 4px margins on each
		// side three thumbnails take 1017px.
		with=(manage.getDefaultDisplay().getWidth()-DensityUtils.dipTopx(context, 20))/3-9;
		params=new LinearLayout.LayoutParams(with,with);
		// Four pixels left and right on every thumbnail; this single params object is applied to
		// all of them.
		params.setMargins(4, 0, 4, 0);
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
			convertView=mInflater.inflate(R.layout.item_hazeidea, null);
			holder=new ViewHolder(convertView);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// The avatar shows a placeholder while loading and an error image if the load fails. A
		// recycled row's earlier avatar request is cancelled, so that it can't overwrite this one.
		ImageListener listen=ImageLoader.getImageListener(holder.icon, R.drawable.img_touxiangde, R.drawable.img_imgerror);
		if(holder.iconRequest!=null)
			holder.iconRequest.cancelRequest();
		holder.iconRequest=loader.get(mList.get(position).getHeadimg(),listen);
		holder.name.setText(mList.get(position).getUsername());
		holder.date.setText(mList.get(position).getTime());
		holder.title.setText(mList.get(position).getTitle());
		holder.content.setText(mList.get(position).getContent());
		holder.zan.setText(mList.get(position).getLikenum());
		holder.pinglun.setText(mList.get(position).getAnswernum());
		// Clears thumbnails left over from the row's previous post before adding this post's
		// images.
		holder.ll_img.removeAllViews();
		// Null or empty thumbnail text means no images, and the strip stays empty.
		if(mList.get(position).getThumbnail() !=null&& !mList.get(position).getThumbnail().equals("")){
			// Splits on a literal "|"; the backslashes escape it because split takes a regular
			// expression. For example, "a.jpg|b.jpg" gives two images.
			String [] imgs=mList.get(position).getThumbnail().split("\\|");
			for (int i = 0; i < imgs.length; i++) {
				ImageView img=new ImageView(context);
				img.setScaleType(ScaleType.CENTER_CROP);
				img.setBackgroundColor(Color.parseColor("#e6e6e6"));
				img.setLayoutParams(params);
				ImageListener listener=ImageLoader.getImageListener(img, R.drawable.img_imgload, R.drawable.img_imgerror);
				// Requests the image scaled to the thumbnail size with centre cropping; the grey
				// background shows until it arrives.
				loader.get(imgs[i], listener,with,with,ScaleType.CENTER_CROP);
				holder.ll_img.addView(img);
			}
			
		}
		

		return convertView;
	}
	
	/**
	 * Swaps in the new list reference and rebinds the visible rows.
	 */
	public void refreshData(ArrayList<QuestionListData> mList){
		this.mList=mList;
		notifyDataSetChanged();
	}

	private class ViewHolder{
		CircleImageView icon;
		TextView name,date,title,content,zan,pinglun;
		LinearLayout ll_img;
		WebView web;
		/**
		 * Holds the avatar request of the post this row last showed, so getView can cancel it when
		 * the row is reused.
		 */
		ImageLoader.ImageContainer iconRequest;
		public ViewHolder(View v) {
			icon=(CircleImageView) v.findViewById(R.id.hazeidea_item_icon);
			name=(TextView) v.findViewById(R.id.hazeidea_item_name);
			date=(TextView) v.findViewById(R.id.hazeidea_item_date);
			title=(TextView) v.findViewById(R.id.hazeidea_item_title);
			content=(TextView) v.findViewById(R.id.hazeidea_item_content);
			zan=(TextView) v.findViewById(R.id.hazeidea_item_zan);
			pinglun=(TextView) v.findViewById(R.id.hazeidea_item_pinglun);
			ll_img=(LinearLayout) v.findViewById(R.id.hazeidea_item_imglayout);
			web=(WebView) v.findViewById(R.id.hazeidea_item_web);
			v.setTag(this);
		}
		
	}
}
