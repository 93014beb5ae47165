/*
 * Confirm handler for a new password. It saves the captured password to AppSettings and then
 * closes the dialog as a successful entry, which fires its completion callback.
 */
package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.settings2.AppSettings;

class SetPasswordOkListener implements DialogInterface.OnClickListener {
	final PasswordDialog dialog;

	private final String pwd;

	SetPasswordOkListener(PasswordDialog dialog, String pwd) {
		this.dialog = dialog;
		this.pwd = pwd;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppSettings.getInstance().setLockPassword(pwd);
		this.dialog.closeOnSuccess();
	}
}
