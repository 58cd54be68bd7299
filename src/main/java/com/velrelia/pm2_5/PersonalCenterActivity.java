/*
 * Shows the logged-in user's nickname and round head image, and logs out when the button is
 * pressed. The user data is the stored login JSON. The head image loads through the shared request
 * queue, with img_head shown while loading and on error. Logging out clears the stored login,
 * sends a broadcast with action com.velrelia and closes the screen.
 */
package com.velrelia.pm2_5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.velrelia.pm2_5.application.MyApplication;
import com.velrelia.pm2_5.util.BitmapCash;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.view.CircleImageView;
import com.velrelia.pm2_5.wxapi.WXEntryActivity;

/**
 * 个人中心：已登录用户的昵称和头像，退出登录
 */
public class PersonalCenterActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		// Parses the same stored login JSON that DynamicActivity checks before publishing.
		WXEntryActivity.wxUerInfoBean userBean = new Gson().fromJson(SharedPreHelp.getUserInfo(this),
				WXEntryActivity.wxUerInfoBean.class);
		((TextView) findViewById(R.id.personal_name)).setText(userBean.nickname);
		ImageLoader loader = new ImageLoader(MyApplication.getQueue(), new BitmapCash());
		loader.get(userBean.headimgurl, ImageLoader.getImageListener((CircleImageView) findViewById(R.id.personal_head),
				R.drawable.img_head, R.drawable.img_head));
		findViewById(R.id.personal_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the logout button has this listener, so any click here means log out.
		SharedPreHelp.clearLog(this);
		// Receivers registered for this action can update themselves after the logout.
		sendBroadcast(new Intent("com.velrelia"));
		finish();
	}
}
