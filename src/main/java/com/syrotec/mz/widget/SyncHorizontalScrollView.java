/*
 * A scroll view that shows a left and a right arrow to hint at content beyond the screen edges.
 * init must run first; it stores the views and the screen width in pixels. updateArrows and
 * onScrollChanged then hide an arrow once its edge is reached, and hide both arrows when the
 * content fits the screen.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View contentView;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private Activity activity;

	private int screenWidth = 0;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(View contentView, ImageView leftArrow, ImageView rightArrow, Activity activity) {
		this.activity = activity;
		this.contentView = contentView;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Every edge check below compares against the full screen width, not against this view's
		// own width.
		this.screenWidth = dm.widthPixels;
	}

	public void updateArrows() {
		if (activity.isFinishing() || this.contentView == null) {
			return;
		}

		// Measuring with two zero specs means unspecified size, so the measured width is the
		// content's natural width.
		this.measure(0, 0);
		if (this.screenWidth >= this.getMeasuredWidth()) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		} else {
			if (this.getScrollX() == 0) {
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.VISIBLE);
			} else if (this.getScrollX() == (this.getMeasuredWidth() - this.screenWidth)) {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.GONE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (activity.isFinishing() || this.contentView == null || this.rightArrow == null || this.leftArrow == null) {
			return;
		}

		if (this.contentView.getWidth() <= this.screenWidth) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		} else {
			// Example with content 1500 px wide on a 1080 px screen: at l = 0 only the right arrow
			// shows, at l = 420 only the left arrow shows, and any value in between shows both.
			if (l == 0) {
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.VISIBLE);
			} else if (this.contentView.getWidth() - l == this.screenWidth) {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.GONE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
		}
	}
}
