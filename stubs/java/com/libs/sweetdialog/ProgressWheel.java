/*
 * Stand-in for the modified SweetAlert dialog library the app bundled; not served by any registry.
 * Only the members the app calls: an indeterminate spinner (a rotating arc).
 */
package com.libs.sweetdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/**
 * Draws a fixed 90-degree arc that turns at 270 degrees per second, timed from its first draw, and
 * asks for another frame after each draw while shown; a new radius also triggers re-measuring.
 */
public class ProgressWheel extends View {
	private static final float DEGREES_PER_SECOND = 270f;
	private static final float SWEEP_ANGLE = 90f;

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcBounds = new RectF();
	private int circleRadius;
	private int barWidth;
	private long startTime = -1;

	public ProgressWheel(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		circleRadius = (int) (28 * density);
		barWidth = Math.max(1, (int) (3 * density));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		barPaint.setStrokeWidth(barWidth);
		barPaint.setColor(0xFF5C6BC0);
	}

	public void setCircleRadius(int radius) {
		circleRadius = radius;
		requestLayout();
		invalidate();
	}

	public void setBarColor(int color) {
		barPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = circleRadius * 2 + barWidth;
		setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long now = SystemClock.uptimeMillis();
		if(startTime < 0) {
			startTime = now;
		}
		float angle = ((now - startTime) * DEGREES_PER_SECOND / 1000f) % 360f;

		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		arcBounds.set(cx - circleRadius, cy - circleRadius, cx + circleRadius, cy + circleRadius);
		canvas.drawArc(arcBounds, angle - 90f, SWEEP_ANGLE, false, barPaint);

		if(isShown()) {
			postInvalidateOnAnimation();
		}
	}
}
