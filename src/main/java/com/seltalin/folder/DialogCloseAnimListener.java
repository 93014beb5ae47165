package com.seltalin.folder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DialogCloseAnimListener extends AnimatorListenerAdapter {
	final PasswordDialog dialog;

	DialogCloseAnimListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// After the success animation ends, waits 600 ms before dismissing and calling the
		// callback. Posted on the window: showSuccess has taken the input view out of it.
		dialog.getWindow().getDecorView().postDelayed(new DelayedCloseRunnable(this), 600L);
	}
}
