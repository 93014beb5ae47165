/*
 * Password prompt that either sets a first password or checks the input against the stored one,
 * and calls PasswordVerifyCallback once it closes successfully. PasswordOkListener reads the field
 * and routes the input to showSetPasswordConfirm, showErrorTip or closeOnSuccess.
 * SetPasswordOkListener stores a confirmed new password and then closes the dialog.
 */
package com.seltalin.folder;

import android.content.Context;
import android.text.TextUtils;

import com.seltalin.R;
import com.seltalin.settings2.AppSettings;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.utils.DialogUtils;
import com.seltalin.utils.ViewUtils;

public class PasswordDialog extends ContentDialog {
	PasswordInputLayout inputView = null;
	PasswordVerifyCallback callback = null;

	private boolean closeWithAnim = true;

	public PasswordDialog(boolean closeWithAnim, String title, String errorTips, Context context,
			PasswordVerifyCallback callback) {
		super(context);

		setTitle(title);

		this.closeWithAnim = closeWithAnim;
		this.callback = callback;

		inputView = new PasswordInputLayout(this, getContext());
		setCustomView(inputView);
		String storedPwd = AppSettings.getInstance().getLockPassword();
		// With no stored password the set-password hint is shown. Otherwise a non-empty errorTips
		// takes precedence over the normal input hint.
		if (TextUtils.isEmpty(storedPwd)) {
			inputView.editText.setTips(R.string.lock_dialog_password_set_hint);
		} else {
			if (TextUtils.isEmpty(errorTips)) {
				inputView.editText.setTips(R.string.lock_dialog_password_input_hint);
			} else {
				inputView.editText.setTips(errorTips);
			}
		}

		setPrimaryButton(R.string.cancel, null);
		setSecondaryButton(R.string.ok, false, new PasswordOkListener(this));

		// Focus waits for the dialog's animation duration, so the keyboard appears after the
		// dialog has opened.
		inputView.postDelayed(new InputFocusRunnable(this), getContext().getResources()
				.getInteger(R.integer.custom_dialog_anim_duration));
	}

	/**
	 * Shows the new password in the message for confirmation; only the OK button stores it.
	 */
	void showSetPasswordConfirm(final String pwd) {
		DialogUtils.createAlertDialog(getContext(), getContext()
				.getResources().getString(R.string.note),
				ViewUtils.formatColoredText(getContext(), getContext().getResources()
						.getString(R.string.set_pwd_dialog_msg, pwd),
						R.color.custom_dialog_msg_text_color),
				R.string.cancel, R.string.ok, null, new SetPasswordOkListener(this, pwd)).show();
	}

	final void showErrorTip(int resId) {
		inputView.editText.showWarning(resId);
	}

	final void closeOnSuccess() {
		// With animation, the dismissal and the callback happen later, in DelayedCloseRunnable;
		// without it, both happen right away.
		if (closeWithAnim) {
			showSuccess(new DialogCloseAnimListener(this));
		} else {
			this.dismiss();
			if (callback != null) {
				callback.onCompleted();
			}
		}
	}

}
