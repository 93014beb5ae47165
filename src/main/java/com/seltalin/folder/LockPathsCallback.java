package com.seltalin.folder;

import java.util.Set;

/**
 * Progress of locking file paths. The set passed to onComplete holds the paths that failed.
 */
public abstract interface LockPathsCallback {
	public abstract void onProgress(long total, long completed);

	public abstract void onComplete(long total, long completed, Set<String> images);
}
