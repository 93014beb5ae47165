/*
 * Writes no transform of its own; each frame it sets the list page's scaleProgress and scroll
 * offsets. Expanding takes progress from 1 to 0 while the offsets grow to half the page size; the
 * other direction does the reverse.
 */
package com.seltalin.imagefile;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ScaleRevealAnimation extends Animation {
    final ImageFileListPage page;
    private final boolean expanding;

    ScaleRevealAnimation(ImageFileListPage page, boolean expanding) {
        this.page = page;
        this.expanding = expanding;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (expanding) {
            page.scaleProgress = 1 - interpolatedTime;
            // 收缩至中心
            page.scrollX = (int) (page.getWidth() * interpolatedTime / 2);
            // For example, a 1080 by 1920 page at time 0.5 gives scrollX 270 and scrollY 480.
            page.scrollY = (int) (page.getHeight() * interpolatedTime / 2);
        } else {
            page.scaleProgress = interpolatedTime;
            // 从中心展开
            page.scrollX = (int) (page.getWidth() * (1 - interpolatedTime) / 2);
            page.scrollY = (int) (page.getHeight() * (1 - interpolatedTime) / 2);
        }
        super.applyTransformation(interpolatedTime, t);
    }
}
