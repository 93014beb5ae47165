package com.seltalin.folder;

/**
 * start and end hold done and total from UnlockCompletionCallback.onProgress.
 */
class UnlockCompletionProgressRunnable implements Runnable {
	
	private final long start;
	private final long end;
	final UnlockCompletionCallback owner;

	UnlockCompletionProgressRunnable(UnlockCompletionCallback unlockCompletionCallback, long start, long end) {
		owner = unlockCompletionCallback;
		this.start = start;
		this.end = end;
	}

	@Override
	public void run() {
		owner.owner.waitDialog.setProgress(start, end);
	}
}
