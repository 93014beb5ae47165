package com.seltalin.utils;

import android.graphics.BitmapFactory;

public class ImageUtils {

	/**
	 * Bounds-only decode: returns {width, height} without allocating a bitmap; lock files are
	 * measured at their unlock path. An unreadable file gives {-1, -1}.
	 */
	public static int[] getImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(FileUtils.isLockFile(path) ? FileUtils.getUnlockPath(path) : path, options);
		return new int[] { options.outWidth, options.outHeight };
	}
}
