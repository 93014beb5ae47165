package com.seltalin.imagefile;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DismissAnimListener extends AnimatorListenerAdapter {
    final ImageViewerPage page;
    DismissAnimListener(ImageViewerPage page) {
        this.page = page;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        // The page below becomes visible as the animation starts; the page is finished only when it
        // ends, then animating is cleared.
        page.pageNavigator.getPreviousPage().setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.finishPage(page);
        page.animating = false;
    }
}
