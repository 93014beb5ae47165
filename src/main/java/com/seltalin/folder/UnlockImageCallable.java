/*
 * Decrypts one image for an UnlockImagesTask through LockManager.unlockImage. On success the
 * output path goes into unlockedPaths; when the returned path is null or empty, the image goes
 * into failedImages.
 */
package com.seltalin.folder;

import android.text.TextUtils;

import com.seltalin.db.generated.LockImageFile;

import java.util.concurrent.Callable;

class UnlockImageCallable implements Callable {
	final UnlockImagesTask task;
	private final LockImageFile image;

	UnlockImageCallable(UnlockImagesTask task, LockImageFile image) {
		this.task = task;
		this.image = image;
	}

	@Override
	public Object call() {
		return unlockImage();
	}

	public Boolean unlockImage() {
		String unlockPath = task.manager.unlockImage(task.targetDir, task.deleteSource, task.folder, image);
		if (!TextUtils.isEmpty(unlockPath)) {
			task.unlockedPaths.add(unlockPath);
			return true;
		}
		task.failedImages.add(image);
		return false;

	}
}
