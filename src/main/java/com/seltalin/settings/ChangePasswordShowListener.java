/*
 * When the change-password dialog is shown, calls d.a with the page name for id 22;
 * ChangePasswordDismissListener makes the matching d.b call.
 */
package com.seltalin.settings;

import android.content.DialogInterface;

import com.baidu.mobstat.d;
import com.seltalin.main.page.PageIdNames;

class ChangePasswordShowListener implements DialogInterface.OnShowListener {
	
	final ChangePasswordClickListener parent;
	
	ChangePasswordShowListener(ChangePasswordClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		d.a(parent.page.getContext(), PageIdNames.getPageName
				(22));
	}
}
