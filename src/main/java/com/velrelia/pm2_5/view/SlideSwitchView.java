/*
 * A Switch that reports toggles through its own listener interface, passing itself and the new
 * state.
 */
package com.velrelia.pm2_5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * 滑动开关
 */
public class SlideSwitchView extends Switch {

	public SlideSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the one OnCheckedChangeListener of the CompoundButton, replacing any earlier one;
	 * listener must not be null, or each toggle throws.
	 */
	public void setOnChangeListener(final OnSwitchChangedListener listener) {
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// SlideSwitchView.this passes the switch itself, not the anonymous listener.
				listener.onSwitchChange(SlideSwitchView.this, isChecked);
			}
		});
	}

	public interface OnSwitchChangedListener {
		void onSwitchChange(SlideSwitchView switchView, boolean isChecked);
	}
}
