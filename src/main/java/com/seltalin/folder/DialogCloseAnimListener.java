package com.seltalin.folder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DialogCloseAnimListener extends AnimatorListenerAdapter {
	final PasswordDialog dialog;

	DialogCloseAnimListener(PasswordDialog PasswordDialog) {
		this.dialog = PasswordDialog;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// After the success animation ends, waits 600 ms before dismissing and calling the
		// callback.
		dialog.inputView.postDelayed(new DelayedCloseRunnable(this), 600L);
	}
}
