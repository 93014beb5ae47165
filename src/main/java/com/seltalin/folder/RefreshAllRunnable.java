package com.seltalin.folder;

class RefreshAllRunnable implements Runnable {
	final LockFilePage owner;

	RefreshAllRunnable(LockFilePage lockFilePage) {
		owner = lockFilePage;
	}

	@Override
	public void run() {
		// Same list steps as RefreshSelectionRunnable; this one is posted from onDataChanged.
		owner.refreshCheckboxes();
		owner.pageView.getImageRecyclerView().getMyAdapter().setImages(owner.imagePaths, true);
	}
}
