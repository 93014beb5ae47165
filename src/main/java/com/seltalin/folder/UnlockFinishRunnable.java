/*
 * When run, shows the final success and total counts in the controller's wait dialog with the flag
 * false and a null listener.
 */
package com.seltalin.folder;

class UnlockFinishRunnable implements Runnable {
	
	private final long success;
	private final long total;
	final UnlockCompletionCallback owner;

	UnlockFinishRunnable(UnlockCompletionCallback unlockCompletionCallback, long success, long total) {
		owner = unlockCompletionCallback;
		this.success = success;
		this.total = total;
	}

	@Override
	public void run() {
		owner.owner.waitDialog.showResult(success, total, false, null);
	}
}
