/*
 * Clears the item's animating flag when the caption fade-out ends, so hideCaption and showCaption
 * accept a new fade again.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideCaptionListener extends AnimatorListenerAdapter {
    final ImageItemView item;

    HideCaptionListener(ImageItemView item) {
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        item.animating = false;
    }
}
