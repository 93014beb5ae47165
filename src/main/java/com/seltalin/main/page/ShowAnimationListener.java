/*
 * Links the two phases of a push: when the covered page's transition from
 * PageParam.createTransition ends, it calls enterPage with the captured pages and bundle so the
 * new page is added and animated in.
 */
package com.seltalin.main.page;

import android.os.Bundle;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {
    final PageNavigator navigator;
    private final PageBase oldPage;
    private final PageBase newPage;
    private final Bundle bundle;

    ShowAnimationListener(PageNavigator navigator, PageBase oldPage, PageBase newPage, Bundle bundle) {
        super();
        this.navigator = navigator;
        this.oldPage = oldPage;
        this.newPage = newPage;
        this.bundle = bundle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // transitioning stays set from showPage through this gap, so no other push or pop can
        // start in between.
        navigator.enterPage(oldPage, newPage, bundle);
        super.onAnimationEnd(animation);
    }
}
