// Stand-in for the GlowPadView backport (with this app's money-text additions), which no registry serves: a small
// View with four targets around its centre (0 right, 1 top, 2 left, 3 bottom); a drag that starts on the centre and
// ends farther than a third of the smaller side away triggers the target nearest the drag's angle.
package net.frakbot.glowpadbackport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class GlowPadView extends View {
	public interface OnTriggerListener {
		void onGrabbed(View v, int handle);

		void onReleased(View v, int handle);

		void onTrigger(View v, int target);

		void onGrabbedStateChange(View v, int handle);

		void onFinishFinalAnimation();
	}

	private final Drawable[] targets = new Drawable[4];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTriggerListener listener;
	private TextView moneyTv, moneyTv2;
	private boolean allowShowMoneyTv2, grabbed;
	private int pointsMultiplier;

	public GlowPadView(Context context) {
		super(context);
	}

	public GlowPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTriggerListener(OnTriggerListener listener) {
		this.listener = listener;
	}

	public void setUnloackMoneyTv(TextView tv) {
		moneyTv = tv;
	}

	public void setUnloackMoneyTv2(TextView tv) {
		moneyTv2 = tv;
	}

	public void setmAllowShowUnloackMoneyTv2(boolean allow) {
		allowShowMoneyTv2 = allow;
	}

	public void setPointsMultiplier(int multiplier) {
		pointsMultiplier = multiplier;
	}

	public void changeTargetDrawables(Context context, int target, int drawableRes) {
		targets[target] = context.getResources().getDrawable(drawableRes);
		invalidate();
	}

	/**
	 * animate is ignored and the pad just redraws, where GlowPadView can animate back to rest.
	 */
	public void reset(boolean animate) {
		grabbed = false;
		invalidate();
	}

	/**
	 * Only redraws, where GlowPadView's ping plays its wave animation.
	 */
	public void ping() {
		invalidate();
	}

	private int minSide() {
		return Math.min(getWidth(), getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, ring = minSide() * 0.4f, half = minSide() / 10f;
		for (int i = 0; i < 4; i++) {
			float x = cx + ring * (float) Math.cos(i * Math.PI / 2), y = cy - ring * (float) Math.sin(i * Math.PI / 2);
			if (targets[i] != null) {
				targets[i].setBounds((int) (x - half), (int) (y - half), (int) (x + half), (int) (y + half));
				targets[i].draw(canvas);
			} else {
				paint.setColor(Color.LTGRAY);
				canvas.drawCircle(x, y, half / 2, paint);
			}
		}
		paint.setColor(grabbed ? Color.CYAN : Color.WHITE);
		canvas.drawCircle(cx, cy, minSide() / 6f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
		double distance = Math.hypot(dx, dy);
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && distance <= minSide() / 6f) {
			grabbed = true;
			if (listener != null) {
				listener.onGrabbed(this, 0);
			}
			if (moneyTv != null) {
				moneyTv.setVisibility(View.VISIBLE);
			}
			if (moneyTv2 != null && allowShowMoneyTv2) {
				moneyTv2.setVisibility(View.VISIBLE);
			}
			if (listener != null) {
				listener.onGrabbedStateChange(this, 1);
			}
			invalidate();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP && grabbed) {
			grabbed = false;
			if (listener != null) {
				// Any release past a third of the smaller side triggers, where GlowPadView
				// triggers only when the handle reaches a target.
				if (distance > minSide() / 3f) {
					double angle = Math.toDegrees(Math.atan2(dy, dx));
					listener.onTrigger(this, (int) Math.round((angle + 360) / 90) % 4);
				}
				listener.onReleased(this, 0);
				listener.onGrabbedStateChange(this, 0);
				// Called at once, where GlowPadView calls it when its return animation ends.
				listener.onFinishFinalAnimation();
			}
			invalidate();
		}
		return true;
	}
}
