/*
 * Dismisses the password dialog when the delayed close fires, then calls its completion callback
 * if one is set.
 */
package com.seltalin.folder;

class DelayedCloseRunnable implements Runnable {
	final DialogCloseAnimListener animListener;

	DelayedCloseRunnable(DialogCloseAnimListener animListener) {
		this.animListener = animListener;
	}

	@Override
	public void run() {
		animListener.dialog.dismiss();
		if (animListener.dialog.callback != null) {
			animListener.dialog.callback.onCompleted();
		}
	}
}
