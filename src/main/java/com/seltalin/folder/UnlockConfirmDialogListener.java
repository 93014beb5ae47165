/*
 * Serves as the result-dialog listener after an unlock. Its tip action opens an UnlockFailPage
 * over the failed images and closes the wait dialog. UnlockSelectedWithFailRunnable creates it
 * with the controller, failed set and folder.
 */
package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.ui.widget.dialog.ProgressResultCallback;
import com.seltalin.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Set;

class UnlockConfirmDialogListener implements ProgressResultCallback {
	final FolderLockController owner;
	/**
	 * Copied into a new list when the fail page opens, so that page owns its own list.
	 */
	private Set<LockImageFile> failedImages = null;
	private LockFolder folder = null;
	
	/**
	 * The set arrives untyped and is assigned to a Set of LockImageFile without a check.
	 */
	public UnlockConfirmDialogListener(FolderLockController folderLockController,
			Set failedImages, LockFolder folder) {
		owner = folderLockController;
		this.failedImages = failedImages;
		this.folder = folder;
	}
	
	@Override
	public void onTipClicked() {
		// No failed images leave the wait dialog open; otherwise the fail page opens first and
		// then the dialog closes.
		if (CommonUtils.isNotEmpty(failedImages)) {
			//创建选择失败文件的页面
			owner.page.startPage(new UnlockFailPage(owner.page.getContext(), folder, new ArrayList<LockImageFile>(failedImages)), null);
			owner.waitDialog.dismiss();
		}
	}

	/**
	 * Takes no action, so confirming leaves page navigation as it is.
	 */
	@Override
	public void onCheckConfirmed() {
		
	}
}
