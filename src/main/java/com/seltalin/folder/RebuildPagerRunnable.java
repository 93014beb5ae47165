/*
 * Runs LockedImagePage.rebuildPager when it is posted to the page's thread after an image
 * deletion.
 */
package com.seltalin.folder;

class RebuildPagerRunnable implements Runnable {
	final LockedImagePage page;

	RebuildPagerRunnable(LockedImagePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.rebuildPager();
	}
}
