/*
 * Animation listener that, once its animation ends, clears the page's animating flag and stops the
 * page from loading only the first image immediately.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FirstImageResetListener extends AnimatorListenerAdapter {
    final AbstractImageFilePage page ;
    FirstImageResetListener(AbstractImageFilePage page) {
        super();
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.animating = false;
        page.setOnlyLoadFirstImageImmediate(false);
        super.onAnimationEnd(animation);
    }
}
