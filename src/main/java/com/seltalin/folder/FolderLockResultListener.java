/*
 * Receives progress and completion of a folder lock from LockManager. Both are forwarded to the
 * controller's page as runnables via page.post, after the event code for the result has been
 * chosen.
 */
package com.seltalin.folder;

import com.baidu.mobstat.d;
import com.seltalin.db.generated.LockFolder;

import java.util.Set;

class FolderLockResultListener implements LockPathsCallback {
	
	final FolderLockController controller;
	
	private final LockFolder folder;
	
	FolderLockResultListener(FolderLockController controller, LockFolder folder) {
		this.controller = controller;
		this.folder = folder;
	}
	
	@Override
	public void onProgress(final long current, final long total) {
		controller.page.post(new LockProgressRunnable(this, current, total));
	}
	
	@Override
	public void onComplete(final long current, final long total, final Set<String> failedPaths) {
		// Success needs every item counted: 5 of 5 uses "10002", while 4 of 5 uses "10003".
		if(current == total) {
			d.a(controller.page.getContext(), "10002", "LOCK_SUCCESS_LABLE");
		}else{
			d.a(controller.page.getContext(), "10003", "LOCK_FAIL_LABLE");
		}
		
		// Posted even on partial failure; the runnable gets failedPaths so the failed items can be
		// opened.
		controller.page.post(new LockResultRunnable(this, current, total, failedPaths, folder));
	}
}
