/*
 * Text view that sets the app's Regular font when created, with static helpers that load that font
 * and apply it to any TextView. The font is read from assets once and kept in a static map shared
 * by all callers.
 */
package com.seltalin.ui.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seltalin.Styleable;

import java.util.HashMap;

public class TypefaceTextView extends TextView {

	private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

	public TypefaceTextView(final Context context) {
		this(context, 0);
	}

	public TypefaceTextView(final Context context, int style) {
		super(context);
		setTypeface(loadTypeface(getContext(), style));
	}

	public TypefaceTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.typefaceTextView);
		// Reads the first attribute of the styleable set, with 0 when it is absent; recycle has to
		// come after the read.
		final int style = ta.getInt(0, 0);
		setTypeface(loadTypeface(getContext(), style));
		ta.recycle();
	}

	public static Typeface loadTypeface(Context context, int style) {
		Typeface ret;
		// Looks the font up by asset path; the first call creates it from assets, and later calls
		// return the same instance.
		ret = fontCache.get("fonts/Roboto-Regular.ttf");

		if (ret == null) {
			ret = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
			fontCache.put("fonts/Roboto-Regular.ttf", ret);
		}

		return ret;
	}

	public static void applyTypeface(final TextView t, int style) {
		t.setTypeface(loadTypeface(t.getContext(), style));
	}

}
