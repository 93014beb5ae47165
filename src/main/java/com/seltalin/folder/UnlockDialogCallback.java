/*
 * In onCompleted, closes the controller's password dialog and then calls
 * LockFolderPage.openSelectFolderPage.
 */
package com.seltalin.folder;

class UnlockDialogCallback implements PasswordVerifyCallback {
	final FolderLockController owner;

	UnlockDialogCallback(FolderLockController folderLockController) {
		owner = folderLockController;
	}

	@Override
	public void onCompleted() {
		owner.passwordDialog.dismiss();
		LockFolderPage.openSelectFolderPage();
	}
}
