/*
 * Sets up the R.id.sex wheel from SEXES, and getSelectedSex maps the wheel's index back into the
 * same array. init, or setup, which calls it, must run before getSelectedSex, because until then
 * sexWheel is null.
 */
package com.syrotec.mz.widget.wheelview;

import android.view.View;

import com.syrotec.mz.R;

/**
 * Fills the R.id.sex wheel inside root with 男 (index 0) and 女 (index 1).
 */
public class SexPickerWheel {
	private static final String[] SEXES = {"男", "女"};

	private View view;
	private WheelView sexWheel;

	public SexPickerWheel(View view) {
		this.view = view;
	}

	public void init() {
		sexWheel = (WheelView) view.findViewById(R.id.sex);
		sexWheel.setItems(SEXES);
		sexWheel.setCurrentItem(0);
	}

	public void setup() {
		init();
	}

	public View getView() {
		return view;
	}

	public String getSelectedSex() {
		return SEXES[sexWheel.getCurrentItem()];
	}
}
