/*
 * Posts unlock progress and the final counts to the controller's page. The failed set passed to
 * onComplete is not used, so the result is shown without a follow-up listener.
 */
package com.seltalin.folder;

import com.seltalin.db.generated.LockImageFile;

import java.util.Set;

class UnlockCompletionCallback implements UnlockImagesCallback {
	final FolderLockController owner;

	UnlockCompletionCallback(FolderLockController folderLockController) {
		owner = folderLockController;
	}
	
	
	@Override
	public void onProgress(long done, long total) {
		owner.page.post(new UnlockCompletionProgressRunnable(this, done, total));
	}

	@Override
	public void onComplete(long success, long total, Set<LockImageFile> failFiles) {
		owner.page.post(new UnlockFinishRunnable(this, success, total));
	}
	
}
