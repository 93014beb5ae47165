package com.seltalin.imagefile;

import android.content.Context;

import com.seltalin.db.generated.LockFolder;

import java.util.ArrayList;

class LockedFolderAnimPage extends LockedImageFolderPage {
    final ItemClickHandler itemOwner;

    LockedFolderAnimPage(ItemClickHandler itemClickHandler, LockFolder lockFolder, Context context, ImagePageAnimData imagePageAnimData, ArrayList arrayList) {
        super(lockFolder, context, imagePageAnimData, arrayList);
        this.itemOwner = itemClickHandler;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reveals the folder once the fly animation is over and the first image has loaded.
        // AnimEndListener can also reveal it. Both skip a page that is exiting.
        if (!itemOwner.page.imageRecyclerHolder.getImageRecyclerView().isAnimating() && itemOwner.page.imageRecyclerHolder.getImageRecyclerView().isFirstImageLoaded()) {
            if (!isExiting()) {
                itemOwner.page.hideAndShowFolder(this);
            }
        }
    }
}
