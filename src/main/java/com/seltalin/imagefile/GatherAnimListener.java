/*
 * Animator listener that marks the container's first image as loaded when the animation starts.
 * When the animation ends, it clears the container's animating flag, shows the gathered item's
 * caption and returns every item child to full image alpha and zero translation.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class GatherAnimListener extends AnimatorListenerAdapter {

    final ImageRecyclerView container;
    /*package */ GatherAnimListener(ImageRecyclerView container, ImageItemView item) {
        this.container = container;
        this.item = item;
    }

    private final ImageItemView item;
    @Override
    public void onAnimationStart(Animator animation) {
        // The flag is set at the start rather than the end, so it is already true while the
        // animation runs.
        container.firstImageLoaded = true;
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.animating = false;
        item.setCaptionVisibility(View.VISIBLE);
        int count = container.getChildCount();
        // Resets all item children, not only the gathered item, so none keeps a partial alpha or offset.
        for(int i = 0; i < count; ++i) {
            View child = container.getChildAt(i);
            if(child instanceof ImageItemView) {
                ImageItemView imv = (ImageItemView) child;
                imv.imageView.setAlpha(1.0f);
                imv.setTranslationX(0);
                imv.setTranslationY(0);
            }
        }
        super.onAnimationEnd(animation);
    }
}
