/*
 * Runs the caller's onCheckConfirmed when the check button is tapped; a null callback makes the
 * tap do nothing here, and closing the dialog is left to the button's own click handler.
 */
package com.seltalin.ui.widget.dialog;

import android.content.DialogInterface;

class CheckClickListener implements DialogInterface.OnClickListener {
	final ProgressEndAnimatorListener parentListener;
	private final ProgressResultCallback callback;
	
	CheckClickListener(ProgressEndAnimatorListener listener, ProgressResultCallback callback) {
		this.parentListener = listener;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(null != callback) {
			callback.onCheckConfirmed();
		}
	}
}
