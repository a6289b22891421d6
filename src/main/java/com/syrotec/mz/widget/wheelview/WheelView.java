/*
 * Draws a vertical list of strings around a selected index and handles drags. onMeasure sizes the
 * view from the widest item and five rows. onDraw shifts the rows by offset, the part of the drag
 * not yet counted as whole rows. onTouchEvent adds each move to offset and steps currentItem once
 * offset passes half a row. Releasing the finger drops the leftover offset, so there is no fling
 * or snap animation.
 */
package com.syrotec.mz.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel of text items. The current item is drawn in the middle between two lines, with
 * two neighbours above and below; dragging up or down moves the selection one item per row height.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private String[] items = new String[0];
	private int currentItem = 0;
	/**
	 * Drag distance, in pixels, not yet turned into a change of the current item.
	 */
	private float offset = 0;
	private float lastY;
	private Paint textPaint;
	private Paint linePaint;
	private int itemHeight;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Text is 18 scaled pixels. At a scaledDensity of 2 that is 36 px, which makes itemHeight
		// 72 px.
		textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		itemHeight = (int) (textPaint.getTextSize() * 2);
	}

	public void setItems(String[] items) {
		this.items = items;
		// Clamps the old index into the new array. For an empty array, min(index, -1) is -1 and
		// max(0, -1) is 0, so currentItem reads 0 even though there is no item.
		setCurrentItem(currentItem);
		requestLayout();
	}

	public void setCurrentItem(int index) {
		// Out-of-range indexes select the nearest end.
		currentItem = Math.max(0, Math.min(index, items.length - 1));
		offset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		for (String item : items) {
			textWidth = Math.max(textWidth, textPaint.measureText(item));
		}
		// itemHeight is added to the widest text as side margin, half of it on each side of the
		// centred text.
		int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float x = getWidth() / 2f;
		// ascent is negative, so this is the offset from the baseline to the middle of the glyphs.
		// Drawing at y minus it centres the text on y.
		float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
		int half = VISIBLE_ITEMS / 2;
		// Loops from -3 to 3, one row beyond each visible edge. While offset shifts the rows, an
		// item sliding in is already drawn.
		for (int i = -half - 1; i <= half + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= items.length) {
				continue;
			}
			float y = centerY + i * itemHeight + offset;
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(items[index], x, y - textOffset, textPaint);
		}
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking the vertical drag away from the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down shows earlier items, dragging up later ones.
			while (offset > itemHeight / 2f && currentItem > 0) {
				currentItem--;
				offset -= itemHeight;
			}
			while (offset < -itemHeight / 2f && currentItem < items.length - 1) {
				currentItem++;
				offset += itemHeight;
			}
			// At either end the wheel cannot be pulled past the first or last item, so the
			// overshoot is dropped.
			if ((currentItem == 0 && offset > 0) || (currentItem == items.length - 1 && offset < 0)) {
				offset = 0;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
