/*
 * Animator listener for toggleButtons. It makes the lock button and badge VISIBLE when a show
 * animation starts and GONE when a hide animation ends, so both stay on screen for the whole
 * animation.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ButtonVisibilityListener extends AnimatorListenerAdapter {
    final AbstractImageFilePage page;
    /**
     * True for a show animation, false for a hide.
     */
    private final boolean visible;

    ButtonVisibilityListener(AbstractImageFilePage page, boolean visible) {
        this.page = page;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (this.visible) {
            this.page.lockButton.setVisibility(View.VISIBLE);
            this.page.selectBadge.setVisibility(View.VISIBLE);
        }

        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.visible) {
            this.page.lockButton.setVisibility(View.GONE);
            this.page.selectBadge.setVisibility(View.GONE);
        }

        super.onAnimationEnd(animator);
    }
}
