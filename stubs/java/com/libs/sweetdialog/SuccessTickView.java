/*
 * Stand-in for the modified SweetAlert dialog library the app bundled; not served by any registry.
 * Only the members the app calls: a fixed-height view whose tick draws itself in, and a listener
 * that hears onAnimationEnd exactly once when the tick is complete.
 */
package com.libs.sweetdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

public class SuccessTickView extends View {
	private static final int SIZE_DP = 64;
	private static final long TICK_DURATION = 500;

	// Tick corners as fractions of the square: short stroke down, long stroke up.
	private static final float[] TICK_X = {0.28f, 0.44f, 0.74f};
	private static final float[] TICK_Y = {0.52f, 0.68f, 0.36f};

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int size;
	private float tickProgress = 0f;

	public SuccessTickView(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		size = (int) (SIZE_DP * density);

		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(Math.max(1f, 3 * density));
		circlePaint.setColor(0x664CAF50);

		tickPaint.setStyle(Paint.Style.STROKE);
		tickPaint.setStrokeCap(Paint.Cap.ROUND);
		tickPaint.setStrokeWidth(Math.max(1f, 4 * density));
		tickPaint.setColor(0xFF4CAF50);
	}

	public static SuccessTickView createDefaultSuccessTickView(Context context) {
		return new SuccessTickView(context);
	}

	/**
	 * Draws the tick in from nothing. The listener (may be null) hears onAnimationEnd once, when
	 * the tick is complete.
	 */
	public void startTickAnim(Animator.AnimatorListener listener) {
		ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
		anim.setDuration(TICK_DURATION);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				tickProgress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		if(null != listener) {
			anim.addListener(listener);
		}
		anim.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fixed height; the width may be stretched by the parent, the tick stays centred.
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = (getWidth() - size) / 2f;
		float top = (getHeight() - size) / 2f;
		float inset = circlePaint.getStrokeWidth();
		canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f - inset, circlePaint);

		if(tickProgress <= 0f) {
			return;
		}
		float x0 = left + TICK_X[0] * size, y0 = top + TICK_Y[0] * size;
		float x1 = left + TICK_X[1] * size, y1 = top + TICK_Y[1] * size;
		float x2 = left + TICK_X[2] * size, y2 = top + TICK_Y[2] * size;
		float first = (float) Math.hypot(x1 - x0, y1 - y0);
		float second = (float) Math.hypot(x2 - x1, y2 - y1);
		float drawn = tickProgress * (first + second);

		if(drawn <= first) {
			float f = drawn / first;
			canvas.drawLine(x0, y0, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, tickPaint);
		}else {
			float f = (drawn - first) / second;
			canvas.drawLine(x0, y0, x1, y1, tickPaint);
			canvas.drawLine(x1, y1, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, tickPaint);
		}
	}
}
