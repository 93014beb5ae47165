/*
 * Click listener on each pager image view that toggles the viewer page's toolbar through the
 * adapter's page reference.
 */
package com.seltalin.imagefile;

import android.view.View;

class ToggleChromeClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    ToggleChromeClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.page.toggleToolbar(false);
    }
}
