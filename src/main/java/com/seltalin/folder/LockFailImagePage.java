/*
 * Image viewer that hands its opening transition to LockFailPage and keeps its own path list in
 * step when an image is removed.
 */
package com.seltalin.folder;

import android.content.Context;

import com.seltalin.imagefile.ImageFileViewerPage;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImagePageAnimData;

import java.util.ArrayList;

/**
 * Image viewer of LockFailPage that starts its opening animation once its layout allows a transition.
 */
class LockFailImagePage extends ImageFileViewerPage {
    final LockFailPage owner;
    private final ImageItemView captionView;

    LockFailImagePage(LockFailPage owner,
                Context context, ArrayList<String> imagePaths, int startPosition,
                ImagePageAnimData animData, ImageItemView captionView) {
        super(context, imagePaths, startPosition, animData);
        this.owner = owner;
        this.captionView = captionView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Checked on every layout pass. The owner starts the opening animation only while the
        // caption view is idle and canTransition allows it, and the caption's own animation is
        // then forbidden.
        if (!captionView.isAnimating() && canTransition()) {
            owner.openViewerWithAnim(captionView, this);
            captionView.setForbidCaptionAnim(true);
        }
    }

    @Override
    public void onImageRemoved(String path) {
        // The local list loses the path before the base class runs its own removal handling.
        imagePaths.remove(path);
        super.onImageRemoved(path);
    }
}
