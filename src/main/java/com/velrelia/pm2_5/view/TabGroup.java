/*
 * Builds a row of equal-width tabs and keeps exactly one of them underlined. The first constructor
 * makes one TextViewLine per title and underlines tab 0. The second constructor reuses the first
 * with a null listener, then binds a ViewPager to a fragment list and follows swipes through
 * onPageSelected. Whether vp is set decides what a click does: it moves the pager, or otherwise
 * calls the listener.
 */
package com.velrelia.pm2_5.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 一行TextViewLine标签：点击的标签显示下划线，并通知监听或切换ViewPager的页面
 */
public class TabGroup implements View.OnClickListener {
	private TextViewLine[] tabs;
	private OnTabListener listener;
	private ViewPager vp;

	public TabGroup(LinearLayout row, String[] titles, OnTabListener listener) {
		this.listener = listener;
		tabs = new TextViewLine[titles.length];
		for (int i = 0; i < titles.length; i++) {
			tabs[i] = new TextViewLine(row.getContext());
			tabs[i].setText(titles[i]);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setPadding(0, 20, 0, 20);
			tabs[i].setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly, so three titles each get a third of the
			// width.
			row.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		// Tab 0 starts underlined before any click or swipe.
		show(0);
	}

	/**
	 * 每个标签一页：点击标签或滑动页面，两者一起切换
	 */
	public TabGroup(LinearLayout row, String[] titles, ViewPager vp, FragmentManager fm, final ArrayList<Fragment> mList) {
		// The listener is null here; onClick calls it only when vp is null, and vp is assigned on
		// the next line.
		this(row, titles, null);
		this.vp = vp;
		vp.setAdapter(new FragmentPagerAdapter(fm) {
			@Override
			public Fragment getItem(int position) {
				// Page i belongs to tab i by index.
				return mList.get(position);
			}

			@Override
			public int getCount() {
				return mList.size();
			}
		});
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A swipe moves the underline but does not call any listener.
				show(position);
			}
		});
	}

	public void show(int index) {
		for (int i = 0; i < tabs.length; i++) {
			// Underlines only the tab whose position equals index; an index out of range clears
			// every underline.
			tabs[i].setShow(i == index);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			// The clicked tab is found by identity, which gives its index.
			if (tabs[i] == v) {
				show(i);
				if (vp != null) {
					// When the page changes, onPageSelected calls show again with the same index.
					vp.setCurrentItem(i);
				} else {
					listener.onTab(i);
				}
			}
		}
	}

	public interface OnTabListener {
		void onTab(int index);
	}
}
