package com.seltalin.folder;

import android.content.Context;

import com.seltalin.imagefile.ImageFileViewerPage;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImagePageAnimData;

import java.util.ArrayList;

/**
 * Image viewer that starts LockFailPage's caption animation once its layout allows a transition.
 */
class CaptionAnimPage extends ImageFileViewerPage {
    final LockFailPage animator;
    private final ImageItemView captionView;

    CaptionAnimPage(LockFailPage animator,
                Context context, ArrayList<String> imagePaths, int startPosition,
                ImagePageAnimData animData, ImageItemView captionView) {
        super(context, imagePaths, startPosition, animData);
        this.animator = animator;
        this.captionView = captionView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A caption that is already animating is not restarted. Once the animation starts, the
        // caption view is marked to forbid further caption animation.
        if (!captionView.isAnimating() && canTransition()) {
            animator.openViewerWithAnim(captionView, this);
            captionView.setForbidCaptionAnim(true);
        }
    }

    @Override
    public void onImageRemoved(String path) {
        // The path is removed from this page's list before the superclass is told.
        imagePaths.remove(path);
        super.onImageRemoved(path);
    }
}
