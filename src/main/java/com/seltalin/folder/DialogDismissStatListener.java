/*
 * On dialog dismissal, passes the controller page's context and the page name for id 19 to
 * com.baidu.mobstat.d.b. It is the counterpart of DialogShowStatListener.
 */
package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.main.page.PageIdNames;

class DialogDismissStatListener implements DialogInterface.OnDismissListener {
	final FolderLockController owner;

	DialogDismissStatListener(FolderLockController folderLockController) {
		owner = folderLockController;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		com.baidu.mobstat.d.b(owner.page.getContext(), PageIdNames.getPageName(19));
	}
}
