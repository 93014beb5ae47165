/*
 * Confirm handler of the folder delete alert: when the dialog calls onClick, the folder given at
 * construction is removed through LockManager.
 */
package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.db.generated.LockFolder;

class FolderDeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final FolderMoreDialogListener listener;
	
	private final LockFolder folder;
	
	FolderDeleteConfirmListener(FolderMoreDialogListener listener, LockFolder folder){
		this.listener = listener;
		this.folder = folder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LockManager.getInstance().deleteFolder(folder);
	}
}
