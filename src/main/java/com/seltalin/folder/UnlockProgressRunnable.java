package com.seltalin.folder;

/**
 * start and end hold the done and total values from UnlockCallback.onProgress.
 */
class UnlockProgressRunnable implements Runnable {
	
	private final long start;
	private final long end;
	final UnlockCallback owner;

	UnlockProgressRunnable(UnlockCallback unlockCallback, long start, long end) {
		owner = unlockCallback;
		this.start = start;
		this.end = end;
	}

	@Override
	public void run() {
		owner.owner.waitDialog.setProgress(start, end);
	}
}
