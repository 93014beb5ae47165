/*
 * Removes the snapshot image from its ImageFlyView when a fly animation ends, so the next fly
 * finds it without a parent and adds it again.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FlyViewRemoveListener extends AnimatorListenerAdapter {
    final ImageFlyView container;
    FlyViewRemoveListener(ImageFlyView container) {
        super();
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The snapshot may never have been created, so removal is skipped then.
        if (container.flyImage != null) {
            container.removeView(container.flyImage);
        }

        super.onAnimationEnd(animation);
    }
}
