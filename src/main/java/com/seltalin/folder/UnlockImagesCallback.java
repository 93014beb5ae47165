/*
 * Reports progress and the final success count of an unlock batch, together with the images that
 * failed.
 */
package com.seltalin.folder;

import com.seltalin.db.generated.LockImageFile;

import java.util.Set;

public abstract interface UnlockImagesCallback {
	public abstract void onProgress(long completed, long total);

	public abstract void onComplete(long succeeded, long total,
			Set<LockImageFile> failedImages);
}
