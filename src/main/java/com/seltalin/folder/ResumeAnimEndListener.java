/*
 * Delays the follow-up to the add-folder success animation. Once that animation ends, this
 * listener waits 600 ms and then runs ResumeAnimRunnable.
 */
package com.seltalin.folder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ResumeAnimEndListener extends AnimatorListenerAdapter
{

    final LockFolderPage page;

    ResumeAnimEndListener(LockFolderPage page)
    {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        page.postDelayed(new ResumeAnimRunnable(this), 600);
        super.onAnimationEnd(animation);
    }
}
