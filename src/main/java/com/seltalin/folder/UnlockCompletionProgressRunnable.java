/*
 * Each instance holds one fixed progress pair, and run() pushes it to the wait dialog held by the
 * callback's owner. A new update needs a new runnable.
 */
package com.seltalin.folder;

/**
 * progress and max hold done and total from UnlockCompletionCallback.onProgress.
 */
class UnlockCompletionProgressRunnable implements Runnable {
	
	private final long progress;
	private final long max;
	final UnlockCompletionCallback owner;

	UnlockCompletionProgressRunnable(UnlockCompletionCallback unlockCompletionCallback, long progress, long max) {
		owner = unlockCompletionCallback;
		this.progress = progress;
		this.max = max;
	}

	@Override
	public void run() {
		owner.owner.waitDialog.setProgress(progress, max);
	}
}
