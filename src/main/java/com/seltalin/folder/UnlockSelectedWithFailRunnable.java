/*
 * Built by UnlockCallback.onComplete and posted to the page. When run, it puts the counts into the
 * wait dialog, with the flag false.
 */
package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;

import java.util.Set;

/**
 * Shows the success count out of the total; the listener can open the failedFiles.
 */
class UnlockSelectedWithFailRunnable implements Runnable {
	
	private final long success;
	private final long total;
	private final Set failedFiles;
	private final LockFolder folder;
	final UnlockCallback owner;

	UnlockSelectedWithFailRunnable(UnlockCallback unlockCallback, long success, long total, Set failedFiles, LockFolder folder) {
		owner = unlockCallback;
		this.success = success;
		this.total = total;
		this.failedFiles = failedFiles;
		this.folder = folder;
	}

	@Override
	public void run() {
		// The listener is created at run time and reuses the controller from the UnlockCallback
		// that posted this runnable.
		owner.owner.waitDialog.showResult(success, total, false, new UnlockConfirmDialogListener(owner.owner, failedFiles, folder));
	}
}
