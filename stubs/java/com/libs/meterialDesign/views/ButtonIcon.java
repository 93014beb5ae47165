/*
 * Stand-in for the modified material-design widget library the app bundled; not served by any
 * registry. Only the members the app calls: a button showing one icon. Its background colour is
 * the touch colour: shown while pressed, transparent otherwise.
 */
package com.libs.meterialDesign.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ButtonIcon extends ImageButton {

	public ButtonIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER);
		setBackgroundColor(Color.TRANSPARENT);
	}

	public void setDrawableIcon(Drawable icon) {
		setImageDrawable(icon);
	}

	@Override
	public void setBackgroundColor(int color) {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(color));
		background.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
		setBackground(background);
	}
}
