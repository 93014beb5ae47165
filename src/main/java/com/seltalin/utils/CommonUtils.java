/*
 * Small shared helpers: null-tolerant checks for collections and equality, and a rating dialog
 * whose show and dismiss events go to two listeners.
 */
package com.seltalin.utils;

import android.app.Activity;

import com.seltalin.R;
import com.seltalin.ui.widget.dialog.ContentDialog;

import java.util.Collection;

public class CommonUtils {
	/**
	 * Null and empty collections both give false.
	 */
	public static boolean isNotEmpty(Collection<?> c) {
		return null != c && !c.isEmpty();
	}
	
	/**
	 * Two nulls count as equal and a single null as unequal; otherwise a's own equals decides.
	 */
	public static boolean equalsSafe(Object a, Object b) {
		if (null == a && null == b) {
			return true;
		} else if (null == a || null == b) {
			return false;
		} else {
			return a.equals(b);
		}
	}
	
	//显示评价对话框
	public static void showRateDialog(Activity activity) {
		ContentDialog rateDialog = new ContentDialog(activity);
		rateDialog.setTitle(R.string.note);
		rateDialog.setMessage(R.string.rate_dialog_msg);
		rateDialog.setSecondaryButton(R.string.rate_ok_btn, null);
		// Both listeners are attached before show(), so the show event is not missed.
		rateDialog.setOnShowListener(new RateShowListener(activity));
		rateDialog.setOnDismissListener(new RateDismissListener(activity));
		rateDialog.show();
	}
}
