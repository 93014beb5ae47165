/*
 * Builds the app's dialogs: a progress dialog, and ContentDialog alerts and option lists. Every
 * alert overload funnels into buildAlertDialog, which uses -1 to mean "not set" for each resource
 * ID and skips that part of the dialog. The string-based variant first builds a dialog with no
 * title or message, then sets the given text. createRateDialog builds its ContentDialog directly
 * and hands its secondary button to RateClickListener.
 */
package com.seltalin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.seltalin.R;
import com.seltalin.settings2.AppSettings;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.ui.widget.dialog.ProgressDialog;

public class DialogUtils {

	/**
	 * Outside touches never dismiss the dialog. Back-button cancel is allowed only when a listener
	 * is supplied, so a null listener gives a dialog that closes only when code dismisses it.
	 */
	public static ProgressDialog createLoadingDialog(final Context context,
			DialogInterface.OnCancelListener cancelListener) {

		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setCanceledOnTouchOutside(false);
		if (cancelListener != null) {
			dialog.setCancelable(true);
			dialog.setOnCancelListener(cancelListener);
		} else {
			dialog.setCancelable(false);
		}
		return dialog;
	}

	public static ContentDialog createAlertDialog(Context context,
			int titleResID, int msgResID,
			DialogInterface.OnClickListener clickListener) {

		// Positive is -1, so no primary button is added. R.string.ok becomes the secondary button,
		// and clickListener is attached to it, giving a single-button dialog.
		return createAlertDialog(context, titleResID, msgResID, -1,
				R.string.ok, null, clickListener);
	}

	public static ContentDialog createAlertDialog(Context context,
			int titleResID, int msgResID, int positiveBtnResID,
			int negativeBtnResID, DialogInterface.OnClickListener clickListener) {

		// clickListener is attached only to the negative (secondary) button; the positive button,
		// if any, gets a null listener.
		return createAlertDialog(context, titleResID, msgResID,
				positiveBtnResID, negativeBtnResID, null, clickListener);
	}

	public static ContentDialog createOptionsDialog(Context context,
			int titleResID, int ids,
			DialogInterface.OnClickListener clickListener) {

		// Only the title and the item list from the array resource ids are set; message and both
		// buttons are -1, so the dialog has no buttons and no message text.
		return buildAlertDialog(context, titleResID, -1, -1, -1, ids, null,
				null, null, clickListener);
	}

	public static ContentDialog createAlertDialog(Context context,
			int titleResID, int msgResID, int positiveBtnResID,
			int negativeBtnResID,
			DialogInterface.OnClickListener posOnClickListener,
			DialogInterface.OnClickListener negOnClickListener) {

		return buildAlertDialog(context, titleResID, msgResID,
				positiveBtnResID, negativeBtnResID, -1, null,
				posOnClickListener, negOnClickListener, null);
	}

	public static ContentDialog createAlertDialog(Context context,
			String titleStr, CharSequence msgStr, int positiveBtnResID,
			int negativeBtnResID,
			DialogInterface.OnClickListener posOnClickListener,
			DialogInterface.OnClickListener negOnClickListener) {

		return buildTextAlertDialog(context, titleStr, msgStr,
				positiveBtnResID, negativeBtnResID, -1, null,
				posOnClickListener, negOnClickListener, null);
	}

	/**
	 * Any resource ID of -1 leaves that part unset. When both idsResID and items are given, the
	 * array resource wins and items is ignored; itemsOnClickListener goes with whichever list is
	 * used.
	 */
	private static ContentDialog buildAlertDialog(Context context,
			int titleResID, int msgResID, int positiveBtnResID,
			int negativeBtnResID, int idsResID, String[] items,
			DialogInterface.OnClickListener posOnClickListener,
			DialogInterface.OnClickListener negOnClickListener,
			DialogInterface.OnClickListener itemsOnClickListener) {

		ContentDialog alert = new ContentDialog(context);

		if (-1 != titleResID) {
			alert.setTitle(titleResID);
		}

		if (-1 != msgResID) {
			alert.setMessage(msgResID);
		}

		if (-1 != idsResID) {
			alert.setItems(idsResID, itemsOnClickListener);
		} else if (items != null) {
			alert.setItems(items, itemsOnClickListener);
		}

		if (-1 != positiveBtnResID) {
			alert.setPrimaryButton(positiveBtnResID, posOnClickListener);
		}

		if (-1 != negativeBtnResID) {
			alert.setSecondaryButton(negativeBtnResID, negOnClickListener);
		}

		return alert;
	}

	private static ContentDialog buildTextAlertDialog(Context context,
			CharSequence titleStr, CharSequence msgStr, int positiveBtnResID,
			int negativeBtnResID, int idsResID, String[] items,
			DialogInterface.OnClickListener posOnClickListener,
			DialogInterface.OnClickListener negOnClickListener,
			DialogInterface.OnClickListener itemsOnClickListener) {

		// Passing -1 for title and message makes the base builder skip both, so the string values
		// set below are the only title and message applied.
		ContentDialog alert = buildAlertDialog(context, -1, -1,
				positiveBtnResID, negativeBtnResID, idsResID, items,
				posOnClickListener, negOnClickListener, itemsOnClickListener);

		alert.setTitle(titleStr);
		alert.setMessage(msgStr);
		return alert;
	}

	/**
	 * The primary button shows rate_msg_cancel and has no listener; the secondary button shows
	 * rate_msg_ok and opens the rating flow through RateClickListener.
	 */
	public static ContentDialog createRateDialog(Activity activity) {
		ContentDialog alert = new ContentDialog(activity);

		alert.setTitle(R.string.note);
		// The app-open count from AppSettings is passed as the format argument of the rate_msg
		// string.
		alert.setMessage(activity.getResources().getString(R.string.rate_msg,
				AppSettings.getInstance().getOpenAppTimes()));
		alert.setPrimaryButton(R.string.rate_msg_cancel, null);
		alert.setSecondaryButton(R.string.rate_msg_ok, new RateClickListener(
				activity));

		return alert;
	}
}
