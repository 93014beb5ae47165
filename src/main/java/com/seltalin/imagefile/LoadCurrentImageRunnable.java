/*
 * Deferred task that loads the current image only if the pager still shows the item captured at
 * construction, then clears the page's delayedTask reference.
 */
package com.seltalin.imagefile;

class LoadCurrentImageRunnable implements Runnable {
    /* package */ LoadCurrentImageRunnable(ImageViewerPage page) {
        this.page = page;
        this.savedItem = page.viewPager.getCurrentItem();
    }
    final ImageViewerPage page;
    private int savedItem;
    @Override
    public void run() {
        if(savedItem == page.viewPager.getCurrentItem()) {
            page.loadImage(page.getCurrentShowImageView(), savedItem, false, null);
        }
        page.delayedTask = null;
    }
}
