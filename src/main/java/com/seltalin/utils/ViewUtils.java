/*
 * View and window helpers used across the UI: showing the keyboard, building rounded and state
 * drawables, measuring text, finding a view's screen centre, and running a one-shot callback after
 * layout. Others toggle fullscreen flags, broadcast a launcher shortcut, pick a random tile
 * colour, colour marked text, and build pressed-state colour lists. The only shared state is the
 * fixed table of background colour resource IDs.
 */
package com.seltalin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.seltalin.R;
import com.seltalin.main.MainActivity;
import com.libs.ColorPhrase;

public class ViewUtils {

	/**
	 * Twelve colour resource IDs; randomBkgColor returns one of these IDs, not a resolved colour
	 * value.
	 */
	private static final int[] imageBkgColors = {
			R.color.image_file_item_res_drawable_bkg_color1,
			R.color.image_file_item_res_drawable_bkg_color2,
			R.color.image_file_item_res_drawable_bkg_color3,
			R.color.image_file_item_res_drawable_bkg_color4,
			R.color.image_file_item_res_drawable_bkg_color5,
			R.color.image_file_item_res_drawable_bkg_color6,
			R.color.image_file_item_res_drawable_bkg_color7,
			R.color.image_file_item_res_drawable_bkg_color8,
			R.color.image_file_item_res_drawable_bkg_color9,
			R.color.image_file_item_res_drawable_bkg_color10,
			R.color.image_file_item_res_drawable_bkg_color11,
			R.color.image_file_item_res_drawable_bkg_color12, };

	/**
	 * The view is made focusable and given focus first because showSoftInput expects the currently
	 * focused view.
	 */
	public static void showKeyboard(EditText view, Context context) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}

	/**
	 * One radius, in pixels, is applied to all four corners.
	 */
	public static Drawable createRoundedBackground(int color, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);

		return drawable;
	}

	/**
	 * A StateListDrawable uses the first state set that matches, so pressed must come before plain
	 * enabled. Enabled and pressed, or focused, give the pressed drawable; any other enabled state
	 * gives normal; disabled and unfocused matches nothing.
	 */
	public static StateListDrawable createStateDrawable(Drawable normal,
			Drawable pressed) {
		StateListDrawable stateList = new StateListDrawable();
		stateList.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_pressed }, pressed);
		stateList.addState(new int[] { android.R.attr.state_focused }, pressed);
		stateList.addState(new int[] { android.R.attr.state_enabled }, normal);

		return stateList;
	}

	/**
	 * Measures at itemSize and then restores the paint's own size, so the shared Paint is left
	 * unchanged. The width is truncated to an int; null or empty text gives 0.
	 */
	public static int measureTextWidth(String text, Paint paint, int itemSize) {
		if (TextUtils.isEmpty(text)) {
			return 0;
		}

		float backUpSize = paint.getTextSize();

		paint.setTextSize(itemSize);
		int textWidth = (int) paint.measureText(text);

		paint.setTextSize(backUpSize);

		return textWidth;
	}

	/**
	 * Returns screen coordinates; halves use integer division, so a view at x 100 with width 51
	 * gives 100 + 25 = 125.
	 */
	public static int[] getViewCenter(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		location[0] += view.getWidth() / 2;
		location[1] += view.getHeight() / 2;
		
		return location;
	}

	/**
	 * The wrapper removes itself before calling the listener, so it fires once only. If the
	 * observer is no longer alive, nothing is registered and the listener is never called.
	 */
	public static void whenLayoutReady(final View view,
			final ViewTreeObserver.OnGlobalLayoutListener listener) {

		if (view.getViewTreeObserver().isAlive()) {
			view.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							view.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
							listener.onGlobalLayout();
						}
					});
		}
	}

	/**
	 * The fullscreen bit is changed on the attributes copy and applied with setAttributes.
	 * FLAG_LAYOUT_NO_LIMITS is added or cleared in step with it.
	 */
	public static void setFullscreen(boolean fullscreen,
			Window window) {

		WindowManager.LayoutParams attrs = window.getAttributes();
		if (fullscreen) {
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		window.setAttributes(attrs);
	}
	
	/**
	 * Sends the launcher's install-shortcut broadcast for the app name and icon, launching
	 * MainActivity with ACTION_MAIN. The "duplicate" extra is false.
	 */
	public static void createShortcut(Context context) {
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		
		shortcut.putExtra("duplicate", false);
		
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources()
				.getString(R.string.app_name));
		
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
				context, R.drawable.icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		
		Intent intent = new Intent(context, MainActivity.class)
				.setAction(Intent.ACTION_MAIN);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

		context.sendBroadcast(shortcut);
	}

	public static int randomBkgColor() {
		// Math.random() is in [0, 1), so with 12 entries the index runs from 0 to 11 and stays in
		// range.
		int index = (int) (Math.random() * imageBkgColors.length);
		return imageBkgColors[index];
	}

	/**
	 * The separator comes from R.string.color_phrase_separator. colorResId is passed as the outer
	 * colour and color_phrase_color as the inner colour.
	 */
	public static CharSequence formatColoredText(Context context,
			CharSequence source, int colorResId) {

		return ColorPhrase
				.from(source)
				.withSeparator(
						context.getResources().getString(
								R.string.color_phrase_separator))
				.outerColor(context.getResources().getColor(colorResId))
				.innerColor(
						context.getResources().getColor(
								R.color.color_phrase_color)).format();
	}

	public static ColorStateList createTextColorList(final Context context,
			int normalResId, int pressedResId) {
		int[] states = new int[] { android.R.attr.state_enabled,
				android.R.attr.state_pressed };

		int[] colors = new int[] {
				context.getResources().getColor(pressedResId),
				context.getResources().getColor(pressedResId),
				context.getResources().getColor(normalResId) };

		// Each state set pairs with the colour at the same index, and the first match wins:
		// enabled plus pressed, or focused, gives the pressed colour; enabled alone gives the
		// normal one. There is no entry for other states.
		return new ColorStateList(new int[][] { states, { android.R.attr.state_focused },
				{ android.R.attr.state_enabled } }, colors);
	}
}
