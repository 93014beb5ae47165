package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;

import java.util.Set;

/**
 * Completes the controller's loading dialog and hands it a FailFilesDialogListener over failedFiles
 * and folder for its follow-up actions.
 */
class LockResultRunnable implements Runnable {
	
	private final long success;
	private final long total;
	private final Set failedFiles;
	private final LockFolder folder;
	final FolderLockResultListener owner;

	LockResultRunnable(FolderLockResultListener folderLockResultListener, long success, long total, Set failedFiles, LockFolder folder) {
		owner = folderLockResultListener;
		this.success = success;
		this.total = total;
		this.failedFiles = failedFiles;
		this.folder = folder;
	}

	@Override
	public void run() {
		owner.controller.loadingDialog.showResult(success, total, new FailFilesDialogListener(owner.controller,
				owner.controller.page,
				failedFiles, folder));
	}
}
