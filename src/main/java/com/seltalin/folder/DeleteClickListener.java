/*
 * Confirm handler for the delete prompt. It deletes the captured image through
 * LockManager.deleteImage, which removes the files, the record and the cached entry and then
 * notifies listeners.
 */
package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.db.generated.LockImageFile;

class DeleteClickListener implements DialogInterface.OnClickListener {
	final MoreMenuClickListener listener;

	private final LockImageFile image;

	DeleteClickListener(MoreMenuClickListener listener, LockImageFile image) {
		this.listener = listener;
		this.image = image;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LockManager.getInstance().deleteImage(
				this.listener.page.folder, image);
	}
}
