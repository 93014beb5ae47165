/*
 * Clears the item's animating flag when the caption fade-in ends, so showCaption and hideCaption
 * accept a new fade again.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ShowCaptionListener extends AnimatorListenerAdapter {
    final ImageItemView item;

    ShowCaptionListener(ImageItemView item) {
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        item.animating = false;
    }
}
