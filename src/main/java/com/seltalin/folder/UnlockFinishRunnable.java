package com.seltalin.folder;

class UnlockFinishRunnable implements Runnable {
	
	private final long start;
	private final long end;
	final UnlockCompletionCallback owner;

	UnlockFinishRunnable(UnlockCompletionCallback unlockCompletionCallback, long start, long end) {
		owner = unlockCompletionCallback;
		this.start = start;
		this.end = end;
	}

	@Override
	public void run() {
		// No result callback is passed, unlike UnlockSelectedWithFailRunnable.
		owner.owner.waitDialog.showResult(start, end, false, null);
	}
}
