/*
 * Moves the page below while the folder list page animates in or out. When the page's own
 * animation starts, the previous page is made visible and then scaled, faded and masked in the
 * direction set by show. At the end the page's animating flag is cleared. For show the page then
 * removes itself and the top page shows its enter tips; otherwise the previous page is set GONE
 * again.
 */
package com.seltalin.imagefile;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;

import com.seltalin.folder.LockFolderPage;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageIdNames;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class PageTransitionListener implements Animation.AnimationListener {
    final ImageFileListPage page;
    private final boolean show;

    PageTransitionListener(ImageFileListPage page, boolean show) {
        this.page = page;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PageBase previousPage = page.pageNavigator.getPreviousPage();
        if (previousPage != null) {
            previousPage.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            // With show, the previous page grows from 0.6 to full scale, its alpha rises from 0.2
            // to 1 and its mask alpha falls from 0.7 to 0; without show each runs in reverse.
            set.playTogether(
                    ObjectAnimator.ofFloat(previousPage, "scaleX", show ? .6f : 1f, show ? 1f : .6f),
                    ObjectAnimator.ofFloat(previousPage, "scaleY", show ? .6f : 1f, show ? 1f : .6f),
                    ObjectAnimator.ofFloat(previousPage, "alpha", show ? .2f : 1f, show ? 1f : .2f),
                    ObjectAnimator.ofFloat(previousPage.getMaskView(), "alpha", show ? .7f : 0f, show ? 0f : .7f));
            // Both directions bounce over 1400 ms; show waits 600 ms first, so it finishes 2000 ms
            // after this start.
            if (show) {
                set.setStartDelay(600);
                set.setDuration(1400);
                set.setInterpolator(new BounceInterpolator());
            } else {
                set.setDuration(1400);
                set.setInterpolator(new BounceInterpolator());
            }
            set.addListener(new MaskVisibilityListener(this, previousPage));
            set.start();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared before either branch, so the page accepts a new transition once this one ends.
        page.animating = false;
        if (show) {
            // Show passes the page name for id 6 to d.a; the hide branch passes the same name to
            // d.b.
            com.baidu.mobstat.d.a(page.getContext(), PageIdNames.getPageName(6));
            page.removePage(page);
            // The cast requires the top page after removal to be a LockFolderPage.
            LockFolderPage lockFolderPage = (LockFolderPage) page.pageNavigator.getTopPage();
            lockFolderPage.showEnterTips();
        } else {
            PageBase previousPage = page.pageNavigator.getPreviousPage();
            com.baidu.mobstat.d.b(page.getContext(), PageIdNames.getPageName(6));
            // Once closing ends, the lower page, if any, is hidden again.
            if (previousPage != null) {
                previousPage.setVisibility(View.GONE);
            }
        }
    }
}
