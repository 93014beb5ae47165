package com.seltalin.imagefile;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PageExitAnimListener extends AnimatorListenerAdapter {
    final AbstractImageFilePage page;
    private final ImageItemView itemView;

    PageExitAnimListener(AbstractImageFilePage page, ImageItemView itemView) {
        this.page = page;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * After the viewer has opened, restores the tapped caption, re-enables touches, hides the
     * list page under the viewer and undoes the 0.9 scale-down.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.itemView.caption.setAlpha(1.0F);
        this.page.animating = false;
        this.page.pageNavigator.getPreviousPage().setVisibility(View.GONE);
        this.page.resetScale();
    }
}
