/*
 * Reports the progress and the final result of locking a batch of paths.
 */
package com.seltalin.folder;

import java.util.Set;

public abstract interface LockPathsCallback {
	public abstract void onProgress(long completed, long total);

	public abstract void onComplete(long succeeded, long total, Set<String> failedPaths);
}
