/*
 * Adds one footer button to ListView to drive paged loading. The caller shows or hides it with
 * setOnBottomStyle, registers what a tap does with setOnBottomListener, and calls onBottomComplete
 * or onRefreshComplete when the load ends, which returns the footer to its idle text and handler.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a "加载更多" footer shown while more pages exist. Tapping the footer calls the
 * bottom listener and shows "加载中…" until onBottomComplete; a tap while loading ends the loading
 * state.
 */
public class DropDownListView extends ListView {
	private TextView footer;
	private View.OnClickListener bottomListener;
	private final View.OnClickListener footerClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no listener set, a tap leaves the footer idle and does nothing.
			if (bottomListener == null) {
				return;
			}
			footer.setText("加载中…");
			// The handler is swapped before the listener runs, so a tap during loading goes to
			// DropDownClickListener and not back into this code.
			footer.setOnClickListener(new DropDownClickListener(DropDownListView.this));
			bottomListener.onClick(v);
		}
	};

	public DropDownListView(Context context) {
		super(context);
		init(context);
	}

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		footer = new TextView(context);
		// 15 dp converted to pixels, for example 45 px at density 3.0.
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		footer.setPadding(padding, padding, padding, padding);
		footer.setGravity(Gravity.CENTER);
		footer.setVisibility(View.GONE);
		// Sets the idle text and handler. The footer must already exist at this point.
		onBottomComplete();
		// Added once, before any adapter; the holder takes no height while the footer is gone.
		FrameLayout holder = new FrameLayout(context);
		holder.addView(footer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Added once with no data object and not selectable, so tapping the row does not fire the
		// list's item click.
		addFooterView(holder, null, false);
	}

	public void setOnBottomListener(View.OnClickListener listener) {
		bottomListener = listener;
	}

	/**
	 * true when more pages exist: the footer is shown.
	 */
	public void setOnBottomStyle(boolean hasMore) {
		footer.setVisibility(hasMore ? View.VISIBLE : View.GONE);
	}

	public void onBottomComplete() {
		footer.setText("加载更多");
		footer.setOnClickListener(footerClick);
	}

	/**
	 * A refresh ends the same way as a page load: the footer returns to its idle state.
	 */
	public void onRefreshComplete() {
		onBottomComplete();
	}
}
