/*
 * Opens the options dialog for one folder tile's more button; the choice goes to
 * FolderMoreDialogListener for the same folder.
 */
package com.seltalin.folder;

import android.view.View;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.utils.DialogUtils;

class FolderMoreClickListener implements View.OnClickListener {
	
	final FolderItemAdapter adapter;
	
	private final LockFolder folder;
	
	FolderMoreClickListener(FolderItemAdapter adapter, LockFolder folder){
		this.adapter = adapter;
		this.folder = folder;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is kept in the page's consumeDialog field, replacing any earlier one held
		// there.
		adapter.folderPage.consumeDialog = DialogUtils.createOptionsDialog(
				adapter.folderPage.getContext(),
				R.string.more,
				R.array.lock_folder_more_array,
				new FolderMoreDialogListener(this, folder));
		adapter.folderPage.consumeDialog.show();
	}
}
