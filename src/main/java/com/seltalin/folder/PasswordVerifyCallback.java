/*
 * Called once a password check or a new password closes the dialog.
 */
package com.seltalin.folder;

public abstract interface PasswordVerifyCallback {
	public abstract void onCompleted();
}
