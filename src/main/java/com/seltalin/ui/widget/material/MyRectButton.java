/*
 * Styles a library rectangle button for app use: theme background and ripple colors, the shared
 * typeface, large centered text spanning the button between horizontal margins, and a ripple speed
 * scaled to screen width. All of this runs once in the constructor, after the superclass has built
 * its own text view.
 */
package com.seltalin.ui.widget.material;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.seltalin.utils.DisplayUtils;
import com.libs.meterialDesign.views.ButtonRectangle;

public class MyRectButton extends ButtonRectangle {

	/**
	 * Computed once when the class loads, with integer division before widening, so a 1080 px wide
	 * screen gives 54.0 and a 1079 px one gives 53.0; loading this class therefore needs
	 * AppContext to be ready.
	 */
	private final static float rippleSpeed = DisplayUtils.getScreenWidth() / 20;

	public MyRectButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		setBackgroundColor(getResources().getColor(R.color.app_theme_color));
		setRippleColor(getResources().getColor(R.color.app_view_ripple_color));
		TypefaceTextView.applyTypeface(getTextButton(), 0);
		getTextButton().setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.button_big_text_size));
		getTextButton().setTextColor(getResources().getColor(R.color.app_btn_text_color));
		getTextButton().setGravity(Gravity.CENTER);

		// The cast assumes the inner text view uses margin params, and the existing params object
		// is edited in place.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getTextButton().getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.bottomMargin = 0;
		params.topMargin = 0;
		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.login_view_input_x_margin);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.login_view_input_x_margin);

		setRippleSpeed(rippleSpeed);
		// Zero padding and zero minimum height let the button's height come from its text alone.
		setPadding(0, 0, 0, 0);
		setMinimumHeight(0);
	}

}
