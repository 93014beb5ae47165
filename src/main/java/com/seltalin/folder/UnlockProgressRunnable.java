package com.seltalin.folder;

/**
 * progress and max hold the done and total values from UnlockCallback.onProgress.
 */
class UnlockProgressRunnable implements Runnable {
	
	private final long progress;
	private final long max;
	final UnlockCallback owner;

	UnlockProgressRunnable(UnlockCallback unlockCallback, long progress, long max) {
		owner = unlockCallback;
		this.progress = progress;
		this.max = max;
	}

	@Override
	public void run() {
		owner.owner.waitDialog.setProgress(progress, max);
	}
}
