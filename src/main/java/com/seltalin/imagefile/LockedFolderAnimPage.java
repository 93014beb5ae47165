package com.seltalin.imagefile;

import android.content.Context;

import com.seltalin.db.generated.LockFolder;

import java.util.ArrayList;

class LockedFolderAnimPage extends LockedImageFolderPage {
    final FolderClickHandler clickHandler;

    LockedFolderAnimPage(FolderClickHandler clickHandler, LockFolder lockFolder, Context context, ImagePageAnimData animData, ArrayList imagePaths) {
        super(lockFolder, context, animData, imagePaths);
        this.clickHandler = clickHandler;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reveals the folder once the fly animation is over and the first image has loaded.
        // FolderRevealListener can also reveal it. Both skip a page that is exiting.
        if (!clickHandler.page.imageRecyclerHolder.getImageRecyclerView().isAnimating() && clickHandler.page.imageRecyclerHolder.getImageRecyclerView().isFirstImageLoaded()) {
            if (!isExiting()) {
                clickHandler.page.hideAndShowFolder(this);
            }
        }
    }
}
