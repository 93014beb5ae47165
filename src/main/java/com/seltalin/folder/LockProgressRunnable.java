/*
 * Holds one progress and max pair and, when run, applies it to the loading dialog of the
 * controller reached through FolderLockResultListener.
 */
package com.seltalin.folder;

class LockProgressRunnable implements Runnable {
	
	private final long progress;
	private final long max;
	final FolderLockResultListener owner;

	LockProgressRunnable(FolderLockResultListener folderLockResultListener, long progress, long max) {
		owner = folderLockResultListener;
		this.progress = progress;
		this.max = max;
	}

	@Override
	public void run() {
		owner.controller.loadingDialog.setProgress(progress, max);
	}
}
