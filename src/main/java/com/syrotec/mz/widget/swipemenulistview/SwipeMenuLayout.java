/*
 * Built from a row view, a filled SwipeMenu and the owning SwipeMenuListView. Its package-private
 * methods control it: swipe while a finger moves, settle on release, close, and setPosition. The
 * only state is open, menuWidth and the stored position. Only contentView moves; the menu stays
 * fixed and is visible only while at least part of it is uncovered. A button tap closes the row
 * and reports position, menu and button index to the SwipeMenuListView.
 */
package com.syrotec.mz.widget.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One row of a SwipeMenuListView: the adapter's row on top of its menu, which sits at the right
 * edge. Swiping moves the row left to uncover the menu.
 */
public class SwipeMenuLayout extends FrameLayout {
	private View contentView;
	private LinearLayout menuView;
	private SwipeMenu menu;
	private SwipeMenuListView listView;
	/**
	 * Sum of all item widths. It is 0 for an empty menu, which keeps the row from ever opening or
	 * moving.
	 */
	private int menuWidth = 0;
	/**
	 * Reported with every button click. It holds whatever setPosition last stored.
	 */
	private int position;
	private boolean open = false;

	SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menu = menu;
		this.listView = listView;
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < menu.getMenuItems().size(); i++) {
			SwipeMenuItem item = menu.getMenuItems().get(i);
			ImageView itemView = new ImageView(getContext());
			itemView.setBackgroundDrawable(item.getBackground());
			itemView.setImageDrawable(item.getIcon());
			itemView.setScaleType(ImageView.ScaleType.CENTER);
			// Each listener keeps its loop index, which matches the item's place in getMenuItems.
			itemView.setOnClickListener(new ItemClickListener(i));
			menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			menuWidth += item.getWidth();
		}
		menuView.setVisibility(View.INVISIBLE);
		// The menu is added first, so contentView, added second, draws over it at the right edge.
		addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public View getContentView() {
		return contentView;
	}

	void setPosition(int position) {
		this.position = position;
	}

	int getPosition() {
		return position;
	}

	int getMenuWidth() {
		return menuWidth;
	}

	boolean isOpen() {
		return open;
	}

	/**
	 * Moves the row by dx pixels from its rest position (closed or open); negative is left.
	 */
	void swipe(float dx) {
		// With menuWidth 200: closed with dx −80 gives −80; open with dx 50 gives −150; closed
		// with dx −300 clamps to −200; open with dx 250 clamps to 0.
		float x = (open ? -menuWidth : 0) + dx;
		x = Math.max(-menuWidth, Math.min(0, x));
		menuView.setVisibility(x < 0 ? View.VISIBLE : View.INVISIBLE);
		contentView.setTranslationX(x);
	}

	/**
	 * Ends a swipe of dx pixels: the menu opens when more than half of it is uncovered.
	 */
	void settle(float dx) {
		float x = (open ? -menuWidth : 0) + dx;
		// With menuWidth 200: closed with dx −120 gives x −120, which is past half (100), so the
		// menu opens. Open with dx 130 gives −70, so the row closes.
		if (menuWidth > 0 && -x > menuWidth / 2f) {
			open = true;
			menuView.setVisibility(View.VISIBLE);
			contentView.setTranslationX(-menuWidth);
		} else {
			close();
		}
	}

	/**
	 * Snaps back with no animation. settle and button taps also call this.
	 */
	void close() {
		open = false;
		menuView.setVisibility(View.INVISIBLE);
		contentView.setTranslationX(0);
	}

	private class ItemClickListener implements View.OnClickListener {
		private final int index;

		ItemClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// Closed before reporting, so the row is already at rest when the list handles the
			// click.
			close();
			listView.onMenuItemClick(position, menu, index);
		}
	}
}
