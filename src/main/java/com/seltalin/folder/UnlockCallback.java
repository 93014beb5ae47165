/*
 * Relays unlock progress and completion by posting runnables to the controller's page. Dialog
 * updates therefore run as posted tasks rather than inside the callback. Completion also carries
 * the failed files and folder, so the result dialog can open the failed list.
 */
package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;

import java.util.Set;

class UnlockCallback implements UnlockImagesCallback {
	final FolderLockController owner;
	private final LockFolder folder;

	UnlockCallback(FolderLockController folderLockController, LockFolder folder) {
		owner = folderLockController;
		this.folder = folder;
	}

	@Override
	public void onProgress(long done, long total) {
		owner.page.post(new UnlockProgressRunnable(this, done, total));
	}

	@Override
	public void onComplete(long success, long total, Set<LockImageFile> failFiles) {
		//操作完成.
		owner.page.post(new UnlockSelectedWithFailRunnable(this, success, total, failFiles, folder));
	}
}
