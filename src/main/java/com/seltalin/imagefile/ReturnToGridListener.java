package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Releases adapter resources when the animation starts, then clears animating and dismisses the
 * page when it ends.
 */
class ReturnToGridListener extends AnimatorListenerAdapter {

    final AbstractImageFilePage page;
    ReturnToGridListener(AbstractImageFilePage page) {
        super();
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.animating = false;
        page.leavePageBase(page);
        super.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        page.pageView.getImageRecyclerView().getMyAdapter().release();
        super.onAnimationStart(animation);
    }
}
