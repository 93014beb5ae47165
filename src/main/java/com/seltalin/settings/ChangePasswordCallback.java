/*
 * Runs after the current password passes the change-password dialog. It clears the stored
 * password, then opens a new password dialog through a new FolderLockController on the page.
 */
package com.seltalin.settings;

import com.seltalin.R;
import com.seltalin.folder.FolderLockController;
import com.seltalin.folder.PasswordVerifyCallback;
import com.seltalin.settings2.AppSettings;

class ChangePasswordCallback implements PasswordVerifyCallback {
	
	final ChangePasswordClickListener parent;
	
	ChangePasswordCallback(ChangePasswordClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onCompleted() {
		AppSettings.getInstance().setLockPassword(null);
		
		parent.page.lockController = new FolderLockController(parent.page);
		// A non-null callback stops the controller from using its UnlockDialogCallback default.
		parent.page.lockController.showPasswordDialog(
				parent.page.getResources().getString(R.string.more_page_change_pw_dialog_title),
				parent.page.getResources().getString(R.string.lock_dialog_password_input_hint),
				new EmptyPasswordCallback(this));
	}
}
