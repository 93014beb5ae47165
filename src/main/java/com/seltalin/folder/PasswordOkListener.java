/*
 * Handles OK on the password dialog. Empty input shows a tip, and a missing stored password leads
 * to a set-password confirmation. Otherwise the input must exactly equal the stored password.
 */
package com.seltalin.folder;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.seltalin.R;
import com.seltalin.settings2.AppSettings;

class PasswordOkListener implements DialogInterface.OnClickListener {
	final PasswordDialog dialog;

	PasswordOkListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String pwd = this.dialog.inputView.editText.getText();
		if (TextUtils.isEmpty(pwd)) {
			this.dialog.showErrorTip(R.string.lock_dialog_input_pwd_tips);
		} else {
			String storedPwd = AppSettings.getInstance().getLockPassword();
			if (TextUtils.isEmpty(storedPwd)) {
				this.dialog.showSetPasswordConfirm(pwd);
				// Returns without closing; the dialog closes only after the confirmation's OK.
				return;
			}

			if (storedPwd.equals(pwd)) {
				this.dialog.closeOnSuccess();
			} else {
				this.dialog.showErrorTip(R.string.lock_dialog_pwd_error);
			}
		}
	}
}
