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
 * password names the output directory.
 */
class LockImagesTask implements Runnable {

	final LockManager manager;

	List<LockImageFile> images = null;

	LockImagesCallback callback = null;

	Set<LockImageFile> failedImages = null;

	LockFolder folder = null;

	String password = null;

	boolean deleteSource = false;

	List<String> unlockedPaths = null;

	public LockImagesTask(LockManager folderDataManager, String password,
			boolean deleteSource, LockFolder folder, List images,
			LockImagesCallback callback) {
		this.manager = folderDataManager;
		this.deleteSource = deleteSource;
		this.password = password;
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
			tasks.add(new LockImageCallable(this, image));
		}
		worker.executeTasks(tasks, new ImportTaskListener(this));
	}
}
