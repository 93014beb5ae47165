/*
 * ViewPager holding a reference to its viewer page; dispatchTouchEvent only delegates to the
 * superclass, so touch handling matches a plain ViewPager.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

class ImageViewPager extends ViewPager {
    /* package */ ImageViewPager(ImageViewerPage viewerPage, Context context) {
        super(context);
        this.page = viewerPage;
    }
    final ImageViewerPage page;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
