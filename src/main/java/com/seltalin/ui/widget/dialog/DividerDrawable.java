/*
 * Draws the wheel's two selection lines at the y positions in wheel.getBounds()[0] and [1] with
 * wheel.borderPaint; alpha and color filters are ignored.
 */
package com.seltalin.ui.widget.dialog;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class DividerDrawable extends Drawable
{
	final WheelView wheel;
	
	DividerDrawable(WheelView wheel) {
		super();
		this.wheel = wheel;
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		// Lines span the middle two thirds of the width using integer division: viewWidth 600
		// gives x from 100 to 500.
		canvas.drawLine(wheel.viewWidth * 1 / 6, wheel.getBounds()[0], wheel.viewWidth * 5 / 6, wheel.getBounds()[0], wheel.borderPaint);
		canvas.drawLine(wheel.viewWidth * 1 / 6, wheel.getBounds()[1], wheel.viewWidth * 5 / 6, wheel.getBounds()[1], wheel.borderPaint);
	}

	@Override
	public void setAlpha(int alpha){
	}

	@Override
	public void setColorFilter(ColorFilter cf){}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
}
