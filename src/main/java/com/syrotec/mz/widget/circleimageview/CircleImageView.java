/*
 * Clips normal ImageView drawing to a circle by clipping the canvas around super.onDraw. The
 * circle is rebuilt from the current size on every draw.
 */
package com.syrotec.mz.widget.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its drawable clipped to the largest circle centred in the view.
 */
public class CircleImageView extends ImageView {
	/**
	 * Reused across draws so that onDraw does not allocate.
	 */
	private final Path clip = new Path();

	public CircleImageView(Context context) {
		super(context);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Hardware canvases clip to paths only from API 18 on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		// The radius is half the shorter side. For example, a 200×120 view gets radius 60 centred
		// at (100, 60). Padding is not subtracted.
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// save and restore keep the circular clip from affecting anything drawn after this view.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
