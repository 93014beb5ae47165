/*
 * Handles the choice made in a folder's options dialog by index. Index 0 opens an alert with the
 * folder's details, and 1 opens a delete confirmation whose listener is
 * FolderDeleteConfirmListener. Any other index does nothing. Each new dialog replaces the page's
 * consumeDialog reference before it is shown, so the page always holds the latest one.
 */
package com.seltalin.folder;

import android.content.DialogInterface;
import android.view.Gravity;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.utils.DialogUtils;
import com.seltalin.utils.FileDetailUtils;

class FolderMoreDialogListener implements DialogInterface.OnClickListener {
	
	final FolderMoreClickListener listener;
	
	private final LockFolder folder;
	
	FolderMoreDialogListener(FolderMoreClickListener listener, LockFolder folder) {
		this.listener = listener;
		this.folder = folder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0: {
			//显示文件夹详情
			listener.adapter.folderPage.consumeDialog = DialogUtils.createAlertDialog(
					listener.adapter.folderPage.getContext(),
					R.string.file_detail_dialog_title,
					-1, null);
			listener.adapter.folderPage.consumeDialog.setMessage(
					FileDetailUtils.getFolderDetails(
						listener.adapter.folderPage.getContext().getResources(),
						folder));
			listener.adapter.folderPage.consumeDialog.setMessageGravity(Gravity.LEFT);
			listener.adapter.folderPage.consumeDialog.show();
		} break;
		case 1: {
			listener.adapter.folderPage.consumeDialog = DialogUtils.createAlertDialog(
					listener.adapter.folderPage.getContext(),
					R.string.lock_folder_delete_dialog_msg,
					-1,
					R.string.cancel,
					R.string.ok,
					new FolderDeleteConfirmListener(this,folder));
			listener.adapter.folderPage.consumeDialog.show();
		} break;
		}
	}
}
