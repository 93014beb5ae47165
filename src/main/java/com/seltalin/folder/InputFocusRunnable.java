/*
 * Focuses the password field and shows the keyboard once the dialog's open animation delay has
 * passed.
 */
package com.seltalin.folder;

class InputFocusRunnable implements Runnable {
	final PasswordDialog dialog;

	InputFocusRunnable(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.inputView.editText.getFocusShowKeyboard();
	}
}
