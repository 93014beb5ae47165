/*
 * A Universal Image Loader displayer that always sets the bitmap at once. It then, for the load
 * sources enabled in the constructor, plays a fade from transparent plus a grow from 90% to full
 * size on the wrapped view. The three animators run together for the configured duration, so the
 * image fades and grows at the same time.
 */
package com.seltalin.utils;

import android.graphics.Bitmap;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Displays bitmap with a fade-in and scale-up animation
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {

	/**
	 * Length in milliseconds of the whole animation set; each of the three animators shares it.
	 */
	private final int duration;
	/**
	 * Each flag enables the animation for one LoadedFrom source; any source whose flag is false is
	 * shown without animation.
	 */
	private final boolean fadeFromNetwork;
	private final boolean fadeFromDisc;
	private final boolean fadeFromMemory;

	/**
	 * @param durationMillis
	 *            Duration of fade-in animation
	 */
	public FadeInBitmapDisplayer(int durationMillis, boolean fadeFromNetwork,
			boolean fadeFromDisc, boolean fadeFromMemory) {
		duration = durationMillis;
		this.fadeFromNetwork = fadeFromNetwork;
		this.fadeFromDisc = fadeFromDisc;
		this.fadeFromMemory = fadeFromMemory;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware,
			LoadedFrom loadedFrom) {
		// The bitmap is set before the check so every source displays the image; the animation
		// only changes how the view appears.
		imageAware.setImageBitmap(bitmap);

		// With the (400, true, true, false) setup in ImageLoaderUtils, network and disk-cache
		// loads fade in over 400 ms, while memory-cache hits appear at once.
		if ((fadeFromNetwork && loadedFrom == LoadedFrom.NETWORK)
				|| (fadeFromDisc && loadedFrom == LoadedFrom.DISC_CACHE)
				|| (fadeFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {

			AnimatorSet animSet = new AnimatorSet();
			ObjectAnimator alpha = ObjectAnimator.ofFloat(
					imageAware.getWrappedView(), "alpha", 0F, 1F);
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(
					imageAware.getWrappedView(), "scaleX", 0.9F, 1F);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(
					imageAware.getWrappedView(), "scaleY", 0.9F, 1F);
			animSet.playTogether(alpha, scaleX, scaleY);
			animSet.setDuration(duration);
			animSet.start();
		}
	}

}
