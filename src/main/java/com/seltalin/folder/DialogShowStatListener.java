/*
 * On dialog show, passes the controller page's context and the page name for id 19 to
 * com.baidu.mobstat.d.a. It pairs with DialogDismissStatListener.
 */
package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.main.page.PageIdNames;

class DialogShowStatListener implements DialogInterface.OnShowListener {
	final FolderLockController owner;

	DialogShowStatListener(FolderLockController folderLockController) {
		owner = folderLockController;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		com.baidu.mobstat.d.a(owner.page.getContext(), PageIdNames.getPageName(19));
	}
}
