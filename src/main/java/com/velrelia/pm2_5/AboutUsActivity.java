/*
 * Shows the static about screen from the activity_about layout; it holds no state and makes no
 * requests.
 */
package com.velrelia.pm2_5;

import android.app.Activity;
import android.os.Bundle;

/**
 * 关于我们
 */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
