/*
 * Handles the viewer's options menu for the image at the current pager position. Choice 0 shares
 * the encrypted file, choice 1 shows a details dialog, and choice 2 asks for confirmation and then
 * deletes through DeleteClickListener.
 */
package com.seltalin.folder;

import android.content.DialogInterface;
import android.view.Gravity;

import com.seltalin.R;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.utils.DialogUtils;
import com.seltalin.utils.FileDetailUtils;
import com.seltalin.utils.FileUtils;

import java.io.File;

class MoreMenuClickListener implements DialogInterface.OnClickListener {
	final LockedImagePage page; 

	MoreMenuClickListener(LockedImagePage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reads images by the pager's current item, so the images list must stay in the pager's
		// order.
		LockImageFile image = page.images.get(page.viewPager.getCurrentItem());
		switch (which) {
		case 0:
			FileUtils.shareImage(new File(image.getEncryptFilePath()));
			break;
		case 1: // details
			// Each new dialog is stored in page.moreDialog so that onPause can dismiss it.
			page.moreDialog = DialogUtils.createAlertDialog(page.getContext(),
					R.string.file_detail_dialog_title, -1, null);
			page.moreDialog.setMessage(FileDetailUtils.getLockFileDetails(
					page.getContext().getResources(), image));
			page.moreDialog.setMessageGravity(Gravity.LEFT);
			page.moreDialog.show();
			break;
		case 2: // delete
			page.moreDialog = DialogUtils.createAlertDialog(
					page.getContext(),
					R.string.delete_file_dialog_title,
					-1,
					R.string.cancel,
					R.string.ok, new DeleteClickListener(this, image));
			page.moreDialog.show();
			break;
		default:
			break;
		}
	}
}
