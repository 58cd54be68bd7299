/*
 * Builds one news list page per category in the news_terms string array and links the pages to a
 * tab row and a pager. The same array supplies both the tab labels and each page's term, so they
 * line up by index.
 */
package com.velrelia.pm2_5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.velrelia.pm2_5.fragment.NewsScanFragment;
import com.velrelia.pm2_5.view.TabGroup;

import java.util.ArrayList;

/**
 * 行业资讯：每个分类一页新闻列表
 */
public class NewsScanActivity extends FragmentActivity {
	private ArrayList<Fragment> mList = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsscan);
		String[] terms = getResources().getStringArray(R.array.news_terms);
		for (String term : terms) {
			// Each page receives its category term through the constructor.
			mList.add(new NewsScanFragment(term));
		}
		new TabGroup((LinearLayout) findViewById(R.id.tab_row), terms,
				(ViewPager) findViewById(R.id.newsscan_vp), getSupportFragmentManager(), mList);
	}
}
