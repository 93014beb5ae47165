/*
 * A dialog click listener that, for any button, calls CommonUtils.showRateDialog with the activity
 * it was built with.
 */
package com.seltalin.utils;

import android.app.Activity;
import android.content.DialogInterface;

class RateClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	RateClickListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		CommonUtils.showRateDialog(activity);
	}
}
