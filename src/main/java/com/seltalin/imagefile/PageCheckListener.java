/*
 * Checkbox listener that selects or deselects the path of the pager's current item in the list
 * page, following the new checked state; nothing happens when there is no list page.
 */
package com.seltalin.imagefile;

import com.libs.meterialDesign.views.CheckBoxL;

class PageCheckListener implements CheckBoxL.OnCheckListener {
    final ImageViewerPage page;
    PageCheckListener(ImageViewerPage page) {
        this.page = page;
    }
    @Override
    public void onCheck(CheckBoxL checkBox, boolean checked) {
        if (page.listPage != null) {
            if (checked) {
                page.listPage.select(page.imagePaths.get(page.viewPager.getCurrentItem()));
            } else {
                page.listPage.deselect(page.imagePaths.get(page.viewPager.getCurrentItem()));
            }
        }
    }
}
