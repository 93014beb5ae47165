/*
 * Background start-up for LockManager. It clears the temporary unlocked files, forces a full
 * reload and then reports success to the init callback.
 */
package com.seltalin.folder;

import com.seltalin.main.InitCallback;

class ManagerInitRunnable implements Runnable {
	final LockManager manager;
	private final InitCallback callback;

	ManagerInitRunnable(LockManager lockManager, InitCallback initCallback) {
		this.manager = lockManager;
		this.callback = initCallback;
	}

	@Override
	public void run() {
		manager.clearCache();
		manager.reloadData(true);
		callback.onSuccess();
	}
}
