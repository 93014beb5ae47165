/*
 * Sets the warning label's visibility around showWarning's animation and releases its single-run
 * guard when the animation ends.
 */
package com.seltalin.ui.widget.textview;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class TipsAnimListener extends AnimatorListenerAdapter {

    final TipsAnimEditText owner;

    TipsAnimListener(TipsAnimEditText owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Made visible at the start because the label is GONE between warnings, and changing alpha
        // alone would not show it.
        owner.warningText.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.warningText.setVisibility(View.GONE);
        // Clearing the flag here is what lets the next showWarning call run.
        owner.animating = false;
        super.onAnimationEnd(animation);
    }

}
