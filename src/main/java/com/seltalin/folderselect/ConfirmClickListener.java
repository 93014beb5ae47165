/*
 * OK handler of the confirm dialog. It records the chosen path and the selected flag on the page
 * before dismissing it, so that the bundle from onPageClosed carries both.
 */
package com.seltalin.folderselect;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final FolderSelectPage page;
	private final String path;
	
	ConfirmClickListener(FolderSelectPage page, String path) {
		super();
		this.page = page;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		/* Dismiss自己 */
		page.selectedPath = path;
		page.folderSelected = true;
		page.dismissPage(page);
	}
	
}
