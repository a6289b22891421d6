package com.syrotec.mz.widget.wheelview;

import android.view.View;

import com.syrotec.mz.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fills the R.id.year, R.id.month and R.id.day wheels inside root. Year index 0 is 1900, month and
 * day index 0 are 1, so a date "yyyy-M-d" selects year-1900, M-1 and d-1.
 */
public class BirthdayWheelPicker {
	private static final int MIN_YEAR = 1900;
	private static final int DEFAULT_YEAR = 1990;

	private View view;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;

	public BirthdayWheelPicker(View view) {
		this.view = view;
	}

	public void init() {
		yearWheel = (WheelView) view.findViewById(R.id.year);
		monthWheel = (WheelView) view.findViewById(R.id.month);
		dayWheel = (WheelView) view.findViewById(R.id.day);
		int maxYear = Calendar.getInstance().get(Calendar.YEAR);
		yearWheel.setItems(numbers(MIN_YEAR, maxYear));
		monthWheel.setItems(numbers(1, 12));
		dayWheel.setItems(numbers(1, 31));
		yearWheel.setCurrentItem(DEFAULT_YEAR - MIN_YEAR);
		monthWheel.setCurrentItem(0);
		dayWheel.setCurrentItem(0);
	}

	public void setup() {
		init();
	}

	public View getView() {
		return view;
	}

	/**
	 * The selected date as "yyyy-M-d". A day past the end of the month gives the month's last day.
	 */
	public String getBirthday() {
		int year = MIN_YEAR + yearWheel.getCurrentItem();
		int month = monthWheel.getCurrentItem() + 1;
		int lastDay = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = Math.min(dayWheel.getCurrentItem() + 1, lastDay);
		return year + "-" + month + "-" + day;
	}

	public String getSelectedDate() {
		return getBirthday();
	}

	private static String[] numbers(int from, int to) {
		String[] values = new String[to - from + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = String.valueOf(from + i);
		}
		return values;
	}
}
