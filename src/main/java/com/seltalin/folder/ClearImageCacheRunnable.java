/*
 * Evicts every image path of a LockFilePage from the shared image loader's memory cache, then asks
 * the JVM to collect garbage. LockFilePage runs it on a new thread when the page closes.
 */
package com.seltalin.folder;

import com.seltalin.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

class ClearImageCacheRunnable implements Runnable {
	final LockFilePage owner;

	ClearImageCacheRunnable(LockFilePage lockFilePage) {
		owner = lockFilePage;
	}

	@Override
	public void run() {
		for (String path : owner.imagePaths) {
			// The path is converted to a URI string before eviction because that string is what is
			// passed to the loader as the image URI.
			String uriString = FileUtils.toUriString(path);
			MemoryCacheUtils.removeFromCache(uriString, ImageLoader.getInstance().getMemoryCache());
		}
		System.gc();
	}
}
