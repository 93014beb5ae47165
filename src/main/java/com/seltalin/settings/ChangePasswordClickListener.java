/*
 * Starts a password change from the settings page. With no stored password it shows a note and
 * stops. Otherwise it asks for the current password in a PasswordDialog, and success there goes to
 * ChangePasswordCallback.
 */
package com.seltalin.settings;

import android.text.TextUtils;
import android.view.View;

import com.seltalin.R;
import com.seltalin.folder.PasswordDialog;
import com.seltalin.settings2.AppSettings;
import com.seltalin.utils.DialogUtils;

class ChangePasswordClickListener implements View.OnClickListener {
	
	final MorePage page;
	
	ChangePasswordClickListener(MorePage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		String password = AppSettings.getInstance().getLockPassword();
		// TextUtils.isEmpty counts both null and an empty string as no password.
		if(TextUtils.isEmpty(password)){
			page.dialog = DialogUtils.createAlertDialog(page.getContext(),
					R.string.note,
					R.string.more_page_change_pw_empty_pwd_error_msg,
					null);
			page.dialog.show();
			return;
		}
		
		// The dialog is kept on the page so MorePage.onPause can dismiss it.
		page.changePwDialog = new PasswordDialog(
				true,
				page.getResources().getString(R.string.more_page_change_pw_dialog_title),
				page.getResources().getString(R.string.more_page_change_pw_dialog_tips),
				page.getContext(),
				new ChangePasswordCallback(this));
		page.changePwDialog.setOnShowListener(new ChangePasswordShowListener(this));
		page.changePwDialog.setOnDismissListener(new ChangePasswordDismissListener(this));
		
		page.changePwDialog.show();
	}
}
