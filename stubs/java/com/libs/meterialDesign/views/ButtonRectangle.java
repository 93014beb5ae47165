/*
 * Stand-in for the modified material-design widget library the app bundled; not served by any
 * registry. Only the members the app calls: a rectangular button holding a text view (laid out
 * with RelativeLayout.LayoutParams, so margins apply) and a ripple drawn from the touch point.
 */
package com.libs.meterialDesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ButtonRectangle extends RelativeLayout {
	private final TextView textButton;
	private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float rippleSpeed;
	private float rippleX = -1;
	private float rippleY = -1;
	private float rippleRadius = 0;

	public ButtonRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		rippleSpeed = 10 * getResources().getDisplayMetrics().density;
		ripplePaint.setColor(0x33000000);

		textButton = new TextView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(textButton, params);
	}

	public TextView getTextButton() {
		return textButton;
	}

	public void setRippleColor(int color) {
		ripplePaint.setColor(color);
	}

	/**
	 * Pixels the ripple's radius grows per frame.
	 */
	public void setRippleSpeed(float rippleSpeed) {
		this.rippleSpeed = rippleSpeed;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isEnabled() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			rippleX = event.getX();
			rippleY = event.getY();
			rippleRadius = 0;
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(rippleX < 0) {
			return;
		}
		canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
		rippleRadius += Math.max(1f, rippleSpeed);
		// The ripple ends once it covers the farthest corner.
		if(rippleRadius > Math.hypot(Math.max(rippleX, getWidth() - rippleX), Math.max(rippleY, getHeight() - rippleY))) {
			rippleX = -1;
			rippleY = -1;
		}
		postInvalidateOnAnimation();
	}
}
