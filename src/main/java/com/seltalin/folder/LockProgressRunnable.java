package com.seltalin.folder;

/**
 * Passes a progress pair to the controller's loading dialog when run.
 */
class LockProgressRunnable implements Runnable {
	
	private final long start;
	private final long end;
	final FolderLockResultListener owner;

	LockProgressRunnable(FolderLockResultListener folderLockResultListener, long start, long end) {
		owner = folderLockResultListener;
		this.start = start;
		this.end = end;
	}

	@Override
	public void run() {
		owner.controller.loadingDialog.setProgress(start, end);
	}
}
