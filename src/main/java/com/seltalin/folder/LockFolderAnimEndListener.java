/*
 * Ends the folder-to-files fly animation. When the animator set finishes, it hands over to the
 * file page only if that page has children and is not exiting.
 */
package com.seltalin.folder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class LockFolderAnimEndListener extends AnimatorListenerAdapter
{

    final LockFolderPage page;
    private final LockFilePage animPage;

    LockFolderAnimEndListener(LockFolderPage page, LockFilePage animPage)
    {
        this.page = page;
        this.animPage = animPage;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // An empty or exiting file page is left alone, and no hand-over happens from this
        // listener.
        if (animPage.getChildCount() > 0 && !animPage.isExiting())
        {
            page.finishFolderAnim(animPage);
        }
    }
}
