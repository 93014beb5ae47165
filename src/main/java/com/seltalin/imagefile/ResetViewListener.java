/*
 * Animator end listener that clears the page's animating flag and returns the current image view
 * to zero translation and unit scale. It then reloads the image for the pager's current item at
 * full quality, passing false.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ResetViewListener extends AnimatorListenerAdapter {
    final ImageViewerPage page;
    ResetViewListener(ImageViewerPage page) {
        this.page = page;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        page.animating = false;
        View view = page.getCurrentShowImageView();
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        page.loadImage(page.getCurrentShowImageView(), page.viewPager.getCurrentItem(), false, null);
    }
}
