/*
 * Reveals the locked folder page once the click animation set finishes, by handing it to the list
 * page's hideAndShowFolder.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FolderRevealListener extends AnimatorListenerAdapter {
    final FolderClickHandler clickHandler;
    private final LockedImageFolderPage lockedImageFolderPage;

    FolderRevealListener(FolderClickHandler clickHandler, LockedImageFolderPage lockedImageFolderPage) {
        this.clickHandler = clickHandler;
        this.lockedImageFolderPage = lockedImageFolderPage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Only a page that already has children and is not exiting is revealed, so a page closed
        // during the animation stays hidden.
        if (lockedImageFolderPage.getChildCount() > 0) {
            if (!lockedImageFolderPage.isExiting()) {
                clickHandler.page.hideAndShowFolder(lockedImageFolderPage);
            }
        }
    }
}
