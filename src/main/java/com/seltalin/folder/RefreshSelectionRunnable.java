/*
 * When run, refreshes the owner page's checkboxes, replaces the adapter's images with imagePaths,
 * then updates the title bar.
 */
package com.seltalin.folder;

class RefreshSelectionRunnable implements Runnable {
	final LockFilePage owner;

	RefreshSelectionRunnable(LockFilePage lockFilePage) {
		owner = lockFilePage;
	}

	@Override
	public void run() {
		owner.refreshCheckboxes();
		owner.pageView.getImageRecyclerView().getMyAdapter().setImages(owner.imagePaths, true);
		owner.updateTitleBar();
	}
}
