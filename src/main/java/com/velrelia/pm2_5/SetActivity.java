/*
 * Holds the two settings pages, city management and push settings, in a pager with a two-tab row;
 * the fragment list order matches the tab labels.
 */
package com.velrelia.pm2_5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.velrelia.pm2_5.fragment.CityManageFragment;
import com.velrelia.pm2_5.fragment.PushFragment;
import com.velrelia.pm2_5.view.TabGroup;

import java.util.ArrayList;

/**
 * 设置：城市管理和推送设置
 */
public class SetActivity extends FragmentActivity {
	private ArrayList<Fragment> mList = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		// CityManageFragment inflates its layout against set_vp, so it relies on being hosted in
		// this layout.
		mList.add(new CityManageFragment());
		mList.add(new PushFragment());
		new TabGroup((LinearLayout) findViewById(R.id.tab_row), new String[] { "城市管理", "推送设置" },
				(ViewPager) findViewById(R.id.set_vp), getSupportFragmentManager(), mList);
	}
}
