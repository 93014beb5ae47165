/*
 * Listens to createScaleUpAnim and hides the caption of the grid item at a stored position when
 * the scale-up starts. Nothing happens if that item is not attached, and the end callback is
 * empty.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SelectedItemFadeListener extends AnimatorListenerAdapter {
    final AbstractImageFilePage page;
    private final int position;

    SelectedItemFadeListener(AbstractImageFilePage page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The item is looked up when the animation starts, so the view bound to the position at
        // that moment is used.
        ImageItemView selectedItem = this.page.pageView.getImageRecyclerView().getItemAt(this.position);
        if (selectedItem != null) {
            selectedItem.caption.setAlpha(0.0F);
        }

    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
