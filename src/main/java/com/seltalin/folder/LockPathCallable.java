/*
 * Locks one path for a LockPathsTask and returns the outcome as a Boolean. A path that fails is
 * also added to the task's shared failedPaths set.
 */
package com.seltalin.folder;

import java.util.concurrent.Callable;

class LockPathCallable implements Callable {

	final LockPathsTask task;

	private final String path;

	LockPathCallable(LockPathsTask lockPathsTask, String path) {
		this.task = lockPathsTask;
		this.path = path;
	}

	@Override
	public Object call() {
		return lockPath();
	}

	public Boolean lockPath() {
		if (task.manager.lockImage(this.path, this.task.folder)) {
			return true;
		}
		task.failedPaths.add(this.path);
		return false;
	}
}
