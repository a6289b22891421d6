/*
 * Touch handling and row wrapping share state on this list. onDown runs from both
 * onInterceptTouchEvent and onTouchEvent and records the start point and the row under it.
 * startSwipe decides when a move becomes a sideways swipe. Later moves go to touchRow.swipe, and
 * up or cancel goes to touchRow.settle, after which openRow remembers the row if it stayed open.
 * MenuAdapter wraps each row of the given adapter in a SwipeMenuLayout and closes recycled rows,
 * so a row never keeps the open state of an earlier position.
 */
package com.syrotec.mz.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows open by a horizontal swipe to show a menu built by the SwipeMenuCreator. A
 * swipe left past half the menu width opens a row, a swipe right closes it; only one row is open
 * at a time. Each row is a SwipeMenuLayout around the adapter's row.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private OnSwipeListener swipeListener;
	/**
	 * Minimum sideways travel in pixels before a move can become a swipe, scaled for the display
	 * by ViewConfiguration.
	 */
	private int touchSlop;
	private float downX, downY;
	private boolean swiping = false;
	/**
	 * Row under the last down, or null when the down hit no SwipeMenuLayout, such as empty space
	 * below the last row.
	 */
	private SwipeMenuLayout touchRow;
	/**
	 * Row left open by the last settle. The next down on a different row closes it.
	 */
	private SwipeMenuLayout openRow;

	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Only adapters set here are wrapped. A null adapter is passed on unwrapped, so the list
		// can still be cleared.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	/**
	 * Clears openRow before notifying the listener, so a later down on another row does not call
	 * close on this row.
	 */
	void onMenuItemClick(int position, SwipeMenu menu, int index) {
		openRow = null;
		if (menuItemClickListener != null) {
			menuItemClickListener.onMenuItemClick(position, menu, index);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down is recorded here as well as in onTouchEvent because a child that takes the down
		// stops it from reaching onTouchEvent. The gesture is taken from the children only once
		// startSwipe reports a sideways swipe.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			onDown(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// touchRow is non-null here, because swiping only becomes true while touchRow is set.
			// The offset is measured from the down, not from the last move: a down at x=300 and a
			// move to 200 gives swipe(-100).
			if (swiping || startSwipe(ev)) {
				touchRow.swipe(ev.getX() - downX);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a swipe that this list started ends here. Taps fall through to ListView, so
			// item clicks still work.
			if (swiping) {
				swiping = false;
				touchRow.settle(ev.getX() - downX);
				// settle gets the same offset from the down that the last swipe used. Whether the
				// row ends up open decides whether it becomes openRow.
				openRow = touchRow.isOpen() ? touchRow : null;
				if (swipeListener != null) {
					swipeListener.onSwipeEnd(touchRow.getPosition());
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void onDown(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		// When the point is on no row, pointToPosition gives INVALID_POSITION (-1). getChildAt
		// then gets a negative index and returns null, so touchRow becomes null. Children hold
		// only the visible rows, so the child index is the position minus the first visible
		// position.
		int position = pointToPosition((int) downX, (int) downY);
		View child = getChildAt(position - getFirstVisiblePosition());
		touchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
		// Touching another row closes the open one.
		if (openRow != null && openRow != touchRow) {
			openRow.close();
			openRow = null;
		}
	}

	/**
	 * Starts a swipe once the finger has moved more sideways than up or down, past the touch slop.
	 */
	private boolean startSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		float dy = Math.abs(ev.getY() - downY);
		// In all of these cases the current swiping flag is returned unchanged, and the list keeps
		// its own scrolling. Example: with a touch slop of 8, dx=10 and dy=12 is more vertical
		// than sideways, so no swipe starts.
		if (swiping || touchRow == null || touchRow.getMenuWidth() == 0 || dx < touchSlop || dx < dy) {
			return swiping;
		}
		swiping = true;
		// Stops the press and long-press the list has begun for this row.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (swipeListener != null) {
			swipeListener.onSwipeStart(touchRow.getPosition());
		}
		return true;
	}

	/**
	 * Wraps each row of the given adapter in a SwipeMenuLayout; everything else is the given
	 * adapter's.
	 */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The cast holds because convertView only comes from rows this adapter returned. Each
			// of those rows is a SwipeMenuLayout.
			SwipeMenuLayout row = (SwipeMenuLayout) convertView;
			View content = adapter.getView(position, row == null ? null : row.getContentView(), parent);
			// A new wrapper and menu are built when there is nothing to recycle, or when the
			// wrapped adapter returned a different view than the recycled content. Otherwise the
			// reused row is closed, so it cannot show an open menu at its new position.
			if (row == null || content != row.getContentView()) {
				SwipeMenu menu = new SwipeMenu();
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				row = new SwipeMenuLayout(content, menu, SwipeMenuListView.this);
			} else {
				row.close();
			}
			// A recycled open row now shows another position, so openRow must forget it.
			if (row == openRow) {
				openRow = null;
			}
			// The position is set on every call, because the swipe listener callbacks read it from
			// the row.
			row.setPosition(position);
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// View types come from the wrapped adapter, so recycling by type hands each row's
			// wrapper back with content of the matching type.
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
