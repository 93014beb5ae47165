package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class AnimEndListener extends AnimatorListenerAdapter {
    final ItemClickHandler itemOwner;
    private final LockedImageFolderPage lockedImageFolderPage;

    AnimEndListener(ItemClickHandler itemClickHandler, LockedImageFolderPage lockedImageFolderPage) {
        this.itemOwner = itemClickHandler;
        this.lockedImageFolderPage = lockedImageFolderPage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Reveals only a folder page that already has children and is not exiting. onLayout in
        // LockedFolderAnimPage does the same reveal.
        if (lockedImageFolderPage.getChildCount() > 0) {
            if (!lockedImageFolderPage.isExiting()) {
                itemOwner.page.hideAndShowFolder(lockedImageFolderPage);
            }
        }
    }
}
