/*
 * Vertical, horizontally centred container holding the dialog's single password field.
 */
package com.seltalin.folder;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TipsAnimEditText;

class PasswordInputLayout extends LinearLayout {	
	public TipsAnimEditText editText = null;

	final PasswordDialog dialog;

	public PasswordInputLayout(PasswordDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		setupEditText();
	}

	private void setupEditText() {
		editText = new TipsAnimEditText(getContext());
		addView(editText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		// Default hint; the PasswordDialog constructor always replaces it right after building
		// this layout.
		editText.setTips(R.string.lock_dialog_password_input_hint);
		// The phone input type brings up a dial keypad, so passwords are typed as digits and phone
		// symbols.
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
	}
}
