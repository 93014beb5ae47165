package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;

import java.util.Set;

/**
 * Completes the controller's loading dialog and hands it a FailFilesDialogListener over selected
 * and folder for its follow-up actions.
 */
class LockResultRunnable implements Runnable {
	
	private final long start;
	private final long end;
	private final Set selected;
	private final LockFolder folder;
	final FolderLockResultListener owner;

	LockResultRunnable(FolderLockResultListener folderLockResultListener, long start, long end, Set selected, LockFolder folder) {
		owner = folderLockResultListener;
		this.start = start;
		this.end = end;
		this.selected = selected;
		this.folder = folder;
	}

	@Override
	public void run() {
		owner.controller.loadingDialog.showResult(start, end, new FailFilesDialogListener(owner.controller,
				owner.controller.page,
				selected, folder));
	}
}
