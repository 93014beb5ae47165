/*
 * Shows a page's mask view while an animation runs and removes it from layout when the animation
 * ends. PageParam attaches it to the top-to-bottom transition that fades the mask out.
 */
package com.seltalin.main.page;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class MaskHideListener extends AnimatorListenerAdapter {
    private final PageBase page;

    MaskHideListener(PageBase page) {
        super();
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        page.maskView.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so after the fade-out the mask takes no layout space and
        // gets no touches.
        page.maskView.setVisibility(View.GONE);
        super.onAnimationEnd(animation);
    }
}
