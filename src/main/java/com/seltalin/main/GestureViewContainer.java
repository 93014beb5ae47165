/*
 * Stacks full-size pages as children, each later-added page drawn over the earlier ones, and can
 * start an entry animator as a page is added.
 */
package com.seltalin.main;

import android.content.Context;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.seltalin.main.page.PageBase;

/**
 * Holds the stacked pages, the newest on top.
 */
public class GestureViewContainer extends FrameLayout {

    public GestureViewContainer(Context context) {
        super(context);
    }

    public void addPage(PageBase page, Animator animator) {
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A null animator adds the page with no animation.
        if (animator != null) {
            playAnimator(animator);
        }
    }

    public void playAnimator(Animator animator) {
        animator.start();
    }
}
