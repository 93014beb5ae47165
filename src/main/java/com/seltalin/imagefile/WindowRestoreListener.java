/*
 * Animator listener that, when the animation ends, sets the activity window's fullscreen state
 * from the page's toolbarVisible flag. It then clears toolbarToggled and calls the base handler.
 */
package com.seltalin.imagefile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import com.seltalin.main.AppContext;
import com.seltalin.utils.ViewUtils;

class WindowRestoreListener extends AnimatorListenerAdapter {
    final ImageViewerPage page;
    WindowRestoreListener(ImageViewerPage page) {
        this.page = page;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        ViewUtils.setFullscreen(page.toolbarVisible, AppContext.getInstance().getActivity().getWindow());
        page.toolbarToggled = false;
        super.onAnimationEnd(animation);
    }
}
