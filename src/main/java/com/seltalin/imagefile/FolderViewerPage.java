/*
 * Image viewer opened from a folder page. On each layout, once the tapped grid item has stopped
 * animating and canTransition() allows it, it asks the folder page to run the open animation and
 * turns off the item's caption animation.
 */
package com.seltalin.imagefile;

import android.content.Context;

import java.util.ArrayList;

class FolderViewerPage extends ImageFileViewerPage {
    final LockedImageFolderPage folderPage;
    private final ImageItemView item;

    FolderViewerPage(LockedImageFolderPage lockedImageFolderPage, Context context, ArrayList imagePaths, int openImageIndex,
                     ImagePageAnimData anim, ImageItemView item) {
        super(context, imagePaths, openImageIndex, anim);
        this.folderPage = lockedImageFolderPage;
        this.item = item;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!item.isAnimating() && canTransition()) {
            folderPage.openViewerWithAnim(item, this);
            item.setForbidCaptionAnim(true);
        }
    }
}
