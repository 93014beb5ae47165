/*
 * Animator listener that clears the viewer page's toolbarToggled flag when the animation ends,
 * then calls the base end handler.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ResetFlagListener extends AnimatorListenerAdapter {
    final ImageViewerPage page;
    ResetFlagListener(ImageViewerPage page) {
        this.page = page;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        page.toolbarToggled = false;
        super.onAnimationEnd(animation);
    }
}
