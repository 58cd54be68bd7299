/*
 * Shows up to nine chosen picture files as a grid, plus an extra "add" tile while fewer than nine
 * are chosen. Tapping the add tile calls the addClick callback. The caller then adds a path and
 * passes the list back through refreshData.
 */
package com.velrelia.pm2_5.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrelia.pm2_5.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片集适配器
 */
public class ImageGridViewAdapter extends BaseAdapter{

	Context context;
	LayoutInflater mInflater;
	ArrayList<String> mList;
	addClick add;

	public ImageGridViewAdapter(Context context, ArrayList<String> mList,
			addClick add) {
		super();
		this.context = context;
		mInflater=LayoutInflater.from(context);
		this.mList = mList;
		this.add = add;
	}

	@Override
	public int getCount() {
		// For example, three paths give four cells, the last being the add tile. Nine or more
		// paths give exactly nine cells and no add tile.
		return mList.size()<9?mList.size()+1:9;
	}

	@Override
	public Object getItem(int position) {
		// The add slot is reported as the string "add"; every other slot returns its file path.
		return mList.size()==9? mList.get(position):(mList.size()>position?mList.get(position):"add");
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated fresh every time rather than recycled, since the add tile and the
		// picture cells use different layouts.
		if(position==mList.size() && mList.size() <9){
			convertView=mInflater.inflate(R.layout.item_publish_photo, null);
			RelativeLayout rladd=(RelativeLayout) convertView.findViewById(R.id.publish_item_rl_add);
			rladd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					add.addimg();
				}
			});
		}else{
			convertView=mInflater.inflate(R.layout.item_image, null);
			ImageView img=(ImageView) convertView.findViewById(R.id.img_img);
			Uri uri=Uri.fromFile(new File(mList.get(position)));
			try {
				// Decodes the whole file through the content resolver. On failure the stack trace
				// is printed and the cell stays empty.
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
				img.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return convertView;
	}
	public void setaddInterface(addClick add){
		this.add=add;
	}
	/**
	 * Implemented by the owner to start picking another image.
	 */
	public interface addClick{
		public void addimg();
	}
	public void refreshData(ArrayList<String> mList){
		this.mList=mList;
		notifyDataSetChanged();
	}
}
