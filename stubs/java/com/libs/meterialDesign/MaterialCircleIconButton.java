/*
 * Stand-in for the modified material-design widget library the app bundled; not served by any
 * registry. Only the members the app calls: a round floating button showing one icon.
 */
package com.libs.meterialDesign;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.ImageButton;

public class MaterialCircleIconButton extends ImageButton {
	private static final int SIZE_DP = 56;

	private final int size;

	public MaterialCircleIconButton(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		size = (int) (SIZE_DP * density);
		setScaleType(ScaleType.CENTER);
		setPadding(0, 0, 0, 0);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setElevation(6 * density);
		}
		setFloatBtnBkgColorId(Color.GRAY);
	}

	public void setIconId(int drawableRes) {
		setImageResource(drawableRes);
	}

	/**
	 * Takes a colour value, not a resource id.
	 */
	public void setFloatBtnBkgColorId(int color) {
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		circle.setColor(color);
		setBackground(circle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(size, size);
	}
}
