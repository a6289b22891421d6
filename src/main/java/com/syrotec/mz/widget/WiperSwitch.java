/*
 * Draws a switch from three bitmaps: an off or on background, chosen by whether currentX is left
 * or right of the on background's middle, and a thumb drawn on top. onTouch tracks the finger in
 * currentX while touching. On release it sets checked, snaps currentX to one end and tells the
 * listener. onDraw reads these fields on every invalidate.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syrotec.mz.R;

public class WiperSwitch extends View implements View.OnTouchListener {
	/**
	 * 打开状态的背景位图
	 */
	private Bitmap onBitmap;

	/**
	 * 关闭状态的背景位图
	 */
	private Bitmap offBitmap;

	/**
	 * 滑动块位图
	 */
	private Bitmap thumbBitmap;

	/**
	 * downX is the press position. currentX is the finger or resting position that onDraw uses for
	 * both the background and the thumb.
	 */
	private float downX, currentX;

	/**
	 * 按下状态标志
	 */
	private boolean touching = false;

	/**
	 * 当前状态, true为打开, false为关闭
	 */
	private boolean checked = false;

	/**
	 * 监听器对象
	 */
	private OnChangedListener listener;

	public WiperSwitch(Context context) {
		super(context);
		initBitmaps();

	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps();
	}

	/**
	 * 初始化位图资源
	 */
	public void initBitmaps() {
		// 加载背景和滑动块图片
		onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.is_check);
		offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_check);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bt_setting);
		// 设置监听
		this.setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;
		// 根据currentX的不同绘制背景, currentX < 中点, 绘制关闭状态, 反之打开状态，要确定滑动块的位置

		if (currentX < onBitmap.getWidth() / 2) {
			// The width is halved with integer division, so with a 101 px background any currentX
			// below 50 draws the off state.
			canvas.drawBitmap(offBitmap, matrix, paint);
			thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bt_setting);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
			thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bt_setting);
		}

		// While touching, the thumb is centred on the finger: a 100 px background, a 40 px thumb
		// and the finger at 70 give x = 50. At rest the thumb sits at one end.
		if (touching) {
			if (currentX >= onBitmap.getWidth()) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;// 滑动到最后一个
			} else {
				x = currentX - thumbBitmap.getWidth() / 2;
			}
		} else {
			if (checked) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				x = 0;
			}

		}

		// 滑动到最左边
		if (x < 0) {
			x = 0;

		}

		else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}

		// By this point x lies between 0 and the background width minus the thumb width, which is
		// 0 to 60 for those sizes.
		canvas.drawBitmap(thumbBitmap, x, 0, paint);

	}

	/**
	 * 触屏事件中 1、按下的时候记录downX和currentX 2、拖动的时候更改currentX
	 * 3、放开的时候根据位置判断开关状态，改变checked 和 currentX
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press outside the off background is not consumed, so touching stays false and no
			// redraw is requested.
			if (event.getX() > offBitmap.getWidth() || event.getY() > offBitmap.getHeight()) {
				return false;
			}
			touching = true;
			downX = event.getX();
			currentX = downX;
			break;

		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			touching = false;
			// Only the release position decides the state. A 100 px background turns on at 50 or
			// more, and currentX becomes 60 for a 40 px thumb.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {
				checked = true;
				currentX = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				checked = false;
				currentX = 0;
			}
			// 更新状态
			if (listener != null) {
				// Called on every release, even when the state did not change.
				listener.onChanged(this, checked);
			}
			break;
		}

		// 刷新界面
		invalidate();

		return true;
	}

	/**
	 * 为WiperSwitch设置一个改变监听器
	 * 
	 * @param listener
	 *            监听器对象
	 */
	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置开关状态
	 * 
	 * @param checked
	 *            true为打开, false为关闭
	 */
	public void setChecked(boolean checked) {
		// Only the fields change here; the listener is not called and no redraw is requested.
		if (checked) {
			currentX = offBitmap.getWidth();
		} else {
			currentX = 0;
		}

		this.checked = checked;
	}

	/**
	 * 响应用户设置的改变监听器
	 */
	public interface OnChangedListener {
		/**
		 * 开关状态发生改变时的响应方法
		 * 
		 * @param checked
		 *            , true或false
		 */
		public void onChanged(WiperSwitch wiperSwitch, boolean checked);
	}
}
