/*
 * Listens to the tapped item's caption-hide animation. When it ends, it opens the viewer with
 * openViewerWithAnim, but only if the viewer page already has child views.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ImagePageEnterListener extends AnimatorListenerAdapter {
    final ImageFilePageItemListener listener;
    private final ImageViewerPage viewerPage;
    private final ImageItemView itemView;

    ImagePageEnterListener(ImageFilePageItemListener listener, ImageViewerPage viewerPage, ImageItemView itemView) {
        this.listener = listener;
        this.viewerPage = viewerPage;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A viewer with no children gets no opening animation.
        if (this.viewerPage.getChildCount() > 0) {
            this.listener.page.openViewerWithAnim(this.itemView, this.viewerPage);
        }

    }
}
