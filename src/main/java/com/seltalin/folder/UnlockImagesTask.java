package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Decrypts each image as its own task in a batch. Output paths collect in unlockedPaths and
 * failures in failedImages. deleteSource reaches unlockImage as canDelete, and a non-empty
 * targetDir names the output directory.
 */
class UnlockImagesTask implements Runnable {

	final LockManager manager;

	List<LockImageFile> images = null;

	UnlockImagesCallback callback = null;

	Set<LockImageFile> failedImages = null;

	LockFolder folder = null;

	String targetDir = null;

	boolean deleteSource = false;

	List<String> unlockedPaths = null;

	public UnlockImagesTask(LockManager folderDataManager, String targetDir,
			boolean deleteSource, LockFolder folder, List images,
			UnlockImagesCallback callback) {
		this.manager = folderDataManager;
		this.deleteSource = deleteSource;
		this.targetDir = targetDir;
		this.folder = folder;
		this.callback = callback;
		this.images = images;
		failedImages = new HashSet<LockImageFile>();
		unlockedPaths = new ArrayList<String>();
	}

	@Override
	public void run() {
		TaskBatchExecutor worker = new TaskBatchExecutor();
		List<Callable<Boolean>> tasks = new ArrayList<Callable<Boolean>>();
		int imageCount = this.images.size();
		for (int i = 0; i < imageCount; i++) {
			LockImageFile image = this.images.get(i);
			tasks.add(new UnlockImageCallable(this, image));
		}
		worker.executeTasks(tasks, new UnlockImagesProgressHandler(this));
	}
}
