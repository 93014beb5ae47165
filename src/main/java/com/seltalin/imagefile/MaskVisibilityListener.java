/*
 * Keeps a page's mask view visible for the length of an animation: shown on start and set to GONE
 * on end. PageTransitionListener attaches it to the previous page's scale and fade set.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.seltalin.main.page.PageBase;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class MaskVisibilityListener extends AnimatorListenerAdapter {
    final PageTransitionListener listener;
    private final PageBase pageBase;

    MaskVisibilityListener(PageTransitionListener listener, PageBase pageBase) {
        this.listener = listener;
        this.pageBase = pageBase;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        pageBase.getMaskView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        pageBase.getMaskView().setVisibility(View.GONE);
    }
}
