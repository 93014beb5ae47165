/*
 * Adds the result buttons once the result pulse animation in ProgressDialog has finished.
 */
package com.seltalin.ui.widget.dialog;

import com.seltalin.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ProgressEndAnimatorListener extends AnimatorListenerAdapter {
	final ProgressDialog dialog;
	private final boolean isFinalResult;
	private final ProgressResultCallback callback;
	ProgressEndAnimatorListener(ProgressDialog dialog, boolean isFinalResult, ProgressResultCallback callback) {
		this.dialog = dialog;
		this.isFinalResult = isFinalResult;
		this.callback = callback;
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		// Only a final result gets the check button, whose tap reaches callback.onCheckConfirmed
		// through CheckClickListener.
		if(isFinalResult) {
			dialog.setPrimaryButton(R.string.lock_dialog_progress_end_check, new CheckClickListener(this, callback));
		}
		// The OK button has no listener and uses the default dismiss setting, so it just closes
		// the dialog.
		dialog.setSecondaryButton(R.string.ok, null);
		super.onAnimationEnd(animation);
	}
}
