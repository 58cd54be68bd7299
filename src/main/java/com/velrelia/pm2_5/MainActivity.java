/*
 * Hosts the four main pages in a pager built in code and links them to the bottom tab row. The tab
 * group receives the pager, the fragment manager and the page list, and the list order must match
 * the tab labels.
 */
package com.velrelia.pm2_5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velrelia.pm2_5.fragment.IndexFragment;
import com.velrelia.pm2_5.fragment.MoreFragment;
import com.velrelia.pm2_5.fragment.RankFragment;
import com.velrelia.pm2_5.fragment.TrackFragment;
import com.velrelia.pm2_5.view.MyViewPager;
import com.velrelia.pm2_5.view.TabGroup;

import java.util.ArrayList;

/**
 * 首页：首页、趋势、排名、更多四个页面
 */
public class MainActivity extends FragmentActivity {
	private MyViewPager vp;
	private ArrayList<Fragment> mList = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		inintView();
	}

	private void inintView() {
		// The pager is created in code, so it is given a resource id; the fragments look up that
		// id to find the parent they inflate their layouts against.
		vp = new MyViewPager(this);
		vp.setId(R.id.main_vp);
		((FrameLayout) findViewById(R.id.main_content)).addView(vp);
		// Order must match the labels below: index 0 is the home page, index 3 is the more page.
		mList.add(new IndexFragment());
		mList.add(new TrackFragment());
		mList.add(new RankFragment());
		mList.add(new MoreFragment());
		new TabGroup((LinearLayout) findViewById(R.id.main_tabs), new String[] { "首页", "趋势", "排名", "更多" }, vp,
				getSupportFragmentManager(), mList);
	}
}
