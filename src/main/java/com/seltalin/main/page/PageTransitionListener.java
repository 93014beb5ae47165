/*
 * Completes a push or pop when the page's own animation ends: ENTER calls
 * PageNavigator.finishShowPage and EXIT calls onPopFinished.
 */
package com.seltalin.main.page;

import com.nineoldandroids.animation.Animator;

class PageTransitionListener implements Animator.AnimatorListener {
    final PageNavigator navigator;
    private int mode = ENTER;
    public static final int ENTER = 0;
    public static final int EXIT = 1;
    private PageBase page = null;

    public PageTransitionListener(PageNavigator navigator, int mode, PageBase page) {
        this.navigator = navigator;
        this.mode = mode;
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == ENTER) {
            // The current stack top is taken as the new page, which holds because no other push
            // can start while transitioning is set; page is the covered page.
            navigator.finishShowPage(page, navigator.pageStack.peek());
        } else if (mode == EXIT) {
            // Both pages are read from the stack, because the closing page stays on top until
            // onPopFinished removes it.
            navigator.onPopFinished(navigator.getPreviousPage(), navigator.pageStack.peek());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
