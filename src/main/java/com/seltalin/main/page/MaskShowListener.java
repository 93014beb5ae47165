/*
 * Makes a page's mask view visible as soon as an animation starts. PageParam attaches it to the
 * bottom-to-top transition that fades the mask in.
 */
package com.seltalin.main.page;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class MaskShowListener extends AnimatorListenerAdapter {
    private final PageBase page;

    MaskShowListener(PageBase page) {
        super();
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Nothing here hides the mask again; hiding is done by MaskHideListener.
        page.maskView.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
