package com.seltalin.folder;

/**
 * Rebuilds the viewer's pager from the UI queue after an image deletion.
 */
class RefreshRunnable implements Runnable {
	final LockedImagePage page;

	RefreshRunnable(LockedImagePage LockedImagePage ) {
		this.page = LockedImagePage ;
	}

	@Override
	public void run() {
		page.addTitleBar();
	}
}
