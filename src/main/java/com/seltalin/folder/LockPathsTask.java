/*
 * Locks a list of paths into one folder. Each path is wrapped in a LockPathCallable, and all of
 * them run as a single batch through TaskBatchExecutor, with LockPathsProgressHandler reporting
 * progress and completion. The callables share this task's folder, manager and failedPaths.
 */
package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

class LockPathsTask implements Runnable {
	final LockManager manager;
	
	LockFolder folder = null;
	List<String> paths = null;
	LockPathsCallback callback = null;
	/**
	 * Empty for each new task; the callables fill it with the paths that failed to lock.
	 */
	Set<String> failedPaths = null;

	public LockPathsTask(LockManager folderDataManager, LockFolder folder, List paths,
			LockPathsCallback callback) {
		this.manager=folderDataManager;
		this.folder = folder;
		this.paths = paths;
		this.callback = callback;
		failedPaths = new HashSet<String>();
	}

	@Override
	public void run() {
		TaskBatchExecutor worker = new TaskBatchExecutor();
		List<Callable<Boolean>> tasks = new ArrayList<Callable<Boolean>>();
		int pathCount = paths.size();
		for (int i = 0; i < pathCount; i++) {
			String path = paths.get(i);
			tasks.add(new LockPathCallable(this, path));
		}
		worker.executeTasks(tasks, new LockPathsProgressHandler(this));
	}
}
