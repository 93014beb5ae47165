/*
 * When the change-password dialog is dismissed, calls d.b with the page name for id 22, matching
 * the d.a call in ChangePasswordShowListener.
 */
package com.seltalin.settings;

import android.content.DialogInterface;

import com.baidu.mobstat.d;
import com.seltalin.main.page.PageIdNames;

class ChangePasswordDismissListener implements DialogInterface.OnDismissListener {
	
	final ChangePasswordClickListener parent;
	
	ChangePasswordDismissListener(ChangePasswordClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		d.b(parent.page.getContext(), PageIdNames.getPageName
				(22));
	}
}
