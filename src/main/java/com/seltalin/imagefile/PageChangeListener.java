/*
 * Page-change listener that updates the viewer page once a swipe settles on a new item. It records
 * the index, syncs the list page and the checkbox, resets the new view's scale and sets the title.
 * It then cancels and reposts the page's delayed task.
 */
package com.seltalin.imagefile;

import android.support.v4.view.ViewPager;

import com.seltalin.utils.FileUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageViewerPage page;
    PageChangeListener(ImageViewerPage page) {
        this.page = page;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        // The work runs only at idle and only when the index has changed, so a swipe that springs
        // back to the same page does nothing.
        if(state == ViewPager.SCROLL_STATE_IDLE) {
            int newIndex = page.viewPager.getCurrentItem();
            if(page.currentIndex != newIndex) {
                page.currentIndex = newIndex;
                String path = page.imagePaths.get(newIndex);
                if(page.listPage != null) {
                    page.listPage.ensureVisible(newIndex);
                    page.viewerTitleBar.setCheckBox(page.listPage.isSelected(path));
                }
                ((ImagePagerAdapter) page.viewPager.getAdapter()).currentView.resetScaleType();
                page.viewerTitleBar.setTitle(FileUtils.getDisplayName(path));
                page.cancelDelayed();
                page.postDelayedTask();
            }
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int current = page.viewPager.getCurrentItem();
        ZoomableImageView imageView = page.getCurrentShowImageView();
        // Progress is the offset when position equals the current item, and 1 minus the offset
        // when position is lower; for example, an offset of 0.3 gives 0.3 or 0.7.
        if(current == position) {
            imageView.setSwipeProgress(true, positionOffset);
        } else if(position < current) {
            imageView.setSwipeProgress(true, 1 - positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

}
