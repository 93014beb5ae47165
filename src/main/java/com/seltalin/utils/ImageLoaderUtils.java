/*
 * Wraps Universal Image Loader's singleton with two shared option sets that are built on first
 * use. displayImage uses the fading options, rejects negative sizes, and skips files that sit
 * directly in the app's files directory. displayImageSimple has no such checks and no placeholder
 * or fade. Both cache in memory only, decode as RGB_565 and fall back to the same failure
 * drawable.
 */
package com.seltalin.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.seltalin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.net.URI;

public class ImageLoaderUtils {

	/**
	 * Both are built on the first call and reused by every later one, so the placeholder colour is
	 * resolved from the first caller's context.
	 */
	private static DisplayImageOptions fadeOptions = null;
	private static DisplayImageOptions plainOptions = null;

	public static void displayImage(final ImageView imageView,
			final int targetWidth, final int targetHeight, final String uri,
			final ImageLoadingListener listener) {
		// A negative width or height returns without loading anything; zero is allowed through.
		if (targetWidth < 0 || targetHeight < 0) {
			return;
		}

		if (fadeOptions == null) {
			// The page background colour is shown while loading and for an empty URI. The fade
			// displayer runs 400 ms for network and disk-cache loads but not for memory hits.
			fadeOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(false)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageForEmptyUri(
							new ColorDrawable(imageView.getContext()
									.getResources().getColor(R.color.page_bkg)))
					.showImageOnLoading(
							new ColorDrawable(imageView.getContext()
									.getResources().getColor(R.color.page_bkg)))
					.showImageOnFail(
							R.drawable.image_file_loading_image)
					.displayer(
							new FadeInBitmapDisplayer(
									400,
									true, true, false)).build();
		}

		File cacheFile = null;
		boolean isThumbnail = false;
		try {
			// A malformed URI or one without a path makes this throw, leaving cacheFile null, so
			// such images are still loaded normally.
			cacheFile = new File(URI.create(uri).getPath());

		} catch (Exception e) {
		}

		// Files stored directly in the app's files directory are not displayed
		if (cacheFile != null
				&& imageView.getContext().getFilesDir().equals(
						cacheFile.getParentFile())) {
			isThumbnail = true;
		}

		if (!isThumbnail) {
			displayImageWithSize(imageView, targetWidth, targetHeight, uri,
					listener);
		}
	}

	private static void displayImageWithSize(ImageView imageView,
			int targetWidth, int targetHeight, String uri,
			ImageLoadingListener listener) {

		// The target size is handed to the loader as the size to decode the image for.
		ImageSize targetSize = new ImageSize(targetWidth, targetHeight);
		ImageLoader.getInstance().displayImage(uri,
				new ImageViewAware(imageView), fadeOptions, targetSize,
				listener, null);
	}

	public static void displayImageSimple(final ImageView imageView,
			final int targetWidth, final int targetHeight, final String uri,
			final ImageLoadingListener listener) {

		// No empty-URI or loading placeholder is set, and no custom displayer is used.
		if (plainOptions == null) {
			plainOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(false)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageForEmptyUri(null)
					.showImageOnLoading(null)
					.showImageOnFail(
							R.drawable.image_file_loading_image).build();
		}

		ImageSize targetSize = new ImageSize(targetWidth, targetHeight);
		ImageLoader.getInstance().displayImage(uri,
				new ImageViewAware(imageView), plainOptions, targetSize,
				listener, null);
	}

}
